package com.dalbenia.pigmy

import android.app.Application

import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.serverCommunication.RetrofitFactory

class PigmyApplication : Application() {
    override fun onCreate() {
        //read whether offline access is granted; DashboardActivity uses it to block offline use
        grantOffLine = PreferenceHelper.getInstance(applicationContext).getBoolean("grant_offline_db")
        // grantOffLine is set even before super.onCreate(), so it is ready before any activity
        // starts.
        super.onCreate()
        //Setting base url everytime the app opens with stored shared preference value of url
        val url = PreferenceHelper.getInstance(this).getString("base_url", "")
        //Only a non-empty stored url replaces the base url
        if (!url.isNullOrEmpty())
            // Only a non-empty stored url replaces BASE_URL, so otherwise the existing value
            // stays.
            RetrofitFactory.BASE_URL = PreferenceHelper.getInstance(this).getString("base_url", "")
    }

    init {
        // The instance is set at construction. Calling applicationContext() before that throws on
        // the cast.
        instance = this
    }

    companion object {
        private var instance: PigmyApplication? = null
        fun applicationContext(): PigmyApplication {
            return instance as PigmyApplication
        }
        /**
         * This stays false until onCreate reads the stored flag.
         */
        var grantOffLine = false
        var AUTH_TOKEN = ""
    }
}
