/*
 * Extension helpers for fragments and activities that check and request the SEND_SMS permission,
 * track SMS permission denials, and build random numbers, timestamps, dates and toasts. The denial
 * count lives in PreferenceHelper under "sms_counter_permission". increaseSMSDeniedCounter raises
 * it, and canAllowPermission reads it. The caller must record each denial for canAllowPermission
 * to stop permitting requests.
 */
package com.dalbenia.pigmy.extensionFunctions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.util.Constants

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * Creates a new Random on each call and returns a value from 0 to bound - 1. A zero or negative
 * bound makes nextInt throw IllegalArgumentException.
 */
fun Fragment.getRandomNum(bound: Int): Int {
    return Random().nextInt(bound)
}

/**
 * The Fragment receiver is unused, so the result depends only on the passed context.
 */
fun Fragment.isSmsPermission(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.SEND_SMS
    ) == PackageManager.PERMISSION_GRANTED
}

fun Activity.isSmsPermission(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.SEND_SMS
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * The result comes back to the activity's permission callback with SMS_PERMISSION_CODE, so that
 * handler must check for it.
 */
fun Fragment.requestSMSPermission(activity: Activity) {
    ActivityCompat.requestPermissions(
        activity,
        arrayOf(Manifest.permission.SEND_SMS),
        Constants.SMS_PERMISSION_CODE
    )
}

// Permission may still be requested while the user has denied it fewer than two times
fun Fragment.canAllowPermission(context: Context): Boolean {
    // When no count is stored it defaults to 0. Counts of 0 and 1 give true, and 2 or more give
    // false.
    return 2 > PreferenceHelper.getInstance(context)
        .getInt("sms_counter_permission", 0)
}

fun Activity.increaseSMSDeniedCounter(context: Context) {
    val pref = PreferenceHelper.getInstance(context)
    // This reads and then writes without a cap, and uses the same key as canAllowPermission, so
    // three denials store 3.
    val currCounter = pref.getInt("sms_counter_permission", 0)
    pref.setInt("sms_counter_permission", currCounter + 1)
}

fun Fragment.currentTimestamp(): String {
    // Returns milliseconds since the epoch as a decimal string.
    return System.currentTimeMillis().toString()
}

fun Activity.getDate():String{
    // Locale.ENGLISH keeps the digits ASCII on any device. The day and month are zero-padded to
    // two digits, and the device's default time zone is used.
    return SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Date())
}

fun Activity.displayToast(context: Context, msg: String, length: Int): Toast {
    // Only creates the toast, so the caller must call show() on the result.
    return Toast.makeText(context, msg, length)
}
