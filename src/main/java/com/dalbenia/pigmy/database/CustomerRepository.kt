package com.dalbenia.pigmy.database

import android.content.Context
import com.dalbenia.pigmy.utils.SingleLiveEvent
import java.util.concurrent.Executors

/**
 * The local store of customers, offline collections and today's collected keys. Room does not
 * allow queries on the main thread, so every call runs on one background thread, in the order
 * made, and hands its result to the caller's lambda on that thread.
 */
class CustomerRepository(context: Context) {

    private val dbAccess = Database.getInstance(context).dbAccess()

    fun getAllCustomerData(
        entity: String,
        empId: String,
        callback: (MutableList<CustomerEntity>?) -> Unit
    ) {
        executor.execute { callback(dbAccess.getCustomerRecord(entity, empId).toMutableList()) }
    }

    /**
     * Replaces the cached customer list of one entity.
     */
    fun saveCustomers(entity: String, customers: List<CustomerEntity>) {
        executor.execute {
            dbAccess.clearCustomerTable(entity)
            dbAccess.insertRecordsInTransaction(customers)
        }
    }

    fun updateCurrBal(entityId: String, currentBal: String) {
        executor.execute { dbAccess.updateCustomerCurrentBalance(entityId, currentBal) }
    }

    /**
     * Stores an offline collection, sets the account's cached balance and then posts true on
     * localUpdated.
     */
    fun insertPigmyCollectionData(
        pigmyEntity: PigmyEntity,
        entityId: String,
        currentBal: String,
        localUpdated: SingleLiveEvent<Boolean>
    ) {
        executor.execute {
            dbAccess.insertPigmyCollection(pigmyEntity)
            dbAccess.updateCustomerCurrentBalance(entityId, currentBal)
            localUpdated.postValue(true)
        }
    }

    /**
     * Gives the key when it is among today's collected keys, else null.
     */
    fun alreadyCollected(key: String, callback: (String?) -> Unit) {
        executor.execute {
            val found: String? = dbAccess.isAlreadyCollected(key)
            callback(found)
        }
    }

    fun insertTodayTransaction(todayTransactions: TodayTransactions) {
        executor.execute { dbAccess.insertTodayTransaction(todayTransactions) }
    }

    fun getAllPigmyCollectionData(empId: String, callback: (List<PigmyEntity>) -> Unit) {
        executor.execute { callback(dbAccess.getPigmyCollectionRecord(empId)) }
    }

    /**
     * Drops an offline collection once the server has taken it.
     */
    fun deletePigmyCollection(id: Int) {
        executor.execute { dbAccess.deletePigmyCollectionRecord(id) }
    }

    fun clearTodayTransaction() {
        executor.execute { dbAccess.clearTodayTransaction() }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
