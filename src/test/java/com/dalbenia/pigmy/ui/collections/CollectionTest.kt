/*
 * Drives the Home tab's collection screens as an agent would and checks every outcome against the
 * preview dialog's texts, the server's customer records and collection list, and the app's offline
 * rows. Most tests run the helpers in the same order: home or signIn, fill, preview, then confirm.
 * confirm waits on a toast count rather than on the latest toast, so an earlier toast with the
 * same text cannot end the wait. afternoon changes the JVM's default time zone, and restoreZone
 * puts the original back after each test.
 */
package com.dalbenia.pigmy.ui.collections

import android.Manifest
import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dalbenia.pigmy.AppTest
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/** The Home tab's four collection screens (Pigmy, RD, Chit, Saving), online and offline. */
class CollectionTest : AppTest() {

    /**
     * Captured when the test instance is built, before any test body runs. Without it, a shifted
     * zone would carry over into later tests in the same JVM.
     */
    private val zone: TimeZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Signs in and opens Home again once the login has stored the tabs' titles, which it does
     * after the Dashboard has opened.
     */
    private fun home() {
        signIn()
        // Going to Transactions and back makes Home build its tabs again, now that their titles
        // are stored. Without the wait, they could still lack them.
        until { prefs.getString("r_d_Transaction").isNotEmpty() }
        device.click("Transactions")
        device.click("Home")
    }

    /** On the tab titled [tab], picks [customer], enters [amount] and taps [button]. */
    private fun fill(tab: String, customer: String, amount: String, button: String = "saveButton") {
        // Device.find skips ViewPager pages other than the current one, so the tab must be
        // selected first. Otherwise the spinner and amount field on its page cannot be found.
        device.click(tab)
        device.click("searchableSpinner")
        device.click(customer)
        device.type("amountEditText", amount)
        device.click(button)
    }

    /** The preview's texts, as the user reads them. */
    private fun preview(): String {
        until { device.find("confirm_button") != null }
        // screen() puts the front window first, one window a line, with the activity name last.
        // The first line is therefore the preview dialog's texts joined by " | ".
        return device.screen().lines().first()
    }

    /** Confirms the preview and waits for the app's answer. */
    private fun confirm(answer: String = "Amount collected successfully") {
        // Counted before the click, so the wait below needs a new toast with this text, not one
        // left over from an earlier collection.
        val shown = device.toasts.count { it == answer }
        device.click("confirm_button")
        until { device.toasts.count { it == answer } > shown }
    }

    /**
     * If no view with this id is on screen, the null cast fails the test at once.
     */
    private fun text(id: String) = (device.find(id) as TextView).text.toString()

    /** The balance the spinner's list shows for [customer] on the current tab. */
    private fun listed(customer: String): String {
        // The spinner is opened and the customer picked again, so currentBalText is read for this
        // customer as the list now shows it.
        device.click("searchableSpinner")
        device.click(customer)
        return text("currentBalText")
    }

    /** The server's record of the agent's customer. */
    private fun customer(entity: String, account: String) =
        api().customerSearch("", "AG101", entity).execute().body()!!.response!!.first { it.customerAccountNumber == account }

    /** Moves the phone to a time zone where it is afternoon now. */
    private fun afternoon() {
        // The offset puts local time at 15:xx, in the range GMT-12 to GMT+11. For utc 20: (-5 % 24
        // + 36) % 24 - 12 = -5, so GMT-5 gives 15:00. For utc 3: (12 + 36) % 24 - 12 = -12, so
        // GMT-12 gives 15:00 on the day before. The +36 is needed because Kotlin's % keeps the
        // dividend's sign.
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", ((15 - utc) % 24 + 36) % 24 - 12)))
    }

