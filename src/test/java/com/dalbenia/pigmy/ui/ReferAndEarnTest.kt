/*
 * Checks the Refer & Earn tab's pager. Each titled page lists its referrals under a header row
 * once loading ends. An agent with no redeemed referrals sees the empty view. Share sends the
 * referral link as plain text. page() reads a page through the adapter by its title and gives ""
 * until its progress bar is gone, so each until waits for the load.
 */
package com.dalbenia.pigmy.ui

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dalbenia.pigmy.AppTest
import com.dalbenia.pigmy.R
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

class ReferAndEarnTest : AppTest() {

    /** The visible texts of the page with this tab title, once its list has loaded; else "". */
    private fun page(title: String): String {
        val adapter = (device.find("referViewpager") as ViewPager).adapter as FragmentPagerAdapter
        // first() throws when no page has this title; the view is null until the fragment has been
        // made, which page() also reports as "".
        val view = adapter.getItem((0 until adapter.count).first { adapter.getPageTitle(it) == title }).view
        return view?.takeIf { it.findViewById<View>(R.id.allReferralsProgressBar).visibility == View.GONE }
            ?.let { device.texts(it).joinToString(" | ") }.orEmpty()
    }

    @Test
    fun eachPageListsItsReferralsAndShareSendsTheLink() {
        signIn()
        device.click("Refer & Earn")
        until { page("All") == "Name | DATE | Naveen Shenoy | 2026-09-14 | Asha Prabhu | 2026-10-02 | Kiran Mallya | 2026-11-21" }
        device.click("Redeemed")
        until { page("Redeemed") == "Name | DATE | Naveen Shenoy | 2026-09-14 | Asha Prabhu | 2026-10-02" }
        device.click("Pending")
        until { page("Pending") == "Name | DATE | Kiran Mallya | 2026-11-21" }

        device.click("shareButton")
        val sent = device.outsideIntents.single()
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        // The shared text ends with the agent's referral id from login.
        assertEquals("http://base.bank-portal.example/refer/app/REF101", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aPageWithoutReferralsShowsTheEmptyView() {
        signIn("AG102", "agent102")
        device.click("Refer & Earn")
        until { page("All") == "Name | DATE | Sunita D'Souza | 2026-12-01" }
        device.click("Redeemed")
        until { page("Redeemed") == "No referrals yet. Tap to read the terms." }
    }

    @Test
    fun onlyTheHeaderRowStaysBoldWhileScrolling() {
        // Thirty extra referrals make the list long enough to scroll, and so to recycle its rows.
        start { seed ->
            for (i in 1..30) seed.getAsJsonArray("referrals").add(JsonObject().apply {
                addProperty("fullName", "Referral $i"); addProperty("referredBy", "REF101")
                addProperty("status", "1"); addProperty("createdDate", "2026-12-01 10:00:00")
            })
        }
        signIn()
        device.click("Refer & Earn")
        until { page("All").isNotEmpty() }
        val list = device.find("referralRV") as RecyclerView
        repeat(10) {
            list.scrollBy(0, 60)
            device.run()
            for (i in 0 until list.childCount) {
                val name = list.getChildAt(i).findViewById<TextView>(R.id.referralName)
                // Each visible row is bold only when it is the header, so a recycled header view
                // must lose its bold style when it shows a referral.
                assertEquals(name.text.toString(), name.text == "Name", name.typeface.style == Typeface.BOLD)
            }
        }
    }
}
