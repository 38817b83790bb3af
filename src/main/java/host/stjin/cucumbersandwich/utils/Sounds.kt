/*
 * Preloads four click sounds into a SoundPool when built, then plays one by its raw resource ID
 * while the sound setting is on.
 */
package host.stjin.cucumbersandwich.utils

import android.content.Context
import android.media.SoundPool
import host.stjin.cucumbersandwich.R
import host.stjin.cucumbersandwich.SETTINGS.GAMESETTINGS

class Sounds(context: Context) {
    /**
     * At most four of these sounds can play at the same time.
     */
    private val mShortPlayer: SoundPool = SoundPool.Builder().setMaxStreams(4).build()
    private val mSounds = HashMap<Int, Int>()

    init {
        mSounds[R.raw.click] = mShortPlayer.load(context, R.raw.click, 1)
        mSounds[R.raw.click_hit] = mShortPlayer.load(context, R.raw.click_hit, 1)
        mSounds[R.raw.click_fail] = mShortPlayer.load(context, R.raw.click_fail, 1)
        mSounds[R.raw.click_cracked] =
            mShortPlayer.load(context, R.raw.click_cracked, 1)


    }

    /**
     * Play a given sound in the low-resource sound pool.
     *
     * @param piResource The resource ID of the sound.
     */
    fun playShortResource(piResource: Int) {
        if (GAMESETTINGS.PS_EnableSound) {
            val iSoundId = mSounds[piResource]
            // Plays once at slightly under full volume on both channels, at normal speed.
            mShortPlayer.play(iSoundId!!, 0.99f, 0.99f, 0, 0, 1f)
        }
    }
}
