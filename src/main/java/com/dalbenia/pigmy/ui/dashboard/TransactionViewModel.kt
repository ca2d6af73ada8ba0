/*
 * Holds the LiveData the transaction screens observe and forwards each request to PigmyRepository,
 * which fills them. Online and offline lists both land in getTransactionsObserver and upload
 * results in pigmyCollectObserver, while printData sends a text receipt over the Bluetooth socket
 * that PrinterActivity holds.
 */
package com.dalbenia.pigmy.ui.dashboard

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.PrinterActivity
import com.dalbenia.pigmy.models.PigmyCollectResponse
import com.dalbenia.pigmy.models.TransactionResponseList
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.repository.PigmyRepository
import java.io.OutputStream

/**
 * The transaction lists (online from the server, offline from pigmy_table), the upload of offline
 * collections, and receipt printing.
 */
class TransactionViewModel : ViewModel() {

    val transactionRefreshObserver: MutableLiveData<String> = MutableLiveData()
    /**
     * Shared by getTransactions and getTransactionsOffline, so the later reply replaces the
     * earlier one.
     */
    val getTransactionsObserver: MutableLiveData<MutableList<TransactionResponseList>> = MutableLiveData()
    val pigmyCollectObserver: MutableLiveData<PigmyCollectResponse> = MutableLiveData()

    fun getTransactions(
        context: Context,
        branch: String,
        empId: String,
        entity: String,
        date: String,
        entityId: String,
        isUpdateAlreadyCollected: Boolean = false
    ) {
        // isUpdateAlreadyCollected reaches GetTransactionDataCallback, which then records each
        // returned row's key as collected today.
        PigmyRepository.getTransactionData(
            context, branch, empId, entity, date, entityId, getTransactionsObserver, isUpdateAlreadyCollected
        )
    }

    fun getTransactionsOffline(context: Context, agentId: String, date: String, empId: String?) {
        PigmyRepository.getTransactionDataOffline(context, agentId, date, getTransactionsObserver, empId ?: "")
    }

    fun syncOfflineData(context: Context, empId: String?) {
        PigmyRepository.updateOfflineTransactions(context, pigmyCollectObserver, empId ?: "")
    }

    /**
     * Writes a receipt to the connected printer on a background thread. The current balance is
     * the previous one plus the amount, or less it when the amount is labelled as debited.
     */
    fun printData(
        customerName: String,
        agentId: String,
        transactionId: String,
        prevBal: String,
        amount: String,
        date: String,
        entityId: String,
        accountOpeningDate: String?,
        amountLabel: String = "DEP. AMT.  :"
    ) {
        // Socket writes block, so they run off the main thread; the UI hears nothing of the
        // outcome.
        Thread {
            try {
                // With no connected socket, the thread ends and nothing is printed.
                val os: OutputStream = PrinterActivity.mBluetoothSocket?.outputStream ?: return@Thread
                // Both strings must parse as Int. For example, prevBal 500 and amount 200 give 300
                // under a Debited label and 700 otherwise, while 500.50 throws, is caught below
                // and prints nothing.
                val curBal = if (amountLabel.startsWith("Debited")) prevBal.toInt() - amount.toInt()
                else prevBal.toInt() + amount.toInt()
                // The bank name stored at device verification, or Pigmy if none was stored.
                val receipt = "\n" +
                        "           " + PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                    .getString("bank_name", "Pigmy") + " \n\n" +
                        "ACC. NAME  : " + customerName + "\n" +
                        "ACC. NO.   : " + entityId + "\n" +
                        "OPENED ON  : " + (accountOpeningDate ?: "") + "\n" +
                        "AGENT ID.  : " + agentId + "\n" +
                        "RECEIPT NO.: " + transactionId + "\n" +
                        "PRV. BAL.  : " + prevBal + "\n" +
                        amountLabel + " " + amount + "\n" +
                        "CUR. BAL.  : " + curBal + "\n" +
                        "DATE       : " + date + "\n\n\n"
                // toByteArray encodes the receipt in UTF-8.
                os.write(receipt.toByteArray())
                // the trailing printer control bytes, as CollectionsViewModel.printData sends them
                os.write(byteArrayOf(29, 104, 170.toByte(), 29, 119, 2))
                os.flush()
            } catch (e: Exception) {
                // Any failure, whether parsing or I/O, is only logged.
                Log.e("", "Exe ", e)
            }
        }.start()
    }
}
