/*
 * Shows a short toast naming the result of an SMS send report. Success and four SmsManager error
 * codes each map to their own message, and any other result code shows nothing.
 */
package com.dalbenia.pigmy.broadcastReceivers

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsManager
import android.widget.Toast

class SentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // One receiver is registered per message, so it leaves once its report has come.
        context.unregisterReceiver(this)

        // resultCode is set by whoever sent the broadcast, not read from the intent, so the
        // intent's extras play no part in which message is chosen.
        when (resultCode) {
            Activity.RESULT_OK -> {
                Toast.makeText(
                    context, "SMS Sent", Toast.LENGTH_SHORT ).show()
            }
            SmsManager.RESULT_ERROR_GENERIC_FAILURE ->{
                Toast.makeText(context,"Generic failure",Toast.LENGTH_SHORT).show()
            }
            SmsManager.RESULT_ERROR_NO_SERVICE->{
                Toast.makeText(context,"No service",Toast.LENGTH_SHORT).show()
            }
            SmsManager.RESULT_ERROR_NULL_PDU->{
                Toast.makeText(context,"Null PDU",Toast.LENGTH_SHORT).show()
            }
            SmsManager.RESULT_ERROR_RADIO_OFF->{
                Toast.makeText(context,"No network",Toast.LENGTH_SHORT).show()
            }
        }
    }
}
