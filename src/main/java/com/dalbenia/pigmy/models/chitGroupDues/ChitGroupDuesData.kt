/*
 * Describes one dues row with account, customer, employee and group fields, all nullable and
 * mostly strings, so callers convert values such as currentBal or noOfChit themselves.
 */
package com.dalbenia.pigmy.models.chitGroupDues

/**
 * modifiedBy is typed Any?, so its value needs a type check before use as text.
 */
data class ChitGroupDuesData(
    val accId: String?,
    val accountNumber: String?,
    val accountOpeningDate: String?,
    val branch: String?,
    val createdBy: String?,
    val currentBal: String?,
    val customer: String?,
    val customerFname: String?,
    val customerLname: String?,
    val customerMname: String?,
    val customerMobile: String?,
    val empId: String?,
    val employee: String?,
    val entity: String?,
    val entityId: String?,
    val groupId: String?,
    val id: String?,
    val memberStatus: String?,
    val modifiedBy: Any?,
    val modifiedDate: String?,
    val noOfChit: String?,
    val status: String?
)
