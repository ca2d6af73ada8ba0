/*
 * Tests the Transactions tab's online and offline lists. Rows come from collections made through
 * collectElsewhere or on the Home tab. Each row's options menu resends the SMS, opens the
 * messaging link, or opens the printer screen. Assertions match the joined screen text, so labels,
 * signs and separators must stay as written. The offline test walks one collection from local
 * storage through recreation and a manual sync to the server.
 */
package com.dalbenia.pigmy

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The Transactions tab; a tall screen so that every row of a list is laid out. */
@Config(qualifiers = "h1200dp")
class TransactionsTest : AppTest() {

    private fun shown(text: String) = device.find(text) != null

    /** Waits until the online list shows exactly these customers. */
    private fun listed(vararg names: String) =
        until { NAMES.all { shown(it) == it in names } && (names.isNotEmpty() || shown("No transactions found")) }

    /** Picks [item] from the ⋮ menu of [name]'s row. */
    private fun rowMenu(name: String, item: String) {
        (device.find(name)!!.parent as View).findViewById<View>(R.id.textViewOptions).performClick()
        device.click(item)
    }

    /**
     * Reads the amount's one foreground colour span; single() fails when the text carries none or
     * several.
     */
    private fun color(amount: String) = ((device.find(amount) as TextView).text as Spanned)
        .let { it.getSpans(0, it.length, ForegroundColorSpan::class.java).single().foregroundColor }

    @Test
    fun onlineListShowsCreditsInBlueAndDebitsInRedWithBalances() {
        signIn()
        device.click("Transactions")
        listed()
        collectElsewhere("1001", "pigmy", 500)
        collectElsewhere("1005", "chit", 2000, "db")
        // Clicking crossImg makes the list pick up the two collections made after it first loaded.
        device.click("crossImg")
        listed("Suresh Nayak", "Anil Kumar Shetty")
        assertTrue(device.screen(), device.screen().contains("Suresh Nayak | ⋮ | 1001 | PIGMY | "))
        assertTrue(device.screen().contains("| +500 | Prev Bal | Current Bal | 2500 | 3000 |"))
        assertTrue(device.screen().contains("| -2000 | Prev Bal | Current Bal | 20000 | 18000 |"))
        // toInt() turns the ARGB Long into the Int that Android colours use: 0xFFFF0000 is
        // 4294901760 as a Long and -65536 as an Int.
        assertEquals(0xFF006C86.toInt(), color("+500"))
        assertEquals(0xFFFF0000.toInt(), color("-2000"))
    }

    @Test
    fun dateEntityAndAccountFiltersEachNarrowTheList() {
        collectElsewhere("1001", "pigmy", 500)
        collectElsewhere("1003", "rd", 700, createdDate = "2025-03-05 10:00:00")
        collectElsewhere("1004", "saving", 900)
        signIn()
        device.click("Transactions")
        listed("Suresh Nayak", "Ganesh Rao", "Meena Kamath")

        device.click("entitySpinner")
        // The LOAN entry keeps only the rd collection of account 1003.
        device.click("LOAN")
        listed("Ganesh Rao")
        device.click("entitySpinner")
        device.click("All")
        listed("Suresh Nayak", "Ganesh Rao", "Meena Kamath")

        device.click("datePicker")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).updateDate(2025, 2, 5)
        device.click("OK")
        listed("Ganesh Rao")
        assertTrue(shown("05-03-2025"))
        // circleImg clears the date filter and the full list returns.
        device.click("circleImg")
        listed("Suresh Nayak", "Ganesh Rao", "Meena Kamath")

