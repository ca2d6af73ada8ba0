/*
 * Checks the login screen in its two stages. The verify step stores the server address and bank
 * details on success and relabels the button. The agent login then stores the session prefs and
 * opens the dashboard. The refusal tests read the newest toast after each click, so the order of
 * messages matters.
 */
package com.dalbenia.pigmy

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppTest() {

    @Test
    fun verifyingTheDeviceStoresTheServerAndSwitchesToLogin() {
        verifyDevice()
        assertEquals("Login", (device.find("loginButton") as android.widget.Button).text.toString())
        assertEquals(server.baseUrl(), prefs.getString("base_url"))
        assertEquals("Dalbenia Co-operative Bank", prefs.getString("bank_name"))
        assertTrue(prefs.getBoolean("device_verified"))
    }

    @Test
    fun wrongKeyOrEmptyFieldIsRefused() {
        device.launch()
        onScreen<Login>()
        device.click("loginButton")
        assertEquals("Please enter valid ID", device.toasts.last())
        device.type("userId", "DEV-1001")
        device.click("loginButton")
        assertEquals("Please enter valid password", device.toasts.last())
        device.type("passwordEditText", "wrong")
        device.click("loginButton")
        // Each click above added one toast, so waiting for the third means the server's answer to
        // the wrong key has arrived; the button still reading Verify Device shows the phone stayed
        // unverified.
        until { device.toasts.size == 3 }
        assertEquals("Invalid instance id or verification key", device.toasts.last())
        assertEquals("Verify Device", (device.find("loginButton") as android.widget.Button).text.toString())
    }

    @Test
    fun loginStoresTheSessionAndOpensTheDashboard() {
        signIn()
        // the dashboard opens with this session's tab titles and offline grant
        assertTrue(device.screen().contains("Recurring Deposit Collection"))
        assertTrue(PigmyApplication.grantOffLine)
        assertTrue(prefs.getBoolean("logged_in_user"))
        assertEquals("AG101", prefs.getString("loggedEmpId"))
        assertEquals("1", prefs.getString("branch_id"))
        assertEquals("Udupi Main", prefs.getString("branch_name"))
        assertEquals("REF101", prefs.getString("refrel_id"))
        // Only the prefix is fixed; the text after the parenthesis is left unchecked.
        assertTrue(prefs.getString("license_date").startsWith("31-12-2027 ("))
        assertTrue(prefs.getBoolean("grant_offline_db"))
        assertEquals("Pigmy Collection", prefs.getString("pigmyTransaction"))
        assertEquals("Recurring Deposit Collection", prefs.getString("r_d_Transaction"))
    }

    @Test
    fun anEntityTheBankDoesNotNameKeepsItsDefaultTitle() {
        // With rd removed from the bank's entities, the RD title falls back to its default while
        // pigmy keeps the bank's name.
        start { it.getAsJsonObject("bank").getAsJsonObject("entities").remove("rd") }
        signIn()
        assertTrue(device.screen().contains("Pigmy Collection | RD Collection"))
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        verifyDevice()
        device.type("userId", "AG101")
        device.type("passwordEditText", "nope")
        device.click("loginButton")
        until { device.toasts.last() == "Invalid username or password" }
        assertTrue(device.top is Login)
    }
}
