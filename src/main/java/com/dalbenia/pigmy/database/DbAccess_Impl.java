/*
 * Implements DbAccess on a Room database handle, turning each call into fixed SQL against three
 * tables: customer_table, pigmy_table and today_transaction. Writes go through insertion adapters
 * or reusable shared statements. Each is bound with the call's arguments and run inside a
 * beginTransaction/setTransactionSuccessful/endTransaction block, so a thrown exception rolls the
 * write back. Reads take a pooled query, bind its parameters, walk the cursor into entity objects
 * or a single string, and close the cursor and release the query in finally. Every method works
 * through the one __db handle passed to the constructor.
 */
package com.dalbenia.pigmy.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method runs synchronously on the calling thread and returns a plain value, list or
 * nothing.
 */
public final class DbAccess_Impl extends DbAccess {
  /**
   * Owns the connection and transaction state; every adapter and statement below is created
   * against it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the customer INSERT OR REPLACE statement so it can be reused and rebound on each insert.
   */
  private final EntityInsertionAdapter<CustomerEntity> __insertionAdapterOfCustomerEntity;

  private final EntityInsertionAdapter<PigmyEntity> __insertionAdapterOfPigmyEntity;

  private final EntityInsertionAdapter<TodayTransactions> __insertionAdapterOfTodayTransactions;

