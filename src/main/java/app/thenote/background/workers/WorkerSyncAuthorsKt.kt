@file:JvmName("WorkerSyncAuthorsKt")

package app.thenote.background.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.thenote.utils.myLogNewErr

fun startWorkerSyncAuthors(context: Context) {
    val workManager = WorkManager.getInstance(context)

    val request = OneTimeWorkRequest.Builder(WorkerSyncAuthors::class.java)
        .setConstraints(createConstraints())
        .build()

    val workersList =
        workManager.getWorkInfosForUniqueWork("work_sync_authors").get()

    // A running sync is never replaced; the new request is appended and runs after it.
    if (workersList.any { it.state == WorkInfo.State.RUNNING }) {
        myLogNewErr("work_sync_authors", "RUNNING + APPEND")
        workManager.enqueueUniqueWork(
            "work_sync_authors",
            ExistingWorkPolicy.APPEND,
            request
        )
        return
    }

    // Stale, failed, cancelled or still-waiting entries are replaced, so at most one pending
    // request stays queued.
    if (workersList.any { it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED || it.state == WorkInfo.State.ENQUEUED }) {
        myLogNewErr("work_sync_authors", "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
        workManager.enqueueUniqueWork(
            "work_sync_authors",
            ExistingWorkPolicy.REPLACE,
            request
        )
        return
    }

    // With no history, or only succeeded work, a plain append starts a fresh run.
    workManager.enqueueUniqueWork(
        "work_sync_authors",
        ExistingWorkPolicy.APPEND,
        request
    )

}
