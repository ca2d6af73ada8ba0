package com.dalbenia.pigmy.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, kept in the SharedPreferences file named PreferenceConstants.PREFERENCE_NAME.
 * The platform caches the file per process, so a helper is cheap to build on each call.
 */
class PreferenceHelper private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PreferenceConstants.PREFERENCE_NAME, Context.MODE_PRIVATE)

    fun getString(key: String, defValue: String = ""): String =
        preferences.getString(key, defValue) ?: defValue

    fun getBoolean(key: String, defValue: Boolean = false): Boolean =
        preferences.getBoolean(key, defValue)

    fun getInt(key: String, defValue: Int): Int = preferences.getInt(key, defValue)

    fun setString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun setBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun setInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    companion object {
        // PigmyApplication calls this before super.onCreate(), when applicationContext is still
        // null: the application itself is then the context.
        @JvmStatic
        fun getInstance(context: Context) = PreferenceHelper(context.applicationContext ?: context)
    }
}
