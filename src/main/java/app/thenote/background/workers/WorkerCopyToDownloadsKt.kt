@file:JvmName("WorkerCopyToDownloadsKt")

package app.thenote.background.workers

import android.content.Context

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

const val WORK_DATA_FILE_ID = "file_id"
const val WORK_DATA_FILE_NAME = "file_name"

/**
 * Each call enqueues a new copy; the tag lets cancelWorkersOnSignOut stop all of them at once.
 */
fun startWorkerCopyToDownloads(fileId: String, fileName: String, context: Context) {

  val workManager = WorkManager.getInstance(context)

  val data: Data = Data.Builder()
      .putString(WORK_DATA_FILE_ID, fileId)
    .putString(WORK_DATA_FILE_NAME, fileName)
      .build()

  val work =
      OneTimeWorkRequest.Builder(WorkerCopyToDownloads::class.java)
        .setInputData(data)
        .addTag("work_tag_copy_to_downloads")
        .build()

  workManager.enqueue(work)
}
