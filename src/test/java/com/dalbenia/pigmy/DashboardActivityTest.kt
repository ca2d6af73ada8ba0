/*
 * Drives the dashboard through the device helper: the action-bar title of each bottom tab, the
 * licence snackbar for a date a few days ahead or behind, the logout that a changed saved version
 * forces, and the offline notice shown when the bank grants no offline use. Tests that edit the
 * server's seed pass a lambda to start before signIn. The licence test clears logged_in_user
 * between its two runs so that signIn logs in again.
 */
package com.dalbenia.pigmy

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DashboardActivityTest : AppTest() {

    /**
     * Reads the title from the top activity; the cast and the !! fail the test if that screen is
     * not an AppCompatActivity with an action bar.
     */
    private fun title() = (device.top as AppCompatActivity).supportActionBar!!.title.toString()

    @Test
    fun bottomNavigationOpensEachTabWithItsTitle() {
        signIn()
        until { title() == "Udupi Main" }
        // The Home tab's title is the branch name rather than the tab label, and it is visited
        // last so the loop ends where signIn left off.
        for ((tab, title) in listOf("Transactions" to "Transactions", "Stats" to "Stats",
                "Refer & Earn" to "Refer & Earn", "More" to "More", "Home" to "Udupi Main")) {
            device.click(tab)
            until { title() == title }
        }
    }

    @Test
    fun licenceEndingSoonOrPastShowsTheRedSnackbar() {
        start { it.getAsJsonObject("bank").addProperty("licenceEndDate", daysFromNow(3)) }
        signIn()
        until { device.find("License Expires in 3 days ") != null }

        closeApp()
        prefs.setBoolean("logged_in_user", false)
        start { it.getAsJsonObject("bank").addProperty("licenceEndDate", daysFromNow(-2)) }
        signIn()
        until { device.find("License Expired 2 days ago") != null }
    }

    @Test
    fun aChangedAppVersionLogsOut() {
        signIn()
        closeApp()
        prefs.setString("savedVersion", "0.9")
        device.launch()
        onScreen<Login>()
        assertFalse(prefs.getBoolean("logged_in_user"))
        assertEquals("1.0", prefs.getString("savedVersion"))
    }

    @Test
    fun withoutOfflineGrantALostConnectionBlocksUntilItReturns() {
        start { it.getAsJsonObject("bank").addProperty("offline", false) }
        signIn()
        assertFalse(PigmyApplication.grantOffLine)
        device.setOnline(false)
        until { device.find("Offline Mode Not Available") != null }
        device.setOnline(true)
        until { device.find("Offline Mode Not Available") == null }

        // a closed Dashboard no longer watches the connection
        closeApp()
        device.setOnline(false)
        device.run()
        assertNull(device.find("Offline Mode Not Available"))
    }

    /**
     * The L makes the product a Long: 3 days gives 259,200,000 ms, and a negative count gives a
     * past date, both in the dd-MM-yyyy form the seed expects.
     */
    private fun daysFromNow(days: Int) =
        SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Date(System.currentTimeMillis() + days * 86400000L))
}
