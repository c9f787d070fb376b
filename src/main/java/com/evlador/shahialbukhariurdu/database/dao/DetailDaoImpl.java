/*
 * Carries out DetailDao on a RoomDatabase. Both reads bind their query and hand it to
 * __queryDetails, which maps each row to a Details and releases the statement. The bookmark write
 * reuses one prepared UPDATE through SharedSQLiteStatement and runs it inside a transaction.
 */
package com.evlador.shahialbukhariurdu.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evlador.shahialbukhariurdu.database.tables.Details;

import java.util.ArrayList;
import java.util.List;

public final class DetailDaoImpl implements DetailDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmark;

  public DetailDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Shared, so repeated bookmark toggles reuse one compiled UPDATE; every acquire must be paired
    // with a release.
    this.__preparedStmtOfUpdateBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE details SET is_bookmarked = ? WHERE id = ?";
      }
    };
  }

  @Override
  public List<Details> getDetails(final int chapterId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM details WHERE chapter_id = ? ORDER BY id", 1);
    // Bound as a long; the placeholder numbering starts at 1.
    _statement.bindLong(1, chapterId);
    return __queryDetails(_statement);
  }

  @Override
  public List<Details> getBookmarks() {
    // Nothing to bind, so the query is acquired with zero arguments.
    return __queryDetails(RoomSQLiteQuery.acquire("SELECT * FROM details WHERE is_bookmarked = 1 ORDER BY id", 0));
  }

  @Override
  public int updateBookmark(final int bookmark, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmark.acquire();
    // bookmark first and id second, matching the order of the ? marks in the UPDATE.
    _stmt.bindLong(1, bookmark);
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      // The count of changed rows: 1 for an existing id, 0 for an unknown one, which is not
      // treated as an error.
      final int _result = _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the update back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction and hands the statement back even when the update throws.
      __db.endTransaction();
      __preparedStmtOfUpdateBookmark.release(_stmt);
    }
  }

  /**
   * Takes ownership of the statement: it is always released here, so callers must not reuse it.
   */
  private List<Details> __queryDetails(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmarked");
      final List<Details> _result = new ArrayList<Details>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Details _item = new Details();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.chapterId = _cursor.getInt(_cursorIndexOfChapterId);
        _item.referenceId = _cursor.getInt(_cursorIndexOfReferenceId);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.bookmark = _cursor.getInt(_cursorIndexOfBookmark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
