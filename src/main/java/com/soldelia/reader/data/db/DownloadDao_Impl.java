/*
 * Stores and checks rows of the downloads table, keyed by isbn, through Room on the shared
 * RoomDatabase. The constructor builds two reusable statements: an insert-or-replace adapter and a
 * shared delete. Each write method runs its statement inside its own transaction, which commits
 * only if setTransactionSuccessful is reached before endTransaction. exists runs a one-off SELECT
 * EXISTS query and reads its single integer column as a boolean. Each method asserts it is not
 * inside a suspending transaction before running SQL, and delete and exists release what they
 * acquire in finally blocks.
 */
package com.soldelia.reader.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbDownload> __insertionAdapterOfDbDownload;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means that a row conflicting with an existing one on a unique constraint replaces
    // it instead of aborting the insert.
    this.__insertionAdapterOfDbDownload = new EntityInsertionAdapter<DbDownload>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `downloads` (`isbn`,`downloadedBytes`,`totalBytes`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbDownload value) {
        // A null isbn is bound as SQL NULL instead of going to bindString; placeholders are
        // 1-based and follow the order of the column list.
        if (value.getIsbn() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIsbn());
        }
        stmt.bindLong(2, value.getDownloadedBytes());
        stmt.bindLong(3, value.getTotalBytes());
      }
    };
    // One compiled DELETE is shared across calls. acquire hands it out and release must follow so
    // the statement can be reused.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM downloads WHERE isbn = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertDownload(final DbDownload download) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbDownload.insert(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final String isbn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null isbn is bound as NULL, and since isbn = NULL is never true in SQL, the delete then
    // matches nothing and returns 0.
    if (isbn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, isbn);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of removed rows, so 0 means no row had that isbn.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when execution throws, so the shared statement
      // is not left held.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public boolean exists(final String isbn) {
    final String _sql = "SELECT EXISTS (SELECT 1 FROM downloads WHERE isbn = ?)";
    // Takes a pooled query sized for exactly one bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null isbn the inner select finds no row, so EXISTS yields 0 and the method returns
    // false.
    if (isbn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, isbn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // SELECT EXISTS returns one row holding 1 or 0; the else branch only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no type converter classes are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
