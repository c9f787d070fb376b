package com.evlador.shahialbukhariurdu.database;

import androidx.room.i;

import com.evlador.shahialbukhariurdu.database.dao.ChapterDao;
import com.evlador.shahialbukhariurdu.database.dao.DetailDao;
import com.evlador.shahialbukhariurdu.database.dao.ReferenceDao;

/**
 * Declares the three DAO accessors, which AppDatabase_Impl supplies.
 */
public abstract class AppDatabase extends i {

    // Migration from version 1 to 2; it runs no statements.
    public static final androidx.room.q.a_2 MIGRATION_1_2 = new androidx.room.q.a_2(1, 2) {
        @Override
        public void a(b.h.a.b_2 database) {
        }
    };

    public abstract ChapterDao getChapterDao();

    public abstract ReferenceDao getReferenceDao();

    public abstract DetailDao getDetailDao();

    public static final class Companion {
        /**
         * The private constructor means Companion is never instantiated.
         */
        private Companion() {}
    }

}
