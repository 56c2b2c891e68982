@file:JvmName("WorkerDownloadThumbsKt")

package app.thenote.background.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.thenote.utils.myLogNewErr
import java.util.concurrent.ExecutionException

@Throws(InterruptedException::class, ExecutionException::class)
fun startWorkerDownloadThumbs(context: Context) {
    val workerName = "work_download_thumbs"

    val workManager = WorkManager.getInstance(context)

    val request = OneTimeWorkRequestBuilder<WorkerDownloadThumbs>()
        .setConstraints(createConstraints())
        .build()

    // Blocks the calling thread until the status query completes, so this must not run on the main
    // thread.
    val statuses: List<WorkInfo> = workManager.getWorkInfosForUniqueWork(workerName).get()

    when {
        // A running worker is not interrupted; the new request is chained after it so new files
        // are picked up afterwards.
        statuses.any { it.state == WorkInfo.State.RUNNING } -> {
            // APPEND: запустится после текущего
            myLogNewErr(workerName, "RUNNING + APPEND")
            workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.APPEND, request)
        }
        // Pending or ended-unsuccessfully work is discarded and replaced, so a failed chain does
        // not block the new request.
        statuses.any { it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED || it.state == WorkInfo.State.ENQUEUED } -> {
            // REPLACE: сбросить и начать заново
            myLogNewErr(workerName, "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
            workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.REPLACE, request)
        }
        else -> {
            // APPEND: в остальных случаях тоже добавляем в цепочку
            workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.APPEND, request)
        }
    }
}
