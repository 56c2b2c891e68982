package app.thenote.background.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.cleanUserLocalDataOnSignOut
import app.thenote.repositiries.api.AppApi

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class WorkerRate @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val sp: AppSharedPref, val api: AppApi
) : CoroutineWorker(context, workerParams) {

    val tag: String = javaClass.simpleName

    override suspend fun doWork(): Result {
        val error = "ошибка при отправке на сервер Rate данных"
        // getString gives null when the key is absent, and toString() turns that into the text
        // "null", so a missing event is still sent.
        val event = inputData.getString(WORK_DATA_RATE_EVENT).toString()
        return try {
            val appToken = sp.User().appToken
            // An empty token leads to retry, not failure, so the event stays queued until a token
            // is present.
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
                    // Only 200 completes the work. Every other status code retries.
                    when (response.code()) {
                        200 -> with(Result.success()) {
                            this
                        }
                        // 401: the token is no longer valid, so local user data is wiped
                        401 -> {
                            // The work still returns retry after the wipe, so this event is not
                            // dropped.
                            cleanUserLocalDataOnSignOut(sp, applicationContext)
                            workResultRetry(error, Exception("статус ответа сервера: ${response.code()}"))
                        }
                        else -> workResultRetry(error, Exception("статус ответа сервера: ${response.code()}"))
                    }
                }
            }
        } catch (e: Exception) {
            // Any thrown exception, such as a network error, also leads to retry. This worker
            // never returns failure.
            workResultRetry(error, e)
        }
    }
}
