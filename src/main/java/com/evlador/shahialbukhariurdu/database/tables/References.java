/*
 * Room maps each column to a public field; DetailPageFragment joins the three reference strings,
 * one per line.
 */
package com.evlador.shahialbukhariurdu.database.tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of `references`: the three references of one hadith.
 */
@Entity(tableName = "references")
public class References {

    @PrimaryKey
    public int id;

    @ColumnInfo(name = "chapter_id")
    public int chapterId;

    /**
     * Without ColumnInfo, the column takes the field's name, reference.
     */
    public String reference;

    @ColumnInfo(name = "hadees_type")
    public String bookReference;

    @ColumnInfo(name = "hadees_detail_reference")
    public String inBookReference;
}
