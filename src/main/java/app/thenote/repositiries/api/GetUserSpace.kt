/*
 * Fetches the user's storage limit and usage and returns them as a pair, limit first. A 401 clears
 * local user data and returns unauthorized. A non-OK status, a missing body or a nonzero error
 * code each give an undefined error. Exceptions are logged and mapped the same way as in
 * getFileRedirectLink.
 */
package app.thenote.repositiries.api

import android.content.Context
import app.thenote.HTTP_STATUS_OK
import app.thenote.HTTP_UNAUTHORIZED
import app.thenote.background.crashlyticsLogException
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.Resource
import app.thenote.repositiries.cleanUserLocalDataOnSignOut
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

suspend fun getUserSpaceReq(
    api: AppApi,
    sp: AppSharedPref,
    appContext: Context
): Resource<Pair<Long, Long>> {
    try {
        val appToken = sp.User().appToken
        // Unlike the 401 branch below, an empty token returns unauthorized without clearing local
        // data.
        if (appToken.isEmpty()) return Resource.errorThenoteappUnauthorized()

        val resp = api.getUserSpace("Bearer $appToken")
        if (resp.code() == HTTP_UNAUTHORIZED) {
            cleanUserLocalDataOnSignOut(sp, appContext)
            return Resource.errorThenoteappUnauthorized()
        }
        if (resp.code() != HTTP_STATUS_OK) return Resource.errorUndefined()

        val body = resp.body()
        if (body == null) return Resource.errorUndefined()
        // Zero marks success; a body with storageLimit 1000 and storageUsage 250 returns
        // Pair(1000, 250).
        if (body.errorCode == 0) return Resource.success(Pair(body.storageLimit, body.storageUsage))

        return Resource.errorUndefined()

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
