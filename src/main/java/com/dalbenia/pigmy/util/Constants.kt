/*
 * Shared compile-time constants: key names, product and transaction type tags, user-facing message
 * texts, remote addresses and message channel tags.
 */
package com.dalbenia.pigmy.util

import android.Manifest

object Constants {

    const val IS_WELCOME_SCREEN_SHOWN = "is_welcome_shown"
    const val IS_LOGGED_IN = "is_logged_in"
    /**
     * SMS_PERMISSION is the platform SEND_SMS permission name, and SMS_PERMISSION_CODE is the int
     * paired with it so a permission result can be matched back to this request.
     */
    const val SMS_PERMISSION = Manifest.permission.SEND_SMS
    const val SMS_PERMISSION_CODE = 1
    const val SENT = "SMS_SENT"
    const val DELIVERED = "SMS_DELIVERED"
    const val EXPIRY_DATE="expiryDate"
    /**
     * The value is spelled mobil, and whoever writes and reads data under this key must use that
     * exact string.
     */
    const val MOBILE="mobil"
    const val TITLE="title"
    const val DESCRIPTION="description"
    const val AUTHOR_NAME="author_name"
    const val IMAGE_URL="url"
    const val USER_ID="user_id"
    const val IS_SUBSCRIBED="is_subscribed"
    const val RD = "rd"
    const val LOAN = "loan"
    const val PIGMY = "pigmy"
    const val CHIT = "chit"
    const val SAVING = "saving"
    /**
     * Compare against these short codes, not the words debit and credit.
     */
    const val DEBIT = "db"
    const val CREDIT = "cr"
    const val NEWS_DATE = "news_date"
    const val SUBSCRIPTION_START_DATE = "subscription_start_date"
    const val SUBSCRIPTION_END_DATE = "subscription_end_date"
    const val SUBSCRIPTION_PERIOD = "subscription_period"
    /**
     * User-facing texts kept as plain strings rather than Android string resources, so they are
     * not localized.
     */
    const val CONNECT_TO_INTERNET = "Please connect to internet"
    const val BLUETOOTH_PER_REQ = "Permission required for Printer"
    const val CANNOT_USE_OFFLINE = "Cannot Use Offline Mode"
    const val ENABLE_BLUETOOTH_PERMISSION = "Enable Permission From App Settings"
    const val FAILED_TO_VERIFY_OTP = "Failed to verify OTP"
    const val DEVICE_VERIFIED = "Device verified, Please login now"
    const val FAILED_TO_LOGIN = "Failed to login"
    const val FAILED_TO_LOGIN_CRED = "Failed to login, please check your credentials"
    const val ENTER_VALID_MOBILE = "Please enter valid mobile no"
    const val ENTER_VALID_UNAME = "Please enter valid ID"
    const val ENTER_VALID_PASSWORD = "Please enter valid password"
    const val FAILED_TO_CREATE_ACCOUNT = "Failed to create your account, please try again later"
    const val FAILED_TO_CHECK_OTP = "Entered OTP is invalid, please try again"
    const val FAILED_TO_VERIFY_DEVICE = "Failed to verify device"
    const val CHECK_VERSIONS = "http://base.bankhost.example/api"
    const val REFERRAL_LINK = "http://base.bankhost.example/refer/app/"
    const val TERMS_CONDITIONS = "http://bankhost.example/terms.html"
    const val VERIFY_DEVICE_TUTORIAL_URL = "http://bankhost.example/videos.html"
    /**
     * Channel tags checked by Utility.sendSMS: sms sends through SmsManager, wp opens a WhatsApp
     * link, and any other value sends nothing.
     */
    const val MESSAGE_TYPE_WP = "wp"
    const val MESSAGE_TYPE_SMS = "sms"
    const val REGISTER_URI = "https://forms.gle/REGISTER_FORM_ID"
}
