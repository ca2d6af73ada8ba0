/*
 * Collects four text fields, connects to a Bluetooth printer over an RFCOMM socket and prints two
 * copies of a receipt from them. The Scan button either asks the user to turn Bluetooth on or
 * opens DeviceListActivity, and both replies come back through onActivityResult. A reply with a
 * device address shows a progress dialog and starts run() on a worker thread. When the connect
 * returns without an exception, run() signals mHandler, which enables Print on the main thread.
 * Print starts a writer thread for the customer copy and, 10000 ms later, one for the agent copy,
 * both writing to the socket held in the companion object.
 */
package com.dalbenia.pigmy

import android.app.Activity
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.dalbenia.pigmy.utils.UnicodeFormatter

import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/**
 * Implements Runnable so onActivityResult can hand the activity itself to a Thread, keeping the
 * blocking socket connect in run() off the main thread.
 */
class PrinterActivity : AppCompatActivity(), Runnable {
    protected val TAG = "MainActivity"
    /**
     * Request codes that onActivityResult uses to tell the device picker's reply (1) from the
     * reply to the turn-on-Bluetooth prompt (2).
     */
    private val REQUEST_CONNECT_DEVICE = 1
    private val REQUEST_ENABLE_BT = 2
    var fullName: EditText? = null
    var companyName: EditText? = null
    var age: EditText? = null
    var agent_detail: EditText? = null
    private lateinit var mScan: Button
    private lateinit var mPrint: Button
    private lateinit var layout: LinearLayout
    private lateinit var stat: TextView
    /**
     * Set to 1 inside the delayed agent-copy job, so it stays 0 until 10000 ms after the first
     * Print click.
     */
    var printstat = 0
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so a message sent from run()'s worker thread is handled where views may be
     * changed. Every message counts as a successful connect, whatever its what value, and the !!
     * relies on onActivityResult having shown the dialog before it started the thread.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            mBluetoothConnectProgressDialog!!.dismiss()
            stat.text = ""
            stat.text = "Connected"
            stat.setTextColor(Color.rgb(97, 170, 74))
            mPrint.isEnabled = true
            // The Scan button's label doubles as the connection state that its click listener
            // branches on.
            mScan.text = "Disconnect"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer)
        stat = findViewById(R.id.bpstatus)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        layout = findViewById(R.id.layout)
        fullName = findViewById(R.id.edit_full_name)
        companyName = findViewById(R.id.edit_company_name)
        age = findViewById(R.id.edit_age)
        agent_detail = findViewById(R.id.et_agent_details)

        mScan = findViewById(R.id.Scan)
        mScan.setOnClickListener(View.OnClickListener {
            // "Connect" starts the pairing flow, "Disconnect" turns everything back off, and any
            // other label makes the click do nothing.
            if (mScan.text == "Connect") {
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                // getDefaultAdapter returns null on a device without Bluetooth, which sends
                // control to the toast branch below.
                mBluetoothAdapter?.let {
                    if (!mBluetoothAdapter!!.isEnabled) {
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        // The user's answer arrives in onActivityResult under REQUEST_ENABLE_BT,
                        // which goes on to the device list on success.
                        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
                    } else {
                        listPairedDevices()
                        val connectIntent = Intent(this, DeviceListActivity::class.java)
                        // The chosen device comes back to onActivityResult under
                        // REQUEST_CONNECT_DEVICE.
                        startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE)
                    }
                } ?: kotlin.run {
                    Toast.makeText(this, "Message1", Toast.LENGTH_SHORT).show()
                    return@OnClickListener
                }
            } else if (mScan.text == "Disconnect") {
                // disable() switches the Bluetooth adapter off for the whole device, and the label
                // goes back to "Connect", so the next click starts again from getDefaultAdapter.
                mBluetoothAdapter?.disable()
                stat.text = ""
                stat.text = "Disconnected"
                stat.setTextColor(Color.rgb(199, 59, 59))
                mPrint.isEnabled = false
                mScan.isEnabled = true
                mScan.text = "Connect"
            }
        })
        mPrint = findViewById(R.id.mPrint)
        mPrint.setOnClickListener(View.OnClickListener {
            // The customer copy's thread starts at once, and the agent copy's job is posted to the
            // main looper 10000 ms later, where it starts its own thread. Both write to the same
            // shared socket stream, and each click queues another pair.
            printCustomerCopy()
            val TIME = 10000
            val handler = Handler()
            handler.postDelayed({
                printAgentCopy()
                printstat = 1
            }, TIME.toLong())
        })
    }

    private fun printCustomerCopy() {
        // Socket writes can block, so they run on this thread. toByteArray encodes each string as
        // UTF-8, Kotlin's default.
        val t1 = object : Thread() {
            override fun run() {
                var os: OutputStream? = null
                try {
                    // With no successful connect the socket is null, os stays null, and every
                    // os?.write below is skipped without an error.
                    os = mBluetoothSocket?.getOutputStream()
                    val blank = "\n\n"
                    var title = "      SAMPLECO GLOBAL\n"
                    title += "********************************\n\n"
                    val header = "FULL NAME:\n"
                    // Interpolation happens before trimIndent, so the indent is measured on text
                    // that already holds the field's value. A one-line value "Ann" becomes "Ann\n"
                    // and the separator follows on its own line. A multi-line value with a line at
                    // column 0 makes the common indent zero, so the leading spaces stay.
                    var fullNameText = """
                    ${fullName!!.text}
                    
                    """.trimIndent()
                    fullNameText = "$fullNameText================================\n"
                    val header2 = "COMPANY'S NAME:\n"
                    var companyNameText = """
                    ${companyName!!.text}
                    
                    """.trimIndent()
                    companyNameText = "$companyNameText================================\n"
                    val header3 = "AGE:\n"
                    var ageText = """
                    ${age!!.text}
                    
                    """.trimIndent()
                    ageText = "$ageText================================\n"
                    val header4 = "AGENT DETAILS:\n"
                    var agentDetailText = """
                    ${agent_detail!!.text}
                    
                    """.trimIndent()
                    agentDetailText = "$agentDetailText--------------------------------\n"
                    // trimIndent drops only the first and last blank lines here, so this becomes
                    // formattedDate followed by "\n\n".
                    val time = """
                    $formattedDate
                    
                    
                    """.trimIndent()
                    val offname1 = ""
                    val copy = "-Customer's Copy\n\n\n\n\n\n\n\n\n"
                    // The writes go out in printed order, and offname1, being empty, adds no
                    // bytes.
                    os?.write(blank.toByteArray())
                    os?.write(title.toByteArray())
                    os?.write(header.toByteArray())
                    os?.write(fullNameText.toByteArray())
                    os?.write(header2.toByteArray())
                    os?.write(companyNameText.toByteArray())
                    os?.write(header3.toByteArray())
                    os?.write(ageText.toByteArray())
                    os?.write(header4.toByteArray())
                    os?.write(agentDetailText.toByteArray())
                    os?.write(offname1.toByteArray())
                    os?.write(time.toByteArray())
                    os?.write(copy.toByteArray())
                } catch (e: Exception) {
                    Log.e("PrintActivity", "Exe ", e)
                    return
                }
                // After the text come six single raw bytes in this order: 29, 0x68, 0xAA, 29,
                // 0x77, 2.
                val gs = 29
                try {
                    // Each value goes out as one byte. lowByte keeps the low 8 bits, and
                    // write(Int) also sends only the low 8 bits.
                    os?.write(lowByte(gs).toInt())
                    val h = 0x68
                    os?.write(lowByte(h).toInt())
                    val n = 0xAA
                    os?.write(lowByte(n).toInt())
                    val gs_width = 29
                    os?.write(lowByte(gs_width).toInt())
                    val w = 0x77
                    os?.write(lowByte(w).toInt())
                    val n_width = 2
                    os?.write(lowByte(n_width).toInt())
                } catch (e: Exception) {
                    Log.e("PrintActivity", "Exe ", e)
                }
            }
        }
        t1.start()
    }

    /**
     * Agent copy. Same layout as printCustomerCopy, with a different title and copy label and
     * fewer trailing feeds.
     */
    private fun printAgentCopy() {
        val tt1 = object : Thread() {
            override fun run() {
                var os: OutputStream? = null
                try {
                    // The socket is read when this thread runs, 10000 ms after the click, not when
                    // Print was pressed.
                    os = mBluetoothSocket?.getOutputStream()
                    val blank = "\n\n"
                    var title = "      SAMPLECO\n"
                    title += "********************************\n\n"
                    val header = "FULL NAME:\n"
                    var fullNameText = """
                    ${fullName!!.text}
                    
                    """.trimIndent()
                    fullNameText = "$fullNameText================================\n"
                    val header2 = "COMPANY'S NAME:\n"
                    var companyNameText = """
                    ${companyName!!.text}
                    
                    """.trimIndent()
                    companyNameText = "$companyNameText================================\n"
                    val header3 = "AGE:\n"
                    var ageText = """
                    ${age!!.text}
                    
                    """.trimIndent()
                    ageText = "$ageText================================\n"
                    val header4 = "AGENT DETAILS:\n"
                    var agentDetailText = """
                    ${agent_detail!!.text}
                    
                    """.trimIndent()
                    agentDetailText = "$agentDetailText--------------------------------\n"
                    val time = """
                    $formattedDate
                    
                    
                    """.trimIndent()
                    val offname1 = ""
                    val copy = "-Agents's Copy\n\n\n\n\n\n\n"
                    os?.write(blank.toByteArray())
                    os?.write(title.toByteArray())
                    os?.write(header.toByteArray())
                    os?.write(fullNameText.toByteArray())
                    os?.write(header2.toByteArray())
                    os?.write(companyNameText.toByteArray())
                    os?.write(header3.toByteArray())
                    os?.write(ageText.toByteArray())
                    os?.write(header4.toByteArray())
                    os?.write(agentDetailText.toByteArray())
                    os?.write(offname1.toByteArray())
                    os?.write(time.toByteArray())
                    os?.write(copy.toByteArray())
                } catch (e: Exception) {
                    Log.e("PrintActivity", "Exe ", e)
                    return
                }
                val gs = 29
                try {
                    os?.write(lowByte(gs).toInt())
                    val h = 0x68
                    os?.write(lowByte(h).toInt())
                    val n = 0xAA
                    os?.write(lowByte(n).toInt())
                    val gs_width = 29
                    os?.write(lowByte(gs_width).toInt())
                    val w = 0x77
                    os?.write(lowByte(w).toInt())
                    val n_width = 2
                    os?.write(lowByte(n_width).toInt())
                } catch (e: Exception) {
                    Log.e("PrintActivity", "Exe ", e)
                }
            }
        }
        tt1.start()
    }

    /**
     * These initialisers run once, when the activity object is built, so every copy printed from
     * one instance carries the same timestamp. "hh" with "a" gives 12-hour time, so 14:05 prints
     * as "02:05 PM", and Locale.US keeps the marker in English.
     */
    var calendar = Calendar.getInstance()
    var dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)
    val formattedDate = dateFormat.format(calendar.time)

    private fun listPairedDevices() {
        // The paired set is used only for verbose logging, and nothing is returned. The !! relies
        // on callers having found a non-null adapter, as both call sites have.
        val mPairedDevices = mBluetoothAdapter?.getBondedDevices()

        val pairedDeviceCount = mPairedDevices!!.size

        if (pairedDeviceCount > 0) {
            for (mDevice in mPairedDevices) {
                Log.v(TAG, "PairedDevices: ${mDevice.name}  ${mDevice.address}")
            }
        }
    }

    /**
     * Runs on the thread started in onActivityResult, and connect() blocks until the link is up or
     * it throws IOException.
     */
    override fun run() {
        try {
            mBluetoothSocket =
                mBluetoothDevice?.createRfcommSocketToServiceRecord(applicationUUID)
            // An active device scan slows down and can disturb a connect attempt, so discovery is
            // cancelled before connect().
            mBluetoothAdapter!!.cancelDiscovery()
            mBluetoothSocket?.connect()
            // Reaches mHandler, which switches the screen to its connected state on the main
            // thread.
            mHandler.sendEmptyMessage(0)
        } catch (eConnectException: IOException) {
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException)
            closeSocket(mBluetoothSocket!!)
            // A failed connect closes the progress dialog too, so the screen can be used again.
            runOnUiThread { mBluetoothConnectProgressDialog?.dismiss() }
            return
        }
    }

    /**
     * A close error is only logged, so the failure path in run() still goes on to dismiss the
     * dialog.
     */
    private fun closeSocket(socket: BluetoothSocket) {
        try {
            socket.close()
            Log.d(TAG, "SocketClosed")
        } catch (ex: IOException) {
            Log.d(TAG, "CouldNotCloseSocket")
        }
    }
    /**
     * ByteBuffer is big-endian by default, so bytes[3] is the least significant byte. For example,
     * 0xAA fills the buffer as 00 00 00 AA, and the method returns the signed byte -86. Each call
     * also prints all four bytes to stdout through UnicodeFormatter.byteToHex.
     */
    fun lowByte(value : Int ): Byte {
        val bytes = ByteBuffer.allocate(4).putInt(value).array()
        for (k in bytes.indices) {
            println(
                "Sam  [" + k + "] = " + "0x"
                        + UnicodeFormatter.byteToHex(bytes[k])
            )
        }
        return bytes[3]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a RESULT_OK reply is acted on, so a cancelled picker leaves everything as it
            // was.
            REQUEST_CONNECT_DEVICE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val mExtra = data?.getExtras()
                    // The result intent must carry a "DeviceAddress" string extra, and the !!
                    // throws if it has no extras. getRemoteDevice throws IllegalArgumentException
                    // for a malformed address.
                    val mDeviceAddress = mExtra!!.getString("DeviceAddress")
                    Log.v(TAG, "Coming incoming address $mDeviceAddress")
                    mBluetoothDevice = mBluetoothAdapter?.getRemoteDevice(mDeviceAddress)
                    // The dialog is indeterminate and not cancelable. mHandler dismisses it after a
                    // successful connect, run() after a failed one.
                    mBluetoothConnectProgressDialog = ProgressDialog.show(
                        this, "Connecting...", mBluetoothDevice?.name.toString() + " : "
                                + mBluetoothDevice?.address, true, false
                    )
                    // The activity itself is the Runnable, so this thread executes run().
                    val mBlutoothConnectThread = Thread(this)
                    mBlutoothConnectThread.start()

                }
            }
            REQUEST_ENABLE_BT -> {
                // Takes the same path as the already-enabled branch of the Scan listener.
                if (resultCode == Activity.RESULT_OK) {
                    listPairedDevices()
                    val connectIntent = Intent(this, DeviceListActivity::class.java)
                    startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE)
                } else {
                    Toast.makeText(this, "Not connected to any device", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * These fields are static, shared by every instance and kept past the activity's lifetime.
     * run() sets the socket and the print threads read it, while onActivityResult shows the dialog
     * and either mHandler or run() dismisses it.
     */
    companion object {
        val applicationUUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        var mBluetoothConnectProgressDialog: ProgressDialog? = null
        var mBluetoothSocket: BluetoothSocket? = null
        var mBluetoothDevice: BluetoothDevice? = null
        var mBluetoothAdapter: BluetoothAdapter? = null
        var isFromPrinterActivity = false
    }
}
