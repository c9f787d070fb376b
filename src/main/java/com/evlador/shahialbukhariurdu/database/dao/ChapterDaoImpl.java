/*
 * Runs the chapters query on the given RoomDatabase and copies each row's id and name into a new
 * Chapter, returning them in id order.
 */
package com.evlador.shahialbukhariurdu.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evlador.shahialbukhariurdu.database.tables.Chapter;

import java.util.ArrayList;
import java.util.List;

public final class ChapterDaoImpl implements ChapterDao {
  private final RoomDatabase __db;

  public ChapterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Chapter> getChapters() {
    final String _sql = "SELECT * FROM chapters ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a table without id or name throws IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<Chapter> _result = new ArrayList<Chapter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Chapter _item = new Chapter();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when reading throws, so the cursor is closed and the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }
}
