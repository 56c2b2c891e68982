/*
 * Synchronises the user's notes with the server in one background job. It first removes
 * server-side files queued for deletion, then uploads local note files that have no storage id
 * yet, then exchanges changed and deleted notes with the server and applies the reply in one
 * database transaction. Each phase can end the job early: most failures log, broadcast a sign-in
 * failure status and return a retry, while a 401 clears local user data and ends with success.
 * Uploads run before the note exchange because only files with a non-empty storage id are sent
 * with notes. A top-level function enqueues the job under a single unique work name.
 */
package app.thenote.background.workers

import android.content.Context
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.thenote.BR_VALUE_SIGNIN_STATUS_FAIL
import app.thenote.BR_VALUE_SIGNIN_STATUS_NOTES_SYNC_SUCCESS
import app.thenote.BR_VALUE_SIGNIN_STATUS_PENDING
import app.thenote.HTTP_STATUS_BAD_REQUEST
import app.thenote.HTTP_STATUS_OK
import app.thenote.HTTP_UNAUTHORIZED
import app.thenote.SERVER_CODE_S3_FILE_IS_TOO_BIG
import app.thenote.SERVER_CODE_S3_NOT_ENOUGH_SPACE
import app.thenote.background.crashlyticsLogException
import app.thenote.background.sendBroadcastSignin
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.RepositoryFiles
import app.thenote.repositiries.api.AppApi
import app.thenote.repositiries.cleanUserLocalDataOnSignOut
import app.thenote.repositiries.db.AppDb
import app.thenote.repositiries.db.Authors
import app.thenote.repositiries.db.Files
import app.thenote.repositiries.db.Links
import app.thenote.repositiries.db.Note
import app.thenote.repositiries.db.Properties
import app.thenote.repositiries.db.SyncDeleted
import app.thenote.repositiries.db.SyncFilesDeleted
import app.thenote.repositiries.db.SyncUpdated
import app.thenote.repositiries.db.Thumbs
import app.thenote.utils.myLogNew
import app.thenote.utils.myLogNewErr
import com.google.gson.Gson
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Context and worker parameters are supplied by WorkManager through the assisted factory;
 * preferences, API, database and file repository come from the dependency graph.
 */