    @Test
    fun collectsOnlineOnEachTab() {
        home()
        // Afternoon hours separate a 24-hour "HH" time from a 12-hour one by twelve hours. That
        // gap would break the two-second check below.
        afternoon()
        // Kotlin lists have component1 to component5, which is what allows the five-name
        // destructuring. The chit tab collects with its "credit" button instead of saveButton.
        for ((tab, name, account, button, entity) in listOf(
                listOf("Pigmy Collection", "Suresh Nayak", "1001", "saveButton", "pigmy"),
                listOf("Recurring Deposit Collection", "Ganesh Rao", "1003", "saveButton", "rd"),
                listOf("Chit Fund Collection", "Vinay Acharya", "1007", "credit", "chit"),
                listOf("Savings Collection", "Meena Kamath", "1004", "saveButton", "saving"))) {
            val before = customer(entity, account).currentBal
            fill(tab, name, "100", button)
            // Derived from the server's balance before the collection: a "2500" balance gives
            // "2600".
            val after = (before.toInt() + 100).toString()
            assertEquals("Confirm Transaction | Name | $name | Account No | $account | Current Balance | $before | " +
                    "Amount | 100 | Total | $after | Cancel | Confirm", preview())
            confirm()
            assertEquals(after, customer(entity, account).currentBal)
            assertTrue(collectedToday(entity + account))
            // The concatenation is empty only if both the amount field and the balance text were
            // cleared.
            assertEquals("", text("amountEditText") + text("currentBalText"))
            // The list shows grouped thousands, so 2600 is expected as "2,600".
            until { listed(name) == String.format("%,d", after.toInt()) }
        }
        val taken = serverCollections()
        // The server lists the newest collection first, the reverse of the order of the tabs.
        assertEquals(listOf("saving", "chit", "rd", "pigmy"), taken.map { it.entity })
        for (row in taken) {
            assertEquals("cr online", row.type + " " + row.collectionType)
            // the time the agent took it (the transaction id holds it), on the 24-hour clock
            val millis = row.transactionId!!.removePrefix("AG101").removeSuffix(row.entityId!!).toLong()
            // Parsed in the zone that afternoon set, which is also the zone the app wrote it in.
            val sent = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(row.collectionDateTime!!)!!.time
            assertTrue(row.collectionDateTime, abs(sent - millis) < 2000)
        }
    }

    @Test
    fun saveChecksTheFormAndTodaysCollections() {
        signIn()
        device.click("saveButton")
        assertEquals("Please select account", device.toasts.last())
        device.click("searchableSpinner")
        device.click("Suresh Nayak")
        device.click("saveButton")
        assertEquals("Please enter amount", device.toasts.last())
        // A zero amount is refused with the same message as an empty one.
        device.type("amountEditText", "0")
        device.click("saveButton")
        assertEquals("Please enter amount", device.toasts.last())

        fill("Pigmy Collection", "Suresh Nayak", "100")
        preview()
        confirm()
        // A second collection for the same customer on the same day asks first. "No" clears the
        // form without saving.
        fill("Pigmy Collection", "Suresh Nayak", "50")
        until { device.find("Do You Want To Collect Again?") != null }
        device.click("No")
        assertEquals("", text("amountEditText") + text("currentBalText"))
        fill("Pigmy Collection", "Suresh Nayak", "50")
        until { device.find("Do You Want To Collect Again?") != null }
        device.click("Yes")
        preview()
        confirm()
        // Newest first: only the 100 and the second 50 reached the server.
        assertEquals(listOf("50", "100"), serverCollections().map { it.collectedAmount })
    }

    @Test
    fun chitDebitSubtractsOnlineAndOffline() {
        home()
        fill("Chit Fund Collection", "Anil Kumar Shetty", "1000", "debit")
        // A debit subtracts from the balance: 20000 - 1000 = 19000.
        assertTrue(preview().contains("Current Balance | 20000 | Amount | 1000 | Total | 19000 |"))
        confirm("Amount debited successfully")
        assertEquals("19000", customer("chit", "1005").currentBal)
        assertEquals("db", serverCollections().single().type)

        device.setOnline(false)
        fill("Chit Fund Collection", "Vinay Acharya", "500", "debit")
        assertTrue(preview().contains("Current Balance | 8000 | Amount | 500 | Total | 7500 |"))
        confirm("Data stored offline successfully")
        // Offline, the debit is stored as a local row of type "db" instead of being sent.
        assertEquals("db", offlineRows().single().type)
        until { listed("Vinay Acharya") == "7,500" }
    }

