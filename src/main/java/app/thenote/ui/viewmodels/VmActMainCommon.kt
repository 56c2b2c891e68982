/*
 * Serves the main screen by exposing Room queries as LiveData, wrapping three server requests, and
 * running local note deletion, trash clearing and save updates. Each request uses a liveData
 * builder that emits a loading resource first, then the request's result or an undefined error.
 * The write operations run in viewModelScope against the shared AppDb. They record their changes
 * in the SyncUpdated, SyncDeleted and SyncFilesDeleted queues before calling startWorkerSyncNotes,
 * so the worker finds the queued rows. The helper getAttachedNotesIds lets deleteNote and
 * updateSave act on a note together with every note reachable through attachments.
 */
package app.thenote.ui.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import app.thenote.POST_STATUS_ACTIVE
import app.thenote.POST_STATUS_REMOVED
import app.thenote.SignInPlatform
import app.thenote.background.crashlyticsLogException
import app.thenote.background.workers.startWorkerSyncNotes
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.RepositoryFiles
import app.thenote.repositiries.Resource
import app.thenote.repositiries.api.AppApi
import app.thenote.repositiries.api.getFileRedirectLink
import app.thenote.repositiries.api.getUserSpaceReq
import app.thenote.repositiries.api.mainAuthReq
import app.thenote.repositiries.db.AppDb
import app.thenote.repositiries.db.Files
import app.thenote.repositiries.db.Links
import app.thenote.repositiries.db.Note
import app.thenote.repositiries.db.NoteTitle
import app.thenote.repositiries.db.SyncDeleted
import app.thenote.repositiries.db.SyncFilesDeleted
import app.thenote.repositiries.db.SyncUpdated
import app.thenote.utils.isAuthor
import app.thenote.utils.myLog
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * All members share the injected db, api, repoFiles and shared preferences. Nothing is cached in
 * the ViewModel itself, so every LiveData reflects the database or server directly.
 */
