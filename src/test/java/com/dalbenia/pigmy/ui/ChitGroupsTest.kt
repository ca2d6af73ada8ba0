/*
 * Opens Groups from More and checks each group card's value, chit count and dues. It then taps one
 * group and checks its details and its member rows, with account numbers, chit counts and due
 * balances.
 */
package com.dalbenia.pigmy.ui

import com.dalbenia.pigmy.AppTest
import org.junit.Assert.assertNotNull
import org.junit.Test

class ChitGroupsTest : AppTest() {

    @Test
    fun groupsListTheAgentsGroupsAndATapShowsThatGroupsDues() {
        signIn()
        device.click("More")
        device.click("Groups")
        until { device.find("Udupi Silver 50K") != null }
        for (text in listOf("Udupi Gold 1 Lakh", "Value: 100000", "20 Chits", "5000 Dues", "Value: 50000", "2000 Dues"))
            assertNotNull(text, device.find(text))

        // Tapping a card opens its member list, which is awaited by a member name.
        device.click("Udupi Gold 1 Lakh")
        until { device.find("Rekha") != null }
        for (text in listOf("Name: Udupi Gold 1 Lakh", "Sht Name: UG1L", "Value: 100000", "Due Amount: 5000", "Chits: 20",
                "Anil", "Acc Num: 1005", "Chits: 2", "Due Bal: 20000", "Acc Num: 1006", "Chits: 1", "Due Bal: 15000"))
            assertNotNull(text, device.find(text))
    }
}
