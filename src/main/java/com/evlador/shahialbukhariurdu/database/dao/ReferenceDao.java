/*
 * Room query for the reference rows of one chapter, in id order. The table name is quoted with
 * backticks because REFERENCES is an SQL keyword.
 */
package com.evlador.shahialbukhariurdu.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.evlador.shahialbukhariurdu.database.tables.References;

import java.util.List;

@Dao
public interface ReferenceDao {

    // Ordered like DetailDao.getDetails, so both lists share one index per page.
    @Query("SELECT * FROM `references` WHERE chapter_id = :chapterId ORDER BY id")
    List<References> getReferences(int chapterId);
}
