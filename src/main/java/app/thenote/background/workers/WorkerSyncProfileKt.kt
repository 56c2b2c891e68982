package app.thenote.background.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.thenote.utils.myLogNewErr

fun startWorkerSyncProfile(context: Context) {
  val k = "work_sync_profile"
  val workManager = WorkManager.getInstance(context)
  val work = OneTimeWorkRequestBuilder<WorkerSyncProfile>().setConstraints(createConstraints()).build()
  // Blocking get(); must not run on the main thread. An empty list takes the final APPEND branch.
  val works = workManager.getWorkInfosForUniqueWork(k).get()
  // a running sync gets the new request queued after it, a stale or pending one is replaced
  when {
    works.any{ it.state == WorkInfo.State.RUNNING } -> {
      myLogNewErr(k, "RUNNING + APPEND")
      workManager.enqueueUniqueWork(k, ExistingWorkPolicy.APPEND, work)
    }
    // A pending or dead request is replaced, so at most one queued profile sync follows any state
    // but RUNNING.
    works.any{ it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED || it.state == WorkInfo.State.ENQUEUED } -> {
      myLogNewErr(k, "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
      workManager.enqueueUniqueWork(k, ExistingWorkPolicy.REPLACE, work)
    }
    else -> {
      workManager.enqueueUniqueWork(k, ExistingWorkPolicy.APPEND, work)
    }
  }
}