class WorkerSyncNotes @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val sp: AppSharedPref,
    val api: AppApi,
    val db: AppDb,
    val repoFiles: RepositoryFiles
) : CoroutineWorker(context, workerParams) {

    val tag: String = this.javaClass.simpleName

    /**
     * Runs three phases in a fixed order and returns from the first one that fails. Only when
     * every phase passes does it start the thumbnail and avatar workers and broadcast the
     * notes-sync success status.
     */
    override suspend fun doWork(): Result {
        myLogNew(tag, "start")
        // PENDING is broadcast before any work, so listeners always see it before either FAIL
        // (from resultRetrySyncNotes) or NOTES_SYNC_SUCCESS at the end.
        sendBroadcastSignin(applicationContext, statusCode = BR_VALUE_SIGNIN_STATUS_PENDING)

        // файлы, которые нужно удалить с s3
        val msgError = "ошибка при удалении файла с s3"
        // A queue row is deleted only after the server answers 200. The first failure returns a
        // retry, so that row and every row after it stay queued for the next run.
        val listSyncFilesDeleted = db.syDaoSelect().getAllSyncFilesDeleted()
        for (syncFilesDeleted in listSyncFilesDeleted) {
            try {
                // ifEmpty is inline, so the return inside its lambda leaves doWork itself with a
                // retry when the stored token is empty.
                val bearer = "Bearer ${sp.User().appToken.ifEmpty { return resultRetrySyncNotes(msgError, Exception("пустой токен")) }}"
                val response = api.removeS3File(token = bearer, fileId = syncFilesDeleted.fileId)
                if (response.code() == HTTP_STATUS_OK) db.syDaoDelete().deleteFromSyncFilesDeleted(syncFilesDeleted.fileId)
                else return resultRetrySyncNotes(msgError, Exception("статус ответа сервера: ${response.code()}"))
            } catch (e: Exception) {
                return resultRetrySyncNotes(msgError, e)
            }
        }

        // файлы в заметках что не загружены на хранилище
        for (file in db.syDaoSelect().getNoteFilesWithoutIdStorage()) {
            // Declared per file, so each logged error names the fileId and size of the upload that
            // failed.
            val msgError = "ошибка при выгрузке файла: ${file.fileId}, размером ${file.fileSize}"
            try {
                val bearer = "Bearer ${sp.User().appToken.ifEmpty { return resultRetrySyncNotes(msgError, Exception("пустой токен")) }}"
                val fileMimeType = repoFiles.getFileMimeType(file.fileName)
                val fileFromFolder = repoFiles.getFileFromFolder("sy_files_temp", file.fileId)
                // A missing temp copy cannot be uploaded. Its database row is dropped and the loop
                // moves on to the next file instead of retrying forever.
                if (fileFromFolder == null) {
                    crashlyticsLogException("", Exception("файл не найден в папке: ${file.fileId}"))
                    db.syDaoDelete().deleteFile(file.fileId) // удаляем из БД
                    continue
                }
                val multipartBody = MultipartBody.Part.createFormData(
                    "file",
                    file.fileName,
                    fileFromFolder.asRequestBody(fileMimeType.toMediaTypeOrNull()),
                )
                val response = api.uploadS3File(token = bearer, fileId = file.fileId, postId = file.postId, file = multipartBody)
                when (response.code()) {
                    // The server rejected the token, so local user data is cleared. Returning
                    // success means WorkManager does not retry with the rejected token.
                    HTTP_UNAUTHORIZED -> {
                        crashlyticsLogException(
                            msg = msgError,
                            ex = Exception("401: при аплоеде файла"),
                        )
                        cleanUserLocalDataOnSignOut(sp, applicationContext)
                        return Result.success()
                    }

                    HTTP_STATUS_BAD_REQUEST -> {
                        val errorBody = response.errorBody() ?: return workResultRetry(
                            msg = msgError,
                            ex = Exception("статус 400, но боди пустое"),
                        )
                        // The 400 body is parsed as AppApi.RespError to read the server's
                        // errorCode. A missing body or a null parse result ends the job through
                        // workResultRetry.
                        val respErr = Gson().fromJson(errorBody.charStream(), AppApi.RespError::class.java) ?: return workResultRetry(
                            msg = msgError,
                            ex = Exception("пустой respError"),
                        )

                        // A file over the size limit is removed from the database and the loop
                        // continues. Later uploads and the note exchange still run.
                        if (respErr.errorCode == SERVER_CODE_S3_FILE_IS_TOO_BIG) {
                            crashlyticsLogException(
                                msg = msgError,
                                ex = Exception("пользователь пытается выгрузить файл больше разрешенного размера. "),
                            )
                            db.syDaoDelete().deleteFile(file.fileId)
                        } else if (respErr.errorCode == SERVER_CODE_S3_NOT_ENOUGH_SPACE) {
                            crashlyticsLogException(
                                msg = msgError,
                                ex = Exception("у пользователя закончилось место в хранилище"),
                            )
                            // The "1" flag is stored, and returning success here skips the
                            // remaining uploads and the whole note exchange for this run.
                            db.syDaoInsert().insertProperties(Properties("exceeded_files_limit", "1"))
                            return Result.success()
                        } else {
                            // Any other errorCode returned with a 400 status stops the job through
                            // workResultRetry.
                            return workResultRetry(
                                msg = msgError,
                                ex = Exception("errorCode ответа сервера при 400-м статусе: ${respErr.errorCode}"),
                            )
                        }
                    }

                    HTTP_STATUS_OK -> {
                        // The update returns the number of rows changed. Zero means the note file
                        // was deleted locally while the upload was in flight. The uploaded copy is
                        // then queued in SyncFilesDeleted so the first phase removes it from the
                        // server on the retried run.
                        if (db.syDaoUpdate().updateFileIdStorage(file.fileId) <= 0) {
                            db.syDaoInsert().insertSyncFilesDeleted(SyncFilesDeleted(file.fileId))
                            repoFiles.deleteFiles("sy_files_temp", listOf(file.fileId))
                            return resultRetrySyncNotes(msgError, Exception("файл ${file.fileId} зааплоедился, но пока это происходило клиент его уже удалил"))
                        }
                        // A thumbs row is added only when resizing reports success. The temp copy
                        // is deleted afterwards either way.
                        if (repoFiles.resizeImageToThumbs(file.fileId, file.fileName)) {
                            db.syDaoInsert().insertThumbs(Thumbs(file.fileId))
                        }
                        repoFiles.deleteFiles("sy_files_temp", listOf(file.fileId))
                    }

                    else -> return resultRetrySyncNotes(
                        msg = msgError,
                        ex = Exception("статус ответа при upload: ${response.code()}"),
                    )
                }
            } catch (e: Exception) {
                return resultRetrySyncNotes(msgError, e)
            }
        }

        // This line is reached only when no upload hit the not-enough-space case, so the flag is
        // reset to "0" here.
        db.syDaoInsert().insertProperties(Properties("exceeded_files_limit", "0"))

        val msgErrorSync = "ошибка при синке заметок"
        try {
            val bearer = "Bearer ${sp.User().appToken.ifEmpty { return resultRetrySyncNotes(msgErrorSync, Exception("пустой токен")) }}"
            // Deleted ids go to the server as one comma-joined string; for example, ids a and b
            // become "a,b".
            val clientsNotesDeleted = db.syDaoSelect().getAllSyncDeleted().joinToString(",") { it.idPost }
            // Each locally changed note is sent with its links. Files still lacking a storage id
            // are filtered out, so the server only sees files that already exist in storage.
            val notesUpdated = db.syDaoSelect().getNotesUpdated().map {
                AppApi.SyncNotes(
                    idPost = it.note.postId,
                    tsCreated = it.note.tsCreated,
                    title = it.note.title,
                    comment = it.note.comment,
                    isPublic = it.note.isPublic,
                    tsPublic = it.note.tsPublic,
                    tsShared = it.note.tsShared,
                    tsSaved = it.note.tsSaved,
                    idPostStatus = it.note.idPostStatus,
                    privateComment = it.note.privateComment,
                    idParent = it.note.idParent,
                    isOnWorkroom_1st_lvl = it.note.isOnWorkroomFirstLevel,
                    isOnChannel_1st_lvl = it.note.isOnChannelFirstLevel,
                    links = it.links.map { lnk -> AppApi.SyncNoteLinks(lnk.linkId, lnk.tsCreated, lnk.linkUrl, lnk.title) },
                    files = it.files.filter { file -> file.idStorage.isNotEmpty() }.map { file -> AppApi.SyncNoteFiles(file.fileId, file.tsCreated, file.fileName, file.fileSize) },
                )
            }
            // The last stored sync timestamp is sent with the request. It is overwritten with the
            // server's tsSync only after the reply has been saved and thumbnails cleaned, so a
            // failed run resends the old timestamp.
            val sendLastTimeStamp = sp.Sync().tsLastSyncNotes
            val body = AppApi.ReqSyncNotes(
                tsLastSyncNotes = sendLastTimeStamp,
                syncNotesDeleted = clientsNotesDeleted,
                syncNotesUpdated = notesUpdated,
            )

            val response = api.syncNotes(token = bearer, body = body)
            when (response.code()) {
                HTTP_UNAUTHORIZED -> {
                    crashlyticsLogException(msgErrorSync, Exception("401: при синке заметок"))
                    cleanUserLocalDataOnSignOut(sp, applicationContext)
                    return Result.success()
                }

                HTTP_STATUS_OK -> {
                    val respSyncedNotes = response.body() ?: return resultRetrySyncNotes(
                        msg = msgErrorSync,
                        ex = Exception("нулевой ответ сервера при синке заметок"),
                    )

                    // The helper returns 1 on success and 4 when the transaction threw, so 4 is
                    // the only value that triggers a retry here.
                    val res = insertSyncedUpdatedNotes(db, respSyncedNotes, body)
                    if (res == 4) return resultRetrySyncNotes(
                        msg = msgErrorSync,
                        ex = Exception("ошибка при сохранении полученных заметок в результате синхронизации"),
                    )

                    // удаляем неиспользуемые превью
                    val thumbsList = db.syDaoSelect().getThumbsToRemove()
                    // Thumbnail files are deleted from the sy_thumbs folder first, then their
                    // rows, using the same id list for both.
                    repoFiles.deleteFiles("sy_thumbs", thumbsList)
                    db.syDaoDelete().deleteThumbs(thumbsList.map { Thumbs(it) })

                    // финальный шаг
                    sp.Sync().tsLastSyncNotes = respSyncedNotes.tsSync
                }

                else -> return resultRetrySyncNotes(msg = msgErrorSync, ex = Exception("статус ответа сервера при синке заметок: ${response.code()}"))
            }
        } catch (e: Exception) {
            return resultRetrySyncNotes(msg = msgErrorSync, ex = e)
        }

        // These workers start only after a complete note sync, so they see the newly saved notes
        // and authors.
        startWorkerDownloadThumbs(applicationContext)
        startWorkerSyncAvas(applicationContext)

        sendBroadcastSignin(applicationContext, statusCode = BR_VALUE_SIGNIN_STATUS_NOTES_SYNC_SUCCESS)
        return Result.success()
    }

    /**
     * Shared failure exit: it logs the exception, broadcasts FAIL status and returns
     * Result.retry(), so WorkManager reschedules the job with its backoff.
     */
    private fun resultRetrySyncNotes(msg: String, ex: Exception): Result {
        crashlyticsLogException(msg, ex)
        sendBroadcastSignin(applicationContext, statusCode = BR_VALUE_SIGNIN_STATUS_FAIL)
        return Result.retry()
    }

    /**
     * All writes run inside one Room transaction. Any exception rolls them all back, is logged,
     * and yields 4 instead of propagating to doWork.
     */
    private suspend fun insertSyncedUpdatedNotes(
        db: AppDb,
        respSyncedNotes: AppApi.RespSyncedNotes,
        reqSyncNotes: AppApi.ReqSyncNotes,
    ): Int =
        try {
            db.withTransaction {
                respSyncedNotes.syncNotesAuthors?.forEach {
                    db.syDaoInsert().insertAuthor(Authors(it.idUser, it.name, it.ava))
                }

                // The server's deleted ids arrive as one comma-separated string. A null field
                // skips note deletion entirely.
                val idPostsToDelete = respSyncedNotes.syncNotesDeleted?.split(",")
                idPostsToDelete?.forEach { db.syDaoDelete().deleteNote(it) }

                // удаляем связи с заметками
                val idPostsDeleteRelations = idPostsToDelete.orEmpty() + respSyncedNotes.syncNotesUpdated?.map { it.idPost }.orEmpty()
                idPostsDeleteRelations.forEach {
                    db.syDaoDelete().deleteNoteFiles(it)
                    db.syDaoDelete().deleteNoteLinks(it)
                }

                val notes = respSyncedNotes.syncNotesUpdated?.map {
                    Note(
                        postId = it.idPost,
                        tsCreated = it.tsCreated,
                        isPublic = it.isPublic,
                        tsPublic = it.tsPublic,
                        tsShared = it.tsShared,
                        tsSaved = it.tsSaved,
                        idPostStatus = it.idPostStatus,
                        idParent = it.idParent,
                        isOnWorkroomFirstLevel = it.isOnWorkroom_1st_lvl,
                        isOnChannelFirstLevel = it.isOnChannel_1st_lvl,
                        title = it.title,
                        comment = it.comment,
                        privateComment = it.privateComment,
                    )
                }
                // Authors are inserted before notes, and notes before their files and links, all
                // within the same transaction.
                if (notes != null) db.syDaoInsert().insertNotes(notes)

                val listFiles = mutableListOf<Files>()
                val listLinks = mutableListOf<Links>()
                respSyncedNotes.syncNotesUpdated?.forEach { element ->
                    element.files?.forEach {
                        // Files received from the server get "s3" as their storage id. This keeps
                        // them out of the upload queue and lets them pass the non-empty storage id
                        // filter in later syncs.
                        listFiles.add(Files(it.idFile, element.idPost, it.fileName, it.fileSize, it.tsCreated, "s3"))
                    }
                    element.links?.forEach {
                        listLinks.add(Links(it.linkId, element.idPost, it.linkUrl, it.linkTitle, it.tsCreated))
                    }
                }
                db.syDaoInsert().insertFiles(listFiles)
                db.syDaoInsert().insertLinks(listLinks)

                // чистим служебные таблицы
                db.syDaoDelete().deleteFromSyncDeleted(reqSyncNotes.syncNotesDeleted.split(",").map { SyncDeleted(it) })
                // SyncUpdated is cleared both for ids the server touched and for ids the client
                // sent in this request.
                db.syDaoDelete().deleteFromSyncUpdated(idPostsDeleteRelations.map { SyncUpdated(it) } + reqSyncNotes.syncNotesUpdated?.map { SyncUpdated(it.idPost) }.orEmpty())
            }
            1
        } catch (e: Exception) {
            crashlyticsLogException("ошибка при применении засинканных данных", e)
            4
        }
}