        // Searching by account number narrows the list to the saving collection of 1004.
        device.type("searchBox", "1004")
        device.enter("searchBox")
        listed("Meena Kamath")
    }

    @Test
    fun rowMenuResendsTheReceiptOpensWhatsappOrThePrinterScreen() {
        collectElsewhere("1001", "pigmy", 500)
        collectElsewhere("1005", "chit", 2000, "db")
        collectElsewhere("1002", "pigmy", 100)
        signIn()
        shadowOf(device.app).grantPermissions(Manifest.permission.SEND_SMS)
        device.click("Transactions")
        listed("Suresh Nayak", "Anil Kumar Shetty", "Lakshmi Bhat")

        rowMenu("Suresh Nayak", "Resend SMS")
        // Each SMS raises a sent and a delivered toast. The second send is told apart by the
        // counts, because the last two toasts look the same after both sends.
        until { device.sentSms.size == 1 && device.toasts.takeLast(2) == listOf("SMS Sent", "SMS Delivered") }
        rowMenu("Anil Kumar Shetty", "Resend SMS")
        until { device.sentSms.size == 2 && device.toasts.count { it == "SMS Delivered" } == 2 }
        assertEquals(2, device.toasts.count { it == "SMS Sent" }) // one report a message
        // The groups are the recipient with the entity, the account, credited or debited, the
        // amount and the balance. Both sums use thousands separators, so 3000 shows as 3,000.
        val sms = Regex("(.*) A/C (\\d+) is (\\w+) with Rs ([\\d,]+) Dt\\. .* Avail Bal is Rs ([\\d,]+) - Udupi Main")
        assertEquals(listOf("+919900112233: Your pigmy", "1001", "credited", "500", "3,000"),
            sms.matchEntire(device.sentSms[0])!!.groupValues.drop(1))
        assertEquals(listOf("+919900223344: Your chit", "1005", "debited", "2,000", "18,000"),
            sms.matchEntire(device.sentSms[1])!!.groupValues.drop(1))

        rowMenu("Suresh Nayak", "WhatsApp")
        until { device.outsideIntents.isNotEmpty() }
        assertEquals(Intent.ACTION_VIEW, device.outsideIntents[0].action)
        assertTrue(device.outsideIntents[0].dataString!!.startsWith("https://api.whatsapp.com/send?phone=+919900112233"))

        // Account 1002 has no mobile number, so no SMS is sent and the count stays at two.
        rowMenu("Lakshmi Bhat", "Resend SMS")
        until { device.toasts.last() == "No Mobile Number Found" }
        assertEquals(2, device.sentSms.size)

        rowMenu("Suresh Nayak", "Print")
        onScreen<PrinterActivity>()
    }

    @Test
    fun offlineCollectionsAreListedAndSyncedWhenOnline() {
        signIn()
        shadowOf(device.app).grantPermissions(Manifest.permission.SEND_SMS)
        device.setOnline(false)
        device.click("searchableSpinner")
        device.click("Suresh Nayak")
        device.type("amountEditText", "500")
        device.click("saveButton")
        device.click("Confirm")
        until { device.toasts.last() == "Data stored offline successfully" }
        device.click("Transactions")
        device.click("Offline Transactions")
        until { shown("Suresh Nayak") && shown("syncButton") }
        // the phone turns: the Dashboard is made again with its pages
        device.activities.last().controller.recreate()
        until { device.screen().contains("Suresh Nayak | ⋮ | 1001 | PIGMY | ") }
        rowMenu("Suresh Nayak", "Resend SMS")
        until { device.sentSms.isNotEmpty() }
        // The SMS sent from the offline row carries the same text as an online one, new balance
        // included.
        assertTrue(device.sentSms[0].matches(Regex(".* A/C 1001 is credited with Rs 500 Dt.* Avail Bal is Rs 3,000 - Udupi Main")))

        device.click("syncButton")
        assertEquals("Please connect to internet", device.toasts.last())
        // the phone has not run the queued background upload yet
        WorkManager.getInstance(device.app).cancelAllWork()
        device.setOnline(true)
        // Once online, the sync button uploads the row, moves it off the offline list, and leaves
        // the server with exactly one collection.
        device.click("syncButton")
        until { shown("No offline transactions") && !shown("Suresh Nayak") }
        assertTrue(device.toasts.contains("Amount updated successfully"))
        device.click("Online Transactions")
        until { shown("Suresh Nayak") }
        assertEquals(emptyList<Any>(), offlineRows())
        assertEquals("500", serverCollections().single().collectedAmount)
    }

    companion object {
        /**
         * listed checks each of these names, so a customer added to the fixtures must be added
         * here to be checked.
         */
        val NAMES = listOf("Suresh Nayak", "Lakshmi Bhat", "Ganesh Rao", "Meena Kamath", "Anil Kumar Shetty")
    }
}
