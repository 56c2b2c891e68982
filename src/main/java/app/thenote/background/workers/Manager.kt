package app.thenote.background.workers

import android.content.Context

import androidx.work.Constraints
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkManager

import app.thenote.background.crashlyticsLogException

/**
 * Every worker using these constraints waits for any connected network.
 */
fun createConstraints(): Constraints {
  // CONNECTED accepts any network, metered or not.
  return Constraints.Builder()
      // The constraint that requires the device to be connected to the network
      .setRequiredNetworkType(NetworkType.CONNECTED)
      .build()
}

/**
 * The unique names cancel queued or running work for the signed-out account; copy jobs are not
 * unique, so they are cancelled by tag.
 */
fun cancelWorkersOnSignOut(context: Context) {
  // ручной вызов при выходе
  val workManager = WorkManager.getInstance(context)

  // Only work enqueued under these names is stopped; work under other unique names keeps running.
  workManager.cancelUniqueWork(UniqueWorkerNames.WORK_FCM_REGISTER)
  workManager.cancelUniqueWork(UniqueWorkerNames.WORK_SYNC_NOTES)
  workManager.cancelUniqueWork(UniqueWorkerNames.WORK_SYNC_PROFILE)
  workManager.cancelUniqueWork(UniqueWorkerNames.WORK_SYNC_AUTHORS)
  workManager.cancelUniqueWork(UniqueWorkerNames.WORK_SYNC_AVAS)
  workManager.cancelUniqueWork(UniqueWorkerNames.WORK_DOWNLOAD_THUMBS)
  // The tag must match the one given when copy work is enqueued, or those jobs outlive sign-out.
  workManager.cancelAllWorkByTag("work_tag_copy_to_downloads")
}

/**
 * Logs the failure and asks WorkManager to run the worker again under its backoff policy.
 */
fun workResultRetry(msg: String, ex: Exception): ListenableWorker.Result {
  // Logged before returning, so every retry leaves a record.
  crashlyticsLogException(msg, ex)
  // Retry never ends the work; it runs again after backoff until it returns success or failure or
  // is cancelled.
  return ListenableWorker.Result.retry()
}

/**
 * The previous account's work is cancelled as on sign-out, before its local data is cleared.
 */
fun cancelWorkersOnNewUserSignIn(context: Context) {
  // Same list as sign-out; work that must also stop on an account switch goes into
  // cancelWorkersOnSignOut.
  cancelWorkersOnSignOut(context)
}
