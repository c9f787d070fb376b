/*
 * Room query interface that lists every chapter in id order; ChapterDaoImpl carries it out over a
 * cursor.
 */
package com.evlador.shahialbukhariurdu.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.evlador.shahialbukhariurdu.database.tables.Chapter;

import java.util.List;

@Dao
public interface ChapterDao {

    @Query("SELECT * FROM chapters ORDER BY id")
    List<Chapter> getChapters();
}
