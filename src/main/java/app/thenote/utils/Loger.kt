package app.thenote.utils

// Logging is disabled; these functions do nothing.
fun myLog(msg: String?) {
}
/**
 * Both arguments are ignored, so calls have no effect.
 */
fun myLogNew(key: String, msg: String?) {
}


fun myLogNewErr(key: String, msg: String?) {
}
