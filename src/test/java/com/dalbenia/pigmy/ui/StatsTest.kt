/*
 * Seeds collections on chosen days and checks the Stats tab: its period counts and totals and its
 * per-day table, or the hidden table when there are no collections.
 */
package com.dalbenia.pigmy.ui

import android.view.View
import com.dalbenia.pigmy.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class StatsTest : AppTest() {

    /**
     * Every collection is dated at 10:00 on the given day, in the yyyy-MM-dd form that LocalDate
     * prints.
     */
    private fun collect(account: String, entity: String, amount: Int, day: LocalDate) =
        collectElsewhere(account, entity, amount, createdDate = "$day 10:00:00")

    private fun screen() = device.texts(device.find("exportableListView")!!.rootView).joinToString(" | ")

    @Test
    fun statsShowEachPeriodAndTheCollectionTable() {
        val today = LocalDate.now()
        val yesterday = today.minusDays(1)
        // Going to the first of the month before moving back keeps day 15 in the previous month,
        // whatever today is.
        val lastMonth = today.withDayOfMonth(1).minusMonths(1).withDayOfMonth(15)
        collect("1001", "pigmy", 1500, today)
        collect("1005", "chit", 2000, today)
        collect("1003", "rd", 12500, yesterday)
        collect("1004", "saving", 300, lastMonth)
        signIn()
        device.click("Stats")
        until { device.find("₹ 3,500") != null }

        // On the first of a month, yesterday falls in the last month. This Month then holds only
        // today's 2 rows, 1,500 + 2,000 = 3,500, and Last Month holds 12,500 + 300 = 12,800 over 2
        // rows.
        val inThisMonth = yesterday.month == today.month
        val dmy = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        assertEquals("Today | 2 | ₹ 3,500 | Last Day | 1 | ₹ 12,500 | " +
                "This Month | ${if (inThisMonth) "3 | ₹ 16,000" else "2 | ₹ 3,500"} | " +
                "Last Month | ${if (inThisMonth) "1 | ₹ 300" else "2 | ₹ 12,800"} | Collection Details | " +
                "Date | ENTITY | Transactions | Amount | ${today.format(dmy)} | PIGMY | 1 | 1,500 | " +
                "${today.format(dmy)} | CHIT | 1 | 2,000 | ${yesterday.format(dmy)} | RD | 1 | 12,500 | " +
                "${lastMonth.format(dmy)} | SAVING | 1 | 300 | Total | 4 | 16,300",
            screen().substringAfter("Amount | ").substringBefore(" | Home"))
    }

    @Test
    fun withoutCollectionsTheTableIsHidden() {
        signIn()
        device.click("Stats")
        until { device.find("₹ 0") != null }
        assertEquals(View.INVISIBLE, device.top!!.findViewById<View>(com.dalbenia.pigmy.R.id.exportableListView).visibility)
    }
}
