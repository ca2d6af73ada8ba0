/*
 * Stateless helpers for connectivity checks, grouped money formatting, HTML colour markup, toasts
 * and sending transaction notices to customers. sendSMS builds one notice from a transaction, the
 * current balance and the branch name read from preferences. It then either sends that notice as a
 * multipart text through the default SMS subscription or opens a WhatsApp link for it in an
 * activity. Both routes prefix the customer's number with +91.
 */
package com.dalbenia.pigmy.util

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Telephony
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import android.widget.Toast
import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.models.TransactionResponseList
import com.dalbenia.pigmy.preference.PreferenceHelper
import java.text.DecimalFormat

/**
 * The suppression covers the older connectivity and SmsManager calls used on pre-M and pre-N
 * devices.
 */
@Suppress("DEPRECATION")
object Utility {
    private fun defaultSMSApp(context: Context): Boolean {
        return Telephony.Sms.getDefaultSmsPackage(context)!=null
    }

    /**
     * Reports true only when the active network uses Wi-Fi, cellular or VPN transport, without
     * checking that it actually reaches the internet; any other transport, such as Ethernet, or
     * having no active network gives false.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        var result = false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager?.run {
                this.getNetworkCapabilities(this.activeNetwork)?.run {
                    result = when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
                        else -> false
                    }
                }
            }
        } else {
            // Below API 23 the deprecated NetworkInfo type is checked for the same three kinds.
            connectivityManager?.run {
                connectivityManager.activeNetworkInfo?.run {
                    when (type) {
                        ConnectivityManager.TYPE_WIFI -> {
                            result = true
                        }
                        ConnectivityManager.TYPE_MOBILE -> {
                            result = true
                        }
                        ConnectivityManager.TYPE_VPN -> {
                            result = true
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * DecimalFormat uses only the last grouping size, so this groups in threes: "1234567" becomes
     * 1,234,567, and fractions are rounded off ("1234.56" becomes 1,235). Null or empty input
     * gives "", and non-numeric input throws NumberFormatException.
     */
    fun moneyFormatted(money: String?): String {
        if (money.isNullOrEmpty()) {
            return ""
        }
        val formatter = DecimalFormat("##,##,###")
        return formatter.format(money.toDouble())
    }

    /**
     * Text and colour are inserted as given, so the caller must supply text without markup
     * characters and a colour value such as #FF0000.
     */
    fun getColoredSpanned(text: String, color: String): String {
        return "<font color=$color>$text</font>"
    }

    @JvmStatic
    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun sendSMS(
        context: Activity,
        transactionResponse: TransactionResponseList,
        entity: String,
        currBal: String,
        type: String,
        sentIntent: PendingIntent,
        deliverIntent: PendingIntent,
        messageType:String) {
        // Example: entity "RD", type "credited", amount "1500" and balance "12000" give "Your RD
        // A/C <id> is credited with Rs 1,500 Dt. <date> Avail Bal is Rs 12,000 - <branch>".
        val message = String.format(
            "Your "+entity+" A/C %s is "
                    + type + " with Rs %s Dt. %s Avail Bal is Rs %s - %s",
            transactionResponse.entityId,
            moneyFormatted(transactionResponse.collectedAmount),
            transactionResponse.collectionDateTime,
            moneyFormatted(currBal),
            getBranchName())
        if(messageType == Constants.MESSAGE_TYPE_SMS)
            sendSMSFromSMSManager(message, context, transactionResponse, sentIntent, deliverIntent)
        else if(messageType == Constants.MESSAGE_TYPE_WP)
            sendWhatsapp(message, context, transactionResponse)
    }

    private fun sendSMSFromSMSManager(message: String, context: Context,
                                  transactionResponse: TransactionResponseList, sentPI:PendingIntent,
                                  deliveredPI:PendingIntent) {
        // Returns without sending when no SMS subscription can be chosen.
        val smsManager : SmsManager = getSmsManager(context)?:return
        val parts : ArrayList<String> = smsManager.divideMessage(message)
        val sentPIList : ArrayList<PendingIntent> = ArrayList()
        val deliverPIList : ArrayList<PendingIntent> = ArrayList()

        // One sent/delivered intent per message part
        (1..parts.size).forEach {
            // The same two intents are reused for every part, so each part reports back through
            // them with nothing showing which part it was.
            sentPIList.add(sentPI)
            deliverPIList.add(deliveredPI)
        }

        // The number is assumed to be stored without a country code.
        smsManager.sendMultipartTextMessage(
            "+91${transactionResponse.customerMobile}",null,
            parts,sentPIList,deliverPIList
        )
    }


    private fun sendWhatsapp(message: String, context: Context, transactionResponse: TransactionResponseList) {
        val phone = "+91"+transactionResponse.customerMobile
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(
            "https://api.whatsapp.com/send?phone=$phone&text=$message"))
        // Throws ActivityNotFoundException if no app handles the https view intent.
        context.startActivity(intent)

    }

    /**
     * Opens the user's SMS app with the number and text filled in instead of sending directly;
     * unlike the other routes, this one adds no +91 prefix.
     */
    private fun sendSms(
        message: String,
        context: Context,
        transactionResponse: TransactionResponseList
    ) {
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = Uri.parse("smsto:${transactionResponse.customerMobile}")
        sendIntent.putExtra("sms_body", message)
        context.startActivity(sendIntent)
    }

    /**
     * Falls back to the default when no branch name has been stored.
     */
    private fun getBranchName(): String {
        return PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString(
                "branch_name", "")
    }


    /**
     * Below API 24 the platform default SmsManager is used. From API 24 only the default SMS
     * subscription is used, and null is returned when none is set, so sendSMSFromSMSManager sends
     * nothing.
     */
    private fun getSmsManager(context: Context): SmsManager? {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            SmsManager.getDefault()
        } else {
            val subsId = SubscriptionManager.getDefaultSmsSubscriptionId()
            if (subsId != SubscriptionManager.INVALID_SUBSCRIPTION_ID)
                SmsManager.getSmsManagerForSubscriptionId(subsId)
            else
                null
        }
    }

}
