/*
 * Callback for transaction items that keeps print requests apart from message sends, which also
 * carry a message type.
 */
package com.dalbenia.pigmy.listeners

import com.dalbenia.pigmy.models.TransactionResponseList

interface TransactionClickListener{
    fun transactionClickPrint(
        transactionResponse: TransactionResponseList
    )
    fun transactionClickSendMessage(
        transactionResponse: TransactionResponseList,messageType: String
    )
}
