/*
 * Reads one chapter's reference rows, in id order, into References objects for the reader's pages.
 */
package com.evlador.shahialbukhariurdu.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evlador.shahialbukhariurdu.database.tables.References;

import java.util.ArrayList;
import java.util.List;

public final class ReferenceDaoImpl implements ReferenceDao {
  private final RoomDatabase __db;

  public ReferenceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<References> getReferences(final int chapterId) {
    final String _sql = "SELECT * FROM `references` WHERE chapter_id = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // chapterId fills the single ? mark, which is numbered from 1.
    _statement.bindLong(1, chapterId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name; a missing one throws IllegalArgumentException before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      // Field names differ from column names here: hadees_type becomes bookReference, and
      // hadees_detail_reference becomes inBookReference.
      final int _cursorIndexOfBookReference = CursorUtil.getColumnIndexOrThrow(_cursor, "hadees_type");
      final int _cursorIndexOfInBookReference = CursorUtil.getColumnIndexOrThrow(_cursor, "hadees_detail_reference");
      // A chapter with no rows yields an empty list, never null.
      final List<References> _result = new ArrayList<References>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final References _item = new References();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.chapterId = _cursor.getInt(_cursorIndexOfChapterId);
        _item.reference = _cursor.getString(_cursorIndexOfReference);
        _item.bookReference = _cursor.getString(_cursorIndexOfBookReference);
        _item.inBookReference = _cursor.getString(_cursorIndexOfInBookReference);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a lookup throws, so the cursor is closed and the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }
}
