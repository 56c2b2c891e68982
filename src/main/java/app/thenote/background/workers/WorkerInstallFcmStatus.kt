/*
 * Sends the notification status string to the server once, in the background.
 * startWorkerInstallFcmStatus puts the status into WorkManager input data and enqueues a
 * WorkerInstallFcmStatus as unique work under a fixed name, choosing the policy from the states of
 * work already held under that name. The worker reads the status back under the same key, posts it
 * together with the install id from preferences, and stores a timestamp on an OK reply. Any other
 * reply code or any exception returns the result of workResultRetry.
 */
package app.thenote.background.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import app.thenote.HTTP_STATUS_OK
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.api.AppApi
import app.thenote.utils.getCurrentTimeInMillis
import app.thenote.utils.myLogNewErr

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

/*
одноразовая работа, отправка на сервер статуса уведомлений
 */

class WorkerInstallFcmStatus
@AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val sp: AppSharedPref,
    val api: AppApi,
): CoroutineWorker(context, workerParams) {
    val tag = this.javaClass.simpleName
    override suspend fun doWork(): Result {

        // getString gives null when the key is missing, so fcmStatus in the request can be null.
        val dataFcmStatus = inputData.getString(WORK_DATA_FCM_STATUS)

        val req = AppApi.ReqInstallAndroidFcmStatus(
            installId = sp.Analytics().installId,
            fcmStatus = dataFcmStatus
        )

        val errMsgForRetry =
            "ошибка при отправке на сервер InstallAndroidFcmStatus: ${req.fcmStatus}"
        return try {
            val response = api.postInstallAndroidFcmStatus(req)
            if (response.code() == HTTP_STATUS_OK) {
                // The timestamp is written only when the reply code equals HTTP_STATUS_OK.
                sp.Analytics().tsInstallFcmStatus = getCurrentTimeInMillis()
                Result.success()
            } else {
                workResultRetry(
                    errMsgForRetry,
                    Exception("статус ответа сервера: ${response.code()}")
                )
            }
        } catch (e: Exception) {
            // All three branches make the same call, so every exception type is handled the same
            // way.
            when (e) {
                is UnknownHostException, is SSLHandshakeException, is SSLException -> {
                    workResultRetry(errMsgForRetry, e)
                }
                is SocketTimeoutException -> {
                    workResultRetry(errMsgForRetry, e)
                }
                else -> {
                    workResultRetry(errMsgForRetry, e)
                }
            }
        }
    }
}

/**
 * This key links the launcher's Data to the worker's read. If it changes on one side only, the
 * worker reads null.
 */
const val WORK_DATA_FCM_STATUS = "fcm_status"

fun startWorkerInstallFcmStatus(fcmStatus:String,
                                context: Context){
    val tag = "work_install_fcm_status"
    val workManager: WorkManager = WorkManager.getInstance(context)

    val workData = Data.Builder()
        .putString(WORK_DATA_FCM_STATUS, fcmStatus)
        .build()

    val workRequest = OneTimeWorkRequestBuilder<WorkerInstallFcmStatus>()
        .setInputData(workData)
        .setConstraints(createConstraints())
        .build()

    // get() blocks the caller until the work list for this name is read. An empty list falls
    // through to the KEEP branch.
    val workers = workManager.getWorkInfosForUniqueWork(tag).get()

    if (workers.any { it.state == WorkInfo.State.RUNNING }
    ) {
        myLogNewErr(tag, "RUNNING + KEEP")
        // APPEND chains this request after the running one, so it starts only when that one
        // finishes.
        workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.APPEND, workRequest)
    } else if (workers.any {
            it.state == WorkInfo.State.BLOCKED ||
                    it.state == WorkInfo.State.FAILED ||
                    it.state == WorkInfo.State.CANCELLED ||
                    it.state == WorkInfo.State.ENQUEUED
        }
    ) {
        myLogNewErr(tag, "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
        // REPLACE cancels the existing work under this name and puts this request in its place.
        workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, workRequest)
    } else {
        // Reached when the list is empty or every entry has SUCCEEDED. KEEP then enqueues the new
        // request.
        workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, workRequest)
    }

}
