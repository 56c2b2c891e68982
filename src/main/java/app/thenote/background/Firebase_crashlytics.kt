package app.thenote.background

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun crashlyticsSetUserIdentifier(userId : String){
    FirebaseCrashlytics.getInstance().setUserId(userId)
}

/**
 * An empty msg skips the log line, but the exception is still recorded as non-fatal and its stack
 * trace is printed.
 */
fun crashlyticsLogException(msg: String, ex: Throwable) {
    if(msg.isNotEmpty()) FirebaseCrashlytics.getInstance().log(msg)
    FirebaseCrashlytics.getInstance().recordException(ex)

    ex.printStackTrace()
}
