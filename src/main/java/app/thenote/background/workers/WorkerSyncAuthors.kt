/*
 * Pulls author records changed since the last stored sync timestamp from the server, saves them in
 * the local database, then schedules the avatar download work. doWork reads the token and
 * timestamp from shared preferences and calls the API. It checks the HTTP status, then the body,
 * then the body's error code, inserts each author, stores the new timestamp, and only then starts
 * the avatar worker. Every failed check and any thrown exception ends through workResultRetry.
 * startWorkerSyncAuthors enqueues this worker under one unique work name, picking APPEND or
 * REPLACE from the states of earlier work with that name.
 */
package app.thenote.background.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.thenote.HTTP_STATUS_OK
import app.thenote.HTTP_UNAUTHORIZED
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.api.AppApi
import app.thenote.repositiries.cleanUserLocalDataOnSignOut
import app.thenote.repositiries.db.AppDb
import app.thenote.repositiries.db.Authors
import app.thenote.utils.myLogNew
import app.thenote.utils.myLogNewErr
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class WorkerSyncAuthors @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val sp: AppSharedPref,
    val api: AppApi,
    val db: AppDb,
) : CoroutineWorker(context, workerParams) {

    val tag: String = javaClass.simpleName

    override suspend fun doWork(): Result {
        myLogNew(tag, "start")

        val errorMess = "ошибка при синке авторов"

        try {
            // With an empty token no request is sent; the run ends straight away through
            // workResultRetry.
            val token = sp.User().appToken
            if (token.isEmpty())
                return workResultRetry(
                    errorMess,
                    Exception("пустой токен")
                )

            val bearer = "Bearer $token"

            // Sends the timestamp saved by the last successful run, so the server returns only
            // authors changed since then.
            val reqBody = AppApi.ReqSyncAuthors(
                sp.Sync().tsLastSyncAuthors
            )

            val response = api.syncAuthors(bearer, reqBody)

            // A 401 clears the local user data before the retry result is returned; this check
            // runs ahead of the generic status check so that the cleanup is not skipped.
            if (response.code() == HTTP_UNAUTHORIZED) {
                cleanUserLocalDataOnSignOut(sp, applicationContext)
                return workResultRetry(
                    errorMess,
                    Exception("статус ответа сервера: ${response.code()}")
                )
            }

            if (response.code() != HTTP_STATUS_OK) {
                return workResultRetry(
                    errorMess,
                    Exception("статус ответа сервера: ${response.code()}")
                )
            }
            // A 200 with no body is still treated as a failure.
            val bodyResp = response.body() ?: return workResultRetry(
                errorMess,
                Exception("пустой боди ответа")
            )

            // The server can report failure inside a 200 response; any errorCode other than 0 is
            // handled like a bad status.
            if (bodyResp.errorCode != 0)
                return workResultRetry(
                    errorMess,
                    Exception("код ответа: ${bodyResp.errorCode}")
                )

            // A null list skips the inserts, but the timestamp below is still advanced.
            bodyResp.notesAuthors?.forEach { rAuthor ->
                db.syDaoInsert().insertAuthor(
                    Authors(rAuthor.idUser, rAuthor.name, rAuthor.ava)
                )

            }

            // The timestamp is written only after all inserts finish, so an insert that throws
            // leaves the old value and the next run asks for the same range again.
            sp.Sync().tsLastSyncAuthors = bodyResp.tsSync

            // тригерим скачку аватарок
            startWorkerSyncAvas(this.applicationContext)

            return Result.success()

        } catch (e: Exception) {
            return workResultRetry(errorMess, e)
        }
    }
}

/**
 * Blocks the calling thread on the future returned by getWorkInfosForUniqueWork until WorkManager
 * answers.
 */
fun startWorkerSyncAuthors(context: Context) {
    val workManager = WorkManager.getInstance(context)

    val request = OneTimeWorkRequest.Builder(WorkerSyncAuthors::class.java)
        .setConstraints(createConstraints())
        .build()

    val workersList =
        workManager.getWorkInfosForUniqueWork("work_sync_authors").get()

    // If a sync is already running, the new request is chained after it instead of cutting it off.
    if (workersList.any { it.state == WorkInfo.State.RUNNING }) {
        myLogNewErr("work_sync_authors", "RUNNING + APPEND")
        workManager.enqueueUniqueWork(
            "work_sync_authors",
            ExistingWorkPolicy.APPEND,
            request
        )
        return
    }

    // Pending, blocked or ended-in-failure work is dropped and replaced by the new request.
    if (workersList.any { it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED || it.state == WorkInfo.State.ENQUEUED }) {
        myLogNewErr("work_sync_authors", "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
        workManager.enqueueUniqueWork(
            "work_sync_authors",
            ExistingWorkPolicy.REPLACE,
            request
        )
        return
    }

    // Reached when no work exists under this name or it has all succeeded; APPEND then simply
    // starts the new request.
    workManager.enqueueUniqueWork(
        "work_sync_authors",
        ExistingWorkPolicy.APPEND,
        request
    )

}
