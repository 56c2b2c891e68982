/*
 * Holds a note being edited and writes it to the Room database. File and link lists, and the lists
 * of items to delete, are held by the two repositories and reached through the forwarding members
 * here. clearData resets both repositories along with the note. Saving passes the note, its
 * attachments and the deletions to insertNoteWithExtraData, which applies them together.
 */
package app.thenote.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.room.withTransaction
import app.thenote.background.crashlyticsLogException
import app.thenote.repositiries.FileCopyDetails
import app.thenote.repositiries.RepositoryFiles
import app.thenote.repositiries.RepositoryLinks
import app.thenote.repositiries.db.AppDb
import app.thenote.repositiries.db.Files
import app.thenote.repositiries.db.Links
import app.thenote.repositiries.db.Note
import app.thenote.repositiries.db.NoteWithExtraData
import app.thenote.repositiries.db.SyncFilesDeleted
import app.thenote.utils.myLog
import java.util.concurrent.CancellationException
import javax.inject.Inject

class VmActMainNoteEdit @Inject constructor(
    val db: AppDb,
    private val repoLinks: RepositoryLinks,
    val repoFiles: RepositoryFiles,
) : ViewModel() {

    /**
     * Starts as an empty NoteWithExtraData, and clearData replaces it with a new empty one rather
     * than clearing its fields.
     */
    var noteEditMode: NoteWithExtraData = NoteWithExtraData()
    /**
     * True until a caller sets it otherwise; clearData sets it back to true.
     */
    var isNoteNew = true

/**
 * Resets the note, both repository lists and the new-note flag in one call, so a following edit
 * does not start with anything left from the previous one.
 */
fun clearData(){
    noteEditMode = NoteWithExtraData()
    repoLinks.clearLinksListLd()
    repoFiles.clearFilesListLd()
    isNoteNew = true
}
    fun setFilesTemp(filesList: List<Files>) {
        repoFiles.setFilesListLd(filesList)
    }

    val filesTemp get() = repoFiles.getFilesTemp()

    fun wasFilesListChanged(): Boolean = repoFiles.wasFilesListChanged()

    val filesToDelete get() = repoFiles.getFilesToDelete()

    fun removeFileTemp(fileId: String) {
        repoFiles.removeFileTemp(fileId)
    }

    fun copyFileForSync(filesList: List<FileCopyDetails>) {
        repoFiles.copyFileForSync(filesList)
    }

    val filesList get() = repoFiles.getFilesList()

    val fileLastTime get() = repoFiles.getFileLastTime()

    fun deleteFilesFromFolder(folderName: String, fileIds: List<String>) =
        repoFiles.deleteFiles(folderName, fileIds)

    fun setLinksTemp(linksList: List<Links>) {
        repoLinks.setLinksListLd(linksList)
    }

    val linksTemp get() = repoLinks.getLinksTemp()

    fun wasLinksListChanged(): Boolean = repoLinks.wasLinksListChanged()

    val linksToDelete get() = repoLinks.getLinksToDelete()

    fun removeLinkTemp(linkId: String) {
        repoLinks.removeLinkTemp(linkId)
    }

    fun copyLinkForSync(linksList: List<Links>) {
        repoLinks.copyLinksForSync(linksList)
    }

    val linkLastTime get() = repoLinks.linkLastTime

    fun getNoteWithAttached(postId: String): LiveData<List<NoteWithExtraData>?> =
        db.syDaoSelect().getNoteWithAttachedLd(postId)

    /**
     * Emits true only after the insert returns. On any exception nothing is emitted, so an
     * observer waiting for true gets no value. The error goes to crashlyticsLogException, and a
     * cancellation is also written to myLog.
     */
    fun insertSyncFilesDeleted(fileId: String): LiveData<Boolean> = liveData {
        try {
            db.syDaoInsert().insertSyncFilesDeleted(SyncFilesDeleted(fileId = fileId))
            emit(true)
        } catch (e: Exception) {
            crashlyticsLogException("", e)
            if (e is CancellationException) myLog("Coroutine cancelled - ${e.message}")
        }
    }

    fun insertNoteWithExtraData(
        note: Note,
        filesList: List<Files>,
        linksList: List<Links>,
        linksToDelete: List<Links>,
        filesToDelete: List<Files>
    ): LiveData<Boolean> = liveData {
        try {
            // The three inserts and two deletes run in one Room transaction, so if any of them
            // fails, none of the five writes is kept.
            db.withTransaction {
                db.syDaoInsert().insertNote(note)
                db.syDaoInsert().insertFiles(filesList)
                db.syDaoInsert().insertLinks(linksList)

                db.syDaoDelete().deleteFromLinks(linksToDelete)
                db.syDaoDelete().deleteFromFiles(filesToDelete)
            }
            // Reached only after the transaction commits; a failure skips this emit and goes to
            // the catch below.
            emit(true)
        } catch (e: Exception) {
            crashlyticsLogException("", e)
            if (e is CancellationException) myLog("Coroutine cancelled - ${e.message}")
        }
    }
}
