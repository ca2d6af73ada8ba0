/*
 * Walks the Add Customer card from More. Next looks up a mobile number and opens a name field.
 * Save sends the new customer and resets the form. The tests cover a new saving customer turning
 * up in that entity's collection list, a stopped server on both steps, and the locked name of a
 * number that is already known.
 */
package com.dalbenia.pigmy.ui

import android.widget.Spinner
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dalbenia.pigmy.AppTest
import com.dalbenia.pigmy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AddCustomerTest : AppTest() {

    /**
     * Types the number and presses Next; the tests then wait for the name field, whose presence
     * marks the second step.
     */
    private fun next(mobile: String) {
        device.type("mobileET", mobile)
        device.click("nextBut")
    }

    private fun nameField() = device.find("customerNameET")

    @Test
    fun aNewCustomerIsAddedAndAppearsInThatEntitysCollectionList() {
        signIn()
        device.click("More")
        device.click("Add Customer")
        device.click("SAVING")
        next("9123456789")
        until { nameField() != null }
        assertNotNull(device.find("Entity Type: saving"))
        assertTrue(nameField()!!.isEnabled)
        device.click("saveCustomerBut")
        // An empty name is refused before anything is sent.
        assertEquals("Enter Valid Name", device.toasts.last())
        device.type("customerNameET", "Mohan Das")
        device.click("saveCustomerBut")
        until { device.toasts.last() == "Customer added successfully" }
        until { device.find("nextBut") != null && nameField() == null }

        device.click("Home")
        device.click("Savings Collection")
        val pager = device.find("collectionsViewpager") as ViewPager
        // The visible collection page is taken from the pager's adapter so that its own spinner
        // can be opened and its entries searched.
        val page = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem)
        page.requireView().findViewById<Spinner>(R.id.searchableSpinner).performClick()
        until { device.find("Mohan Das") != null }
    }

    @Test
    fun withTheServerUnreachableSaveAndNextReportIt() {
        signIn()
        device.click("More")
        device.click("Add Customer")
        next("9123456789")
        until { nameField() != null }
        // Stopping the server after the lookup makes the save fail, yet the form still resets to
        // the number step.
        server.stop()
        device.type("customerNameET", "Mohan Das")
        device.click("saveCustomerBut")
        until { device.toasts.last() == "Not Saved" }
        until { device.find("nextBut") != null && nameField() == null }
        next("9123456789")
        until { device.toasts.last() == "Customer Details Not Found" }
        assertTrue(device.find("mobileET")!!.isEnabled)
    }

    @Test
    fun aShortNumberIsRefusedAndAKnownCustomersNameIsFilledAndLocked() {
        signIn()
        device.click("More")
        device.click("Add Customer")
        // Nine digits are refused at once with a toast; ten digits go on to the lookup.
        next("990011223")
        assertEquals("Enter Mobile Number", device.toasts.last())
        next("9900112233")
        until { nameField() != null }
        assertEquals("Suresh Nayak", (nameField() as android.widget.EditText).text.toString())
        assertFalse(nameField()!!.isEnabled)
    }
}
