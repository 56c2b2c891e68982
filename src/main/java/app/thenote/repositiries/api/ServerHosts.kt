package app.thenote.repositiries.api

/**
 * Where the app's server is. The system property "thenote.server" (for example http://127.0.0.1:8090) sends
 * the calls of both hosts to that one server; without it they go to the hosts below.
 */
object ServerHosts {
    /**
     * Read on every access, so setting the property takes effect on the next call.
     */
    private val server: String? get() = System.getProperty("thenote.server")

    val backend: String get() = server ?: "https://backend.example"

    val syncService: String get() = server ?: "https://sync-service.example"
}
