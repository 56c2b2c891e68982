package app.thenote.background.workers

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.thenote.utils.myLogNewErr
import java.util.concurrent.ExecutionException

/**
 * The same key is written by startWorkerInstallAuthorized and read by the worker.
 */
const val WORK_DATA_AUTHORIZED_TYPE = "authorized_type"

/**
 * These come from the blocking get() on the unique-work query.
 */
@Throws(InterruptedException::class, ExecutionException::class)
fun startWorkerInstallAuthorized(isNew: Int, context: Context) {

    val workManager = WorkManager.getInstance(context)

    // isNew is passed unchanged as the type the worker sends.
    val workRequest = OneTimeWorkRequestBuilder<WorkerInstallAuthorized>()
        .setInputData(Data.Builder().putInt(WORK_DATA_AUTHORIZED_TYPE, isNew).build())
        .setConstraints(createConstraints())
        .build()

    val workInfoList = workManager
        .getWorkInfosForUniqueWork("work_install_signup")
        .get()

    when {
        // A running attempt keeps going, and the new request runs after it.
        workInfoList.any { it.state == WorkInfo.State.RUNNING } -> {
            myLogNewErr("work_install_signup", "RUNNING + APPEND")
            workManager.enqueueUniqueWork(
                "work_install_signup",
                ExistingWorkPolicy.APPEND,
                workRequest
            )
        }

        // REPLACE also discards an ENQUEUED request carrying an older isNew, so only the latest
        // value is sent.
        workInfoList.any { workInfo ->
            workInfo.state == WorkInfo.State.BLOCKED ||
                    workInfo.state == WorkInfo.State.FAILED ||
                    workInfo.state == WorkInfo.State.CANCELLED ||
                    workInfo.state == WorkInfo.State.ENQUEUED
        } -> {
            myLogNewErr("work_install_signup", "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
            workManager.enqueueUniqueWork(
                "work_install_signup",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }

        else -> {
            // There is no prior work, or all of it has succeeded.
            workManager.enqueueUniqueWork(
                "work_install_signup",
                ExistingWorkPolicy.APPEND,
                workRequest
            )
        }
    }
}
