/*
 * Room fills these public fields from the columns named in ColumnInfo; DetailDaoImpl reads and
 * writes them directly.
 */
package com.evlador.shahialbukhariurdu.database.tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of `details`: one hadith of a chapter; bookmark is 1 when it is bookmarked.
 */
@Entity(tableName = "details")
public class Details {

    @PrimaryKey
    public int id;

    @ColumnInfo(name = "chapter_id")
    public int chapterId;

    @ColumnInfo(name = "reference_id")
    public int referenceId;

    @ColumnInfo(name = "detail")
    public String text;

    /**
     * An int flag: getBookmarks matches 1, and the tests reset it to 0.
     */
    @ColumnInfo(name = "is_bookmarked")
    public int bookmark;
}
