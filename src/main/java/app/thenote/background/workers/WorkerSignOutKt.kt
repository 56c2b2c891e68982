@file:JvmName("WorkerSignOutKt")

package app.thenote.background.workers

import android.content.Context

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

private const val WORK_NAME_SIGNOUT = "work_signout"
const val WORK_DATA_OLD_THENOTEAPP_TOKEN = "old_thenoteapp_token"

fun startWorkerSignOut(oldToken: String, context: Context) {
    val worker =
        OneTimeWorkRequest.Builder(WorkerSignOut::class.java)
            .setInputData(Data.Builder().putString(WORK_DATA_OLD_THENOTEAPP_TOKEN, oldToken).build())
            .setConstraints(createConstraints())
            .build()
    // APPEND keeps every sign-out and runs them one after another in enqueue order, so no earlier
    // old token is dropped.
    WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME_SIGNOUT, ExistingWorkPolicy.APPEND, worker)
}
