/*
 * Recolours the wheel's item labels on every hover change: the label at the hovered index takes
 * the accent colour and every other label is reset. Items with no view or no label are skipped and
 * keep whatever colour they had.
 */
package host.stjin.cucumbersandwich.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import host.stjin.cucumbersandwich.R;

/** A wheel of text items whose hovered item is drawn in the accent colour. */
public class SimpleTextCursorWheelLayout extends CursorWheelLayout {

    private ColorStateList plainColors; // the items' own text colours, read before any recolouring

    public SimpleTextCursorWheelLayout(Context context) {
        super(context);
    }

    public SimpleTextCursorWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTextCursorWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onHoverChanged(int index) {
        int accent = ContextCompat.getColor(getContext(), R.color.colorAccent);
        for (int i = 0; i < getItemCount(); i++) {
            View item = getItemView(i);
            TextView text = item == null ? null : item.findViewById(R.id.wheel_menu_item_tv);
            if (text == null) continue;
            // Filled on the first hover from the first label found. Every later reset uses this
            // one list, so labels that started in other colours come back in the first label's
            // colours.
            if (plainColors == null) plainColors = text.getTextColors();
            if (i == index) {
                text.setTextColor(accent);
            } else {
                text.setTextColor(plainColors);
            }
        }
    }
}