class VmActMainCommon @Inject constructor(
    @ApplicationContext val appContext: Context,
    val db: AppDb,
    val api: AppApi,
    val repoFiles: RepositoryFiles,
    val sp: AppSharedPref
): ViewModel() {

    fun getNoteDataLd(postId : String): LiveData<Note?> {
        return db.syDaoSelect().getNoteDataLd(postId)
    }

    /**
     * The third DAO argument is fixed at 1000 here. Callers only choose the text, the original
     * post id and the user.
     */
    fun getTitlesLd(txt : String, postIdOriginal : String, userId: String): LiveData<List<NoteTitle>> {
        return db.syDaoSelect().getTitlesLd(txt, postIdOriginal, 1000, userId)
    }

    fun getPropertyLd(name: String): LiveData<String> = db.syDaoSelect().getPropertyLd(name)

    fun getNoteTitleParentLikeLd(postId: String): LiveData<String> = db.syDaoSelect().getNoteTitleParentLikeLd(postId)

    fun getParentNoteIdLd(postId: String): LiveData<String> = db.syDaoSelect().getParentNoteIdLd(postId)

    fun getSyncNotesCount() = db.syDaoSelect().getSyncNotesCountLd()

    fun getNoteFilesLd(postId : String): LiveData<List<Files>> = db.syDaoSelect().getNoteFilesLd(postId)

    fun getNoteLinks(postId: String):LiveData<List<Links>>  = db.syDaoSelect().getNoteLinksLd(postId)

    /**
     * The builder runs only while observed. Any exception turns into Resource.errorUndefined plus
     * a Crashlytics log, and cancellation is additionally written to the local log.
     */
    fun getUserSpace() :LiveData<Resource<Pair<Long, Long>>> {
        return liveData {
            emit(Resource.loading())
            try {
                val resourceUserSpace =  getUserSpaceReq(api, sp, appContext)
                emit(resourceUserSpace)
            } catch (e: java.lang.Exception) {
                emit(Resource.errorUndefined())
                crashlyticsLogException("", e)
                if (e is CancellationException) {
                    myLog("Coroutine cancelled - ${e.message}")
                }
            }
        }
    }


    fun mainAuth(googleCodeOrAppleToken: String, signInPlatform: SignInPlatform) : LiveData<Resource<Boolean>> {
        // Unlike the other request wrappers, this block runs on Dispatchers.IO, because
        // mainAuthReq touches the database, files and preferences as well as the API.
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            try {
                val resourceAuth = mainAuthReq(googleCodeOrAppleToken, api, sp, db, repoFiles, appContext, signInPlatform)
                emit(resourceAuth)
            } catch (e: Exception) {
                emit(Resource.errorUndefined())
                crashlyticsLogException("", e)
                if (e is CancellationException) {
                    myLog("Coroutine cancelled - ${e.message}")
                }
            }
        }
    }

    fun getFileLinkForDownloading(fileId: String) : LiveData<Resource<String>> {
        return liveData {
            emit(Resource.loading())
            try {
                val redirectResource = getFileRedirectLink(api, sp, appContext, fileId)
                emit(redirectResource)
            } catch (e: Exception) {
                emit(Resource.errorUndefined())
                crashlyticsLogException("", e)
                if (e is CancellationException) {
                    myLog("Coroutine cancelled - ${e.message}")
                }
            }
        }
    }

    fun deleteNote(postId: String) {
        viewModelScope.launch {

//          Status 1: move the note and its attached notes to trash, reset the note's parent and queue them for sync.
//          Status 3: delete the note and its attached notes together with their files and links.
            val listPostId: MutableList<String> = mutableListOf(postId)

            // The list holds postId first, followed by every note reachable through attachments,
            // so both branches below treat the whole group alike.
            listPostId.addAll(getAttachedNotesIds(postId, db))

            // The status is read once, outside any transaction. If it matches neither active nor
            // removed, no branch runs, but the sync worker is still started below.
            val noteStatus = db.syDaoSelect().getNoteDataStatus(postId)

            if (noteStatus == POST_STATUS_ACTIVE) db.withTransaction {
                for (pID in listPostId) {
                    db.syDaoUpdate().updateNoteToTrash(pID)
                }

                // Only the root note's parent is reset; attached notes keep their parent links.
                db.syDaoUpdate().updateNoteParent(postId)

                val listUpdateNotes: MutableList<SyncUpdated> = mutableListOf()
                for (pID in listPostId) {
                    listUpdateNotes.add(SyncUpdated(pID))
                }
                // Every id in the group is queued as updated in the same transaction as the trash
                // move, so the sync never sees a half-moved group.
                db.syDaoInsert().insertSyncUpdatedNotes(listUpdateNotes)
            }
            else if (noteStatus == POST_STATUS_REMOVED) db.withTransaction {
//                1. Select all files of the notes
//                2. Delete these files from thumbnails and temp cache
//                3. Queue files that have a storage id for deletion sync
//                4. Delete notes, their files and links
//                5. Remove notes from the updated queue
//                6. Queue notes for deletion sync
                val noteListFiles: MutableList<Files> = mutableListOf()
                for (pID in listPostId) {
                    noteListFiles.addAll(db.syDaoSelect().getNoteFiles(pID))
                }

                val listFilesId: MutableList<String> = mutableListOf()
                for (f in noteListFiles) listFilesId.add(f.fileId)

                // The cache files are deleted inside the transaction block. If a later database
                // step fails, the database writes roll back but these deletions do not.
                repoFiles.deleteFiles("sy_thumbs", listFilesId)

                repoFiles.deleteFiles("sy_files_temp", listFilesId)

                // Only files with a non-empty idStorage are queued for deletion sync; the others
                // are dropped locally without a queue entry.
                for (f in noteListFiles) if (f.idStorage.isNotEmpty()) {
                    db.syDaoInsert().insertSyncFilesDeleted(SyncFilesDeleted(f.fileId))
                }

                for (pID in listPostId) {
                    db.syDaoDelete().deleteNote(pID)
                    db.syDaoDelete().deleteNoteFiles(pID)
                    db.syDaoDelete().deleteNoteLinks(pID)
                }

                for (pID in listPostId) {
                    // Pending update entries are removed so the queue holds only a deletion entry
                    // for these ids.
                    db.syDaoDelete().deleteFromSyncUpdated(pID)
                }

                val listDeletedNotes: MutableList<SyncDeleted> = mutableListOf()
                for (pID in listPostId) {
                    listDeletedNotes.add(SyncDeleted(pID))
                }
                db.syDaoInsert().insertSyncDeleted(listDeletedNotes)
            }

            // This runs after either branch has committed, so the worker sees the final queue
            // state.
            startWorkerSyncNotes(appContext)
        }
    }

    /**
     * The attached ids go to updateSaved together with the saved values, but only postId is queued
     * for sync.
     */
    fun updateSave(postId: String, tsSaved : Long, isOnWorkroomFirstLevel : Int, idParent : String, privateComment: String) {
        viewModelScope.launch {

//          1. Get ids of the notes attached to postId
//          2. Update the saved data of the note
//          3. Queue postId for sync
            val listPostId: MutableList<String> = mutableListOf()
            listPostId.addAll(getAttachedNotesIds(postId, db))

            db.syDaoUpdate().updateSaved(postId, tsSaved,
                isOnWorkroomFirstLevel, idParent, privateComment, listPostId)

            // insertToSyncUpdated launches its own coroutine, so the queue insert and the worker
            // start happen after updateSaved has finished.
            insertToSyncUpdated(SyncUpdated(postId))
        }
    }

    // Collects ids of all notes attached to postId, following attachments level by level.
    private suspend fun getAttachedNotesIds(
        postId: String,
        db: AppDb
    ): MutableList<String> {
        val listPostId: MutableList<String> = mutableListOf()
        var list: List<String> = db.syDaoSelect().getAttachedNotes(postId)

        // This is a breadth-first walk. For example, A attaches B and C, and B attaches C and D.
        // Level one is [B, C], giving collected [B, C] and next level [C, D]. At level two, C is
        // skipped on insert, but its children are fetched again, and D is added. The result is [B,
        // C, D].
        while (list.isNotEmpty()) {
            val listAttached: MutableList<String> = mutableListOf()
            for (id in list) {
                if (id !in listPostId) listPostId.add(id)

                // Children are fetched even for ids already collected, because the skip above only
                // guards the result list.
                val attachedList = db.syDaoSelect().getAttachedNotes(id)

                for (atId in attachedList) {
                    // Duplicates are dropped only within the current level. Ids already collected
                    // are skipped on insert above.
                    if (atId !in listAttached && atId != postId) listAttached.add(atId)
                }
            }

            // The loop ends when a level yields no new children.
            list = listAttached
        }
        return listPostId
    }

    /**
     * This is used directly and by updateSave. The worker starts after the row is inserted.
     */
    fun insertToSyncUpdated(syncUpdated: SyncUpdated) {
        viewModelScope.launch {
            db.syDaoInsert().insertSyncUpdated(syncUpdated)
            startWorkerSyncNotes(appContext)
        }
    }

    fun clearTrash() {

        viewModelScope.launch {
            // All database work for clearing runs in one transaction. The worker is started only
            // after it commits.
            db.withTransaction {

//          1. Select notes ids for deletion
//          2. Select their files and delete them from thumbnails and temp cache
//          3. Queue the user's own files that have a storage id for deletion sync
//          4. Delete notes, their files and links
//          5. Remove notes from the updated queue
//          6. Queue notes for deletion sync
                val listNotesToDelete = db.syDaoSelect().getNoteToDelete()

//          delete cache files once
                val listWithFilesId: MutableList<Files> = mutableListOf()
                for (note in listNotesToDelete) {
                    listWithFilesId.addAll(db.syDaoSelect().getNoteFiles(note))
                }

                val listFilesId: MutableList<String> = mutableListOf()
                for (f in listWithFilesId) listFilesId.add(f.fileId)
                repoFiles.deleteFiles("sy_thumbs", listFilesId)
                repoFiles.deleteFiles("sy_files_temp", listFilesId)


                // The current user's id decides below which files are queued for server deletion.
                val userId = sp.User().id

                for (f in listWithFilesId) {
                    // Unlike deleteNote, a file is queued here only if it also passes isAuthor for
                    // the current user. Files without a storage id are never queued.
                    if (f.idStorage.isNotEmpty() &&                 isAuthor(f.fileId, userId)) db.syDaoInsert().insertSyncFilesDeleted(
                        SyncFilesDeleted(f.fileId)
                    )
                }

                for (note in listNotesToDelete) {
                    db.syDaoDelete().deleteNote(note)
                    db.syDaoDelete().deleteNoteFiles(note)
                    db.syDaoDelete().deleteNoteLinks(note)
                }

                // The notes leave the update queue before they enter the deletion queue, matching
                // the order used in deleteNote.
                for (note in listNotesToDelete) db.syDaoDelete().deleteFromSyncUpdated(note)

                val listDeleted: MutableList<SyncDeleted> = mutableListOf()
                for (note in listNotesToDelete) listDeleted.add(SyncDeleted(note))
                db.syDaoInsert().insertSyncDeleted(listDeleted)
            }
            startWorkerSyncNotes(appContext)
        }
    }

    /**
     * This emits the status once. On an exception nothing is emitted, so observers receive no
     * value rather than an error resource.
     */
    fun getNoteDataStatus(postId : String) = liveData {
        try {
            emit(db.syDaoSelect().getNoteDataStatus(postId))
        } catch (e: Exception) {
            crashlyticsLogException("", e)
            if (e is CancellationException) {
                myLog("Coroutine cancelled - ${e.message}")
            }
        }
    }

    /**
     * Like getNoteDataStatus, this emits a single value, or nothing at all when the query throws.
     */
    fun getSumNoteFilesWithoutIdStorage() = liveData {
        try {
            emit(db.syDaoSelect().getSumNoteFilesWithoutIdStorage())
        } catch (e: Exception) {
            crashlyticsLogException("", e)
            if (e is CancellationException) {
                myLog("Coroutine cancelled - ${e.message}")
            }
        }
    }

}
