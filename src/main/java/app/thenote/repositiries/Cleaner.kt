/*
 * Local cleanup around authentication: sign-out ends the session, a sign-in by a new user wipes
 * local data, and every sign-in resets the sign-in prompts.
 */
package app.thenote.repositiries

import android.content.Context

import app.thenote.background.sendBroadcastUnauthorized
import app.thenote.background.workers.cancelWorkersOnNewUserSignIn
import app.thenote.background.workers.cancelWorkersOnSignOut
import app.thenote.background.workers.startWorkerSignOut
import app.thenote.repositiries.db.AppDb

fun cleanUserLocalDataOnSignOut(sp: AppSharedPref, appContext: Context) {
    // The token is read before clearOnSignOut empties it, because the sign-out worker is passed
    // this value; an empty token queues no sign-out worker.
    val appToken = sp.User().appToken
    if (appToken.isNotEmpty()) {
        startWorkerSignOut(appToken, appContext)
    }
    cancelWorkersOnSignOut(appContext)
    sp.User().clearOnSignOut()
    sendBroadcastUnauthorized(appContext)
}

fun cleanUserLocalDataOnNewUserSignIn(sp: AppSharedPref, db: AppDb, repoFiles: RepositoryFiles, appContext: Context) {
    cancelWorkersOnNewUserSignIn(appContext)
    sp.Fcm().clearOnNewUserSignIn()
    sp.Sync().clearOnNewUserSignIn()
    repoFiles.clearFoldersForNewUser()
    // Room refuses clearAllTables on the main thread, so this function must run off it.
    db.clearAllTables()
}

fun cleanUserLocalDataOnSignIn(sp: AppSharedPref) {
    sp.User().clearOnUserSignIn()
}
