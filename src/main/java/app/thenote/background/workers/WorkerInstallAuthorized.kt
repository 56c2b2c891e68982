/*
 * Calls api.postInstallAuthorized from a background job with the install id from AppSharedPref and
 * an integer type passed in as input data. startWorkerInstallAuthorized stores the type under
 * WORK_DATA_AUTHORIZED_TYPE and enqueues the request under the unique name work_install_signup,
 * using the same state rules as the push-token job. doWork reads the type back with the same key.
 * No flag records success, so each queued run posts again.
 */
package app.thenote.background.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.api.AppApi
import app.thenote.utils.myLogNewErr
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.net.HttpURLConnection
import java.util.concurrent.ExecutionException

@HiltWorker
class WorkerInstallAuthorized @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val sp: AppSharedPref,
    val api: AppApi

) : CoroutineWorker(context, workerParams) {

    val tag = this.javaClass.simpleName

    override suspend fun doWork(): Result {
        // Input without the key yields type 0, which is still sent.
        val type = inputData.getInt(WORK_DATA_AUTHORIZED_TYPE, 0)
        val installId = sp.Analytics().installId
        val errorMessage =
            "ошибка при отправке на сервер данных о регистрации: $installId для $type"

        return try {
            val token = sp.User().appToken
            // Without an app token no request is made, and workResultRetry handles the run.
            if (token.isEmpty()) return workResultRetry(
                errorMessage,
                Exception("пустой токен")
            )

            val response =
                api.postInstallAuthorized(
                    token = "Bearer $token",
                    installId = installId,
                    type = type
                )
            // Unlike the push-token worker, a 401 here clears no local data and is handled like
            // any other non-200 status.
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return workResultRetry(
                    errorMessage,
                    Exception("статус ответа сервера: ${response.code()}")
                )
            }

            // A reply other than exactly 200, such as 201, counts as a failure.
            if (response.code() != HttpURLConnection.HTTP_OK) {
                return workResultRetry(
                    errorMessage,
                    Exception("статус ответа сервера: ${response.code()}")
                )
            }
            //все ок
            Result.success()
        } catch (e: Exception) {
            // Thrown request errors follow the same path.
            workResultRetry(errorMessage, e)
        }
    }
}

const val WORK_DATA_AUTHORIZED_TYPE = "authorized_type"

/**
 * Declares the exceptions that the blocking get() below can throw, so Java callers must handle
 * them.
 */
@Throws(InterruptedException::class, ExecutionException::class)
fun startWorkerInstallAuthorized(isNew: Int, context: Context) {

    val workManager = WorkManager.getInstance(context)

    val workRequest = OneTimeWorkRequestBuilder<WorkerInstallAuthorized>()
        .setInputData(Data.Builder().putInt(WORK_DATA_AUTHORIZED_TYPE, isNew).build())
        .setConstraints(createConstraints())
        .build()

    // Blocks the calling thread until the state query completes.
    val workInfoList = workManager
        .getWorkInfosForUniqueWork("work_install_signup")
        .get()

    when {
        // A running item is never cancelled here; the new report, with its own type, runs after
        // it.
        workInfoList.any { it.state == WorkInfo.State.RUNNING } -> {
            myLogNewErr("work_install_signup", "RUNNING + APPEND")
            workManager.enqueueUniqueWork(
                "work_install_signup",
                ExistingWorkPolicy.APPEND,
                workRequest
            )
        }

        // REPLACE drops a still ENQUEUED or BLOCKED request together with its input, so only the
        // newest type is sent: queuing type 1 and then type 0 before either runs sends just 0.
        // FAILED or CANCELLED items are replaced because appended work would inherit their end
        // state.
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
            // With no recorded work or only SUCCEEDED items, the request runs normally.
            workManager.enqueueUniqueWork(
                "work_install_signup",
                ExistingWorkPolicy.APPEND,
                workRequest
            )
        }
    }
}
