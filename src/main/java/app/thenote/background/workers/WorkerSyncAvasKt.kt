package app.thenote.background.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.thenote.utils.myLogNewErr
import java.util.concurrent.ExecutionException

/**
 * Blocks the calling thread on the WorkManager query; the Future's interrupt and execution
 * failures propagate to the caller, so avoid calling on the main thread.
 */
@Throws(InterruptedException::class, ExecutionException::class)
fun startWorkerSyncAvas(context: Context) {
  val k = "work_sync_avas"
  val workManager = WorkManager.getInstance(context)
  val work = OneTimeWorkRequestBuilder<WorkerSyncAvas>().setConstraints(createConstraints()).build()
  // Snapshot of every request under this unique name, including finished ones; an empty list falls
  // through to the plain APPEND branch.
  val works = workManager.getWorkInfosForUniqueWork(k).get()
  // a running sync gets the new request queued after it, a stale or pending one is replaced
  when {
    works.any{ it.state == WorkInfo.State.RUNNING } -> {
      myLogNewErr(k, "RUNNING + APPEND")
      workManager.enqueueUniqueWork(k, ExistingWorkPolicy.APPEND, work)
    }
    works.any{ it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED || it.state == WorkInfo.State.ENQUEUED } -> {
      myLogNewErr(k, "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
      workManager.enqueueUniqueWork(k, ExistingWorkPolicy.REPLACE, work)
    }
    else -> {
      // Reached when nothing is running or pending, e.g. only SUCCEEDED entries or none at all.
      workManager.enqueueUniqueWork(k, ExistingWorkPolicy.APPEND, work)
    }
  }
}