    @Test
    fun noMobileNumberAsksForOne() {
        home()
        fill("Pigmy Collection", "Lakshmi Bhat", "100")
        preview()
        // Lakshmi Bhat has no mobile number, so confirming asks for one.
        device.click("confirm_button")
        device.type("mobileTv", "98765")
        device.click("btn_okay")
        // A five-digit number is rejected, and the dialog stays for another try.
        assertEquals("Invalid Mobile Number", device.toasts.last())
        device.type("mobileTv", "9876543210")
        device.click("btn_okay")
        until { device.toasts.contains("Amount collected successfully") }
        assertEquals("9876543210", customer("pigmy", "1002").customerMobile)

        fill("Chit Fund Collection", "Rekha Pai", "100", "credit")
        preview()
        device.click("confirm_button")
        // Cancelling still collects, but the stored mobile number stays "0". The wait is for the
        // second success toast of this test.
        device.click("btn_cancel")
        until { device.toasts.count { it == "Amount collected successfully" } == 2 }
        assertEquals("No Mobile Number Found", device.toasts.last())
        assertEquals("0", customer("chit", "1006").customerMobile)
        assertEquals(2, serverCollections().size)
    }

    @Test
    fun aPreviewOpenWhenThePhoneTurnsClosesAndIsOpenedAgain() {
        home()
        fill("Pigmy Collection", "Suresh Nayak", "500")
        preview()
        // Recreating the activity stands for a rotation. The open preview is not restored, and
        // nothing was sent for it.
        device.activities.last().controller.recreate()
        device.run()
        assertNull(device.find("confirm_button"))
        fill("Pigmy Collection", "Suresh Nayak", "500")
        preview()
        confirm()
        // A single row shows the first preview never reached the server.
        assertEquals("500", serverCollections().single().collectedAmount)
    }

    @Test
    fun smsReceiptGoesOutWithItsReports() {
        home()
        device.click("smsCheckBox")
        assertArrayEquals(arrayOf(Manifest.permission.SEND_SMS), device.permissionsAsked())
        device.answerPermissions(true)
        for ((tab, name, text) in listOf(
                Triple("Pigmy Collection", "Suresh Nayak", "+919900112233: Your Pigmy A/C 1001 is credited with Rs 100 Dt. "),
                Triple("Recurring Deposit Collection", "Ganesh Rao", "+919900445566: Your RD A/C 1003 is credited with Rs 100 Dt. "),
                Triple("Savings Collection", "Meena Kamath", "+919900778899: Your Savings A/C 1004 is credited with Rs 100 Dt. "))) {
            device.click(tab)
            // Clicking the checkbox on each tab comes before fill, whose own tab click then leaves
            // that tab showing.
            device.click("smsCheckBox")
            fill(tab, name, "100")
            preview()
            confirm()
            // Device records each multipart text as "number: text". removeAt empties the list, so
            // each round waits for exactly one new message.
            until { device.sentSms.size == 1 }
            assertTrue(device.sentSms.removeAt(0).startsWith(text))
            until { device.toasts.last() == "SMS Delivered" }
            // The "SMS Sent" report is the toast right after the success toast.
            assertEquals("SMS Sent", device.toasts[device.toasts.lastIndexOf("Amount collected successfully") + 1])
        }
        assertTrue(device.sentSms.isEmpty())
        assertEquals(3, device.toasts.count { it == "SMS Sent" }) // one report a message
    }

