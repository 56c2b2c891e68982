/*
 * Posts the version string passed in as input data to the server along with the stored install id,
 * and records the success time in analytics preferences. startWorkerInstallGpService puts the
 * version into the request's input data. It then reads the states of earlier runs under the unique
 * name "work_install_gp_service" and enqueues the worker with KEEP or REPLACE accordingly. doWork
 * reads the input back, builds the request and makes one POST; a non-OK status and every thrown
 * exception both end in workResultRetry.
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

/**
 * The enqueuer writes the version under this key and doWork reads it back, so both sides must use
 * this one constant.
 */
const val WORK_DATA_GP_SERVICE_VERSION = "gp_service_version"

class WorkerInstallGpService @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val sp: AppSharedPref,
    val api: AppApi
) : CoroutineWorker(context, workerParams) {

    val tag = this.javaClass.simpleName

    override suspend fun doWork(): Result {

        // getString gives null when the key is absent, and that null goes into the request as is.
        val gpServiceVersion = inputData.getString(WORK_DATA_GP_SERVICE_VERSION)
        val model = AppApi.ReqInstallAndroidGpService(
            installId = sp.Analytics().installId, gpServiceVersion = gpServiceVersion
        )

        val errText =
            "ошибка при отправке на сервер InstallAndroidGpService: ${model.gpServiceVersion}"

        try {
            val res = api.postInstallAndroidGpService(model)
            // Only an exact HTTP_STATUS_OK counts as success; any other code, e.g. 500, falls
            // through to workResultRetry with the code in the exception message.
            if (res.code() == HTTP_STATUS_OK) {
                // The timestamp is written only after a successful response, never on a failed
                // attempt.
                sp.Analytics().tsInstallGpService = getCurrentTimeInMillis()
                return Result.success()
            }
            return workResultRetry(errText, Exception("статус ответа сервера: " + res.code()))
        } catch (e: Exception) {
            // Network, TLS and any other exception types all reach workResultRetry with the same
            // errText.
            when (e) {
                is UnknownHostException,
                is SSLHandshakeException,
                is SSLException, -> return workResultRetry(errText, e)
                is SocketTimeoutException -> return workResultRetry(errText, e)
                else -> return workResultRetry(errText, e)
            }
        }
    }
}

fun startWorkerInstallGpService(gpServiceVersion: String, context: Context) {
    val workManager = WorkManager.getInstance(context)
    val workRequest = OneTimeWorkRequest.Builder(WorkerInstallGpService::class.java).setInputData(
        Data.Builder().putString(WORK_DATA_GP_SERVICE_VERSION, gpServiceVersion).build()
    ).setConstraints(createConstraints()).build()

    // get() blocks the calling thread until WorkManager answers the query.
    val workInfoList = workManager.getWorkInfosForUniqueWork("work_install_gp_service").get()

    // RUNNING is checked first: with KEEP the running attempt continues and this request,
    // including a newer version, is dropped.
    if (workInfoList.any { it.state == WorkInfo.State.RUNNING }) {
        myLogNewErr("work_install_gp_service", "RUNNING + KEEP")
        workManager.enqueueUniqueWork(
            "work_install_gp_service", ExistingWorkPolicy.KEEP, workRequest
        )
    } else if (workInfoList.any { it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED || it.state == WorkInfo.State.ENQUEUED }) {
        // Pending, blocked or stopped runs are replaced, so the new request with the latest
        // version supersedes them.
        myLogNewErr(
            "work_install_gp_service", "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE"
        )
        workManager.enqueueUniqueWork(
            "work_install_gp_service", ExistingWorkPolicy.REPLACE, workRequest
        )
    } else {
        // With no earlier run or only SUCCEEDED ones, KEEP finds nothing pending and enqueues the
        // new request, so a call after a success sends the data again.
        workManager.enqueueUniqueWork(
            "work_install_gp_service", ExistingWorkPolicy.KEEP, workRequest
        )
    }
}
