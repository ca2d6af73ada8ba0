/*
 * Rows mark a compositeKey as already collected today.
 */
package com.dalbenia.pigmy.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "today_transaction")
data class TodayTransactions(
    @PrimaryKey
    var compositeKey: String = ""
)
