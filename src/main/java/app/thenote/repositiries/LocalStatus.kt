/*
 * Outcome of an operation: loading, success or a specific error.
 */
package app.thenote.repositiries

enum class LocalStatus {
    LOADING,
    SUCCESS,
    ERR_UNDEFINED,
    ERR_SERVER_CONNECTION,
    ERR_APP_UNAUTHORIZED,
    ERR_APP_EMAIL_IN_USE
}
