/*
 * Bridges the collection screens to PigmyRepository and prints receipts. Search and collect calls
 * forward their arguments to the repository together with a MutableLiveData, and screens observe
 * customerSearchObserver and pigmyCollectObserver for results. printData formats a receipt on a
 * background thread and writes it to the Bluetooth socket held by PrinterActivity. The receipt is
 * followed by control bytes built by lowByte.
 */
package com.dalbenia.pigmy.ui.collections

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.PrinterActivity
import com.dalbenia.pigmy.models.PigmyCollectResponse
import com.dalbenia.pigmy.models.model.AllCustomerItem
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.repository.PigmyRepository
import com.dalbenia.pigmy.utils.UnicodeFormatter
import java.io.OutputStream
import java.nio.ByteBuffer

class CollectionsViewModel : ViewModel() {

    var customerSearchObserver: MutableLiveData<AllCustomerItem> = MutableLiveData()
    var pigmyCollectObserver: MutableLiveData<PigmyCollectResponse> = MutableLiveData()

    fun customerSearch(
        branch: String,
        empId: String,
        entity: String
    ) {
        PigmyRepository.customerSearchAPI(customerSearchObserver,branch, empId, entity)
    }

    fun getCustomer(
        branch: String,
        empId: String,
        entity: String
    ) {
        // Makes the same repository call as customerSearch but into a new MutableLiveData kept
        // nowhere here, so customerSearchObserver is not updated.
        PigmyRepository.customerSearchAPI(MutableLiveData(),branch, empId, entity)
    }

    fun pigmyCollect(
        branch: String,
        entityId: String,
        entity: String,
        amount: Int,
        empId: String,
        transactionId: String,
        optionalKey: String,
        isSendMessage: Boolean,
        createDate: String,
        mobile: String,
        type: String,
        mode: String,

        ) {
        Log.d("collectRes",
            "collectRes branch=" + branch
                    + " entityId=" + entityId
                    + " entity=" + entity
                    + " amount=" + amount
                    + " empId=" + empId
                    + " transactionId=" + transactionId
                    + " createDate" + createDate
        )
        // The result is delivered through pigmyCollectObserver, passed last.
        PigmyRepository.pigmyCollectAPI(
            branch,
            entityId,
            entity,
            amount,
            empId,
            transactionId,
            optionalKey,
            isSendMessage,
            createDate,
            mobile,
            type,
            mode,
            pigmyCollectObserver
        )

    }

    fun printData(customerName: String, agentId: String, transactionId: String, prevBal: String, depAmt: String, date: String) {

        // Socket writes block, so the receipt is written on its own thread rather than the
        // caller's.
        val t: Thread = object : Thread() {
            override fun run() {
                try {

                // When PrinterActivity has no socket, os is null and every os?.write below is
                // skipped without an error.
                val os: OutputStream? = PrinterActivity.mBluetoothSocket?.outputStream
                val blank: String = "\n"
                val bankNameLine = "           " + PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("bank_name", "Pigmy") + " \n\n"
                val header1 = "ACC. NAME  : "+ customerName+"\n"
                val header2 = "AGENT ID.  : "+agentId+"\n"
                val header3 = "RECEIPT NO.: "+transactionId+"\n"
                val header4 = "PRV. BAL.  : "+prevBal+"\n"
                val header5 = "DEP. AMT.  : "+depAmt+"\n"
                // Current balance is the integer sum of the two strings, e.g. 500 and 100 give
                // 600. A non-integer throws before any write, so the catch logs it and nothing is
                // printed.
                val header6 = "CUR. BAL.  : "+ (prevBal.toInt()+depAmt.toInt())+"\n"
                val header7 = "DATE       : "+date+"\n\n"

                os?.write((blank).toByteArray())
                os?.write((bankNameLine).toByteArray())
                os?.write((header1).toByteArray())
                os?.write((header2).toByteArray())
                os?.write((header3).toByteArray())
                os?.write((header4).toByteArray())
                os?.write((header5).toByteArray())
                os?.write((header6).toByteArray())
                os?.write((header7).toByteArray())
                os?.write((blank).toByteArray())
                // Trailing printer control bytes
                os?.write(lowByte(29).toInt())
                os?.write(lowByte(104).toInt())
                os?.write(lowByte(170).toInt())
                os?.write(lowByte(29).toInt())
                os?.write(lowByte(119).toInt())
                os?.write(lowByte(2).toInt())

                } catch (e: Exception) {
                    Log.e("", "Exe ", e)
                }
            }
        }
        t.start()
    }

    /**
     * Packs value big-endian into four bytes and returns index 3, the least significant byte; e.g.
     * 300 (0x0000012C) gives 0x2C, which is 44. Each byte is also printed to stdout in hex.
     */
    fun lowByte(value: Int): Byte {
        val bytes: ByteArray =
            ByteBuffer.allocate(4).putInt(value).array()

        for (k in bytes.indices) {
            println("Devon  [" + k + "] = " + "0x"
                    + UnicodeFormatter.byteToHex(bytes[k]))
        }

        return bytes[3]
    }
}
