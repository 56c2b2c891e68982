/*
 * Sends a discarded app token to the server so it can be revoked, and retries until the server
 * gives an accepted answer. startWorkerSignOut stores the token in the input data under
 * WORK_DATA_OLD_THENOTEAPP_TOKEN and enqueues WorkerSignOut, whose doWork passes it to
 * AppApi.authSignOut. Replies of 200 and 400 finish the work. Any other code or exception goes
 * through workResultRetry.
 */
package app.thenote.background.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import app.thenote.HTTP_STATUS_BAD_REQUEST
import app.thenote.HTTP_STATUS_OK
import app.thenote.repositiries.api.AppApi

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class WorkerSignOut @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val api: AppApi
) : CoroutineWorker(context, workerParams) {

    val tag: String = javaClass.simpleName

    override suspend fun doWork(): Result {
        val error = "ошибка при отправке на сервер старого токена, который надо удалить"
        // A missing key becomes the text "null" through toString on a null value.
        val oldToken = inputData.getString(WORK_DATA_OLD_THENOTEAPP_TOKEN).toString()
        return try {
            // The token is passed as given, without the "Bearer " prefix that WorkerRate adds.
            val response = api.authSignOut(oldToken)
            when (response.code()) {
                // 400 is also treated as done
                HTTP_STATUS_OK, HTTP_STATUS_BAD_REQUEST -> Result.success()
                else -> workResultRetry(error, Exception("статус ответа сервера: ${response.code()}"))
            }
        } catch (e: Exception) {
            workResultRetry(error, e)
        }
    }
}

private const val WORK_NAME_SIGNOUT = "work_signout"
const val WORK_DATA_OLD_THENOTEAPP_TOKEN = "old_thenoteapp_token"

fun startWorkerSignOut(oldToken: String, context: Context) {
    val worker =
        OneTimeWorkRequest.Builder(WorkerSignOut::class.java)
            .setInputData(Data.Builder().putString(WORK_DATA_OLD_THENOTEAPP_TOKEN, oldToken).build())
            .setConstraints(createConstraints())
            .build()
    // APPEND under one unique name chains each new sign-out after the ones already queued, so
    // several old tokens are sent one at a time, in the order they were started.
    WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME_SIGNOUT, ExistingWorkPolicy.APPEND, worker)
}
