/*
 * Room fills the public fields through the no-argument constructor; the Parcel constructor and
 * CREATOR rebuild a copy on the receiving side.
 */
package com.evlador.shahialbukhariurdu.database.tables;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of `chapters`; it travels to DetailActivity as a Parcelable extra.
 */
@Entity(tableName = "chapters")
public class Chapter implements Parcelable {

    @PrimaryKey
    public int id;

    @ColumnInfo(name = "name")
    public String title;

    public Chapter() {
    }

    protected Chapter(Parcel in) {
        // Reads in the same order that writeToParcel writes, id then title; changing one order
        // without the other scrambles the fields.
        id = in.readInt();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // writeString accepts null, so a chapter without a title still travels.
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        // 0, because no file descriptors are written.
        return 0;
    }

    public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel in) {
            return new Chapter(in);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };
}
