/*
 * start posts a Runnable that redraws the text and posts itself again every 30 ms, and stop
 * removes it. The running flag keeps a second start from beginning a second loop.
 */
package host.stjin.cucumbersandwich.utils

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.TextView
import java.util.Locale

/**
 * A TextView that, while started, shows the time since [base] (an elapsedRealtime in ms) as
 * mm:ss.SSS, refreshed every 30 ms.
 */
class Chronometer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    /**
     * Defaults to the creation time; set it before start to count from another moment.
     */
    var base: Long = SystemClock.elapsedRealtime()
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            updateText()
            postDelayed(this, 30)
        }
    }

    fun start() {
        if (running) return
        running = true
        tick.run()
    }

    fun stop() {
        running = false
        removeCallbacks(tick)
    }

    private fun updateText() {
        // A base in the future shows 00:00.000, and 83,250 ms shows 01:23.250.
        val ms = (SystemClock.elapsedRealtime() - base).coerceAtLeast(0)
        // The fields SimpleDateFormat("mm:ss.SSS") gives for the elapsed ms in UTC: minutes wrap at 60.
        text = String.format(Locale.US, "%02d:%02d.%03d", ms / 60000 % 60, ms / 1000 % 60, ms % 1000)
    }
}
