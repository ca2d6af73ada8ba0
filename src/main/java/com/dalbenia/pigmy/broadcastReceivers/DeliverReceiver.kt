package com.dalbenia.pigmy.broadcastReceivers

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

class DeliverReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // One receiver is registered per message, so it leaves once its report has come.
        context.unregisterReceiver(this)
        // Only delivery OK and CANCELED show a toast; any other result code is ignored silently.
        when (resultCode) {
            Activity.RESULT_OK -> {
                Toast.makeText(context, "SMS Delivered", Toast.LENGTH_SHORT).show()
            }
            Activity.RESULT_CANCELED -> {
                Toast.makeText(context, "SMS Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