/**
 * Enqueues one WorkerSyncNotes request under the unique name work_sync_notes with shared
 * constraints. The chosen policy depends on the states already recorded for that name.
 */
fun startWorkerSyncNotes(context: Context) {
  val workerName = "work_sync_notes"
  val workManager = WorkManager.getInstance(context)
  val work = OneTimeWorkRequestBuilder<WorkerSyncNotes>().setConstraints(createConstraints()).build()
  // get() waits on the future, so this call blocks its thread until WorkManager returns the
  // current work infos.
  val works = workManager.getWorkInfosForUniqueWork(workerName).get()
  // a running sync gets the new request queued after it, a stale or pending one is replaced
  when {
    // RUNNING is checked first, so a chain that is running and also has an ENQUEUED request gets
    // APPEND, not REPLACE.
    works.any{ it.state == WorkInfo.State.RUNNING } -> {
      myLogNewErr(workerName, "RUNNING + APPEND")
      workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.APPEND, work)
    }
    works.any{ it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED || it.state == WorkInfo.State.ENQUEUED } -> {
      myLogNewErr(workerName, "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
      // With APPEND, new work chained behind a FAILED or CANCELLED request would end the same way,
      // which REPLACE avoids.
      workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.REPLACE, work)
    }
    else -> {
      // Reached when no work exists under the name or all of it is SUCCEEDED, so APPEND simply
      // starts a new run.
      myLogNewErr(workerName, "APPEND")
      workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.APPEND, work)
    }
  }
}
