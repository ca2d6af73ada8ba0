/*
 * Decides when and how to ask for a runtime permission, and remembers for each permission whether
 * it has already been requested. The first-asked flag is kept through PreferenceHelper, keyed by
 * the permission's own name: firstTimeAsking writes it and isFirstTimeAsking reads it. The private
 * check first looks for a rationale, then consults the flag and clears it before requesting, so
 * later calls reach the toast-only branch.
 */
package com.dalbenia.pigmy.runtimePermissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dalbenia.pigmy.preference.PreferenceHelper

object RuntimePermissions {

    /**
     * Runtime permission prompts exist only from Android 6.0 (API 23, M) onward, since older
     * versions grant permissions at install time.
     */
    fun permissionRequired(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    fun firstTimeAsking(context: Context, permission: String, isFirstTime: Boolean) {
        val preferenceHelper = PreferenceHelper.getInstance(context)
        preferenceHelper.setBoolean(permission, isFirstTime)
    }

    // A permission that has never been stored counts as asked for the first time
    fun isFirstTimeAsking(context: Context, permission: String): Boolean {
        val preferenceHelper = PreferenceHelper.getInstance(context)
        return preferenceHelper.getBoolean(permission, true)

    }

    private fun checkBlueToothPermission(context: Context, activity: Activity) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)) {
                showToast(context, "Permission required for Printer")
            } else if (isFirstTimeAsking(context, Manifest.permission.READ_CONTACTS)) {
                // The flag is cleared before the request, so a later denial without a rationale
                // shows the settings hint instead of asking again.
                firstTimeAsking(context, Manifest.permission.READ_CONTACTS, false)
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 1)
            } else {
                showToast(context, "Permission required for Printer")
                showToast(context, "Enable Permission From App Settings")
            }
        }
    }



    private fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}
