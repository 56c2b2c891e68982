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
import java.util.concurrent.ExecutionException

import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

/*
одноразовая работа, отправка на сервер информации об установке с рекламной компании
 */

class WorkerInstallCampaign
/**
 * One-time upload of the install campaign utm data, tied to the stored install id.
 */
@AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val sp: AppSharedPref,
    val api: AppApi,
): CoroutineWorker(context, workerParams) {
    val tag = this.javaClass.simpleName
    override suspend fun doWork(): Result {

        // Each value may be null, either because the caller passed null or because the key is
        // absent from the input data.
        val dataUtmSource = inputData.getString(WORK_DATA_UTM_SOURCE)
        val dataUtmMedium = inputData.getString(WORK_DATA_UTM_MEDIUM)
        val dataUtmTerm = inputData.getString(WORK_DATA_UTM_TERM)
        val dataUtmContent = inputData.getString(WORK_DATA_UTM_CONTENT)
        val dataUtmName = inputData.getString(WORK_DATA_UTM_NAME)


        val req = AppApi.ReqInstallCampaign(
            installId = sp.Analytics().installId,
                utmSource = dataUtmSource,
                utmMedium = dataUtmMedium,
                utmTerm = dataUtmTerm,
                utmContent = dataUtmContent,
                utmCampaign = dataUtmName
        )

        val errMsgForRetry =
            "ошибка при отправке на сервер установки через рекламную компанию ${req.utmCampaign} - ${req.utmContent} - ${req.utmMedium} - ${req.utmSource} - ${req.utmTerm}"
        // Every failure, whether a non-200 status or any exception, leads to workResultRetry, so
        // this request never ends as FAILED from here; it keeps retrying until it succeeds or is
        // replaced or cancelled.
        return try {
            val response = api.postInstallCampaign(req)
            // Only exactly 200 counts as sent; other 2xx codes are retried too.
            if (response.code() == HTTP_STATUS_OK) {
                // The send time is stored only after the server accepted the request.
                sp.Analytics().tsInstallCampaign = getCurrentTimeInMillis()
                Result.success()
            } else {
                workResultRetry(
                    errMsgForRetry,
                    Exception("статус ответа сервера: ${response.code()}")
                )
            }
        } catch (e: Exception) {
            // All three branches make the same call; the split only groups the network, TLS and
            // timeout cases apart from the rest.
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

// utm данные рекламной компании
const val WORK_DATA_UTM_SOURCE = "utm_source"
const val WORK_DATA_UTM_MEDIUM = "utm_medium"
const val WORK_DATA_UTM_TERM = "utm_term"
const val WORK_DATA_UTM_CONTENT = "utm_content"
const val WORK_DATA_UTM_NAME = "utm_campaign"

/**
 * getWorkInfosForUniqueWork(...).get() blocks until WorkManager answers, so this must not be
 * called on the main thread; both declared exceptions come from that get().
 */
@Throws(InterruptedException::class, ExecutionException::class)
fun startWorkerInstallCampaign(utmSource:String?,
                               utmMedium:String?,
                               utmTerm:String?,
                               utmContent:String?,
                               utmName:String?,
                               context: Context){
    // The same string is used as the unique work name and as the log tag, so every call competes
    // for one queue slot.
    val tag = "work_install_campaign"
    val workManager: WorkManager = WorkManager.getInstance(context)

    val workData = Data.Builder()
        .putString(WORK_DATA_UTM_SOURCE, utmSource)
        .putString(WORK_DATA_UTM_MEDIUM, utmMedium)
        .putString(WORK_DATA_UTM_TERM, utmTerm)
        .putString(WORK_DATA_UTM_CONTENT, utmContent)
        .putString(WORK_DATA_UTM_NAME, utmName)
        .build()

    // The request runs only once the constraints from createConstraints() are met.
    val workRequest = OneTimeWorkRequestBuilder<WorkerInstallCampaign>()
        .setInputData(workData)
        .setConstraints(createConstraints())
        .build()
    /**
     * ExistingWorkPolicy.***
     * принимается решение, что делать в случае если уже существует запущеная/запланированая задача
     *
     * APPEND - добавлять задачу в очередь. Запускать только когда завершится предедущая задача
     *
     * APPEND_OR_REPLACE - как APPEND, но если предыдущая работа завершилась неудачей, то запускать новую сразу, а не ждать retry предыдущей
     *
     * KEEP - если задача уже поставлена в очередь или выполняется, то игнорировать, иначе поставить на выполнение
     *
     * REPLACE - удалить предыдущую задачу и создать новую заменоную эту
     * */

    /** List<WorkInfo>.state[WorkInfo.*]
     * ENQUEUED - запланирована выполнится но еще не запущена на выполнение
     *
     * FAILED - завершена неудачей. Больше повторно не будет выполнена. Зацепленные задачи тоже теперь не запустятся
     *
     * SUCCEEDED - успешно завершена. Зацепленные задачи теперь запустятся
     *
     * BLOCKED - задача ожидает завершения предыдущих задач
     *
     * RUNNING - сейчас выполняется
     *
     * CANCELLED - удалена отменена и больше не будет повторно выполнена
     * */

    val workers = workManager.getWorkInfosForUniqueWork(tag).get()

    // A running request is left to finish and the new one is dropped, so utm values passed now are
    // lost if the running one succeeds.
    if (workers.any { it.state == WorkInfo.State.RUNNING }
    ) {
        myLogNewErr(tag, "RUNNING + KEEP")
        workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, workRequest)
    }
     else if (workers.any {
            it.state == WorkInfo.State.BLOCKED ||
                it.state == WorkInfo.State.FAILED ||
                    it.state == WorkInfo.State.CANCELLED ||
                    it.state == WorkInfo.State.ENQUEUED
    }
    ) {
        myLogNewErr(tag, "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
        // REPLACE cancels the waiting or failed request and enqueues this one, so the latest utm
        // values win over ones still waiting for a retry.
        workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, workRequest)
    } else {
        // нет запущеных или ожидающих задачек
        workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, workRequest)
    }

}
