/*
 * Implements AppDatabase on top of Room's open-helper machinery. createOpenHelper wraps a
 * RoomOpenHelper delegate for schema version 2, whose callbacks create, drop, open, migrate and
 * validate the chapters, references and details tables. The helper itself comes from the factory
 * in the given configuration. createInvalidationTracker lists the same three tables for change
 * observation, and clearAllTables empties them in one transaction. Each DAO getter builds its
 * implementation lazily, once per database instance, using double-checked locking on this.
 */
package com.evlador.shahialbukhariurdu.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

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
    /**
     * These three DAO fields are volatile so that a DAO assigned inside the synchronized block is
     * seen by threads that read the field on the unlocked fast path of its getter.
     */
    private volatile ChapterDao chapterDao;

    private volatile ReferenceDao referenceDao;

    private volatile DetailDao detailDao;

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
  // The delegate carries schema version 2. RoomOpenHelper checks the first trailing hash string
  // against the value stored in room_master_table when the database opens.
  final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // IF NOT EXISTS leaves any of these tables untouched if it is already in the file.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the column list in onValidateSchema(), or that check
        // fails for the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chapters` (`id` INTEGER NOT NULL, `name` TEXT, `num_of_hadees` INTEGER, PRIMARY KEY(`id`))");
        // The table name is quoted with backticks because REFERENCES is an SQL keyword, and the
        // same quoting appears in every statement that names it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `references` (`id` INTEGER NOT NULL, `chapter_id` INTEGER NOT NULL, `reference` TEXT NOT NULL, `hadees_type` TEXT NOT NULL, `hadees_detail_reference` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The details table refers to chapters and references only through plain chapter_id and
        // reference_id columns. No foreign keys are declared, which matches the empty foreign-key
        // sets in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `details` (`id` INTEGER NOT NULL, `chapter_id` INTEGER NOT NULL, `reference_id` INTEGER NOT NULL, `detail` TEXT, `is_bookmarked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the same hash string that is passed as the first hash argument to
        // RoomOpenHelper below, so a later open finds a matching identity.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '260daa59d5e252406b75a344e1f678f2')");
      }

      // Drops the three tables, then passes the database to each entry of mCallbacks. The loop is
      // skipped when mCallbacks is null.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `chapters`");
        _db.execSQL("DROP TABLE IF EXISTS `references`");
        _db.execSQL("DROP TABLE IF EXISTS `details`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Table creation happens in createAllTables, so this only notifies each registered callback
      // and does nothing when mCallbacks is null.
      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Field mDatabase is set before internalInitInvalidationTracker(_db) and the entries of
      // mCallbacks run, so they can rely on it already holding this database.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No preparation is needed before migrations run.
      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // After any migration, Room's FTS sync triggers are dropped. None of the three tables here
        // is created as an FTS table.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // For each table in turn, this builds the expected TableInfo, reads the actual one from the
      // database and compares them. It returns at the first mismatch with an expected/found
      // message, so a chapters mismatch hides any later one in references or details.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChapters = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        // The arguments are name, type, notNull, primary-key position, default value and origin.
        // Here true and 1 match `id` INTEGER NOT NULL with PRIMARY KEY(`id`), making id the first
        // and only key column.
        _columnsChapters.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // The false and 0 match `name` TEXT with no NOT NULL and no key role. Had the table been
        // created with NOT NULL on this column, equals would fail.
        _columnsChapters.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsChapters.put("num_of_hadees", new androidx.room.util.TableInfo.Column("num_of_hadees", "INTEGER", false, 0, null, 1));
        // These sets are empty because createAllTables declares no foreign keys or indices. Adding
        // one there needs a matching entry here, or validation fails.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysChapters = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChapters = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoChapters = new androidx.room.util.TableInfo("chapters", _columnsChapters, _foreignKeysChapters, _indicesChapters);
        final androidx.room.util.TableInfo _existingChapters = androidx.room.util.TableInfo.read(_db, "chapters");
        // TableInfo.equals compares the table name, columns, foreign keys and indices read back
        // from the database with the expected ones.
        if (! _infoChapters.equals(_existingChapters)) {
          return new RoomOpenHelper.ValidationResult(false, "chapters(com.evlador.shahialbukhariurdu.database.tables.Chapters).\n"
                  + " Expected:\n" + _infoChapters + "\n"
                  + " Found:\n" + _existingChapters);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsReferences = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsReferences.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReferences.put("chapter_id", new androidx.room.util.TableInfo.Column("chapter_id", "INTEGER", true, 0, null, 1));
        // Unlike in chapters, every non-key text column in references is NOT NULL, so each of
        // these passes true.
        _columnsReferences.put("reference", new androidx.room.util.TableInfo.Column("reference", "TEXT", true, 0, null, 1));
        _columnsReferences.put("hadees_type", new androidx.room.util.TableInfo.Column("hadees_type", "TEXT", true, 0, null, 1));
        _columnsReferences.put("hadees_detail_reference", new androidx.room.util.TableInfo.Column("hadees_detail_reference", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysReferences = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesReferences = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoReferences = new androidx.room.util.TableInfo("references", _columnsReferences, _foreignKeysReferences, _indicesReferences);
        final androidx.room.util.TableInfo _existingReferences = androidx.room.util.TableInfo.read(_db, "references");
        if (! _infoReferences.equals(_existingReferences)) {
          return new RoomOpenHelper.ValidationResult(false, "references(com.evlador.shahialbukhariurdu.database.tables.References).\n"
                  + " Expected:\n" + _infoReferences + "\n"
                  + " Found:\n" + _existingReferences);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsDetails = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsDetails.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDetails.put("chapter_id", new androidx.room.util.TableInfo.Column("chapter_id", "INTEGER", true, 0, null, 1));
        _columnsDetails.put("reference_id", new androidx.room.util.TableInfo.Column("reference_id", "INTEGER", true, 0, null, 1));
        _columnsDetails.put("detail", new androidx.room.util.TableInfo.Column("detail", "TEXT", false, 0, null, 1));
        _columnsDetails.put("is_bookmarked", new androidx.room.util.TableInfo.Column("is_bookmarked", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysDetails = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesDetails = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoDetails = new androidx.room.util.TableInfo("details", _columnsDetails, _foreignKeysDetails, _indicesDetails);
        final androidx.room.util.TableInfo _existingDetails = androidx.room.util.TableInfo.read(_db, "details");
        if (! _infoDetails.equals(_existingDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "details(com.evlador.shahialbukhariurdu.database.tables.Details).\n"
                  + " Expected:\n" + _infoDetails + "\n"
                  + " Found:\n" + _existingDetails);
        }
        // This point is reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "260daa59d5e252406b75a344e1f678f2", "9c317ec826e3cf5f3f44d25edddbb7b7");
    // The SQLite configuration takes the context and database name from Room's configuration. The
    // callback routes open, create and upgrade events to the RoomOpenHelper above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory in the configuration decides which concrete SupportSQLiteOpenHelper is created.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views to track.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables in createAllTables, or queries on an unlisted table would
    // not trigger change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chapters","references","details");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction. setTransactionSuccessful is reached only if all
      // of them succeed, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chapters`");
      _db.execSQL("DELETE FROM `references`");
      _db.execSQL("DELETE FROM `details`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended even when a delete throws. The WAL checkpoint and VACUUM then run
      // in both the success and the failure case.
      super.endTransaction();
      // The query is closed at once because only its side effect is needed. A FULL checkpoint
      // writes the write-ahead log back into the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChapterDao getChapterDao() {
      // The first check avoids locking once the DAO exists. The second check, inside the lock,
      // stops two threads that both saw null from each creating a ChapterDaoImpl.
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
      // This uses the same double-checked locking as getChapterDao, for ReferenceDaoImpl.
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
      // This uses the same double-checked locking as getChapterDao, for DetailDaoImpl.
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
