/*
 * Exercises the Bluetooth printer flow against a paired shadow printer. The print box on Home
 * opens the printer screen. Connect asks to enable Bluetooth when it is off and then lists paired
 * devices. Picking one opens a socket held in PrinterActivity's static fields. The bytes written
 * to that socket gather in device.printed, which the tests read as text and match against the
 * expected receipt layout. The last test uses the same connection from the dashboard and from the
 * Transactions row menu until the app closes.
 */
package com.dalbenia.pigmy

import android.bluetooth.BluetoothAdapter
import android.view.View
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothAdapter
import java.time.Duration

/** The paired Bluetooth printer: PrinterActivity, DeviceListActivity and the receipts. */
@Config(qualifiers = "h1200dp")
class PrinterTest : AppTest() {

    private fun shown(text: String) = device.find(text) != null

    /** What has reached the printer, one character a byte. */
    private fun printed() = device.printed.toString(Charsets.ISO_8859_1)

    /** Logs in and ticks the Home tab's print box, which opens the printer screen. */
    private fun openPrinter() {
        signIn()
        device.click("printCheckBox")
        onScreen<PrinterActivity>()
    }

    /** Connects to the paired printer, turning Bluetooth on when the phone asks. */
    private fun connect() {
        device.click("Connect")
        // Answers yes to the enable prompt; the Connect click only asks while the adapter is off,
        // as the second test shows.
        device.answerBluetooth(true)
        onScreen<DeviceListActivity>()
        device.click("BT Printer 00:11:22:33:44:55")
        until { shown("Connected") }
    }

    @Test
    fun connectPicksThePairedPrinterAndDisconnectTurnsBluetoothOff() {
        openPrinter()
        device.click("Connect")
        assertTrue(device.bluetoothAsked())
        device.answerBluetooth(true)
        onScreen<DeviceListActivity>()
        assertTrue(shown("Paired Devices"))
        device.click("BT Printer 00:11:22:33:44:55")
        until { shown("Connected") }
        assertTrue((device.find("mPrint") as Button).isEnabled)
        assertTrue(PrinterActivity.mBluetoothSocket!!.isConnected)
        assertEquals(device.printer, PrinterActivity.mBluetoothDevice)

        device.click("Disconnect")
        assertTrue(shown("Disconnected") && shown("Connect"))
        assertFalse((device.find("mPrint") as Button).isEnabled)
        // Disconnect also switches the Bluetooth adapter off.
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled)
    }

    @Test
    fun connectWhenBluetoothIsRefusedAlreadyOnOrMissing() {
        openPrinter()
        device.click("Connect")
        device.answerBluetooth(false)
        // Refusing the prompt leaves the printer screen open with the not-connected status and a
        // toast.
        assertEquals("Not connected to any device", device.toasts.last())
        assertTrue(device.top is PrinterActivity && shown("Not connected"))

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        device.click("Connect")
        assertFalse(device.bluetoothAsked())
        onScreen<DeviceListActivity>()
        device.back()
        onScreen<PrinterActivity>()

        // the link to the printer cannot be made: the connecting dialog closes again
        device.printer.createRfcommSocketToServiceRecord(PrinterActivity.applicationUUID).close()
        device.click("Connect")
        onScreen<DeviceListActivity>()
        device.click("BT Printer 00:11:22:33:44:55")
        onScreen<PrinterActivity>()
        until { PrinterActivity.mBluetoothConnectProgressDialog?.isShowing == false }
        assertTrue(shown("Not connected"))

        // With Bluetooth reported as unsupported, Connect only shows a toast and the status stays
        // unchanged.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        device.click("Connect")
        assertEquals("Message1", device.toasts.last())
        assertTrue(shown("Not connected"))
    }

    @Test
    fun testPrintWritesTheCustomersCopyThenTheAgentsTenSecondsLater() {
        openPrinter()
        connect()
        device.type("edit_full_name", "Ravi Kumar")
        device.type("edit_company_name", "Dalbenia")
        device.type("edit_age", "34")
        device.type("et_agent_details", "AG101")
        device.click("mPrint")
        // Printing starts with the customer's copy; waiting for the closing commands means that
        // copy is complete before the agent's copy is checked absent.
        until { printed().endsWith(CONTROL) }
        assertFalse(printed().contains("Agents's Copy"))
        // The agent's copy follows only once the device has run for ten more seconds.
        device.run(Duration.ofSeconds(10))
        until { printed().contains("Agents's Copy") && printed().endsWith(CONTROL) }
        val fields = "FULL NAME:\nRavi Kumar\n================================\nCOMPANY'S NAME:\nDalbenia\n" +
            "================================\nAGE:\n34\n================================\nAGENT DETAILS:\nAG101\n" +
            "--------------------------------\n"
        val date = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d [AP]M\n\n"
        // \Q and \E quote the field block and commands literally. The two copies differ in their
        // heading, in the label after the timestamp, and in the feed before the commands: nine
        // newlines for the customer and seven for the agent.
        assertTrue(printed(), Regex("\n\n {6}SAMPLECO GLOBAL\n\\*{32}\n\n\\Q$fields\\E$date-Customer's Copy\n{9}\\Q$CONTROL\\E" +
            "\n\n {6}SAMPLECO\n\\*{32}\n\n\\Q$fields\\E$date-Agents's Copy\n{7}\\Q$CONTROL\\E").matches(printed()))
    }

    @Test
    fun collectionsAndTransactionRowsPrintTheirReceiptsUntilTheAppCloses() {
        openPrinter()
        connect()
        device.back()
        onScreen<DashboardActivity>()
        device.click("searchableSpinner")
        device.click("Suresh Nayak")
        device.type("amountEditText", "500")
        device.click("saveButton")
        device.click("Confirm")
        // Confirming a collection prints its receipt over the connection made on the printer
        // screen; the balances are the fixture's 2500 plus the 500 deposit, giving 3000.
        until { printed().endsWith(CONTROL) }
        assertTrue(printed(), printed().contains("ACC. NAME  : Suresh Nayak\nACC. NO.   : 1001\nOPENED ON  : 2024-04-01\n" +
            "AGENT ID.  : AG101\nRECEIPT NO.: AG101"))
        assertTrue(printed().contains("PRV. BAL.  : 2500\nDEP. AMT.  : 500\nCUR. BAL.  : 3000\n"))

        collectElsewhere("1005", "chit", 2000, "db", transactionId = "T1005")
        device.click("Transactions")
        until { shown("Anil Kumar Shetty") && shown("Suresh Nayak") }
        // Clearing the buffer keeps the first receipt out of the next match.
        device.printed.reset()
        (device.find("Anil Kumar Shetty")!!.parent as View).findViewById<View>(R.id.textViewOptions).performClick()
        device.click("Print")
        until { printed().endsWith(CONTROL) }
        // A debit row prints a Debited line and subtracts: 20000 minus 2000 gives 18000. The
        // receipt number is the transaction id passed to collectElsewhere.
        assertTrue(printed(), printed().contains("ACC. NO.   : 1005\nOPENED ON  : 2025-01-10 10:00:00\nAGENT ID.  : AG101\n" +
            "RECEIPT NO.: T1005\nPRV. BAL.  : 20000\nDebited Amnt: 2000\nCUR. BAL.  : 18000\n"))

        closeApp()
        // Closing the app closes the socket held in the static field.
        assertFalse(PrinterActivity.mBluetoothSocket!!.isConnected)
    }

    companion object {
        /** The printer commands that end each copy and receipt. */
        const val CONTROL = "\u001d\u0068\u00aa\u001d\u0077\u0002"
    }
}
