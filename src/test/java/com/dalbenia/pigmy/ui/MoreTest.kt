/*
 * Checks the More tab. Its profile card shows what login stored. Log out asks first, then clears
 * the session keys and leaves Login as the only activity. The Groups and Add Customer cards refuse
 * to open without a connection.
 */
package com.dalbenia.pigmy.ui

import com.dalbenia.pigmy.AppTest
import com.dalbenia.pigmy.DashboardActivity
import com.dalbenia.pigmy.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MoreTest : AppTest() {

    @Test
    fun profileCardShowsWhatLoginStored() {
        signIn()
        until { prefs.getString("license_date").isNotEmpty() }
        device.click("More")
        for (text in listOf("Name: Ravi Kumar", "EMP ID: AG101", "Branch Name: Udupi Main", "REFERRAL ID:REF101"))
            assertNotNull(text, device.find(text))
        val licence = prefs.getString("license_date")
        // The stored value is split at its parenthesis and rejoined with " (", so a stored "A (B)"
        // is expected as "Licence Validity: A  (B)" with two spaces: the one kept before the split
        // plus the added one.
        assertNotNull(device.find("Licence Validity: " + licence.substringBefore("(") + " (" + licence.substringAfter("(")))
    }

    @Test
    fun logOutAsksFirstThenClearsTheSessionAndOpensLoginAlone() {
        signIn()
        device.click("More")
        device.click("Log out")
        assertNotNull(device.find("Are you sure to logout?"))
        device.click("No")
        assertTrue(device.top is DashboardActivity)
        assertTrue(prefs.getBoolean("logged_in_user"))
        assertEquals("AG101", prefs.getString("loggedEmpId"))

        device.click("Log out")
        device.click("Yes")
        onScreen<Login>()
        assertEquals(listOf(Login::class.java), device.activities.map { it.activity.javaClass })
        assertEquals(false, prefs.getBoolean("logged_in_user"))
        for (key in listOf("loggedEmpId", "loggedEmployeeType", "loggedUserId", "loggedUserFullName", "loggedUserRole",
                "loggedUserType")) assertEquals(key, "", prefs.getString(key))
    }

    @Test
    fun groupsAndAddCustomerCardsNeedTheInternet() {
        signIn()
        device.click("More")
        device.setOnline(false)
        device.click("Groups")
        device.click("Add Customer")
        assertEquals(listOf("Requires Internet", "Requires Internet"), device.toasts.takeLast(2))
        // Both refusals leave the More tab on screen.
        assertNotNull(device.find("Log out"))
    }
}
