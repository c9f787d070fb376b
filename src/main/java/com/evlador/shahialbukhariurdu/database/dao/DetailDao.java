/*
 * Room queries for hadith rows: one chapter's rows and all bookmarked rows, each in id order, plus
 * an update that sets one row's is_bookmarked flag and returns how many rows changed.
 */
package com.evlador.shahialbukhariurdu.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.evlador.shahialbukhariurdu.database.tables.Details;

import java.util.List;

@Dao
public interface DetailDao {

    @Query("SELECT * FROM details WHERE chapter_id = :chapterId ORDER BY id")
    List<Details> getDetails(int chapterId);

    @Query("SELECT * FROM details WHERE is_bookmarked = 1 ORDER BY id")
    List<Details> getBookmarks();

    @Query("UPDATE details SET is_bookmarked = :bookmark WHERE id = :id")
    int updateBookmark(int bookmark, int id);
}
