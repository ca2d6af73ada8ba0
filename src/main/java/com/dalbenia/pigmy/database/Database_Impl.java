/*
 * Builds the SQLite open helper for the app's Room database and hands out its single DbAccess.
 * RoomOpenHelper drives the delegate: a new file gets createAllTables and then onCreate, and every
 * open reaches onOpen, which records the database and starts invalidation tracking over the three
 * tables. dbAccess creates DbAccess_Impl lazily, once per database object, and clearAllTables
 * empties all three tables in one transaction.
 */
package com.dalbenia.pigmy.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The RoomDatabase that Room.databaseBuilder loads for Database, written in the shape Room 2.3.0
 * generates (no annotation processor runs in this build). Version 4; the tables are those that
 * DbAccess_Impl binds and reads, customer_table as migration_1_2 leaves it.
 */
public final class Database_Impl extends Database {
  /**
   * Volatile so that the unlocked read in dbAccess sees a fully built DbAccess_Impl published by
   * another thread.
   */
  private volatile DbAccess _dbAccess;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 4 with the file's version; a different version runs
    // migrations or, where the configuration allows it, dropAllTables followed by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customer_table` (`compositeKey` TEXT NOT NULL, `id` TEXT NOT NULL, `text` TEXT DEFAULT (null), `customerAccountNumber` TEXT DEFAULT (null), `pigmyAccountNumber` TEXT DEFAULT (null), `currentBal` TEXT DEFAULT (null), `accountOpeningDate` TEXT DEFAULT (null), `mobileNumber` TEXT DEFAULT (null), `entity` TEXT DEFAULT (null), PRIMARY KEY(`compositeKey`))");
        // SQLite assigns id on insert, and deletePigmyCollection removes rows by that id; type and
        // mode fall back to an empty string when an insert omits them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pigmy_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectionMasterId` TEXT NOT NULL, `collectedEmpId` TEXT NOT NULL, `amount` INTEGER NOT NULL, `accountNumber` TEXT NOT NULL, `pigmyAccountNumber` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `transactionId` TEXT NOT NULL, `updateStatus` TEXT NOT NULL, `name` TEXT NOT NULL, `currBal` TEXT NOT NULL, `agentId` TEXT NOT NULL, `accountOpeningDate` TEXT NOT NULL, `mobileNumber` TEXT NOT NULL, `branch` TEXT DEFAULT (null), `entityId` TEXT DEFAULT (null), `entity` TEXT DEFAULT (null), `type` TEXT NOT NULL DEFAULT '', `mode` TEXT NOT NULL DEFAULT '')");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `today_transaction` (`compositeKey` TEXT NOT NULL, PRIMARY KEY(`compositeKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // On every open RoomOpenHelper checks this stored hash against the one passed to it below
        // and refuses a mismatch, so the two must change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'pigmy-db-4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `customer_table`");
        _db.execSQL("DROP TABLE IF EXISTS `pigmy_table`");
        _db.execSQL("DROP TABLE IF EXISTS `today_transaction`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Accepts whatever schema it finds, so an existing file opens without Room checking its
        // columns against the entities.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "pigmy-db-4", "pigmy-db-4");
    // A null configuration name gives an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the created tables; observers of these tables are notified after
    // writes made through Room.
    return new InvalidationTracker(this, "customer_table", "pigmy_table", "today_transaction");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `customer_table`");
      _db.execSQL("DELETE FROM `pigmy_table`");
      _db.execSQL("DELETE FROM `today_transaction`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after endTransaction because SQLite cannot VACUUM inside a
      // transaction; the inTransaction check skips VACUUM when an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DbAccess dbAccess() {
    // Double-checked: the common path takes no lock, and the recheck under the lock keeps two
    // threads from building two instances.
    if (_dbAccess != null) {
      return _dbAccess;
    } else {
      synchronized(this) {
        if(_dbAccess == null) {
          _dbAccess = new DbAccess_Impl(this);
        }
        return _dbAccess;
      }
    }
  }
}
