/*
 * Named vibrations for game events, each one a single pulse or a waveform. All of them go through
 * vibrator(), so none of them runs while vibration is off in the settings or there is no vibrator
 * service. From API 26 a VibrationEffect is used; older versions use the deprecated calls.
 */
package host.stjin.cucumbersandwich.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import host.stjin.cucumbersandwich.SETTINGS.GAMESETTINGS

object Vibrator {
    /**
     * No delay, then buzz 150, pause 100, buzz 150, pause 100, buzz 400: three pulses over 900 ms
     * in all.
     */
    fun safeCracked(context: Context) = waveform(context, longArrayOf(0, 150, 100, 150, 100, 400))
    fun failVibration(context: Context) = oneShot(context, 500)
    fun hitVibration(context: Context) = oneShot(context, 200)
    fun missVibration(context: Context) = oneShot(context, 110)
    fun customHitVibration(context: Context, ms: Int) = oneShot(context, ms)
    /**
     * Both take a caller's duration in ms and behave the same way.
     */
    fun customMissVibration(context: Context, ms: Int) = oneShot(context, ms)

    @Suppress("DEPRECATION")
    private fun oneShot(context: Context, ms: Int) {
        val v = vibrator(context) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(ms.toLong(), VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v.vibrate(ms.toLong())
        }
    }

    /** [pattern] alternates off and on durations in ms, starting with a delay; it plays once. */
    @Suppress("DEPRECATION")
    private fun waveform(context: Context, pattern: LongArray) {
        val v = vibrator(context) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createWaveform(pattern, -1))
        } else {
            v.vibrate(pattern, -1)
        }
    }

    /** Null while vibration is switched off in the settings, or when there is no vibrator service. */
    @Suppress("DEPRECATION")
    private fun vibrator(context: Context): android.os.Vibrator? =
        if (GAMESETTINGS.PS_EnableVibration) context.getSystemService(Context.VIBRATOR_SERVICE) as? android.os.Vibrator else null
}
