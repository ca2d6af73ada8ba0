/*
 * Describes one chit group; every field, amounts and counts included, is a nullable String that
 * callers must parse before arithmetic.
 */
package com.dalbenia.pigmy.models.chitGroups

data class ChitGroupsResponseData(
    val branch: String?,
    val dueAmount: String?,
    val employee: String?,
    val employeeId: String?,
    val id: String?,
    val maxNum: String?,
    val name: String?,
    val shortName: String?,
    val startDate: String?,
    val status: String?,
    val totalChits: String?,
    val value: String?
)
