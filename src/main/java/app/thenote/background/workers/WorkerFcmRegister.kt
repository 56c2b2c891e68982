/*
 * Sends the device's push token to the server from a background job, and queues that job under one
 * unique name. startWorkerFcmRegister reads the states of the existing unique work and picks
 * APPEND or REPLACE. WorkerFcmRegister.doWork then reads the push token, the sent flag and the app
 * token from AppSharedPref. The sent flag is shared state: it is set only after a 200 reply, and
 * once set it makes every later run return success without a request.
 */
package app.thenote.background.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.thenote.PLATFORM_ANDROID
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.api.AppApi
import app.thenote.repositiries.cleanUserLocalDataOnSignOut
import app.thenote.utils.myLogNew
import app.thenote.utils.myLogNewErr
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.net.HttpURLConnection

@HiltWorker
class WorkerFcmRegister @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val sp: AppSharedPref,
    val api: AppApi

) : CoroutineWorker(context, workerParams) {
    val tag = this.javaClass.simpleName
    override suspend fun doWork(): Result {
        val fcmToken = sp.Fcm().fcmToken
        // Both early exits return success, not retry, so the job ends when there is nothing to
        // send.
        if (fcmToken.isEmpty()) {
            myLogNew(tag, "fcmToken уже пустой")
            return Result.success()
        }
        if (sp.Fcm().isFcmTokenSent) {
            myLogNew(tag, "такой fcmToken уже отправился")
            return Result.success()
        }
        val errorMessage = "ошибка при отправке на fcm_token: $fcmToken"

        return try {
            val token = sp.User().appToken
            // With no app token the request is skipped and the run goes through workResultRetry.
            if (token.isEmpty()) return workResultRetry(
                errorMessage,
                Exception("пустой токен")
            )

            val response =
                api.setFcmDeviceToken(
                    token = "Bearer $token",
                    data = AppApi.ReqFcmDeviceToken(fcmToken, PLATFORM_ANDROID, sp.deviceModel),
                )

            // On a 401 reply cleanUserLocalDataOnSignOut is called first, and the sent flag stays
            // false, so a later run posts the token again.
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                cleanUserLocalDataOnSignOut(sp, applicationContext)
                return workResultRetry(
                    errorMessage,
                    Exception("статус ответа сервера: ${response.code()}")
                )
            }

            // Only exactly 200 counts as delivered; a 201 or 204 reply also leaves the flag unset.
            if (response.code() != HttpURLConnection.HTTP_OK) {
                return workResultRetry(
                    errorMessage,
                    Exception("статус ответа сервера: ${response.code()}")
                )
            }
            //все ок
            sp.Fcm().isFcmTokenSent = true
            Result.success()
        } catch (e: Exception) {
            // Exceptions thrown by the request are handled the same way as a bad status.
            workResultRetry(errorMessage, e)
        }
    }
}

fun startWorkerFcmRegister(context: Context) {

    val workManager = WorkManager.getInstance(context)

    val workRequest = OneTimeWorkRequestBuilder<WorkerFcmRegister>()
        .setConstraints(createConstraints())
        .build()

    // get() blocks the calling thread until WorkManager answers the state query.
    val workInfoList = workManager
        .getWorkInfosForUniqueWork("work_fcm_register")
        .get()

    when {
        // This check comes first, so a chain with a RUNNING item appends even when other items are
        // ENQUEUED; the new run waits for the running one instead of cancelling it.
        workInfoList.any { it.state == WorkInfo.State.RUNNING } -> {
            myLogNewErr("work_fcm_register", "RUNNING + APPEND")
            workManager.enqueueUniqueWork(
                "work_fcm_register",
                ExistingWorkPolicy.APPEND,
                workRequest
            )
        }

        // Appending after a FAILED or CANCELLED item would give the new request that same end
        // state, so these states use REPLACE, which also cancels any unfinished items.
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
            // Reached when nothing is recorded or every item SUCCEEDED; APPEND then simply runs
            // the request.
            workManager.enqueueUniqueWork(
                "work_fcm_register",
                ExistingWorkPolicy.APPEND,
                workRequest
            )
        }
    }
}
