/*
 * Turns a file id into a direct file URL by asking the backend for a redirect and reading its
 * Location header, so the response must be the redirect itself. A missing token or a 401 clears
 * local user data and returns an unauthorized result. Any other status, or a blank Location, is
 * logged and returned as an undefined error. Exceptions are logged and mapped: unknown host, SSL
 * and timeout failures become a server-connection error, and anything else is undefined.
 */
package app.thenote.repositiries.api

import android.content.Context
import app.thenote.HTTP_REDIRECT_STATUS_FOUND
import app.thenote.HTTP_UNAUTHORIZED
import app.thenote.background.crashlyticsLogException
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.Resource
import app.thenote.repositiries.cleanUserLocalDataOnSignOut
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

suspend fun getFileRedirectLink(
    api: AppApi,
    sp: AppSharedPref,
    appContext: Context,
    fileId: String
): Resource<String> {
    try {
        val appToken = sp.User().appToken
        if (appToken.isEmpty()) {
            cleanUserLocalDataOnSignOut(sp, appContext)
            return Resource.errorThenoteappUnauthorized()

        }

        // The stored token is sent as a Bearer credential together with the file id.
        val resp = api.getS3FileRedirect("Bearer $appToken", fileId)
        if (resp.code() == HTTP_UNAUTHORIZED) {
            cleanUserLocalDataOnSignOut(sp, appContext)
            return Resource.errorThenoteappUnauthorized()
        }
        if (resp.code() != HTTP_REDIRECT_STATUS_FOUND) {
            crashlyticsLogException(
                "ошибка при получении ссылки на файл",
                Exception("статус ответа сервера: ${resp.code()} для $fileId")
            )
            return Resource.errorUndefined()
        }

        // The URL comes only from this header; the response body is never read.
        val headerLocation = resp.headers()["Location"]
        if (headerLocation.isNullOrEmpty()) {
            crashlyticsLogException(
                "ошибка при получении ссылки на файл",
                Exception("location почему-то пустой")
            )
            return Resource.errorUndefined()
        }
        return Resource.success(headerLocation)

    } catch (e: Exception) {
        crashlyticsLogException("", e)
        return when (e) {
            is UnknownHostException -> {
                Resource.errorServerConnection()
            }
            is SSLHandshakeException -> {
                Resource.errorServerConnection()
            }
            is SSLException -> {
                Resource.errorServerConnection()
            }
            is SocketTimeoutException -> {
                Resource.errorServerConnection()
            }
            else -> {
                Resource.errorUndefined()
            }
        }
    }
}
