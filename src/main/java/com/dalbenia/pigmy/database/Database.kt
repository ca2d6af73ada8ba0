/*
 * Room database over the customer, collection and today_transaction tables, with one shared
 * instance built on the first getInstance call. Opening an older file runs the migrations one
 * after another: a version-2 file runs migration_2_3 and then migration_3_4 to reach version 4.
 * Queries go through dbAccess.
 */
package com.dalbenia.pigmy.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@androidx.room.Database(
    entities = [CustomerEntity::class, PigmyEntity::class, TodayTransactions::class],
    version = 4,
    exportSchema = true
)
abstract class Database : RoomDatabase() {
    abstract fun dbAccess(): DbAccess

    companion object {
        private const val DB_NAME = "pigmy_db"
        /**
         * Cached instance; only the first caller's context is used to build it, and contexts
         * passed in later calls are ignored.
         */
        private var database: Database? = null
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): Database {
            // A null context throws here only on the first call, because later calls return the
            // cached instance without touching it.
            if (database == null) {
                database = Room.databaseBuilder(context!!, Database::class.java, DB_NAME)
                    .addCallback(databaseCallBack)
                    .addMigrations(migration_1_2)
                    .addMigrations(migration_2_3)
                    .addMigrations(migration_3_4)
                    .build()
            }
            return database!!
        }

        // Adds branch/entity columns to the collection table, creates the today_transaction
        // table and rebuilds the customer table with an entity column.
        private val migration_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Columns added with ALTER TABLE go at the end, and existing collection rows get
                // null in each of the three.
                database.execSQL("ALTER TABLE pigmy_table ADD COLUMN branch TEXT DEFAULT(null)")
                database.execSQL("ALTER TABLE pigmy_table ADD COLUMN entityId TEXT DEFAULT(null)")
                database.execSQL("ALTER TABLE pigmy_table ADD COLUMN entity TEXT DEFAULT(null)")
                // The table holds only compositeKey, which matches the single field of
                // TodayTransactions.
                database.execSQL("CREATE TABLE IF NOT EXISTS `today_transaction` (`compositeKey` TEXT NOT NULL,PRIMARY KEY(`compositeKey`))")

                // Replace the customer table with the new layout
                database.execSQL("CREATE TABLE IF NOT EXISTS `new_customer_table`(`compositeKey` TEXT NOT NULL, `id` TEXT NOT NULL, `text` TEXT DEFAULT (null), `customerAccountNumber` TEXT DEFAULT (null), `pigmyAccountNumber` TEXT DEFAULT (null), `currentBal` TEXT DEFAULT (null), `accountOpeningDate` TEXT DEFAULT (null), `mobileNumber` TEXT DEFAULT (null), `entity` TEXT DEFAULT (null), PRIMARY KEY(`compositeKey`) )")
                // Existing customer rows are not copied into new_customer_table, so the customer
                // table is empty after this step.
                database.execSQL("DROP TABLE customer_table")
                database.execSQL("ALTER TABLE new_customer_table RENAME TO customer_table")
            }
        }

        private val migration_2_3: Migration = object : Migration(2,3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite needs a non-null default for a NOT NULL column added by ALTER TABLE, so
                // existing rows get an empty type.
                database.execSQL("ALTER TABLE pigmy_table ADD COLUMN type TEXT NOT NULL DEFAULT ''")
            }
        }

        private val migration_3_4: Migration = object : Migration(3,4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Same pattern as type: old rows get an empty mode, which matches the non-null
                // default of PigmyEntity.mode.
                database.execSQL("ALTER TABLE pigmy_table ADD COLUMN mode TEXT NOT NULL DEFAULT ''")
            }
        }
        private val databaseCallBack: RoomDatabase.Callback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }
        }
    }
}
