/*
 * Implements BooksDao on Room for the books table. Inserts and clears run as suspending calls. All
 * books, or books joined with their downloads, are read as flows that re-query whenever a named
 * table changes, and one book can be fetched by ISBN. Every read builds DbBook through one shared
 * converter, so the insert's column order, the table schema and that converter's indices must
 * agree. update wraps BooksDao's own default body in a Room transaction.
 */
package com.soldelia.reader.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BooksDao_Impl implements BooksDao {
  private final RoomDatabase __db;

  // Binds a DbBook to the nine placeholders in insert column order. ABORT makes a row whose
  // purchaseId, the primary key, already exists fail the statement with an exception.
  private final EntityInsertionAdapter<DbBook> __insertionAdapterOfDbBook;

  // One reusable DELETE statement; each use must acquire it and release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BooksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbBook = new EntityInsertionAdapter<DbBook>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `books` (`purchaseId`,`isbn`,`title`,`authors`,`imageUrl`,`format`,`hasAdobeDrm`,`legacyProgress`,`hasNumberOfDownloadsRestriction`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbBook value) {
        stmt.bindString(1, value.getPurchaseId());
        stmt.bindString(2, value.getIsbn());
        stmt.bindString(3, value.getTitle());
        stmt.bindString(4, value.getAuthors());
        stmt.bindString(5, value.getImageUrl());
        // Stores the enum by name, and the converter reads it back with valueOf, so renaming a
        // Format constant makes existing rows unreadable.
        stmt.bindString(6, value.getFormat().name());
        // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
        stmt.bindLong(7, value.getHasAdobeDrm() ? 1 : 0);
        final Double _tmpLegacyProgress = value.getLegacyProgress();
        // legacyProgress is the only nullable column, so a null value gets a NULL bind instead of
        // a double.
        if (_tmpLegacyProgress == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, _tmpLegacyProgress);
        }
        stmt.bindLong(9, value.getHasNumberOfDownloadsRestriction() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM books";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<DbBook> books, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If any insert throws, for example on a duplicate purchaseId, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the list; an empty list commits
        // nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDbBook.insert(books);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<DbBook> books, final Continuation<? super Unit> $completion) {
    // Runs BooksDao's default update body inside withTransaction, so the writes of that body
    // commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BooksDao.DefaultImpls.update(BooksDao_Impl.this, books, __cont), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction and released in finally after
        // endTransaction, so it goes back even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<DbBook>> getBooks() {
    final String _sql = "SELECT * FROM books";
    // Acquired once per flow and released only in the callable's finalize, because the flow
    // re-runs this same statement on every change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the callable on collection and again whenever the books table is invalidated, emitting
    // a fresh list each time; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"books"}, new Callable<List<DbBook>>() {
      @Override
      public List<DbBook> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized from the cursor count; an empty table gives an empty list, never null.
          final List<DbBook> _result = new ArrayList<DbBook>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DbBook(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Map<DbBook, DbDownload>> getBooksWithDownloads() {
    // The LEFT OUTER JOIN keeps books that have no download, with NULL in every downloads column.
    final String _sql = "SELECT * FROM books b LEFT OUTER JOIN downloads d ON b.isbn = d.isbn";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes both tables, so a write to either books or downloads re-emits the whole map.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"books", "downloads"}, new Callable<Map<DbBook, DbDownload>>() {
      @Override
      public Map<DbBook, DbDownload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns by index: books' 9 columns, then downloads' isbn, downloadedBytes, totalBytes (isbn appears twice).
          final Map<DbBook, DbDownload> _result = new LinkedHashMap<DbBook, DbDownload>();
          // LinkedHashMap keeps the query's row order. isbn is the downloads primary key, so each
          // book row joins at most one download.
          while (_cursor.moveToNext()) {
            final DbBook _key = __entityCursorConverter_DbBook(_cursor);
            // downloads.isbn is NOT NULL in its table, so NULL at index 9 can only mean no
            // matching download, and the book then maps to null.
            if (_cursor.isNull(9)) {
              _result.put(_key, null);
            } else {
              _result.put(_key, new DbDownload(_cursor.getString(9), _cursor.getLong(10), _cursor.getLong(11)));
            }
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getBook(final String isbn, final Continuation<? super DbBook> $completion) {
    final String _sql = "SELECT * FROM books WHERE isbn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null isbn binds NULL, and isbn = NULL never matches in SQL, so the result is then null.
    if (isbn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, isbn);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The cancellation signal lets the query be aborted when the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DbBook>() {
      @Override
      public DbBook call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With no match the result is null. isbn is not the primary key, so several purchases of
          // one ISBN can match; only the first row is returned, and the query sets no order among
          // them.
          return _cursor.moveToFirst() ? __entityCursorConverter_DbBook(_cursor) : null;
        } finally {
          _cursor.close();
          // Unlike the flows' statements, this one serves a single read, so it is released as soon
          // as the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty because every column is read as a plain string, number or enum name.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads the books columns in table order (purchaseId ... hasNumberOfDownloadsRestriction) from index 0.
  private DbBook __entityCursorConverter_DbBook(final Cursor cursor) {
    // A format string that matches no Format constant makes valueOf throw
    // IllegalArgumentException, failing the whole read.
    return new DbBook(
        cursor.getString(0),
        cursor.getString(1),
        cursor.getString(2),
        cursor.getString(3),
        cursor.getString(4),
        DbBook.Format.valueOf(cursor.getString(5)),
        cursor.getInt(6) != 0,
        cursor.isNull(7) ? null : cursor.getDouble(7),
        cursor.getInt(8) != 0);
  }
}
