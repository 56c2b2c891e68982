/*
 * Robolectric tests of the Room database that Modules().providesDatabase builds. One test opens a
 * hand-made version-1 file through the migration. The others insert rows through syDaoInsert and
 * read them back through syDaoSelect, either as suspend calls under runBlocking or as LiveData
 * read with now. Each call to db builds a new AppDb over the same application context.
 */
package app.thenote

import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import app.thenote.repositiries.Modules
import app.thenote.repositiries.db.AppDb
import app.thenote.repositiries.db.Authors
import app.thenote.repositiries.db.Avas
import app.thenote.repositiries.db.Files
import app.thenote.repositiries.db.Links
import app.thenote.repositiries.db.Note
import app.thenote.repositiries.db.SyncDeleted
import app.thenote.repositiries.db.SyncUpdated
import app.thenote.repositiries.db.Thumbs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The database as Modules builds it: the version-1 migration and the query families the screens and
 * workers rest on.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val user = "Abcdefghij"

    /**
     * An observer that does nothing makes the LiveData active so its query runs. The value is
     * returned once it is non-null, and the observer is never removed.
     */
    private fun <T> LiveData<T>.now(): T? {
        observeForever {}
        idleUntil { value != null }
        return value
    }

    private fun db(): AppDb = Modules().providesDatabase(app)

    @Test
    fun aVersionOneDatabaseOpensThroughTheMigration() {
        // Writes the old schema straight into TheNote.db and stamps it version 1 before Room opens
        // it, so the first db() call below has to migrate it.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("TheNote.db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE files (id_file TEXT not null primary key, id_post TEXT not null, file_name TEXT not null, file_size INTEGER not null, ts_created INTEGER not null, id_file_gd TEXT)")
            it.execSQL("INSERT INTO files VALUES ('f1', 'p', 'a.png', 1, 1, 'gd-1'), ('f2', 'p', 'b.png', 1, 2, NULL)")
            it.version = 1
        }
        val files = runBlocking { db().syDaoSelect().getNoteFiles("p") }
        // The row that had id_file_gd comes back with idStorage "s3", and the row with NULL comes
        // back with an empty string.
        assertEquals(listOf("s3", ""), files.map { it.idStorage })
        // Only f2, whose old column was NULL, counts as a file without a storage id.
        assertEquals(listOf("f2"), runBlocking { db().syDaoSelect().getNoteFilesWithoutIdStorage() }.map { it.fileId })
    }

    @Test
    fun listsCarryLinksFilesAttachedCountsParentAndAuthor() {
        val db = db()
        runBlocking {
            db.syDaoInsert().insertNotes(listOf(
                Note("${user}_parent0001", title = "Parent", idPostStatus = 1, isOnWorkroomFirstLevel = 1, tsSaved = 2),
                Note("${user}_child00001", title = "Child", idPostStatus = 1, idParent = "${user}_parent0001", isPublic = 1, tsSaved = 1),
                Note("${user}_binned0001", title = "Binned", idPostStatus = 3),
            ))
            db.syDaoInsert().insertLinks(listOf(Links("l1", "${user}_parent0001", "http://a.example", "A", 1)))
            db.syDaoInsert().insertFiles(listOf(Files("f1", "${user}_parent0001", "a.txt", 3, 1, "")))
            db.syDaoInsert().insertAuthor(Authors(user, "Ann", "ann.png"))
        }
        // Only Parent is both first-level and status 1, so it alone is listed. Its single attached
        // child is public, which gives attached_all and attached_public of 1.
        val storage = db.syDaoSelect().getStorageNotesLd().now()!!
        assertEquals(listOf("Parent"), storage.map { it.note.title })
        with(storage[0]) {
            assertEquals(listOf("l1"), links.map { it.linkId })
            assertEquals(listOf("f1"), files.map { it.fileId })
            assertEquals(listOf(1, 1, "Ann", "ann.png"), listOf(attached_all, attached_public, user_name, user_ava))
        }
        val opened = db.syDaoSelect().getNoteWithAttachedLd("${user}_parent0001").now()!!
        // Opening Parent lists Parent first and then its attached Child, whose parent_name is
        // Parent.
        assertEquals(listOf("Parent", "Child"), opened.map { it.note.title })
        assertEquals("Parent", opened[1].parent_name)
        assertEquals(listOf("Binned"), db.syDaoSelect().getDeletedNotesLd().now()!!.map { it.note.title })
        assertEquals(listOf("Child"), db.syDaoSelect().findNotesLd("chi").now()!!.map { it.note.title })
        // Given Child's id and the user, the title list holds only Parent: neither Child nor the
        // binned note appears.
        assertEquals(listOf("Parent"), db.syDaoSelect().getTitlesLd("", "${user}_child00001", 1000, user).now()!!.map { it.title })
    }

    @Test
    fun countsAndSyncQueuesFollowTheirTables() {
        val db = db()
        runBlocking {
            db.syDaoInsert().insertNotes(listOf(Note("${user}_note000001", title = "N", idPostStatus = 1, isOnWorkroomFirstLevel = 1)))
            db.syDaoInsert().insertLinks(listOf(Links("l1", "${user}_note000001", "http://a.example", "A", 1)))
            db.syDaoInsert().insertFiles(listOf(Files("up", "${user}_note000001", "a.txt", 5, 1, "s3"), Files("local", "${user}_note000001", "b.txt", 7, 2, "")))
            db.syDaoInsert().insertSyncUpdated(SyncUpdated("${user}_note000001"))
            db.syDaoInsert().insertSyncDeleted(listOf(SyncDeleted("${user}_gone000001")))
            db.syDaoInsert().insertThumbs(Thumbs("up"))
            db.syDaoInsert().insertThumbs(Thumbs("orphan"))
            db.syDaoInsert().insertAuthor(Authors(user, "Ann", "ann.png"))
            db.syDaoInsert().insertAuthor(Authors("Other00001", "Bob", "bob.png"))
            db.syDaoInsert().insertAvas(Avas("bob.png"))
        }
        // one note to send; the deletion and the file to upload are not counted
        assertEquals(1, db.syDaoSelect().getSyncNotesCountLd().now())
        assertEquals(1, db.syDaoSelect().getNotesCountOnFirstWorkroomLvlLd().now())
        runBlocking {
            val updated = db.syDaoSelect().getNotesUpdated().single()
            assertEquals(listOf(1, 2), listOf(updated.links.size, updated.files.size))
            // Only "local" has an empty idStorage, so the sum is its 7 bytes. "up", with 5 bytes
            // and "s3", is left out.
            assertEquals(7, db.syDaoSelect().getSumNoteFilesWithoutIdStorage())
            // "up" matches a file id and is kept, while "orphan" matches none and is listed for
            // removal.
            assertEquals(listOf("orphan"), db.syDaoSelect().getThumbsToRemove())
            // bob.png already has an Avas row, so only Ann's avatar is still needed.
            assertEquals(listOf("ann.png"), db.syDaoSelect().getNeededAvas())
            assertEquals(1, db.syDaoSelect().getNoteDataStatus("${user}_note000001"))
            // An unknown id gives status 0, the same value NotesTest reads for a note deleted for
            // good.
            assertEquals(0, db.syDaoSelect().getNoteDataStatus("${user}_none000001"))
        }
    }
}
