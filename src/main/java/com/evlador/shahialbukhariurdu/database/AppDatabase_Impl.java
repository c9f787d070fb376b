package com.evlador.shahialbukhariurdu.database;

import androidx.room.f_2;
import androidx.room.i;
import androidx.room.k;

import com.evlador.shahialbukhariurdu.database.dao.ChapterDao;
import com.evlador.shahialbukhariurdu.database.dao.ChapterDaoImpl;
import com.evlador.shahialbukhariurdu.database.dao.DetailDao;
import com.evlador.shahialbukhariurdu.database.dao.DetailDaoImpl;
import com.evlador.shahialbukhariurdu.database.dao.ReferenceDao;
import com.evlador.shahialbukhariurdu.database.dao.ReferenceDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    private volatile ChapterDao chapterDao;

    private volatile ReferenceDao referenceDao;

    private volatile DetailDao detailDao;

    @Override
    protected b.h.a.c_2 a(androidx.room.a_2 configuration) {
  // The 2 passed here equals the target version of MIGRATION_1_2.
  final k _openCallback = new k(configuration, new k.a_2(2) {
      // Creates the three tables and writes the schema hash. IF NOT EXISTS lets this run against a
      // file copied from assets that already holds these tables. The hash string must stay equal
      // to the first hash argument given with this callback below.
      @Override
      public void a(b.h.a.b_2 _db) {
        // Column types and NOT NULL flags here must match the column list in g(), or that check
        // fails for the table.
        _db.a("CREATE TABLE IF NOT EXISTS `chapters` (`id` INTEGER NOT NULL, `name` TEXT, `num_of_hadees` INTEGER, PRIMARY KEY(`id`))");
        _db.a("CREATE TABLE IF NOT EXISTS `references` (`id` INTEGER NOT NULL, `chapter_id` INTEGER NOT NULL, `reference` TEXT NOT NULL, `hadees_type` TEXT NOT NULL, `hadees_detail_reference` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.a("CREATE TABLE IF NOT EXISTS `details` (`id` INTEGER NOT NULL, `chapter_id` INTEGER NOT NULL, `reference_id` INTEGER NOT NULL, `detail` TEXT, `is_bookmarked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '260daa59d5e252406b75a344e1f678f2')");
      }

      // Drops the three tables, then passes the database to each entry of g_2. The loop is skipped
      // when g_2 is null.
      @Override
      public void b(b.h.a.b_2 _db) {
        _db.a("DROP TABLE IF EXISTS `chapters`");
        _db.a("DROP TABLE IF EXISTS `references`");
        _db.a("DROP TABLE IF EXISTS `details`");
        if (AppDatabase_Impl.this.g_2 != null) {
          // The size is read once, so entries added during the loop are not visited.
          for (int _i = 0, _size = AppDatabase_Impl.this.g_2.size(); _i < _size; _i++) {
            ((i.b_2) AppDatabase_Impl.this.g_2.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void c(b.h.a.b_2 _db) {
        if (AppDatabase_Impl.this.g_2 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g_2.size(); _i < _size; _i++) {
            ((i.b_2) AppDatabase_Impl.this.g_2.get(_i)).a(_db);
          }
        }
      }

      // Field a is set before a(_db) and the entries of g_2 run, so they can rely on it already
      // holding this database.
      @Override
      public void d(b.h.a.b_2 _db) {
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.a(_db);
        if (AppDatabase_Impl.this.g_2 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g_2.size(); _i < _size; _i++) {
            ((i.b_2) AppDatabase_Impl.this.g_2.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(b.h.a.b_2 _db) {
      }

      @Override
      public void f(b.h.a.b_2 _db) {
        androidx.room.r.c_2.a(_db);
      }

      // Rebuilds the expected layout of each table and compares it with what the file holds.
      // Tables are checked in the order chapters, references, details. The first mismatch returns
      // false with an expected-versus-found message, and later tables are not checked.
      @Override
      protected k.b_2 g(b.h.a.b_2 _db) {
        final HashMap<String, androidx.room.r.e_2.a_2> _columnsChapters = new HashMap<String, androidx.room.r.e_2.a_2>(3);
        // The third argument mirrors NOT NULL in the CREATE statement and the fourth is 1 only for
        // the primary key column. For example, name is nullable TEXT, so it is false, 0.
        _columnsChapters.put("id", new androidx.room.r.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsChapters.put("name", new androidx.room.r.e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsChapters.put("num_of_hadees", new androidx.room.r.e_2.a_2("num_of_hadees", "INTEGER", false, 0, null, 1));
        // Both sets are empty because the CREATE statements declare no foreign keys or indices.
        final HashSet<androidx.room.r.e_2.b_2> _foreignKeysChapters = new HashSet<androidx.room.r.e_2.b_2>(0);
        final HashSet<androidx.room.r.e_2.d_2> _indicesChapters = new HashSet<androidx.room.r.e_2.d_2>(0);
        final androidx.room.r.e_2 _infoChapters = new androidx.room.r.e_2("chapters", _columnsChapters, _foreignKeysChapters, _indicesChapters);
        final androidx.room.r.e_2 _existingChapters = androidx.room.r.e_2.a(_db, "chapters");
        if (! _infoChapters.equals(_existingChapters)) {
          return new k.b_2(false, "chapters(com.evlador.shahialbukhariurdu.database.tables.Chapters).\n"
                  + " Expected:\n" + _infoChapters + "\n"
                  + " Found:\n" + _existingChapters);
        }
        // The capacity 5 equals the number of columns put below, and likewise 3 for chapters and 5
        // for details.
        final HashMap<String, androidx.room.r.e_2.a_2> _columnsReferences = new HashMap<String, androidx.room.r.e_2.a_2>(5);
        _columnsReferences.put("id", new androidx.room.r.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsReferences.put("chapter_id", new androidx.room.r.e_2.a_2("chapter_id", "INTEGER", true, 0, null, 1));
        _columnsReferences.put("reference", new androidx.room.r.e_2.a_2("reference", "TEXT", true, 0, null, 1));
        _columnsReferences.put("hadees_type", new androidx.room.r.e_2.a_2("hadees_type", "TEXT", true, 0, null, 1));
        _columnsReferences.put("hadees_detail_reference", new androidx.room.r.e_2.a_2("hadees_detail_reference", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.r.e_2.b_2> _foreignKeysReferences = new HashSet<androidx.room.r.e_2.b_2>(0);
        final HashSet<androidx.room.r.e_2.d_2> _indicesReferences = new HashSet<androidx.room.r.e_2.d_2>(0);
        final androidx.room.r.e_2 _infoReferences = new androidx.room.r.e_2("references", _columnsReferences, _foreignKeysReferences, _indicesReferences);
        final androidx.room.r.e_2 _existingReferences = androidx.room.r.e_2.a(_db, "references");
        if (! _infoReferences.equals(_existingReferences)) {
          return new k.b_2(false, "references(com.evlador.shahialbukhariurdu.database.tables.References).\n"
                  + " Expected:\n" + _infoReferences + "\n"
                  + " Found:\n" + _existingReferences);
        }
        final HashMap<String, androidx.room.r.e_2.a_2> _columnsDetails = new HashMap<String, androidx.room.r.e_2.a_2>(5);
        _columnsDetails.put("id", new androidx.room.r.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDetails.put("chapter_id", new androidx.room.r.e_2.a_2("chapter_id", "INTEGER", true, 0, null, 1));
        _columnsDetails.put("reference_id", new androidx.room.r.e_2.a_2("reference_id", "INTEGER", true, 0, null, 1));
        _columnsDetails.put("detail", new androidx.room.r.e_2.a_2("detail", "TEXT", false, 0, null, 1));
        _columnsDetails.put("is_bookmarked", new androidx.room.r.e_2.a_2("is_bookmarked", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.r.e_2.b_2> _foreignKeysDetails = new HashSet<androidx.room.r.e_2.b_2>(0);
        final HashSet<androidx.room.r.e_2.d_2> _indicesDetails = new HashSet<androidx.room.r.e_2.d_2>(0);
        final androidx.room.r.e_2 _infoDetails = new androidx.room.r.e_2("details", _columnsDetails, _foreignKeysDetails, _indicesDetails);
        final androidx.room.r.e_2 _existingDetails = androidx.room.r.e_2.a(_db, "details");
        if (! _infoDetails.equals(_existingDetails)) {
          return new k.b_2(false, "details(com.evlador.shahialbukhariurdu.database.tables.Details).\n"
                  + " Expected:\n" + _infoDetails + "\n"
                  + " Found:\n" + _existingDetails);
        }
        // Reached only when all three tables match.
        return new k.b_2(true, null);
      }
    }, "260daa59d5e252406b75a344e1f678f2", "9c317ec826e3cf5f3f44d25edddbb7b7");
    // The open callback is attached before the config is built, so the helper made from it carries
    // that callback.
    final b.h.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.h.a.c_2.b_2.a(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    _sqliteConfigBuilder.a(_openCallback);
    final b.h.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final b.h.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected f_2 d() {
    // Both maps are empty because the schema has no shadow tables or views. The three names are
    // every table the CREATE statements make.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new f_2(this, _shadowTablesMap, _viewTables, "chapters","references","details");
  }

  /**
   * Double-checked locking. The volatile field means a thread that reads a non-null DAO sees it
   * fully built, and the lock on this ensures at most one instance is constructed. The two getters
   * below follow the same pattern.
   */
  @Override
  public ChapterDao getChapterDao() {
      if (chapterDao != null) {
          return chapterDao;
      } else {
        synchronized(this) {
            if(chapterDao == null) {
              chapterDao = new ChapterDaoImpl(this);
            }
            return chapterDao;
        }
      }
  }

  @Override
  public ReferenceDao getReferenceDao() {
      if (referenceDao != null) {
          return referenceDao;
      } else {
        synchronized(this) {
            if(referenceDao == null) {
              referenceDao = new ReferenceDaoImpl(this);
            }
            return referenceDao;
        }
      }
  }

  @Override
  public DetailDao getDetailDao() {
      if (detailDao != null) {
          return detailDao;
      } else {
        synchronized(this) {
            if(detailDao == null) {
              detailDao = new DetailDaoImpl(this);
            }
            return detailDao;
        }
      }
  }
}
