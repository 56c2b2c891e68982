package app.thenote.background

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun crashlyticsSetUserIdentifier(userId : String){
    FirebaseCrashlytics.getInstance().setUserId(userId)
}

/**
 * An empty comment is skipped so no blank log line is added before the exception.
 */
fun crashlyticsLogException(customComment: String, e: Throwable) {
    if(customComment.isNotEmpty()) FirebaseCrashlytics.getInstance().log(customComment)
    FirebaseCrashlytics.getInstance().recordException(e)

    // Also prints to logcat for local debugging.
    e.printStackTrace()
}
