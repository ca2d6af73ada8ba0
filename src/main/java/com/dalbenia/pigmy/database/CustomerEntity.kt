/*
 * Room row for one customer in customer_table, keyed by compositeKey rather than id. Since id
 * carries no unique constraint, several rows may share one id, and the balance and date are stored
 * as text.
 */
package com.dalbenia.pigmy.database

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "customer_table", primaryKeys = ["compositeKey"])
class CustomerEntity {
    var compositeKey = "0"

    @ColumnInfo(name = "id", defaultValue = "null")
    var id = ""

    @ColumnInfo(name = "text", defaultValue = "null")
    var text: String? = null

    @ColumnInfo(name = "currentBal", defaultValue = "null")
    var currentBal: String? = null

    @ColumnInfo(name = "accountOpeningDate", defaultValue = "null")
    var accountOpeningDate: String? = null

    @ColumnInfo(name = "mobileNumber", defaultValue = "null")
    var mobileNumber: String? = null

    @ColumnInfo(name = "empId", defaultValue = "null")
    var empId: String? = null

    @ColumnInfo(name = "entity", defaultValue = "null")
    var entity: String? = null

    @ColumnInfo(name = "branch", defaultValue = "null")
    var branch: String? = null

    /**
     * Returns the customer's text as the string form, so converting a row whose text is null
     * throws NullPointerException.
     */
    override fun toString(): String {
        return text!!
    }
}
