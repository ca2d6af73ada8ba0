/*
 * Callback that hands a tapped chit group's response data to its handler.
 */
package com.dalbenia.pigmy.listeners

import com.dalbenia.pigmy.models.chitGroups.ChitGroupsResponseData

interface ChitGroupsClickListeners {

    fun transactionClick(
        cgResponse: ChitGroupsResponseData
    )

}
