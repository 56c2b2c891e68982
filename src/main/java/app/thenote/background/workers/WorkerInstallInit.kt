/*
 * Sends the server an install-initialization record built from the stored install id, the device
 * model and the build's version name, and stores the success time in analytics preferences.
 * startWorkerInstallInit enqueues the worker under the unique name "work_install_init", choosing
 * KEEP or REPLACE from the states of existing runs. doWork then makes a single POST. A non-OK
 * status and every thrown exception both end in workResultRetry.
 */
package app.thenote.background.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.thenote.BuildConfig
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

class WorkerInstallInit @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val sp: AppSharedPref,
    val api: AppApi
) : CoroutineWorker(context, workerParams) {

    val tag = this.javaClass.simpleName

    override suspend fun doWork(): Result {

        val model = AppApi.ReqInstallInit(
            installId = sp.Analytics().installId,
            deviceModel = sp.deviceModel,
            firstVersionApp = BuildConfig.VERSION_NAME
        )

        val errText = "ошибка при отправке на сервер InstallInit: ${model.installId}"

        try {
            val res = api.postInstallInit(model)
            // Only HTTP_STATUS_OK is success; any other code goes to workResultRetry with the code
            // in the exception message.
            if (res.code() == HTTP_STATUS_OK) {
                // tsInstallInit is set only on success.
                sp.Analytics().tsInstallInit = getCurrentTimeInMillis()
                return Result.success()
            }
            return workResultRetry(errText, Exception("статус ответа сервера: " + res.code()))

        } catch (e: Exception) {
            // All exception types, network, TLS or other, are passed to workResultRetry alongside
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

fun startWorkerInstallInit(context: Context) {
    val workManager = WorkManager.getInstance(context)
    val workRequest =
        OneTimeWorkRequest.Builder(WorkerInstallInit::class.java).setConstraints(createConstraints()).build()
    // get() blocks the calling thread until the state query completes.
    val workInfoList = workManager.getWorkInfosForUniqueWork("work_install_init").get()

    if (workInfoList.any { it.state == WorkInfo.State.RUNNING }) {
        // A running attempt is left alone and this new request is dropped.
        myLogNewErr("work_install_init", "RUNNING + KEEP")
        workManager.enqueueUniqueWork(
            "work_install_init", ExistingWorkPolicy.KEEP, workRequest
        )
    } else if (workInfoList.any { it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED || it.state == WorkInfo.State.ENQUEUED }) {
        // Blocked, enqueued, failed or cancelled runs are replaced by the fresh request.
        myLogNewErr(
            "work_install_init", "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE"
        )
        workManager.enqueueUniqueWork(
            "work_install_init", ExistingWorkPolicy.REPLACE, workRequest
        )
    } else {
        // An empty list or only SUCCEEDED runs leave nothing pending, so KEEP enqueues the new
        // request.
        workManager.enqueueUniqueWork(
            "work_install_init", ExistingWorkPolicy.KEEP, workRequest
        )
    }
}
