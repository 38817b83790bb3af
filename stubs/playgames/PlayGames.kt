/*
 * Stand-in for Google Play Games sign-in, leaderboards and achievements, which are not used here:
 * one local player, with the submitted scores and unlocked achievements kept in memory. No network.
 */
package playgames

import android.app.AlertDialog
import android.content.Context

/**
 * Every call returns at once, unlike Play Games services, whose sign-in and submit calls run as
 * asynchronous tasks. Its leaderboards and achievements also open their own screens rather than a
 * dialog.
 */
object PlayGames {
    private const val PLAYER_NAME = "Local player"

    private var signedInBefore = false
    private val scores = LinkedHashMap<String, Long>()
    private val achievements = LinkedHashSet<String>()

    var isSignedIn = false
        private set

    val playerName: String?
        get() = if (isSignedIn) PLAYER_NAME else null

    /** Succeeds only once the player has signed in interactively in this process. */
    fun silentSignIn(): Boolean {
        isSignedIn = signedInBefore
        return isSignedIn
    }

    fun signIn(): Boolean {
        signedInBefore = true
        isSignedIn = true
        return true
    }

    fun signOut() {
        signedInBefore = false
        isSignedIn = false
    }

    fun submitScore(leaderboardId: String, score: Long) {
        scores[leaderboardId] = score
    }

    fun unlockAchievement(achievementId: String) {
        achievements.add(achievementId)
    }

    fun showLeaderboard(context: Context, leaderboardId: String): AlertDialog =
        show(context, leaderboardId, scores[leaderboardId]?.let { "$PLAYER_NAME: $it" } ?: "No scores yet")

    fun showAchievements(context: Context): AlertDialog =
        show(context, "Achievements", if (achievements.isEmpty()) "None unlocked yet" else achievements.joinToString("\n"))

    private fun show(context: Context, title: String, message: String): AlertDialog =
        AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
}
