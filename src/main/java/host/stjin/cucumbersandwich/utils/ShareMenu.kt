/*
 * Builds share texts from string resources, filling in the score, or the time and the click count,
 * and opens the system chooser with a plain-text send intent. The chooser lets the user pick an
 * app on every share.
 */
package host.stjin.cucumbersandwich.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import host.stjin.cucumbersandwich.R

object ShareMenu {
    fun endlessMode(context: Context, score: Int) = share(context, context.getString(R.string.share_endless, score))

    fun timeTrialMode(context: Context, time: String, clicks: Int) =
        share(context, context.getString(R.string.share_timetrial, time, clicks))

    fun earthQuakeChallenge(context: Context) = share(context, context.getString(R.string.share_earthquake))

    fun alternateChallenge(context: Context) = share(context, context.getString(R.string.share_alternate))

    private fun share(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, context.getString(R.string.share_title))
        // Starting an activity from a non-Activity context needs a new task.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
