/*
 * Stand-in for the LiquidRadioButton library, which no registry here serves: the app only uses it
 * as a radio button in its layouts, so it is a plain AppCompat radio button.
 */
package me.omidh.liquidradiobutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * It draws no liquid-style check animation and reads none of the library's attributes. It behaves
 * as a plain AppCompat radio button.
 */
public class LiquidRadioButton extends AppCompatRadioButton {

    public LiquidRadioButton(Context context) {
        super(context);
    }

    public LiquidRadioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiquidRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
