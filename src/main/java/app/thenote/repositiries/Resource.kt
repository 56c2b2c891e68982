/*
 * Pairs an optional payload with a LocalStatus so callers can tell success, loading and several
 * error kinds apart.
 */
package app.thenote.repositiries

/**
 * Because T is declared out, a Resource of a subtype can be used where a Resource of its supertype
 * is expected.
 */
data class Resource<out T>(val status: LocalStatus, val data: T?) {

    companion object {
        /**
         * Only success requires the data argument, though a nullable T still lets it be null.
         */
        fun <T> success(data: T): Resource<T>  = Resource(status = LocalStatus.SUCCESS, data = data)
        /**
         * Error and loading builders leave the data null unless it is given.
         */
        fun <T> loading(data: T? = null): Resource<T> = Resource(status = LocalStatus.LOADING, data = data)
        fun <T> errorUndefined(data: T? = null): Resource<T> = Resource(status = LocalStatus.ERR_UNDEFINED, data = data)
        fun <T> errorEmailInUse(data: T? = null): Resource<T> = Resource(status = LocalStatus.ERR_APP_EMAIL_IN_USE, data = data)
        fun <T> errorServerConnection(data: T? = null): Resource<T> = Resource(status = LocalStatus.ERR_SERVER_CONNECTION, data = data)
        fun <T> errorThenoteappUnauthorized(data: T? = null): Resource<T> = Resource(status = LocalStatus.ERR_APP_UNAUTHORIZED, data = data)
    }
}
