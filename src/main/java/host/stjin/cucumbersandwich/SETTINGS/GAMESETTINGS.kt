/*
 * Keeps the game settings in process-wide fields and in step with the TinyDB store named by
 * DB_Gamesettings. Each setter writes one entry and then reloads every field through
 * getPrefsToMemory, so after a setter returns the fields match what is stored. Callers must call
 * getPrefsToMemory once before reading the fields. Until then the fields hold their initializer
 * values, which differ from the stored defaults: axis 0 instead of 2, difficulty 0 instead of 50,
 * and touch false instead of true.
 */
package host.stjin.cucumbersandwich.SETTINGS

import android.content.Context
import host.stjin.cucumbersandwich.R
import host.stjin.cucumbersandwich.utils.TinyDB

object GAMESETTINGS {
    var PS_axis: Int = 0
    var PS_difficulty: Int = 0
    var PS_usingTouch: Boolean = false
    var PS_showAxisInfo: Boolean = false
    var PS_EnableVibration: Boolean = true
    var PS_EnableSound: Boolean = true

    /**
     * Reads all six entries, using the default given here when a key is missing; on a fresh store
     * this yields axis 2, touch on, axis info off, difficulty 50, vibration on and sound on.
     */
    fun getPrefsToMemory(context: Context) {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Gamesettings))
        PS_axis = mDb.getInt(context.resources.getString(R.string.DBEntry_PS_axis), 2)
        PS_usingTouch = mDb.getBoolean(context.resources.getString(R.string.DBEntry_PS_usingTouch), true)
        PS_showAxisInfo = mDb.getBoolean(context.resources.getString(R.string.DBEntry_DEBUG_showAxisInfo), false)
        PS_difficulty = mDb.getInt(context.resources.getString(R.string.DBEntry_PS_difficulty), 50)
        PS_EnableVibration = mDb.getBoolean(context.resources.getString(R.string.DBEntry_PS_EnableVibration), true)
        PS_EnableSound = mDb.getBoolean(context.resources.getString(R.string.DBEntry_PS_EnableSound), true)
    }

    /**
     * Picking an axis also stores touch input as off in the same call, so after the reload
     * PS_usingTouch is false whatever it was before.
     */
    fun setPS_axis(context: Context, nr: Int) {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Gamesettings))
        mDb.putBoolean(context.resources.getString(R.string.DBEntry_PS_usingTouch), false)
        mDb.putInt(context.resources.getString(R.string.DBEntry_PS_axis), nr)
        getPrefsToMemory(context)
    }

    /**
     * Only the touch flag is written; the stored axis stays as it was, so turning touch off later
     * brings back the last chosen axis.
     */
    fun setPS_usingTouch(context: Context, boolean: Boolean) {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Gamesettings))
        mDb.putBoolean(context.resources.getString(R.string.DBEntry_PS_usingTouch), boolean)
        getPrefsToMemory(context)
    }

    fun setPS_showAxisInfo(context: Context, boolean: Boolean) {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Gamesettings))
        mDb.putBoolean(context.resources.getString(R.string.DBEntry_DEBUG_showAxisInfo), boolean)
        getPrefsToMemory(context)
    }

    fun setDifficulty(context: Context, number: Int) {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Gamesettings))
        mDb.putInt(context.resources.getString(R.string.DBEntry_PS_difficulty), number)
        getPrefsToMemory(context)
    }

    fun setPS_EnableSound(context: Context, boolean: Boolean) {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Gamesettings))
        mDb.putBoolean(context.resources.getString(R.string.DBEntry_PS_EnableSound), boolean)
        getPrefsToMemory(context)
    }

    fun setPS_EnableVibration(context: Context, boolean: Boolean) {
        val mDb = TinyDB(context, context.resources.getString(R.string.DB_Gamesettings))
        mDb.putBoolean(context.resources.getString(R.string.DBEntry_PS_EnableVibration), boolean)
        getPrefsToMemory(context)
    }
}
