/*
 * Typed get and put pairs over one named preferences file. Each get needs a default, which is
 * returned when the key is absent. A key must be read with the type it was written with, because
 * SharedPreferences throws ClassCastException otherwise.
 */
package host.stjin.cucumbersandwich.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * A small wrapper over one SharedPreferences file. Writes use apply(), which updates the shared
 * in-memory copy at once, so reads right after a write (through any TinyDB of the same name) see it.
 */
class TinyDB(context: Context, name: String) {
    private val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    /**
     * Removes every key in this file only; later gets return their defaults.
     */
    fun clear() = prefs.edit().clear().apply()
}
