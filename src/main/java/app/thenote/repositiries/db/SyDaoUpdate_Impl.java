/*
 * Runs UPDATE statements on the notes and files tables for the SyDaoUpdate contract. The
 * constructor registers one SharedSQLiteStatement per query. Each method acquires its statement,
 * binds arguments by 1-based position, executes it between beginTransaction and endTransaction,
 * and releases it in a finally block so the next call can reuse it. All of that runs inside a
 * Callable handed to CoroutinesRoom.execute with the transaction flag set. updateSaved instead
 * runs the interface's default body for the same name inside RoomDatabaseKt.withTransaction, so
 * whatever that body does commits or rolls back as one unit.
 */
package app.thenote.repositiries.db;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SyDaoUpdate_Impl implements SyDaoUpdate {
  private final RoomDatabase __db;

  /**
   * Each statement field holds one reusable compiled statement. acquire hands it out, and release
   * must follow on every path, including failure, as the finally blocks do.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNoteToTrash;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNoteParent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSave;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFileIdStorage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNoteToSaved;

  public SyDaoUpdate_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateNoteToTrash = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only id_post is bound. A null postId binds NULL, and because id_post = NULL is never
        // true in SQL, the update then changes no rows.
        final String _query = "UPDATE notes SET id_post_status = 3, is_public = 0, ts_public = 0, ts_shared = 0, is_on_workroom_first_level = 0, is_on_channel_first_level = 0 WHERE id_post = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNoteParent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes an empty string rather than NULL. This differs from updateSave, where a null
        // idParent binds NULL.
        final String _query = "UPDATE notes SET id_parent = '' WHERE id_post = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSave = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are bound in order: ?1 first-level flag, ?2 ts_saved, ?3 id_parent, ?4
        // private_comment, ?5 id_post. id_post_status is fixed at 1 whatever the arguments.
        final String _query = "UPDATE notes SET is_on_workroom_first_level = ?, ts_saved = ?, id_parent = ?, private_comment = ?, id_post_status=1 WHERE id_post = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileIdStorage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE files SET id_storage = 's3' WHERE id_file = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNoteToSaved = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets only the status column and leaves flags, timestamps and parent untouched, unlike
        // the statement used by updateSave.
        final String _query = "UPDATE notes SET id_post_status = 1 WHERE id_post = ? ";
        return _query;
      }
    };
  }

  @Override
  public Object updateSaved(final String postId, final long tsSaved,
      final int isOnWorkroomFirstLevel, final String idParent, final String privateComment,
      final List<String> postIds, Continuation<? super Unit> continuation) {
    // The lambda receives the transaction's own continuation and passes this instance, so the
    // default body runs within the open transaction. An exception thrown from it rolls the
    // transaction back before it reaches the caller.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SyDaoUpdate.DefaultImpls.updateSaved(SyDaoUpdate_Impl.this, postId, tsSaved, isOnWorkroomFirstLevel, idParent, privateComment, postIds, __cont), continuation);
  }

  @Override
  public Object updateNoteToTrash(final String postId, Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the Callable as transactional work. The returned Object is
    // either the coroutine result or the suspension marker, following Kotlin's continuation
    // convention.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNoteToTrash.acquire();
        int _argIndex = 1;
        if (postId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, postId);
        }
        // Arguments are bound before the transaction opens, and only executeUpdateDelete runs
        // inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // This is reached only if the update did not throw. Otherwise endTransaction in the
          // finally block rolls the change back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction ends, whether or not the update
          // succeeded.
          __preparedStmtOfUpdateNoteToTrash.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateNoteParent(final String postId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNoteParent.acquire();
        int _argIndex = 1;
        if (postId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, postId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateNoteParent.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSave(final String postId, final long tsSaved,
      final int isOnWorkroomFirstLevel, final String idParent, final String privateComment,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSave.acquire();
        int _argIndex = 1;
        // Example: updateSave("a", 5L, 1, null, "c") binds ?1=1, ?2=5, ?3=NULL, ?4="c" and ?5="a",
        // leaving id_parent NULL on row "a".
        _stmt.bindLong(_argIndex, isOnWorkroomFirstLevel);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, tsSaved);
        _argIndex = 3;
        if (idParent == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, idParent);
        }
        _argIndex = 4;
        if (privateComment == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, privateComment);
        }
        _argIndex = 5;
        if (postId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, postId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSave.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateFileIdStorage(final String fileId, Continuation<? super Integer>
      continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileIdStorage.acquire();
        int _argIndex = 1;
        if (fileId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, fileId);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of changed rows, boxed here. It is 0 when no
          // row has that id_file or fileId is null, and above 1 if several rows share the id.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFileIdStorage.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateNoteToSaved(final String postId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNoteToSaved.acquire();
        int _argIndex = 1;
        if (postId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, postId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateNoteToSaved.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Reports that none of these queries needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
