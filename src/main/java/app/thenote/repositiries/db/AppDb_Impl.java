/*
 * Opens the local SQLite database through Room. On a fresh file the open helper creates the ten
 * tables of schema version 2. On a destructive migration it drops them all. On open it starts the
 * invalidation tracker, so LiveData queries rerun when a table they watch changes. The four DAOs
 * are built lazily, once each, and share this database. clearAllTables empties every table in one
 * transaction, then checkpoints and compacts the file.
 */
package app.thenote.repositiries.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDb_Impl extends AppDb {
  // This list drives dropping, clearing and change tracking, so a new table has to be added here
  // as well as in createAllTables.
  private static final String[] TABLES = {"notes", "files", "links", "authors", "avas", "thumbs", "sync_updated",
      "sync_deleted", "sync_files_deleted", "properties"};

  // Each DAO field is volatile and is filled once, under this database's lock, by its getter
  // below.
  private volatile SyDaoSelect _syDaoSelect;

  private volatile SyDaoInsert _syDaoInsert;

  private volatile SyDaoDelete _syDaoDelete;

  private volatile SyDaoUpdate _syDaoUpdate;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The same identity string is written to the master table in createAllTables, so a file made
    // here matches it on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every column is NOT NULL, flags and timestamps as INTEGER, so the cursor readers in
        // SyDaoSelect_Impl never meet a null here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`id_post` TEXT NOT NULL, `ts_created` INTEGER NOT NULL, `is_public` INTEGER NOT NULL, `ts_public` INTEGER NOT NULL, `ts_shared` INTEGER NOT NULL, `ts_saved` INTEGER NOT NULL, `id_post_status` INTEGER NOT NULL, `id_parent` TEXT NOT NULL, `is_on_workroom_first_level` INTEGER NOT NULL, `is_on_channel_first_level` INTEGER NOT NULL, `title` TEXT NOT NULL, `comment` TEXT NOT NULL, `private_comment` TEXT NOT NULL, PRIMARY KEY(`id_post`))");
        // SyDaoSelect_Impl finds files still waiting for upload by an empty id_storage.
        db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`id_file` TEXT NOT NULL, `id_post` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `ts_created` INTEGER NOT NULL, `id_storage` TEXT NOT NULL, PRIMARY KEY(`id_file`))");
        // These indexes serve the per-note file lists and their ts_created order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_files_id_post` ON `files` (`id_post`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_files_ts_created` ON `files` (`ts_created`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `links` (`id_link` TEXT NOT NULL, `id_post` TEXT NOT NULL, `link` TEXT NOT NULL, `title` TEXT NOT NULL, `ts_created` INTEGER NOT NULL, PRIMARY KEY(`id_link`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `authors` (`id_user` TEXT NOT NULL, `user_name` TEXT NOT NULL, `user_ava` TEXT NOT NULL, PRIMARY KEY(`id_user`))");
        // avas keeps only names; SyDaoSelect_Impl counts an author's avatar as downloaded once its
        // name is here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `avas` (`user_ava` TEXT NOT NULL, PRIMARY KEY(`user_ava`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `thumbs` (`id_file` TEXT NOT NULL, PRIMARY KEY(`id_file`))");
        // The three sync queues hold only ids: notes to send, notes deleted and files deleted. The
        // primary key keeps each id queued once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_updated` (`id_post` TEXT NOT NULL, PRIMARY KEY(`id_post`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_deleted` (`id_post` TEXT NOT NULL, PRIMARY KEY(`id_post`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_files_deleted` (`id_file` TEXT NOT NULL, PRIMARY KEY(`id_file`))");
        // A string key/value store keyed by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `properties` (`name` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // The master table and its identity row come last, after every table exists.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery("thenote-schema-2"));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // No table declares a foreign key, so the drop order does not matter.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        notifyCallbacks(db, false);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        notifyCallbacks(db, true);
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is set before the tracker starts on it and before the user callbacks run,
        // since those may query it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            callback.onOpen(db);
          }
        }
      }
    }, "thenote-schema-2", "thenote-schema-2");
    // The file name comes from the builder's configuration; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // When created is true each registered callback gets onCreate, otherwise onDestructiveMigration;
  // with none registered nothing happens.
  private void notifyCallbacks(final SupportSQLiteDatabase db, final boolean created) {
    if (mCallbacks != null) {
      for (RoomDatabase.Callback callback : mCallbacks) {
        if (created) {
          callback.onCreate(db);
        } else {
          callback.onDestructiveMigration(db);
        }
      }
    }
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no views or shadow tables, so both maps are empty; TABLES names the tables whose
    // changes wake observers.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, even on failure, a full WAL checkpoint moves the deletions
      // into the main file and VACUUM shrinks it. VACUUM cannot run inside a transaction, hence
      // the check.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists the type converters each DAO needs; SyDaoSelect_Impl needs none, as it reads cursor
    // columns by hand.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(SyDaoSelect.class, Collections.emptyList());
    _typeConvertersMap.put(SyDaoInsert.class, SyDaoInsert_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyDaoDelete.class, SyDaoDelete_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyDaoUpdate.class, SyDaoUpdate_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SyDaoSelect syDaoSelect() {
    // Double-checked: the usual path reads the volatile field without locking; the lock is this
    // database, shared by all four getters.
    if (_syDaoSelect == null) {
      synchronized (this) {
        if (_syDaoSelect == null) {
          _syDaoSelect = new SyDaoSelect_Impl(this);
        }
      }
    }
    return _syDaoSelect;
  }

  @Override
  public SyDaoInsert syDaoInsert() {
    if (_syDaoInsert == null) {
      synchronized (this) {
        if (_syDaoInsert == null) {
          _syDaoInsert = new SyDaoInsert_Impl(this);
        }
      }
    }
    return _syDaoInsert;
  }

  @Override
  public SyDaoDelete syDaoDelete() {
    if (_syDaoDelete == null) {
      synchronized (this) {
        if (_syDaoDelete == null) {
          _syDaoDelete = new SyDaoDelete_Impl(this);
        }
      }
    }
    return _syDaoDelete;
  }

  @Override
  public SyDaoUpdate syDaoUpdate() {
    if (_syDaoUpdate == null) {
      synchronized (this) {
        if (_syDaoUpdate == null) {
          _syDaoUpdate = new SyDaoUpdate_Impl(this);
        }
      }
    }
    return _syDaoUpdate;
  }
}
