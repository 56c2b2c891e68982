/*
 * Sends a rate event to the server in the background and decides how a new request joins the
 * existing queue. startWorkerRate packs the event string into the request's input data under
 * WORK_DATA_RATE_EVENT. WorkerRate.doWork reads it back, adds the stored app token and install id,
 * and calls AppApi.setTsRateAsked. A 200 reply ends the work as success. Every other outcome goes
 * through workResultRetry, including an empty token and any thrown exception. All requests share
 * the unique name WORK_NAME_RATE, so the current queue state decides whether a new event is
 * chained or replaces pending ones.
 */
package app.thenote.background.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import app.thenote.HTTP_STATUS_OK
import app.thenote.HTTP_UNAUTHORIZED
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.cleanUserLocalDataOnSignOut
import app.thenote.repositiries.api.AppApi
import app.thenote.utils.myLogNewErr

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * The context and parameters come from WorkManager through assisted injection, while the
 * preferences and API come from the injector.
 */
class WorkerRate @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val sp: AppSharedPref, val api: AppApi
) : CoroutineWorker(context, workerParams) {

    val tag: String = javaClass.simpleName

    override suspend fun doWork(): Result {
        val error = "ошибка при отправке на сервер Rate данных"
        // If the key is absent, getString yields null and toString turns it into the text "null",
        // which is then sent as the rate.
        val event = inputData.getString(WORK_DATA_RATE_EVENT).toString()
        return try {
            val appToken = sp.User().appToken
            // With an empty token no request is made, and the attempt ends on the retry path.
            when (appToken.isEmpty()) {
                true -> workResultRetry(error, Exception("пустой токен"))
                false -> {
                    val bearerApp = "Bearer $appToken"
                    val response = api.setTsRateAsked(
                        bearerApp,
                        AppApi.ReqRate(
                            device = sp.Analytics().installId,
                            version = "2022.01.1",
                            rate = event
                        )
                    )
                    when (response.code()) {
                        HTTP_STATUS_OK -> Result.success()
                        // 401: the token is no longer valid, so local user data is wiped
                        HTTP_UNAUTHORIZED -> {
                            cleanUserLocalDataOnSignOut(sp, applicationContext)
                            // Cleanup runs before the result is returned, so local data is already
                            // gone even though this attempt ends like any other failed one.
                            workResultRetry(error, Exception("статус ответа сервера: ${response.code()}"))
                        }
                        else -> workResultRetry(error, Exception("статус ответа сервера: ${response.code()}"))
                    }
                }
            }
        } catch (e: Exception) {
            workResultRetry(error, e)
        }
    }
}

private const val WORK_NAME_RATE = "work_rate"
const val WORK_DATA_RATE_EVENT = "rate_event"

fun startWorkerRate(event: String, context: Context) {
    val workManager = WorkManager.getInstance(context)

    val worker =
        OneTimeWorkRequest.Builder(WorkerRate::class.java)
            .setInputData(Data.Builder().putString(WORK_DATA_RATE_EVENT, event).build())
            .setConstraints(createConstraints())
            .build()

    // get() blocks the caller until WorkManager returns the list of jobs under this name.
    val workInfo = workManager.getWorkInfosForUniqueWork(WORK_NAME_RATE).get()
    val runing = workInfo.any { it.state == WorkInfo.State.RUNNING }
    val blockedFailedCanceld =
        workInfo.any { it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED || it.state == WorkInfo.State.ENQUEUED }
    // RUNNING is checked first, so a job in progress is never replaced. For example, states
    // [RUNNING, ENQUEUED] append, while [ENQUEUED] replaces and drops the pending older event. An
    // empty list, or one holding only SUCCEEDED, appends.
    if (runing) {
        myLogNewErr(WORK_NAME_RATE, "RUNNING + APPEND")
        workManager.enqueueUniqueWork(WORK_NAME_RATE, ExistingWorkPolicy.APPEND, worker)
    } else {
        if (blockedFailedCanceld) {
            myLogNewErr(WORK_NAME_RATE, "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
            workManager.enqueueUniqueWork(WORK_NAME_RATE, ExistingWorkPolicy.REPLACE, worker)
        } else {
            myLogNewErr(WORK_NAME_RATE, "APPEND")
            workManager.enqueueUniqueWork(WORK_NAME_RATE, ExistingWorkPolicy.APPEND, worker)
        }
    }
}
