/*
 * Switches an ImageView between a normal and a greyed-out look; each call sets filter and alpha.
 */
package host.stjin.cucumbersandwich.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

object ImageUtils {

    fun setUnlocked(v: ImageView) {
        v.colorFilter = null
        v.imageAlpha = (1f * 255).toInt()
    }

    fun setLocked(v: ImageView) {
        val matrix = ColorMatrix()
        // Zero saturation renders colors as grey.
        matrix.setSaturation(0f)
        v.colorFilter = ColorMatrixColorFilter(matrix)
        v.imageAlpha = 128
    }
}
