/*
 * Reads and writes player progress (endless score, two time-trial times, per-level completion
 * flags, XP and one achievement flag) straight from the TinyDB store named by DB_Userprogress on
 * every call, holding no state of its own. Setters overwrite without comparing against the stored
 * value, so deciding whether a new score beats the old one is left to the caller.
 */
package host.stjin.cucumbersandwich.USERPROGRESS

import android.content.Context
import host.stjin.cucumbersandwich.R
import host.stjin.cucumbersandwich.utils.TinyDB

object USERPROGRESS {

    fun getEndless_Score(context: Context): Long {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Userprogress))
        return mDb.getLong(context.getString(R.string.DBEntry_EndlessScore), 0)
    }

    fun setEndless_Score(context: Context, highScore: Long,) {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Userprogress))
        mDb.putLong(context.getString(R.string.DBEntry_EndlessScore), highScore)
    }

    /**
     * Returns 1000000 when no time has been stored yet; the setter below stores whatever value it
     * receives.
     */
    fun getTimeTrialScore_3(context: Context): Long {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Userprogress))
        return mDb.getLong(context.getString(R.string.DBEntry_TimeTrialScore_3), 1000000)
    }

    fun setTimeTrialScore_3(context: Context, time: Long) {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Userprogress))
        mDb.putLong(context.getString(R.string.DBEntry_TimeTrialScore_3), time)
    }

    fun getTimeTrialScore_6(context: Context): Long {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Userprogress))
        return mDb.getLong(context.getString(R.string.DBEntry_TimeTrialScore_6), 1000000)
    }

    fun setTimeTrialScore_6(context: Context, time: Long) {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Userprogress))
        mDb.putLong(context.getString(R.string.DBEntry_TimeTrialScore_6), time)
    }


    /**
     * The key is the CompletedLevel prefix with the level number appended, for example prefix +
     * "3" for level 3; getLevelCompleted reads the same key.
     */
    fun markLevelAsCompleted(context: Context, level: Int) {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Userprogress))
        mDb.putBoolean(context.getString(R.string.DBEntry_CompletedLevel) + level, true)
    }

    fun getLevelCompleted(context: Context, level: Int): Boolean {
        // Level 0 is reported as completed without a store lookup, even if it was never marked.
        if (level == 0) {
            return true
        }

        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Userprogress))
        return mDb.getBoolean(context.getString(R.string.DBEntry_CompletedLevel) + level, false)
    }

    // Retrieve XP
    fun getXP(context: Context): Long {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Userprogress))
        return mDb.getLong(context.getString(R.string.DBEntry_XP), 0)
    }

    // add XP
    fun addXP(context: Context, XP: Long) {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Userprogress))
        // Reads the stored total through getXP and writes back the sum; for example, stored 40
        // plus XP 10 stores 50, and a negative XP lowers the total.
        val newXP = getXP(context) + XP
        mDb.putLong(context.getString(R.string.DBEntry_XP), newXP)
    }

    // set XP
    fun setXP(context: Context, XP: Long) {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Userprogress))
        // Replaces the total outright, discarding anything addXP added before.
        mDb.putLong(context.getString(R.string.DBEntry_XP), XP)
    }


    // ACHIEVEMENT
    fun setUserPersonalRecordAchievement(context: Context, achieved: Boolean) {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Userprogress))
        // The achievement's own string resource serves as the key, in the same progress store as
        // the scores.
        mDb.putBoolean(context.getString(R.string.achievement_i_wanna_be_the_very_best), achieved)
    }

    fun getUserPersonalRecordAchievement(context: Context): Boolean {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Userprogress))
        return mDb.getBoolean(context.getString(R.string.achievement_i_wanna_be_the_very_best), false)
    }

}
