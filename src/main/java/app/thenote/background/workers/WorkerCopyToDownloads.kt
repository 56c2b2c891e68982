/*
 * Copies a stored file into the Downloads folder as a WorkManager job and keeps the user informed
 * with notifications. startWorkerCopyToDownloads puts the file id and name into the input data and
 * enqueues the request. doWork reads both values and shows a start notification. It then shows a
 * fail or success notification under the same id, based on the repository's copy result. onStopped
 * removes that notification if the job is stopped.
 */
package app.thenote.background.workers

import android.content.Context

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import app.thenote.repositiries.RepositoryFiles
import app.thenote.ui.showNotificationCopyFail
import app.thenote.ui.showNotificationCopyStart
import app.thenote.ui.showNotificationCopySuccess
import app.thenote.ui.cancelNotification
import app.thenote.utils.myLogNew

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class WorkerCopyToDownloads
@AssistedInject
constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val repoFiles: RepositoryFiles
) : Worker(context, workerParams) {

  val tag: String = javaClass.simpleName

  // Stays 0 until doWork picks an id, so onStopped skips cancelling when nothing was shown.
  private var notificationId = 0

  override fun doWork(): Result {
    myLogNew(tag, "start")

    val fileId = inputData.getString(WORK_DATA_FILE_ID)
    val fileName = inputData.getString(WORK_DATA_FILE_NAME)

    // если вся информация не пришла
    if (fileId.isNullOrBlank() || fileName.isNullOrBlank()) {
      myLogNew(tag, "не все данные пришли")

      // копирование не удалось
      return Result.failure()
    }

    // Random id per run, so separate copy jobs running at once are unlikely to share a
    // notification.
    notificationId = (0..Int.MAX_VALUE).random()

    showNotificationCopyStart(applicationContext, fileName, notificationId)

    // Only the first element of the returned pair is used, as the success flag.
    val result = repoFiles.copyFromLocalStorageToDownloads(fileId, fileName).first

    if (!result) {

      showNotificationCopyFail(applicationContext, fileName, "The file has't been copied because of local error.", notificationId)

      return Result.failure()
    }

    // Derived from the file name and passed to the success notification.
    val mimeType = repoFiles.getFileMimeType(fileName)

    showNotificationCopySuccess(applicationContext, fileName, mimeType, "The file has been copied to the Downloads folder.", notificationId)

    return Result.success()
  }

  override fun onStopped() {
    super.onStopped()

    myLogNew(tag, "onStopped задачи")

    // убираем нотификацию
    if (notificationId > 0) {
      cancelNotification(applicationContext, notificationId)
    }
  }
}

/**
 * Input data keys, shared by the starter below and doWork, so both must use these constants.
 */
const val WORK_DATA_FILE_ID = "file_id"
const val WORK_DATA_FILE_NAME = "file_name"

fun startWorkerCopyToDownloads(fileId: String, fileName: String, context: Context) {

  val workManager = WorkManager.getInstance(context)

  val data: Data = Data.Builder()
      .putString(WORK_DATA_FILE_ID, fileId)
    .putString(WORK_DATA_FILE_NAME, fileName)
      .build()

  // Tagged so sign-out can cancel every copy job at once; no constraints are set.
  val work =
      OneTimeWorkRequest.Builder(WorkerCopyToDownloads::class.java)
        .setInputData(data)
        .addTag("work_tag_copy_to_downloads")
        .build()

  // Plain enqueue, not unique work, so each call starts its own copy.
  workManager.enqueue(work)
}
