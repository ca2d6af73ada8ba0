/*
 * Covers what the splash screen does with an earlier session. With nobody signed in it leads to
 * Login. A same-day login goes on to the dashboard and uploads collections stored offline. A login
 * from an earlier day is logged out. Tests sign in, close the app, and then change the server, the
 * local database or the prefs before launching again.
 */
package com.dalbenia.pigmy

import com.dalbenia.pigmy.database.CustomerRepository
import com.dalbenia.pigmy.database.PigmyEntity
import com.dalbenia.pigmy.database.TodayTransactions
import com.dalbenia.pigmy.splashScreen.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

class SplashScreenTest : AppTest() {

    @Test
    fun nobodyLoggedInGoesToLogin() {
        device.launch()
        onScreen<Login>()
        assertTrue(device.screen().contains("Verify Device"))
    }

    @Test
    fun loggedInTodayRefreshesThenGoesToDashboardAndSendsPendingRows() {
        signIn()
        closeApp()
        // another collection today, and one stored offline on this phone
        collectElsewhere("1001", "pigmy", 100)
        // The row goes in with mode offline and its own transaction id, which the later checks
        // look for on the server.
        CustomerRepository(device.app).insertPigmyCollectionData(PigmyEntity().apply {
            entityId = "1003"; entity = "rd"; branch = "1"; amount = 250; collectedEmpId = "AG101"
            transactionId = "T-2"; type = "cr"; mode = "offline"; createdDate = today("yyyy-MM-dd HH:mm:ss")
        }, "1003", "6250", com.dalbenia.pigmy.utils.SingleLiveEvent())

        device.launch()
        // After 1.5 s the splash screen is still on top; the dashboard follows later.
        device.run(Duration.ofMillis(1500))
        assertTrue(device.top is SplashScreen)
        onScreen<DashboardActivity>()

        until { offlineRows().isEmpty() }
        assertTrue(serverCollections().any { it.transactionId == "T-2" && it.collectedAmount == "250" })
        assertTrue(collectedToday("pigmy1001"))
        for (entity in listOf("pigmy", "rd", "chit", "saving")) {
            var cached: List<*>? = null
            // The repository answers through a callback, so the test waits until it has filled
            // cached for each entity.
            CustomerRepository(device.app).getAllCustomerData(entity, "AG101") { cached = it }
            until { cached != null }
            assertTrue(entity, cached!!.isNotEmpty())
        }
    }

    @Test
    fun loginOfAnEarlierDayIsLoggedOut() {
        signIn()
        closeApp()
        CustomerRepository(device.app).insertTodayTransaction(TodayTransactions("pigmy1001"))
        // Setting the stored date to yesterday (86,400,000 ms back) marks the login as from an
        // earlier day; the launch must then clear the session and today's collected mark.
        prefs.setString("date", SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Date(System.currentTimeMillis() - 86400000)))

        device.launch()
        onScreen<Login>()
        assertFalse(prefs.getBoolean("logged_in_user"))
        assertEquals("", prefs.getString("loggedEmpId"))
        assertFalse(collectedToday("pigmy1001"))
    }

    private fun today(pattern: String) = SimpleDateFormat(pattern, Locale.ENGLISH).format(Date())
}
