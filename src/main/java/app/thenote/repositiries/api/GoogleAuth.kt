/*
 * Exchanges a Google code or Apple token for the app's access token, then switches local state to
 * the signed-in user. The response is rejected on a 400, any other non-200, a missing body, a
 * nonzero body errorCode or an empty token. Otherwise the user id is read from the token's
 * payload, and if a different user was stored, unsynced counts are logged and local data is wiped.
 * Then the token and id are saved, analytics are tagged and the background workers start.
 * Exceptions are logged and mapped to a connection error or an undefined error.
 */
package app.thenote.repositiries.api

import android.content.Context
import android.util.Base64

import app.thenote.HTTP_STATUS_BAD_REQUEST
import app.thenote.HTTP_STATUS_OK
import app.thenote.MODE_DAY
import app.thenote.MODE_UNDEFINED
import app.thenote.SERVER_CODE_EMAIL_IN_USE
import app.thenote.SIGNIN_REASON
import app.thenote.SIGNUP_REASON
import app.thenote.SignInPlatform
import app.thenote.background.analyticsLogAccChanged
import app.thenote.background.analyticsLogSignIn
import app.thenote.background.analyticsLogSignUp
import app.thenote.background.analyticsSetUserId
import app.thenote.background.crashlyticsLogException
import app.thenote.background.crashlyticsSetUserIdentifier
import app.thenote.background.workers.startWorkerFcmRegister
import app.thenote.background.workers.startWorkerInstallAuthorized
import app.thenote.background.workers.startWorkerSyncNotes
import app.thenote.background.workers.startWorkerSyncProfile
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.cleanUserLocalDataOnNewUserSignIn
import app.thenote.repositiries.cleanUserLocalDataOnSignIn
import app.thenote.repositiries.RepositoryFiles
import app.thenote.repositiries.Resource
import app.thenote.repositiries.db.AppDb

import com.google.gson.Gson

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

/**
 * Returns success(true) only after the token and id are saved and all four workers are queued;
 * every failure path returns an error Resource instead of throwing.
 */
suspend fun mainAuthReq(
    googleCodeOrAppleToken: String,
    api: AppApi,
    sp: AppSharedPref,
    db: AppDb,
    repoFiles: RepositoryFiles,
    appContext: Context,
    signInPlatform: SignInPlatform
): Resource<Boolean> {

    try {

        // Both branches give a response of the same type, so the checks below do not depend on the
        // platform.
        val resp = when (signInPlatform) {

            SignInPlatform.GOOGLE -> api.authGoogleSignIn(AppApi.ReqAuthGoogle(googleCodeOrAppleToken))

            SignInPlatform.APPLE -> api.authAppleSignIn(AppApi.ReqAuthApple(googleCodeOrAppleToken))
        }

        // A 400 carries an error body whose errorCode 15 maps to email-in-use; any other 400, or
        // one without a body, is undefined.
        if (resp.code() == HTTP_STATUS_BAD_REQUEST) {
            val errorResp = resp.errorBody()?.let { Gson().fromJson(it.charStream(), AppApi.RespError::class.java) }
                ?: return Resource.errorUndefined()
            when (errorResp.errorCode) {
                SERVER_CODE_EMAIL_IN_USE -> return Resource.errorEmailInUse()
                else -> {
                    return Resource.errorUndefined()
                }
            }
        }

        // This is checked after the 400 branch so that a 400 keeps its own mapping; any other
        // status, such as 401 or 500, is undefined.
        if (resp.code() != HTTP_STATUS_OK) return Resource.errorUndefined()

        val respAuth = resp.body() ?: return Resource.errorUndefined()

        // A 200 response can still carry a nonzero errorCode in its body, which is treated as a
        // failure.
        when (respAuth.errorCode) {
            0 -> {}
            else -> return Resource.errorUndefined()
        }

        if (respAuth.accessToken.isEmpty()) return Resource.errorUndefined()

        // The user id is taken from the payload segment of the JWT access token
        val jwtPayloadBytes: ByteArray = Base64.decode(respAuth.accessToken.split(".")[1], Base64.URL_SAFE)

        // A token with fewer than two dot-separated parts throws on the index above, and a bad
        // payload throws here; both fall to the catch below as undefined.
        val jwtPayload = Gson().fromJson(String(jwtPayloadBytes), JwtPayload::class.java)

        // Runs only when an earlier id is stored and differs, so a first sign-in (empty id) or the
        // same user signing in again skips the wipe.
        if (sp.User().id.isNotEmpty() && sp.User().id != jwtPayload.userId) {
            val dao = db.syDaoSelect()

            val deletedCount = dao.getAllSyncDeletedCount()
            val updatedCount = dao.getAllSyncUpdatedCount()
            val waitingToUploadFilesCount = dao.getAllWaitingToUploadFilesCount()

            val defaultInfoForAnalytics =
                "deleted: $deletedCount; updated: $updatedCount; waiting_to_upload_files: $waitingToUploadFilesCount"

            // The counts are logged before the wipe below; for example 2 deleted + 0 updated + 1
            // waiting file gives 3 > 0 and logs.
            if (deletedCount + updatedCount + waitingToUploadFilesCount > 0) {
                crashlyticsLogException(
                    "",
                    Exception("есть незасинканные данные при смене аккаунта: $defaultInfoForAnalytics")
                )
            }

            analyticsLogAccChanged(
                sp.User().id, jwtPayload.userId, defaultInfoForAnalytics
            )
            cleanUserLocalDataOnNewUserSignIn(sp, db, repoFiles, appContext)
        }

        // Runs on every sign-in, and the new token and id are written only after it.
        cleanUserLocalDataOnSignIn(sp)
        sp.User().appToken = respAuth.accessToken
        sp.User().id = jwtPayload.userId

        // An explicit user choice is left intact; only an unset mode defaults to day.
        if (sp.nightMode == MODE_UNDEFINED) sp.nightMode = MODE_DAY

        crashlyticsSetUserIdentifier(jwtPayload.userId)
        analyticsSetUserId(sp.User().id)

        if (respAuth.isNew) analyticsLogSignUp()
        else analyticsLogSignIn()

        startWorkerFcmRegister(appContext)
        startWorkerSyncProfile(appContext)
        // The same isNew flag as the analytics call picks between the signup reason and the signin
        // reason.
        startWorkerInstallAuthorized(if (respAuth.isNew) SIGNUP_REASON else SIGNIN_REASON, appContext)
        startWorkerSyncNotes(appContext)

        return Resource.success(true)

    } catch (e: Exception) {
        crashlyticsLogException("", e)

        // Network-level failures (DNS, TLS, timeout) map to a connection error; anything else,
        // including parse or decode errors, is undefined.
        return if (e is UnknownHostException || e is SSLHandshakeException || e is SSLException || e is SocketTimeoutException) {
            Resource.errorServerConnection()
        } else {
            Resource.errorUndefined()
        }
    }

}
