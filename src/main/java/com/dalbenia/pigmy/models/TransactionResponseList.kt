/*
 * Holds one transaction record as a mutable set of optional strings covering the collection
 * itself, the customer, the balances before and after, and the collecting agent.
 */
package com.dalbenia.pigmy.models

class TransactionResponseList {
    var id: String? = null
    var transactionId: String? = null
    var collectionType: String? = null
    var collectionDateTime: String? = null
    var accountOpeningDate: String? = null
    var perPayment: String? = null
    var collectedDate: String? = null
    var customerName: String? = null
    var customerEmail: String? = null
    var customerStatus: String? = null
    var customerId: String? = null
    var customerMobile: String? = null
    /**
     * Amounts and balances are kept as text, so callers must parse them before doing arithmetic.
     */
    var collectedAmount: String? = null
    var collectedById: String? = null

    var entity: String? = null
    var entityId: String? = null
    /**
     * Unlike every other field, type is non-null and starts as an empty string rather than null.
     */
    var type: String = ""

    var status: String? = null

    var prevBal: String? = null
    var total: String? = null
    var currentBal: String? = null
    var pigmyMasterStatus: String? = null

    var agentEmpId: String? = null
    var agentUserId: String? = null
    var agentName: String? = null
    var customerExternalAccount: String? = null
}
