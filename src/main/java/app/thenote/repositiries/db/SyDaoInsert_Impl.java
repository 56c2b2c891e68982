/*
 * Implements SyDaoInsert with Room: the constructor builds one EntityInsertionAdapter per table,
 * and each adapter pairs a fixed INSERT statement with a bind routine that copies an entity's
 * getters into the statement's numbered placeholders. Each public method hands a Callable to
 * CoroutinesRoom.execute. The Callable opens a transaction, lets the matching adapter write one
 * entity or a whole list, and commits. The adapters are built once and shared by all calls. The
 * properties, authors, notes and links tables use INSERT OR REPLACE, and the other tables use
 * INSERT OR IGNORE.
 */
package app.thenote.repositiries.db;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SyDaoInsert_Impl implements SyDaoInsert {

  /**
   * Every adapter is constructed against this database, and every insert method opens and closes
   * its transaction on it, so adapter writes always run inside those transactions.
   */
  private final RoomDatabase __db;

  /**
   * Each adapter field is created once in the constructor and reused by every call.
   * EntityInsertionAdapter is a shared statement, so repeated inserts through the same adapter
   * reuse its compiled query.
   */
  private final EntityInsertionAdapter<Properties> __insertionAdapterOfProperties;

  private final EntityInsertionAdapter<Authors> __insertionAdapterOfAuthors;

  private final EntityInsertionAdapter<Note> __insertionAdapterOfNote;

  private final EntityInsertionAdapter<Files> __insertionAdapterOfFiles;

  private final EntityInsertionAdapter<Links> __insertionAdapterOfLinks;

  private final EntityInsertionAdapter<SyncUpdated> __insertionAdapterOfSyncUpdated;

  private final EntityInsertionAdapter<SyncDeleted> __insertionAdapterOfSyncDeleted;

  private final EntityInsertionAdapter<SyncFilesDeleted> __insertionAdapterOfSyncFilesDeleted;

  private final EntityInsertionAdapter<Thumbs> __insertionAdapterOfThumbs;

  private final EntityInsertionAdapter<Avas> __insertionAdapterOfAvas;

  public SyDaoInsert_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProperties = new EntityInsertionAdapter<Properties>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes any existing row that conflicts on a unique key and then
        // writes this one, so a repeated insert overwrites instead of failing.
        return "INSERT OR REPLACE INTO `properties` (`name`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Properties value) {
        // Placeholders are 1-based and follow the column order in createQuery. A null getter
        // result is sent as SQL NULL through bindNull, because bindString rejects a null value.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
      }
    };
    this.__insertionAdapterOfAuthors = new EntityInsertionAdapter<Authors>(__db) {
      @Override
      public String createQuery() {
        // Authors rows also use REPLACE, so inserting an author who is already stored updates the
        // name and avatar columns instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `authors` (`id_user`,`user_name`,`user_ava`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Authors value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAva() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAva());
        }
      }
    };
    this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns map to thirteen placeholders. The bind method below must keep exactly
        // this order, so adding or moving a column means editing both places together.
        return "INSERT OR REPLACE INTO `notes` (`id_post`,`ts_created`,`is_public`,`ts_public`,`ts_shared`,`ts_saved`,`id_post_status`,`id_parent`,`is_on_workroom_first_level`,`is_on_channel_first_level`,`title`,`comment`,`private_comment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Note value) {
        if (value.getPostId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostId());
        }
        // Numeric fields go straight to bindLong with no null branch, so positions 2 to 7, 9 and
        // 10 always receive a value.
        stmt.bindLong(2, value.getTsCreated());
        stmt.bindLong(3, value.isPublic());
        stmt.bindLong(4, value.getTsPublic());
        stmt.bindLong(5, value.getTsShared());
        stmt.bindLong(6, value.getTsSaved());
        stmt.bindLong(7, value.getIdPostStatus());
        // For example, a Note whose getIdParent() returns null gets NULL at position 8, while
        // positions 9 and 10 still receive their long values.
        if (value.getIdParent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdParent());
        }
        stmt.bindLong(9, value.isOnWorkroomFirstLevel());
        stmt.bindLong(10, value.isOnChannelFirstLevel());
        if (value.getTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTitle());
        }
        if (value.getComment() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getComment());
        }
        if (value.getPrivateComment() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPrivateComment());
        }
      }
    };
    this.__insertionAdapterOfFiles = new EntityInsertionAdapter<Files>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a file row that conflicts with an existing key is skipped silently. The
        // stored row is kept unchanged, and in a list the remaining files are still written.
        return "INSERT OR IGNORE INTO `files` (`id_file`,`id_post`,`file_name`,`file_size`,`ts_created`,`id_storage`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Files value) {
        if (value.getFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileId());
        }
        if (value.getPostId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPostId());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
        // Size and creation time are bound as longs without a null check, unlike the string
        // columns around them.
        stmt.bindLong(4, value.getFileSize());
        stmt.bindLong(5, value.getTsCreated());
        if (value.getIdStorage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdStorage());
        }
      }
    };
    this.__insertionAdapterOfLinks = new EntityInsertionAdapter<Links>(__db) {
      @Override
      public String createQuery() {
        // Links use REPLACE, so re-inserting a conflicting link overwrites its url, title and
        // timestamp.
        return "INSERT OR REPLACE INTO `links` (`id_link`,`id_post`,`link`,`title`,`ts_created`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Links value) {
        if (value.getLinkId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLinkId());
        }
        if (value.getPostId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPostId());
        }
        if (value.getLinkUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLinkUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        stmt.bindLong(5, value.getTsCreated());
      }
    };
    this.__insertionAdapterOfSyncUpdated = new EntityInsertionAdapter<SyncUpdated>(__db) {
      @Override
      public String createQuery() {
        // This is a single-column marker insert. When the new id_post conflicts with an existing
        // row, the insert is skipped without error, so repeated marking leaves the table
        // unchanged.
        return "INSERT OR IGNORE INTO `sync_updated` (`id_post`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncUpdated value) {
        if (value.getIdPost() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdPost());
        }
      }
    };
    this.__insertionAdapterOfSyncDeleted = new EntityInsertionAdapter<SyncDeleted>(__db) {
      @Override
      public String createQuery() {
        // Same pattern as sync_updated, but it writes to sync_deleted. The two marker tables are
        // filled through separate adapters and methods.
        return "INSERT OR IGNORE INTO `sync_deleted` (`id_post`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncDeleted value) {
        if (value.getIdPost() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdPost());
        }
      }
    };
    this.__insertionAdapterOfSyncFilesDeleted = new EntityInsertionAdapter<SyncFilesDeleted>(__db) {
      @Override
      public String createQuery() {
        // This marker table is keyed by file id rather than post id, and a duplicate is ignored
        // the same way.
        return "INSERT OR IGNORE INTO `sync_files_deleted` (`id_file`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncFilesDeleted value) {
        if (value.getFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileId());
        }
      }
    };
    this.__insertionAdapterOfThumbs = new EntityInsertionAdapter<Thumbs>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes repeated inserts for the same file id harmless when they conflict.
        return "INSERT OR IGNORE INTO `thumbs` (`id_file`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Thumbs value) {
        if (value.getFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileId());
        }
      }
    };
    this.__insertionAdapterOfAvas = new EntityInsertionAdapter<Avas>(__db) {
      @Override
      public String createQuery() {
        // Avatar values are stored on their own here, and a conflicting avatar value is skipped.
        return "INSERT OR IGNORE INTO `avas` (`user_ava`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Avas value) {
        if (value.getUserAva() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserAva());
        }
      }
    };
  }

  @Override
  public Object insertProperties(final Properties properties,
      Continuation<? super Unit> uCont) {
    // The true flag asks CoroutinesRoom to run the Callable as a transaction. The Object return
    // type is how a Kotlin suspend function appears from Java: it carries either the result or the
    // suspension marker, with the result delivered through uCont.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns normally. If insert throws,
        // endTransaction in the finally block rolls back the write and the exception goes to the
        // calling coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProperties.insert(properties);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, uCont);
  }

  @Override
  public Object insertAuthor(final Authors authors, Continuation<? super Unit> uCont) {
    // Follows the same begin, insert, mark-successful, end sequence as insertProperties. Dropping
    // the finally block would leave the transaction open after a failure.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAuthors.insert(authors);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, uCont);
  }

  @Override
  public Object insertNote(final Note note, Continuation<? super Unit> uCont) {
    // A single Note goes through the same adapter as insertNotes, so both paths write identical
    // columns with REPLACE semantics.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNote.insert(note);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, uCont);
  }

  @Override
  public Object insertNotes(final List<Note> note, Continuation<? super Unit> uCont) {
    // All notes in the list are written inside one transaction. If any element fails, the rows
    // already written for earlier elements are rolled back as well. An empty list runs no inserts
    // and commits an empty transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNote.insert(note);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, uCont);
  }

  @Override
  public Object insertFiles(final List<Files> files, Continuation<? super Unit> uCont) {
    // Because the files adapter uses IGNORE, conflicting elements are skipped rather than failing
    // the batch. Only other errors roll back the whole list.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFiles.insert(files);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, uCont);
  }

  @Override
  public Object insertLinks(final List<Links> links, Continuation<? super Unit> uCont) {
    // The list of links is written in one transaction with REPLACE, so a batch can both add new
    // links and overwrite conflicting ones.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLinks.insert(links);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, uCont);
  }

  @Override
  public Object insertSyncUpdated(final SyncUpdated syncUpdated,
      Continuation<? super Unit> uCont) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSyncUpdated.insert(syncUpdated);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, uCont);
  }

  @Override
  public Object insertSyncUpdatedNotes(final List<SyncUpdated> syncUpdated,
      Continuation<? super Unit> uCont) {
    // Shares the adapter used by insertSyncUpdated and writes every marker in the list within one
    // transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSyncUpdated.insert(syncUpdated);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, uCont);
  }

  @Override
  public Object insertSyncDeleted(final List<SyncDeleted> users,
      Continuation<? super Unit> uCont) {
    // The parameter named users holds SyncDeleted entries. Each entry adds one id_post to
    // sync_deleted, and conflicting ids are ignored.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSyncDeleted.insert(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, uCont);
  }

  @Override
  public Object insertSyncFilesDeleted(final SyncFilesDeleted syncFilesDeleted,
      Continuation<? super Unit> uCont) {
    // Writes one file-deletion marker in its own transaction, using the IGNORE adapter for
    // sync_files_deleted.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSyncFilesDeleted.insert(syncFilesDeleted);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, uCont);
  }

  @Override
  public Object insertThumbs(final Thumbs thumbs, Continuation<? super Unit> uCont) {
    // Writes a single thumbs row. A conflicting id_file is skipped, so repeated calls do not raise
    // errors.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfThumbs.insert(thumbs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, uCont);
  }

  @Override
  public Object insertAvas(final Avas avas, Continuation<? super Unit> uCont) {
    // Writes a single avatar row with IGNORE semantics, in the same transaction pattern as the
    // other methods.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAvas.insert(avas);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, uCont);
  }

  /**
   * Room calls this to learn which type converters this DAO needs. The empty list matches the bind
   * methods, which use only bindString, bindLong and bindNull.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