  /**
   * The shared statements below wrap fixed UPDATE and DELETE SQL so the compiled form is reused
   * across calls; each method hands it out with acquire and back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCustomerTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTransactionCurrentBalance;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCustomerCurrentBalance;

  private final SharedSQLiteStatement __preparedStmtOfDeletePigmyCollectionRecord;

  private final SharedSQLiteStatement __preparedStmtOfClearTodayTransaction;

  /**
   * Only builds the adapters and statement wrappers; their SQL comes from createQuery when a
   * statement is first needed, so no SQL runs here.
   */
  public DbAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerEntity = new EntityInsertionAdapter<CustomerEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that collides on a primary or unique key and writes
        // the new row in its place, so inserting the same key again updates instead of failing.
        // The nine placeholders follow the column list order, and bind() must keep that order.
        return "INSERT OR REPLACE INTO `customer_table` (`compositeKey`,`id`,`text`,`customerAccountNumber`,`pigmyAccountNumber`,`currentBal`,`accountOpeningDate`,`mobileNumber`,`entity`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerEntity value) {
        // Each getter that returns null is bound as SQL NULL because bindString does not accept
        // null; otherwise its text goes into the slot matching its column.
        if (value.getCompositeKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompositeKey());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        // Slot 4, the customerAccountNumber column, takes getEmpId, and slot 5,
        // pigmyAccountNumber, takes getBranch; getCustomerRecord reads those columns back into the
        // same setters, so both sides must change together.
        if (value.getEmpId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmpId());
        }
        if (value.getBranch() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBranch());
        }
        if (value.getCurrentBal() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrentBal());
        }
        if (value.getAccountOpeningDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAccountOpeningDate());
        }
        if (value.getMobileNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMobileNumber());
        }
        if (value.getEntity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEntity());
        }
      }
    };
    this.__insertionAdapterOfPigmyEntity = new EntityInsertionAdapter<PigmyEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when the bound id is 0. For an INTEGER PRIMARY KEY column
        // SQLite then assigns the next row id, so a PigmyEntity with id 0 gets a fresh key, while
        // a nonzero id replaces the matching row.
        return "INSERT OR REPLACE INTO `pigmy_table` (`id`,`collectionMasterId`,`collectedEmpId`,`amount`,`accountNumber`,`pigmyAccountNumber`,`createdDate`,`transactionId`,`updateStatus`,`name`,`currBal`,`agentId`,`accountOpeningDate`,`mobileNumber`,`branch`,`entityId`,`entity`,`type`,`mode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PigmyEntity value) {
        // id and amount are bound with bindLong and no null check, so they never go in as NULL; an
        // id of 0 is the case the nullif above turns into NULL.
        stmt.bindLong(1, value.getId());
        if (value.getCollectionMasterId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCollectionMasterId());
        }
        if (value.getCollectedEmpId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCollectedEmpId());
        }
        stmt.bindLong(4, value.getAmount());
        if (value.getAccountNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccountNumber());
        }
        if (value.getPigmyAccountNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPigmyAccountNumber());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedDate());
        }
        if (value.getTransactionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTransactionId());
        }
        if (value.getUpdateStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdateStatus());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        if (value.getCurrBal() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrBal());
        }
        if (value.getAgentId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAgentId());
        }
        if (value.getAccountOpeningDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAccountOpeningDate());
        }
        if (value.getMobileNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMobileNumber());
        }
        if (value.getBranch() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBranch());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEntityId());
        }
        if (value.getEntity() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEntity());
        }
        if (value.getType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getType());
        }
        if (value.getMode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMode());
        }
      }
    };
    this.__insertionAdapterOfTodayTransactions = new EntityInsertionAdapter<TodayTransactions>(__db) {
      @Override
      public String createQuery() {
        // Only the compositeKey column is written; later, isAlreadyCollected looks for rows by
        // this key.
        return "INSERT OR REPLACE INTO `today_transaction` (`compositeKey`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodayTransactions value) {
        if (value.getCompositeKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompositeKey());
        }
      }
    };
    this.__preparedStmtOfClearCustomerTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null entity binds NULL, and entity = NULL never matches in SQL, so the delete then
        // removes nothing.
        final String _query = "DELETE FROM customer_table WHERE entity = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTransactionCurrentBalance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new balance and placeholder 2 the entityId to match; the method
        // takes (id, currentBal) but binds them in placeholder order.
        final String _query = "UPDATE pigmy_table SET currBal = ? WHERE entityId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCustomerCurrentBalance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE customer_table SET currentBal = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePigmyCollectionRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pigmy_table where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTodayTransaction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in today_transaction is deleted.
        final String _query = "DELETE FROM today_transaction";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdateCustomers(final CustomerEntity customerEntity) {
    // Throws when called from inside a suspending Room transaction, before any blocking
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the row back.
      __insertionAdapterOfCustomerEntity.insert(customerEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPigmyCollection(final PigmyEntity pigmyEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPigmyEntity.insert(pigmyEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTodayTransaction(final TodayTransactions todayTransactions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTodayTransactions.insert(todayTransactions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecordsInTransaction(final List<CustomerEntity> customerEntity) {
    // Wraps the superclass body in one transaction so all the inserts it makes commit together or,
    // on an exception, none do; transactions opened by nested calls join this outer one.
    __db.beginTransaction();
    try {
      super.insertRecordsInTransaction(customerEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCustomerTable(final String entity) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the reused compiled statement, or a new one if it is busy. Binding happens
    // before the transaction opens, and release in finally returns the statement even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCustomerTable.acquire();
    int _argIndex = 1;
    if (entity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entity);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so deleting zero rows looks the same to the caller as
      // deleting many.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCustomerTable.release(_stmt);
    }
  }

  @Override
  public void updateTransactionCurrentBalance(final String id, final String currentBal) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTransactionCurrentBalance.acquire();
    int _argIndex = 1;
    if (currentBal == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currentBal);
    }
    // id fills slot 2, the WHERE entityId placeholder: every pigmy_table row with that entityId
    // gets the same currBal, and nothing changes if none match.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTransactionCurrentBalance.release(_stmt);
    }
  }

  @Override
  public void updateCustomerCurrentBalance(final String id, final String currentBal) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCustomerCurrentBalance.acquire();
    int _argIndex = 1;
    if (currentBal == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currentBal);
    }
    // id matches customer_table.id, and currentBal is bound as a string, so its text, e.g.
    // "1500.00", is written exactly as passed.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCustomerCurrentBalance.release(_stmt);
    }
  }

  @Override
  public void deletePigmyCollectionRecord(final int idn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePigmyCollectionRecord.acquire();
    int _argIndex = 1;
    // The int id is widened to long for binding; an id with no row deletes nothing and does not
    // throw.
    _stmt.bindLong(_argIndex, idn);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePigmyCollectionRecord.release(_stmt);
    }
  }

  @Override
  public void clearTodayTransaction() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTodayTransaction.acquire();
    // The statement needs no arguments, so it goes straight from acquire into the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTodayTransaction.release(_stmt);
    }
  }

  @Override
  public List<CustomerEntity> getCustomerRecord(final String entity, final String empId) {
    // empId is compared with customerAccountNumber, the column that bind() fills from getEmpId.
    final String _sql = "SELECT * FROM customer_table WHERE entity = ? and customerAccountNumber = ?";
    // Takes a pooled query with two argument slots; release in finally returns it to the pool
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (entity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entity);
    }
    _argIndex = 2;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread; the cursor stays open until the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is missing, so a schema mismatch fails here instead of producing wrong data.
      final int _cursorIndexOfCompositeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "compositeKey");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerAccountNumber");
      final int _cursorIndexOfBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "pigmyAccountNumber");
      final int _cursorIndexOfCurrentBal = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBal");
      final int _cursorIndexOfAccountOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accountOpeningDate");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "entity");
      // The list is sized from the row count; no match yields an empty list, never null.
      final List<CustomerEntity> _result = new ArrayList<CustomerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomerEntity _item;
        _item = new CustomerEntity();
        final String _tmpCompositeKey;
        _tmpCompositeKey = _cursor.getString(_cursorIndexOfCompositeKey);
        _item.setCompositeKey(_tmpCompositeKey);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpEmpId;
        // customerAccountNumber is read into setEmpId and pigmyAccountNumber into setBranch,
        // mirroring the slot order used by the insert binding.
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmpId);
        final String _tmpBranch;
        _tmpBranch = _cursor.getString(_cursorIndexOfBranch);
        _item.setBranch(_tmpBranch);
        final String _tmpCurrentBal;
        _tmpCurrentBal = _cursor.getString(_cursorIndexOfCurrentBal);
        _item.setCurrentBal(_tmpCurrentBal);
        final String _tmpAccountOpeningDate;
        _tmpAccountOpeningDate = _cursor.getString(_cursorIndexOfAccountOpeningDate);
        _item.setAccountOpeningDate(_tmpAccountOpeningDate);
        final String _tmpMobileNumber;
        _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        _item.setMobileNumber(_tmpMobileNumber);
        final String _tmpEntity;
        _tmpEntity = _cursor.getString(_cursorIndexOfEntity);
        _item.setEntity(_tmpEntity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PigmyEntity> getPigmyCollectionRecord(final String collectedEmpId) {
    // Rows come back highest id first, so among rows whose ids the nullif insert assigned, the
    // most recently added one leads.
    final String _sql = "SELECT * FROM pigmy_table where collectedEmpId = ? order by id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null collectedEmpId binds NULL, which matches no row, so the result is then an empty list.
    if (collectedEmpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectedEmpId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCollectionMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionMasterId");
      final int _cursorIndexOfCollectedEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectedEmpId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
      final int _cursorIndexOfPigmyAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pigmyAccountNumber");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
      final int _cursorIndexOfUpdateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "updateStatus");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCurrBal = CursorUtil.getColumnIndexOrThrow(_cursor, "currBal");
      final int _cursorIndexOfAgentId = CursorUtil.getColumnIndexOrThrow(_cursor, "agentId");
      final int _cursorIndexOfAccountOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accountOpeningDate");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "branch");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "entity");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final List<PigmyEntity> _result = new ArrayList<PigmyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PigmyEntity _item;
        _item = new PigmyEntity();
        final int _tmpId;
        // id and amount are read with getInt into primitives; every other column is read as a
        // string and is null where the stored value is NULL.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCollectionMasterId;
        _tmpCollectionMasterId = _cursor.getString(_cursorIndexOfCollectionMasterId);
        _item.setCollectionMasterId(_tmpCollectionMasterId);
        final String _tmpCollectedEmpId;
        _tmpCollectedEmpId = _cursor.getString(_cursorIndexOfCollectedEmpId);
        _item.setCollectedEmpId(_tmpCollectedEmpId);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpAccountNumber;
        _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
        _item.setAccountNumber(_tmpAccountNumber);
        final String _tmpPigmyAccountNumber;
        _tmpPigmyAccountNumber = _cursor.getString(_cursorIndexOfPigmyAccountNumber);
        _item.setPigmyAccountNumber(_tmpPigmyAccountNumber);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpTransactionId;
        _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
        _item.setTransactionId(_tmpTransactionId);
        final String _tmpUpdateStatus;
        _tmpUpdateStatus = _cursor.getString(_cursorIndexOfUpdateStatus);
        _item.setUpdateStatus(_tmpUpdateStatus);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpCurrBal;
        _tmpCurrBal = _cursor.getString(_cursorIndexOfCurrBal);
        _item.setCurrBal(_tmpCurrBal);
        final String _tmpAgentId;
        _tmpAgentId = _cursor.getString(_cursorIndexOfAgentId);
        _item.setAgentId(_tmpAgentId);
        final String _tmpAccountOpeningDate;
        _tmpAccountOpeningDate = _cursor.getString(_cursorIndexOfAccountOpeningDate);
        _item.setAccountOpeningDate(_tmpAccountOpeningDate);
        final String _tmpMobileNumber;
        _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        _item.setMobileNumber(_tmpMobileNumber);
        final String _tmpBranch;
        _tmpBranch = _cursor.getString(_cursorIndexOfBranch);
        _item.setBranch(_tmpBranch);
        final String _tmpEntityId;
        _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        _item.setEntityId(_tmpEntityId);
        final String _tmpEntity;
        _tmpEntity = _cursor.getString(_cursorIndexOfEntity);
        _item.setEntity(_tmpEntity);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpMode;
        _tmpMode = _cursor.getString(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getCurrentBal(final String pigmyAccNumber) {
    // Matches on pigmyAccountNumber, the column bind() fills from getBranch.
    final String _sql = "select currentBal from customer_table where pigmyAccountNumber =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pigmyAccNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pigmyAccNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first matching row is read, and the single selected column sits at index 0. A
      // null result means either that no row matched or that its currentBal is NULL, and callers
      // cannot tell which.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works as an existence check: returns the key itself when a today_transaction row holds it,
   * else null.
   */
  @Override
  public String isAlreadyCollected(final String id) {
    final String _sql = "select compositeKey from today_transaction where compositeKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and compositeKey = NULL never matches, so the method then returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // If several rows share the key, only the first is read; any match gives the same string
      // back.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
