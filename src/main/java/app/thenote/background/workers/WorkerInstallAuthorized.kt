package app.thenote.background.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.api.AppApi
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.net.HttpURLConnection

/**
 * Reports installId and the authorization type to the server, retrying until it gets HTTP 200.
 */
@HiltWorker
class WorkerInstallAuthorized @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val sp: AppSharedPref,
    val api: AppApi

) : CoroutineWorker(context, workerParams) {

    val tag = this.javaClass.simpleName

    override suspend fun doWork(): Result {
        // The type is 0 when the input data lacks the key.
        val type = inputData.getInt(WORK_DATA_AUTHORIZED_TYPE, 0)
        val installId = sp.Analytics().installId
        val busyBingoErrorMessage =
            "ошибка при отправке на сервер данных о регистрации: $installId для $type"

        return try {
            val token = sp.User().appToken
            // An empty app token means a retry, not a failure.
            if (token.isEmpty()) return workResultRetry(
                busyBingoErrorMessage,
                Exception("пустой токен")
            )

            val response =
                api.postInstallAuthorized(
                    token = "Bearer $token",
                    installId = installId,
                    type = type
                )
            // Unlike the FCM worker, a 401 here clears nothing and only retries.
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return workResultRetry(
                    busyBingoErrorMessage,
                    Exception("статус ответа сервера: ${response.code()}")
                )
            }

            if (response.code() != HttpURLConnection.HTTP_OK) {
                return workResultRetry(
                    busyBingoErrorMessage,
                    Exception("статус ответа сервера: ${response.code()}")
                )
            }
            //все ок
            Result.success()
        } catch (e: Exception) {
            // Any exception from the request becomes a retry.
            workResultRetry(busyBingoErrorMessage, e)
        }
    }
}