    @Test
    fun smsPermissionIsAskedTwiceAtMostAndWhatsAppNeedsAConnection() {
        signIn()
        // Two refusals. After them the app stops asking and only shows the settings hint, leaving
        // the box unchecked.
        repeat(2) {
            device.click("smsCheckBox")
            assertArrayEquals(arrayOf(Manifest.permission.SEND_SMS), device.permissionsAsked())
            device.answerPermissions(false)
        }
        device.click("smsCheckBox")
        // null, because the last request was already answered.
        assertNull(device.permissionsAsked())
        assertEquals("Please allow SMS permission from settings", device.toasts.last())
        assertFalse((device.find("smsCheckBox") as CheckBox).isChecked)

        device.click("wpCheckBox")
        fill("Pigmy Collection", "Suresh Nayak", "100")
        preview()
        confirm()
        // WhatsApp is reached through an ACTION_VIEW intent that no activity of the app handles,
        // so Device records it as an outside intent.
        until { device.outsideIntents.isNotEmpty() }
        val intent = device.outsideIntents.single()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.startsWith("https://api.whatsapp.com/send?phone=+919900112233&text=Your Pigmy A/C 1001 is credited with Rs 100 "))
        assertTrue(device.sentSms.isEmpty())

        // Unchecked while online, then checked again offline, which is refused.
        device.click("wpCheckBox")
        device.setOnline(false)
        device.click("wpCheckBox")
        assertEquals("Cannot Use Offline Mode", device.toasts.last())
        assertFalse((device.find("wpCheckBox") as CheckBox).isChecked)
    }

    @Test
    fun collectsOfflineAndQueuesTheUpload() {
        signIn()
        device.setOnline(false)
        fill("Pigmy Collection", "Suresh Nayak", "100")
        preview()
        confirm("Data stored offline successfully")
        val row = offlineRows().single()
        assertEquals("pigmy 1001 100 cr offline", "${row.entity} ${row.entityId} ${row.amount} ${row.type} ${row.mode}")
        assertTrue(collectedToday("pigmy1001"))
        // The list already shows the collected 100, while the server's balance stays 2500 until
        // the queued upload runs.
        until { listed("Suresh Nayak") == "2,600" }
        val work = WorkManager.getInstance(device.app).getWorkInfosForUniqueWork("UploadDataWorker")
        until { work.isDone }
        // The upload is queued as unique work named "UploadDataWorker" and waits for a connection.
        assertEquals(WorkInfo.State.ENQUEUED, work.get().single().state)
        assertEquals("2500", customer("pigmy", "1001").currentBal)
    }

    @Test
    fun workerUploadsWhatTheServerTakesOnceOnline() {
        home()
        device.setOnline(false)
        fill("Pigmy Collection", "Suresh Nayak", "100")
        preview()
        confirm("Data stored offline successfully")
        // 30000 is more than this customer's 20000 balance.
        fill("Chit Fund Collection", "Anil Kumar Shetty", "30000", "debit")
        preview()
        confirm("Data stored offline successfully")
        assertEquals(2, offlineRows().size)

        device.setOnline(true)
        // Once online, the worker uploads both rows. Only the accepted one is removed.
        until { offlineRows().size == 1 }
        assertEquals("chit", offlineRows().single().entity) // more than the balance: refused, kept
        assertEquals("2600", customer("pigmy", "1001").currentBal)
        assertEquals("pigmy offline", serverCollections().single().let { it.entity + " " + it.collectionType })
    }

    @Test
    fun offlineWithoutTheGrantIsRefused() {
        // Sets the bank object's offline property to false before signing in.
        start { it.getAsJsonObject("bank").addProperty("offline", false) }
        signIn()
        fill("Pigmy Collection", "Suresh Nayak", "100")
        preview()
        // The network is dropped only after the preview, so confirming is the first step that
        // needs the offline grant.
        device.setOnline(false)
        device.click("confirm_button")
        until { device.toasts.last() == "Cannot Use Offline Mode" }
        assertTrue(offlineRows().isEmpty())
        assertFalse(collectedToday("pigmy1001"))
    }
}
