/*
 * Implements SyDaoDelete on a Room database with two styles of delete. Entity-based methods take a
 * list of Links, Files, Thumbs, SyncUpdated or SyncDeleted objects and remove one row per element,
 * matched on its key column. Id-based methods run a fixed DELETE with a single string argument.
 * Every method runs through CoroutinesRoom.execute inside its own transaction and finishes with
 * Unit. The adapters and shared statements are created once in the constructor and reused by every
 * call.
 */
package app.thenote.repositiries.db;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyDaoDelete_Impl implements SyDaoDelete {
  // Owns the transactions each method opens. Every adapter and shared statement below is bound to
  // this database.
  private final RoomDatabase __db;

  // Deletes one links row per entity, matched only on id_link. The entity's other fields play no
  // part in the match.
  private final EntityDeletionOrUpdateAdapter<Links> __deletionAdapterOfLinks;

  private final EntityDeletionOrUpdateAdapter<Files> __deletionAdapterOfFiles;

  private final EntityDeletionOrUpdateAdapter<Thumbs> __deletionAdapterOfThumbs;

  private final EntityDeletionOrUpdateAdapter<SyncUpdated> __deletionAdapterOfSyncUpdated;

  private final EntityDeletionOrUpdateAdapter<SyncDeleted> __deletionAdapterOfSyncDeleted;

  // A SharedSQLiteStatement keeps its compiled DELETE for reuse between calls. Each acquire() must
  // be paired with a release() on the same object.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFromSyncUpdated;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFromSyncFilesDeleted;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNote;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNoteFiles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNoteLinks;

  public SyDaoDelete_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfLinks = new EntityDeletionOrUpdateAdapter<Links>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Links entity) {
        // A null key binds SQL NULL. Because `id_link = NULL` is never true in SQL, such an entity
        // deletes nothing instead of raising an error.
        if (entity.getLinkId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLinkId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `links` WHERE `id_link` = ?";
      }
    };
    this.__deletionAdapterOfFiles = new EntityDeletionOrUpdateAdapter<Files>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Files entity) {
        if (entity.getFileId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFileId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `files` WHERE `id_file` = ?";
      }
    };
    this.__deletionAdapterOfThumbs = new EntityDeletionOrUpdateAdapter<Thumbs>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Thumbs entity) {
        // Thumbs rows are matched on their id_file value, so a thumbnail is removed by the same
        // identifier its file uses.
        if (entity.getFileId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFileId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `thumbs` WHERE `id_file` = ?";
      }
    };
    this.__deletionAdapterOfSyncUpdated = new EntityDeletionOrUpdateAdapter<SyncUpdated>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SyncUpdated entity) {
        // SyncUpdated and SyncDeleted entities are both keyed by id_post, but each adapter touches
        // only its own table.
        if (entity.getIdPost() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdPost());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `sync_updated` WHERE `id_post` = ?";
      }
    };
    this.__deletionAdapterOfSyncDeleted = new EntityDeletionOrUpdateAdapter<SyncDeleted>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SyncDeleted entity) {
        if (entity.getIdPost() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdPost());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `sync_deleted` WHERE `id_post` = ?";
      }
    };
    // Performs the same delete as the SyncUpdated adapter but takes a raw id_post string, so
    // callers need no SyncUpdated object.
    this.__preparedStmtOfDeleteFromSyncUpdated = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM sync_updated WHERE id_post = ? ";
        return _query;
      }
    };
    // There is no entity adapter for sync_files_deleted here, so this id-based statement is the
    // only way this class clears it.
    this.__preparedStmtOfDeleteFromSyncFilesDeleted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM sync_files_deleted WHERE id_file = ? ";
        return _query;
      }
    };
    // Removes only the notes row. Files and links with the same id_post remain until
    // deleteNoteFiles and deleteNoteLinks run, each in its own transaction.
    this.__preparedStmtOfDeleteNote = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM notes WHERE id_post = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM files WHERE id_file = ? ";
        return _query;
      }
    };
    // Removes every files row of one note. __preparedStmtOfDeleteFile, by contrast, matches a
    // single id_file.
    this.__preparedStmtOfDeleteNoteFiles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM files WHERE id_post = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNoteLinks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM links WHERE id_post = ? ";
        return _query;
      }
    };
  }

  // Passing true to CoroutinesRoom.execute marks the work as transactional and runs the callable
  // for a suspending caller. The Object return follows the Kotlin suspend convention and completes
  // with Unit.
  @Override
  public Object deleteFromLinks(final List<Links> links, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction makes the whole list atomic. If any row delete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the earlier deletes.
        // For example, if the third of three links fails, all three rows remain.
        __db.beginTransaction();
        try {
          // handleMultiple binds and executes the delete once per element. An empty list runs no
          // statement and commits an empty transaction.
          __deletionAdapterOfLinks.handleMultiple(links);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction sits in finally so that the transaction closes on both success and
          // exception. Without it, the database would stay locked in an open transaction.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same transactional pattern as deleteFromLinks, keyed on id_file in the files table.
  @Override
  public Object deleteFromFiles(final List<Files> files, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfFiles.handleMultiple(files);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same pattern as deleteFromLinks. Only the thumbs table is affected, even though its key column
  // is named id_file.
  @Override
  public Object deleteThumbs(final List<Thumbs> thumbs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfThumbs.handleMultiple(thumbs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Entity-list overload. The String overload below removes the same kind of row by a bare
  // id_post.
  @Override
  public Object deleteFromSyncUpdated(final List<SyncUpdated> syncupdated,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSyncUpdated.handleMultiple(syncupdated);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes sync_deleted rows by each entity's id_post, inside one transaction for the whole list.
  @Override
  public Object deleteFromSyncDeleted(final List<SyncDeleted> syncdeleted,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSyncDeleted.handleMultiple(syncdeleted);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Id-based overload. It deletes every sync_updated row whose id_post equals the argument, so
  // duplicate rows with that id all go at once.
  @Override
  public Object deleteFromSyncUpdated(final String idPost, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and its argument bound before the transaction starts. Binding
        // does not touch table data, so the order is harmless.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromSyncUpdated.acquire();
        int _argIndex = 1;
        // A null idPost binds NULL, and `id_post = NULL` matches no rows, so the call completes
        // with zero deletions rather than failing.
        if (idPost == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, idPost);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, but the value is dropped, so
          // callers cannot tell whether any row matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release runs after endTransaction and inside finally, so the statement is returned for
          // reuse even when the delete throws. Skipping it would leave the statement marked as in
          // use.
          __preparedStmtOfDeleteFromSyncUpdated.release(_stmt);
        }
      }
    }, continuation);
  }

  // Clears sync_files_deleted entries for one id_file, using the same acquire, bind, transaction
  // and release sequence as the other id-based deletes.
  @Override
  public Object deleteFromSyncFilesDeleted(final String fileId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromSyncFilesDeleted.acquire();
        int _argIndex = 1;
        if (fileId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, fileId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFromSyncFilesDeleted.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes notes rows by id_post. Related files and links rows are not touched by this call.
  @Override
  public Object deleteNote(final String idPost, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNote.acquire();
        int _argIndex = 1;
        if (idPost == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, idPost);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNote.release(_stmt);
        }
      }
    }, continuation);
  }

  // Targets the same files rows as deleteFromFiles, but by a bare id_file string instead of Files
  // entities.
  @Override
  public Object deleteFile(final String idFile, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFile.acquire();
        int _argIndex = 1;
        if (idFile == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, idFile);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFile.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes all files rows for one note in a single statement. For example, three attachments
  // sharing an id_post are removed together.
  @Override
  public Object deleteNoteFiles(final String idPost, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNoteFiles.acquire();
        int _argIndex = 1;
        if (idPost == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, idPost);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNoteFiles.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes all links rows whose id_post matches. This is a separate table from sync and notes,
  // and it runs in its own transaction.
  @Override
  public Object deleteNoteLinks(final String idPost, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNoteLinks.acquire();
        int _argIndex = 1;
        if (idPost == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, idPost);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNoteLinks.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns an empty list because every value bound in this class is a plain string, so Room needs
  // no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
