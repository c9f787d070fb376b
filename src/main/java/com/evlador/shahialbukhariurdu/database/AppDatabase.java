/*
 * Declares the abstract Room database for the app. It exposes one accessor for each of its three
 * DAOs, which a subclass implements, and holds the version 1 to 2 migration that the builder
 * registers.
 */
package com.evlador.shahialbukhariurdu.database;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evlador.shahialbukhariurdu.database.dao.ChapterDao;
import com.evlador.shahialbukhariurdu.database.dao.DetailDao;
import com.evlador.shahialbukhariurdu.database.dao.ReferenceDao;

public abstract class AppDatabase extends RoomDatabase {

    // Migration from version 1 to 2; it runs no statements.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    public abstract ChapterDao getChapterDao();

    public abstract ReferenceDao getReferenceDao();

    public abstract DetailDao getDetailDao();

    /**
     * The private constructor means no instance can be made outside this class.
     */
    public static final class Companion {
        private Companion() {}
    }

}
