package app.thenote.background.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.thenote.utils.myLogNewErr

fun startWorkerSyncNotes(context: Context) {
  val k = "work_sync_notes"
  val workManager = WorkManager.getInstance(context)
  val work = OneTimeWorkRequestBuilder<WorkerSyncNotes>().setConstraints(createConstraints()).build()
  // Blocking get() on the WorkManager query; call off the main thread. An empty result falls
  // through to the final APPEND branch.
  val works = workManager.getWorkInfosForUniqueWork(k).get()
  // a running sync gets the new request queued after it, a stale or pending one is replaced
  when {
    works.any{ it.state == WorkInfo.State.RUNNING } -> {
      myLogNewErr(k, "RUNNING + APPEND")
      workManager.enqueueUniqueWork(k, ExistingWorkPolicy.APPEND, work)
    }
    // ENQUEUED is replaced rather than chained, so repeated calls while offline leave one pending
    // sync instead of a growing chain.
    works.any{ it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED || it.state == WorkInfo.State.ENQUEUED } -> {
      myLogNewErr(k, "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
      workManager.enqueueUniqueWork(k, ExistingWorkPolicy.REPLACE, work)
    }
    else -> {
      // Only SUCCEEDED or no prior work remain here; APPEND behaves like a fresh enqueue.
      myLogNewErr(k, "APPEND")
      workManager.enqueueUniqueWork(k, ExistingWorkPolicy.APPEND, work)
    }
  }
}
