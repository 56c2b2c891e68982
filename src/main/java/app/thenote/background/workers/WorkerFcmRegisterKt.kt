package app.thenote.background.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.thenote.utils.myLogNewErr

/**
 * Keeps at most one registration chain under "work_fcm_register". The get() call blocks the
 * calling thread until WorkManager answers.
 */
fun startWorkerFcmRegister(context: Context) {

    val workManager = WorkManager.getInstance(context)

    val workRequest = OneTimeWorkRequestBuilder<WorkerFcmRegister>()
        .setConstraints(createConstraints())
        .build()

    val workInfoList = workManager
        .getWorkInfosForUniqueWork("work_fcm_register")
        .get()

    when {
        // A running attempt is not interrupted. The new request is chained after it.
        workInfoList.any { it.state == WorkInfo.State.RUNNING } -> {
            myLogNewErr("work_fcm_register", "RUNNING + APPEND")
            workManager.enqueueUniqueWork(
                "work_fcm_register",
                ExistingWorkPolicy.APPEND,
                workRequest
            )
        }

        // APPEND after a failed or cancelled entry would fail or cancel the new request as well,
        // so REPLACE drops those and any pending entries.
        workInfoList.any { workInfo ->
            workInfo.state == WorkInfo.State.BLOCKED ||
                    workInfo.state == WorkInfo.State.FAILED ||
                    workInfo.state == WorkInfo.State.CANCELLED ||
                    workInfo.state == WorkInfo.State.ENQUEUED
        } -> {
            myLogNewErr("work_fcm_register", "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
            workManager.enqueueUniqueWork(
                "work_fcm_register",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }

        else -> {
            // There is no prior work, or all of it has succeeded.
            workManager.enqueueUniqueWork(
                "work_fcm_register",
                ExistingWorkPolicy.APPEND,
                workRequest
            )
        }
    }
}
