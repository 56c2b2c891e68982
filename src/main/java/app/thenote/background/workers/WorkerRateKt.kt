@file:JvmName("WorkerRateKt")

package app.thenote.background.workers

import android.content.Context

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import app.thenote.utils.myLogNewErr

private const val WORK_NAME_RATE = "work_rate"
const val WORK_DATA_RATE_EVENT = "rate_event"

fun startWorkerRate(event: String, context: Context) {
    val workManager = WorkManager.getInstance(context)

    val worker =
        OneTimeWorkRequest.Builder(WorkerRate::class.java)
            .setInputData(Data.Builder().putString(WORK_DATA_RATE_EVENT, event).build())
            .setConstraints(createConstraints())
            .build()

    // get() blocks the calling thread until WorkManager finishes the lookup.
    val workInfo = workManager.getWorkInfosForUniqueWork(WORK_NAME_RATE).get()
    val runing = workInfo.any { it.state == WorkInfo.State.RUNNING }
    // Despite the name, ENQUEUED is included here, so a waiting request is replaced and its event
    // is lost.
    val blockedFailedCanceld =
        workInfo.any { it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED || it.state == WorkInfo.State.ENQUEUED }
    // While one request runs, APPEND queues the new one after it.
    if (runing) {
        myLogNewErr(WORK_NAME_RATE, "RUNNING + APPEND")
        workManager.enqueueUniqueWork(WORK_NAME_RATE, ExistingWorkPolicy.APPEND, worker)
    } else {
        // REPLACE is used because an APPEND after a failed or cancelled request would inherit that
        // state.
        if (blockedFailedCanceld) {
            myLogNewErr(WORK_NAME_RATE, "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
            workManager.enqueueUniqueWork(WORK_NAME_RATE, ExistingWorkPolicy.REPLACE, worker)
        } else {
            // Reached when there is no work or only SUCCEEDED work, so this enqueues fresh.
            myLogNewErr(WORK_NAME_RATE, "APPEND")
            workManager.enqueueUniqueWork(WORK_NAME_RATE, ExistingWorkPolicy.APPEND, worker)
        }
    }
}
