/*
 * Downloads every avatar that the database reports as needed, stores each file through
 * RepositoryFiles under "sy_avas", and records it in the Avas table. A non-OK status, an empty
 * body or a failed write for one avatar is logged with crashlyticsLogException, and the loop moves
 * on to the next avatar. A thrown exception ends the whole run through workResultRetry.
 * WorkerSyncAuthors starts this work after a successful author sync. startWorkerSyncAvas queues it
 * under the unique name "work_sync_avas" and uses the same state rules as the author scheduler.
 */
package app.thenote.background.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.thenote.HTTP_STATUS_OK
import app.thenote.background.crashlyticsLogException
import app.thenote.repositiries.RepositoryFiles
import app.thenote.repositiries.api.AppApi
import app.thenote.repositiries.db.AppDb
import app.thenote.repositiries.db.Avas
import app.thenote.utils.myLogNewErr
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.ExecutionException

class WorkerSyncAvas @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val api: AppApi,
    val db: AppDb,
    val repoFiles: RepositoryFiles
) : CoroutineWorker(context, workerParams) {

    val tag: String = javaClass.simpleName


    override suspend fun doWork(): Result {
        // If the list is empty, no request is made and the run succeeds at once.
        val neededAvas = db.syDaoSelect().getNeededAvas()

        neededAvas.forEach { ava ->
            val errorMess = "ошибка при загрузке аватарки: $ava"

            try {
                val response = api.downloadAva(ava)

                if (response.code() != HTTP_STATUS_OK) {
                    crashlyticsLogException(
                        errorMess,
                        Exception("странный статус ответа: ${response.code()}")
                    )
                    // return@forEach only skips this avatar; the remaining ones are still
                    // downloaded.
                    return@forEach
                }

                val body = response.body()
                if (body == null) {
                    crashlyticsLogException(
                        errorMess,
                        Exception("пустой ответ сервера")
                    )
                    return@forEach
                }

                // The result is false when the body could not be written to a file, and that case
                // is handled just below.
                val copyResult = repoFiles.downloadLittleFile(
                    body,
                    ava,
                    "sy_avas"
                )

                if (!copyResult) {
                    crashlyticsLogException(
                        errorMess,
                        Exception("данные из body не скачались")
                    )
                    return@forEach
                }

                // An Avas row is written only after the file is stored, so an avatar that failed
                // gets no row here.
                db.syDaoInsert().insertAvas(Avas(ava))

            } catch (e: Exception) {
                // Unlike the checks above, an exception stops the whole loop; avatars not yet
                // processed wait for the retried run.
                return workResultRetry(
                    "ошибка при загрузке аватарки: $ava",
                    e
                )
            }
        }

        // The run succeeds even when some avatars were skipped and only logged.
        return Result.success()
    }
}

/**
 * Declares the exceptions that the blocking get() below can throw, so that Java callers see them.
 */
@Throws(InterruptedException::class, ExecutionException::class)
fun startWorkerSyncAvas(context: Context) {
  val workerName = "work_sync_avas"
  val workManager = WorkManager.getInstance(context)
  val work = OneTimeWorkRequestBuilder<WorkerSyncAvas>().setConstraints(createConstraints()).build()
  // This call waits until WorkManager returns the current state of the unique work.
  val works = workManager.getWorkInfosForUniqueWork(workerName).get()
  // a running sync gets the new request queued after it, a stale or pending one is replaced
  when {
    works.any{ it.state == WorkInfo.State.RUNNING } -> {
      myLogNewErr(workerName, "RUNNING + APPEND")
      workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.APPEND, work)
    }
    works.any{ it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED || it.state == WorkInfo.State.ENQUEUED } -> {
      myLogNewErr(workerName, "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
      workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.REPLACE, work)
    }
    else -> {
      // Covers the case of no earlier work, or earlier work that has all succeeded.
      workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.APPEND, work)
    }
  }
}
