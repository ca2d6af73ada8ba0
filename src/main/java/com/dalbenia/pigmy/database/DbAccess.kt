/*
 * Room queries for three stores. The first is the customer list, rewritten in bulk through
 * insertRecordsInTransaction. The second is collection entries, inserted one at a time and read
 * back per employee while still unsent. The third is today_transaction, which marks keys as
 * collected and is checked by isAlreadyCollected.
 */
package com.dalbenia.pigmy.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class DbAccess {
    /**
     * Every insert runs in one transaction, so a failure partway rolls back the whole list; an
     * empty list writes nothing.
     */
    @Transaction
    open fun insertRecordsInTransaction(customerEntity: List<CustomerEntity>) {
        for (customer in customerEntity) {
            insertOrUpdateCustomers(customer)
        }
    }

    /**
     * REPLACE deletes any row with the same compositeKey and inserts this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertOrUpdateCustomers(customerEntity: CustomerEntity)

    @Query("select * from customer_table where entity=:entity and empId = :empId order by text")
    abstract fun getCustomerRecord(entity: String, empId: String): List<CustomerEntity>

    @Query("UPDATE PIGMY_TABLE SET currBal = :currentBal WHERE transactionId = :id")
    abstract fun updateTransactionCurrentBalance(id: String, currentBal: String)

    /**
     * Matches on id, not compositeKey, so every customer row sharing that id gets the new balance.
     */
    @Query("UPDATE CUSTOMER_TABLE SET currentBal = :currentBal WHERE id = :id")
    abstract fun updateCustomerCurrentBalance(id: String, currentBal: String)

    @Query("Select currentBal From Customer_Table where id=:pigmyAccNumber")
    abstract fun getCurrentBal(pigmyAccNumber: String): String

    /**
     * Only rows of the given entity are deleted; other entities' customers stay.
     */
    @Query("delete from customer_table where entity=:entity")
    abstract fun clearCustomerTable(entity: String)

    @Query("delete from today_transaction")
    abstract fun clearTodayTransaction()

    @Insert
    abstract fun insertPigmyCollection(pigmyEntity: PigmyEntity)

    @Query("delete from pigmy_table where id=:idn")
    abstract fun deletePigmyCollectionRecord(idn: Int)

    /**
     * updateStatus is compared with the text 'Null', so rows whose column holds SQL NULL or any
     * other text are left out.
     */
    @Query(
        "select * from pigmy_table where collectedEmpId = :collectedEmpId  and "+
                "updateStatus = 'Null'"
    )

    abstract fun getPigmyCollectionRecord(collectedEmpId: String): List<PigmyEntity>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTodayTransaction(todayTransactions: TodayTransactions)

    // 0 IF NOT COLLECTED ELSE 1

    @Query(
        "SELECT CASE WHEN EXISTS " +
                "(Select * from today_transaction where today_transaction.compositeKey = :id" +
                ") THEN 1 ELSE 0 " +
                " END AS value "
    )

    /**
     * id must be the same compositeKey that was stored through insertTodayTransaction.
     */
    abstract fun isAlreadyCollected(id: String): String

}
