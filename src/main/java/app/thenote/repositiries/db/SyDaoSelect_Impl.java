/*
 * Answers the app's reads on the local database. Each method hands its SQL and bind arguments to
 * one of three runners. query does plain reads, suspendQuery runs coroutine reads through
 * CoroutinesRoom, and liveQuery builds LiveData that Room's invalidation tracker reruns when a
 * listed table changes. A Reader turns the open cursor into the result, and the runner closes the
 * cursor afterwards. Reads that add each note's links and files make extra queries per row and run
 * in a transaction, so all of them see one state of the data.
 */
package app.thenote.repositiries.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyDaoSelect_Impl implements SyDaoSelect {
  private final RoomDatabase __db;

  // The note row with what the notes list shows beside it: the counts of attached notes, the parent's
  // title and the author (the first 10 characters of a note id are its author's id).
  private static final String NOTE_WITH_EXTRAS = "SELECT a.*, "
      + "(SELECT count(*) FROM notes c WHERE c.id_parent = a.id_post) AS attached_all, "
      + "(SELECT count(*) FROM notes c WHERE c.id_parent = a.id_post AND c.is_public = 1) AS attached_public, "
      + "coalesce((SELECT p.title FROM notes p WHERE p.id_post = a.id_parent), '') AS parent_name, "
      + "coalesce(u.user_name, '') AS user_name, coalesce(u.user_ava, '') AS user_ava "
      + "FROM notes a LEFT JOIN authors u ON u.id_user = substr(a.id_post, 1, 10) ";

  // The tables whose changes alter a NOTE_WITH_EXTRAS result. links and files are included because
  // notesWithExtras loads them per note, and authors because of the join.
  private static final String[] NOTE_TABLES = {"notes", "links", "files", "authors"};

  // Reads the whole result from an open cursor; the caller closes the cursor.
  private interface Reader<T> {
    T read(Cursor cursor);
  }

  public SyDaoSelect_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  private <T> T query(final String sql, final Object[] args, final Reader<T> reader) {
    // Arguments bind in order to the ? marks, each by its Java type, so an int such as
    // maxNotesLimit binds as a number.
    final Cursor cursor = __db.query(new SimpleSQLiteQuery(sql, args));
    try {
      return reader.read(cursor);
    } finally {
      cursor.close();
    }
  }

  // Queries that read notes with their links and files run in one transaction, so the three reads agree.
  private <T> T queryInTransaction(final String sql, final Object[] args, final Reader<T> reader) {
    __db.beginTransaction();
    try {
      // The transaction is marked successful only if the reader completes; an exception ends it
      // without success.
      final T result = query(sql, args, reader);
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  private <T> Object suspendQuery(final String sql, final Object[] args, final Reader<T> reader,
      final Continuation<? super T> continuation) {
    // false means no transaction: Room runs the callable on its query executor and resumes the
    // continuation with the result.
    return CoroutinesRoom.execute(__db, false, (Callable<T>) () -> query(sql, args, reader), continuation);
  }

  private <T> LiveData<T> liveQuery(final String[] tables, final boolean inTransaction, final String sql,
      final Object[] args, final Reader<T> reader) {
    // The tables array decides which changes rerun the query, and it runs again while the LiveData
    // is observed. inTransaction is also passed to Room, which then uses its transaction executor.
    return __db.getInvalidationTracker().createLiveData(tables, inTransaction,
        () -> inTransaction ? queryInTransaction(sql, args, reader) : query(sql, args, reader));
  }

  private static String firstString(final Cursor cursor) {
    // Gives null both when no row matches and when the value is NULL, so a missing note id yields
    // null.
    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
  }

  private static int firstInt(final Cursor cursor) {
    // 0 when there is no row; a count(*) query always returns a row, so 0 there means nothing was
    // counted.
    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
  }

  private static List<String> strings(final Cursor cursor) {
    // The cursor starts before the first row, so moveToNext reads each row once, in query order.
    final List<String> result = new ArrayList<>(cursor.getCount());
    while (cursor.moveToNext()) {
      result.add(cursor.getString(0));
    }
    return result;
  }

  private static String text(final Cursor cursor, final String column) {
    // getColumnIndexOrThrow throws if the column is not in the SELECT, so these helpers need
    // SELECT * or the named columns.
    return cursor.getString(cursor.getColumnIndexOrThrow(column));
  }

  private static long number(final Cursor cursor, final String column) {
    return cursor.getLong(cursor.getColumnIndexOrThrow(column));
  }

  // Reads the 13 notes columns by name, so it also works on the wider NOTE_WITH_EXTRAS rows; flags
  // and status are narrowed to int.
  private static Note note(final Cursor c) {
    return new Note(text(c, "id_post"), number(c, "ts_created"), (int) number(c, "is_public"), number(c, "ts_public"),
        number(c, "ts_shared"), number(c, "ts_saved"), (int) number(c, "id_post_status"), text(c, "id_parent"),
        (int) number(c, "is_on_workroom_first_level"), (int) number(c, "is_on_channel_first_level"),
        text(c, "title"), text(c, "comment"), text(c, "private_comment"));
  }

  // Rows keep the query's order; for getNoteFilesWithIdStorage that means by note, then by time.
  private static List<Files> files(final Cursor c) {
    final List<Files> result = new ArrayList<>(c.getCount());
    while (c.moveToNext()) {
      result.add(new Files(text(c, "id_file"), text(c, "id_post"), text(c, "file_name"), number(c, "file_size"),
          number(c, "ts_created"), text(c, "id_storage")));
    }
    return result;
  }

  private static List<Links> links(final Cursor c) {
    final List<Links> result = new ArrayList<>(c.getCount());
    while (c.moveToNext()) {
      result.add(new Links(text(c, "id_link"), text(c, "id_post"), text(c, "link"), text(c, "title"),
          number(c, "ts_created")));
    }
    return result;
  }

  private List<Links> noteLinks(final String postId) {
    // Runs inside the caller's cursor loop, one query per note for links and one for files, so a
    // list of 5 notes makes 11 queries.
    return query("SELECT * FROM links WHERE id_post = ? ORDER BY ts_created", new Object[] {postId}, SyDaoSelect_Impl::links);
  }

  private List<Files> noteFiles(final String postId) {
    return query("SELECT * FROM files WHERE id_post = ? ORDER BY ts_created", new Object[] {postId}, SyDaoSelect_Impl::files);
  }

  // For each note row, reads its links and files in ts_created order and the five columns
  // NOTE_WITH_EXTRAS adds.
  private List<NoteWithExtraData> notesWithExtras(final Cursor c) {
    final List<NoteWithExtraData> result = new ArrayList<>(c.getCount());
    while (c.moveToNext()) {
      final Note note = note(c);
      result.add(new NoteWithExtraData(note, noteLinks(note.getPostId()), noteFiles(note.getPostId()),
          (int) number(c, "attached_all"), (int) number(c, "attached_public"), text(c, "parent_name"),
          text(c, "user_name"), text(c, "user_ava")));
    }
    return result;
  }

  @Override
  public LiveData<String> getNoteTitleParentLikeLd(final String postId) {
    // null when the note is missing; any change to notes reruns it, not only a change to this row.
    return liveQuery(new String[] {"notes"}, false, "SELECT title FROM notes WHERE id_post = ?", new Object[] {postId},
        SyDaoSelect_Impl::firstString);
  }

  @Override
  public LiveData<String> getPropertyLd(final String name) {
    return liveQuery(new String[] {"properties"}, false, "SELECT data FROM properties WHERE name = ?", new Object[] {name},
        SyDaoSelect_Impl::firstString);
  }

  @Override
  public LiveData<Authors> getAuthorLd(final String userId) {
    // null when no author has that id.
    return liveQuery(new String[] {"authors"}, false, "SELECT * FROM authors WHERE id_user = ?", new Object[] {userId},
        c -> c.moveToFirst() ? new Authors(text(c, "id_user"), text(c, "user_name"), text(c, "user_ava")) : null);
  }

  @Override
  public LiveData<String> getParentNoteIdLd(final String postId) {
    return liveQuery(new String[] {"notes"}, false, "SELECT id_parent FROM notes WHERE id_post = ?", new Object[] {postId},
        SyDaoSelect_Impl::firstString);
  }

  // Avatar files named by authors that are not downloaded yet.
  @Override
  public Object getNeededAvas(final Continuation<? super List<String>> continuation) {
    // Empty avatar names are left out, and DISTINCT gives each name once even when several authors
    // share it.
    return suspendQuery("SELECT DISTINCT user_ava FROM authors WHERE user_ava <> '' AND user_ava NOT IN (SELECT user_ava FROM avas)",
        new Object[0], SyDaoSelect_Impl::strings, continuation);
  }

  @Override
  public Object getThumbs(final Continuation<? super List<Thumbs>> continuation) {
    return suspendQuery("SELECT id_file FROM thumbs", new Object[0], c -> {
      final List<Thumbs> result = new ArrayList<>(c.getCount());
      while (c.moveToNext()) {
        result.add(new Thumbs(c.getString(0)));
      }
      return result;
    }, continuation);
  }

  // The notes waiting to be sent, with their links and files.
  @Override
  public Object getNotesUpdated(final Continuation<? super List<NotesUpdatedWithExtraData>> continuation) {
    // true makes Room run the call as a transaction; the nested queryInTransaction joins it, so
    // notes, links and files are read together.
    return CoroutinesRoom.execute(__db, true, (Callable<List<NotesUpdatedWithExtraData>>) () -> queryInTransaction(
        "SELECT * FROM notes WHERE id_post IN (SELECT id_post FROM sync_updated)", new Object[0], c -> {
          final List<NotesUpdatedWithExtraData> result = new ArrayList<>(c.getCount());
          while (c.moveToNext()) {
            final Note note = note(c);
            result.add(new NotesUpdatedWithExtraData(note, noteLinks(note.getPostId()), noteFiles(note.getPostId())));
          }
          return result;
        }), continuation);
  }

  // The user's own active notes whose title holds txt, the note itself left out.
  @Override
  public LiveData<List<NoteTitle>> getTitlesLd(final String txt, final String postIdOriginal, final int maxNotesLimit,
      final String userId) {
    // Only the user's own notes match (the first 10 characters of the id equal userId), with
    // status 1, newest saved first, at most maxNotesLimit. An empty txt matches every title; txt
    // "ab" becomes the pattern %ab%.
    return liveQuery(new String[] {"notes"}, false,
        "SELECT id_post, title FROM notes WHERE title LIKE '%' || ? || '%' AND id_post <> ? AND substr(id_post, 1, 10) = ? "
            + "AND id_post_status = 1 ORDER BY ts_saved DESC LIMIT ?",
        new Object[] {txt, postIdOriginal, userId, maxNotesLimit}, c -> {
          final List<NoteTitle> result = new ArrayList<>(c.getCount());
          while (c.moveToNext()) {
            result.add(new NoteTitle(c.getString(0), c.getString(1)));
          }
          return result;
        });
  }

  // 0 when the note does not exist.
  @Override
  public Object getNoteDataStatus(final String postId, final Continuation<? super Integer> continuation) {
    return suspendQuery("SELECT id_post_status FROM notes WHERE id_post = ?", new Object[] {postId},
        SyDaoSelect_Impl::firstInt, continuation);
  }

  @Override
  public LiveData<Note> getNoteDataLd(final String postId) {
    return liveQuery(new String[] {"notes"}, false, "SELECT * FROM notes WHERE id_post = ?", new Object[] {postId},
        c -> c.moveToFirst() ? note(c) : null);
  }

  @Override
  public LiveData<Integer> getNotesCountOnFirstWorkroomLvlLd() {
    // Counts active notes on the first workroom level, the same rows getStorageNotesLd lists.
    return liveQuery(new String[] {"notes"}, false,
        "SELECT count(*) FROM notes WHERE is_on_workroom_first_level = 1 AND id_post_status = 1", new Object[0],
        SyDaoSelect_Impl::firstInt);
  }

  // Files not uploaded yet.
  @Override
  public Object getNoteFilesWithoutIdStorage(final Continuation<? super List<Files>> continuation) {
    return suspendQuery("SELECT * FROM files WHERE id_storage = '' ORDER BY ts_created", new Object[0],
        SyDaoSelect_Impl::files, continuation);
  }

  // Uploaded files, those of one note next to each other.
  @Override
  public Object getNoteFilesWithIdStorage(final Continuation<? super List<Files>> continuation) {
    return suspendQuery("SELECT * FROM files WHERE id_storage <> '' ORDER BY id_post, ts_created", new Object[0],
        SyDaoSelect_Impl::files, continuation);
  }

  @Override
  public Object getSumNoteFilesWithoutIdStorage(final Continuation<? super Integer> continuation) {
    // coalesce turns the NULL sum of no rows into 0.
    return suspendQuery("SELECT coalesce(sum(file_size), 0) FROM files WHERE id_storage = ''", new Object[0],
        SyDaoSelect_Impl::firstInt, continuation);
  }

  @Override
  public Object getNoteFiles(final String postId, final Continuation<? super List<Files>> continuation) {
    return suspendQuery("SELECT * FROM files WHERE id_post = ? ORDER BY ts_created", new Object[] {postId},
        SyDaoSelect_Impl::files, continuation);
  }

  @Override
  public LiveData<List<Files>> getNoteFilesLd(final String postId) {
    return liveQuery(new String[] {"files"}, false, "SELECT * FROM files WHERE id_post = ? ORDER BY ts_created",
        new Object[] {postId}, SyDaoSelect_Impl::files);
  }

  // The notes in the bin.
  @Override
  public Object getNoteToDelete(final Continuation<? super List<String>> continuation) {
    return suspendQuery("SELECT id_post FROM notes WHERE id_post_status = 3", new Object[0], SyDaoSelect_Impl::strings,
        continuation);
  }

  // The notes that wait to be sent.
  @Override
  public LiveData<Integer> getSyncNotesCountLd() {
    // Watches both tables, since a note entering or leaving the queue changes the count; only
    // queued ids whose note still exists are counted.
    return liveQuery(new String[] {"notes", "sync_updated"}, false,
        "SELECT count(*) FROM notes WHERE id_post IN (SELECT id_post FROM sync_updated)", new Object[0],
        SyDaoSelect_Impl::firstInt);
  }

  @Override
  public LiveData<Integer> isNoteInUpdatedLd(final String postId) {
    // 1 or 0, since id_post is the key of sync_updated.
    return liveQuery(new String[] {"sync_updated"}, false, "SELECT count(*) FROM sync_updated WHERE id_post = ?",
        new Object[] {postId}, SyDaoSelect_Impl::firstInt);
  }

  @Override
  public LiveData<Integer> getAttachedNotesCountLd(final String postId) {
    // Counts attached notes of every status.
    return liveQuery(new String[] {"notes"}, false, "SELECT count(*) FROM notes WHERE id_parent = ?",
        new Object[] {postId}, SyDaoSelect_Impl::firstInt);
  }

  // Thumbnails whose file is gone.
  @Override
  public Object getThumbsToRemove(final Continuation<? super List<String>> continuation) {
    return suspendQuery("SELECT id_file FROM thumbs WHERE id_file NOT IN (SELECT id_file FROM files)", new Object[0],
        SyDaoSelect_Impl::strings, continuation);
  }

  @Override
  public Object getAllSyncDeleted(final Continuation<? super List<SyncDeleted>> continuation) {
    return suspendQuery("SELECT id_post FROM sync_deleted", new Object[0], c -> {
      final List<SyncDeleted> result = new ArrayList<>(c.getCount());
      while (c.moveToNext()) {
        result.add(new SyncDeleted(c.getString(0)));
      }
      return result;
    }, continuation);
  }

  @Override
  public Object getAllSyncFilesDeleted(final Continuation<? super List<SyncFilesDeleted>> continuation) {
    return suspendQuery("SELECT id_file FROM sync_files_deleted", new Object[0], c -> {
      final List<SyncFilesDeleted> result = new ArrayList<>(c.getCount());
      while (c.moveToNext()) {
        result.add(new SyncFilesDeleted(c.getString(0)));
      }
      return result;
    }, continuation);
  }

  @Override
  public Object getAllSyncUpdatedCount(final Continuation<? super Integer> continuation) {
    // Counts every queued id, whether or not its note still exists, unlike getSyncNotesCountLd.
    return suspendQuery("SELECT count(*) FROM sync_updated", new Object[0], SyDaoSelect_Impl::firstInt, continuation);
  }

  @Override
  public Object getAllSyncDeletedCount(final Continuation<? super Integer> continuation) {
    return suspendQuery("SELECT count(*) FROM sync_deleted", new Object[0], SyDaoSelect_Impl::firstInt, continuation);
  }

  @Override
  public Object getAllWaitingToUploadFilesCount(final Continuation<? super Integer> continuation) {
    // The count of the rows getNoteFilesWithoutIdStorage returns.
    return suspendQuery("SELECT count(*) FROM files WHERE id_storage = ''", new Object[0], SyDaoSelect_Impl::firstInt,
        continuation);
  }

  @Override
  public LiveData<List<Links>> getNoteLinksLd(final String postId) {
    return liveQuery(new String[] {"links"}, false, "SELECT * FROM links WHERE id_post = ? ORDER BY ts_created",
        new Object[] {postId}, SyDaoSelect_Impl::links);
  }

  // The note itself first, then the notes attached to it.
  @Override
  public LiveData<List<NoteWithExtraData>> getNoteWithAttachedLd(final String postId) {
    // a.id_post <> ? is 0 for the note itself and 1 for the others, which puts it first; the rest
    // follow newest saved first, with every status included. postId binds three times.
    return liveQuery(NOTE_TABLES, true, NOTE_WITH_EXTRAS + "WHERE a.id_post = ? OR a.id_parent = ? "
        + "ORDER BY a.id_post <> ?, a.ts_saved DESC", new Object[] {postId, postId, postId}, this::notesWithExtras);
  }

  @Override
  public Object getAttachedNotes(final String postId, final Continuation<? super List<String>> continuation) {
    // Returns the ids of attached notes of every status.
    return suspendQuery("SELECT id_post FROM notes WHERE id_parent = ?", new Object[] {postId}, SyDaoSelect_Impl::strings,
        continuation);
  }

  // The active notes pinned to Storage.
  @Override
  public LiveData<List<NoteWithExtraData>> getStorageNotesLd() {
    return liveQuery(NOTE_TABLES, true, NOTE_WITH_EXTRAS + "WHERE a.is_on_workroom_first_level = 1 "
        + "AND a.id_post_status = 1 ORDER BY a.ts_saved DESC", new Object[0], this::notesWithExtras);
  }

  @Override
  public LiveData<List<NoteWithExtraData>> findNotesLd(final String txt) {
    // txt binds twice, once for the title and once for the comment; an empty txt matches every
    // active note.
    return liveQuery(NOTE_TABLES, true, NOTE_WITH_EXTRAS + "WHERE (a.title LIKE '%' || ? || '%' OR a.comment LIKE '%' || ? || '%') "
        + "AND a.id_post_status = 1 ORDER BY a.ts_saved DESC", new Object[] {txt, txt}, this::notesWithExtras);
  }

  @Override
  public LiveData<List<NoteWithExtraData>> getDeletedNotesLd() {
    // Bin rows carry the same extras as the other lists, so they still show counts, parent title
    // and author.
    return liveQuery(NOTE_TABLES, true, NOTE_WITH_EXTRAS + "WHERE a.id_post_status = 3 ORDER BY a.ts_saved DESC",
        new Object[0], this::notesWithExtras);
  }
}
