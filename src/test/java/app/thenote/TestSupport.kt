package app.thenote

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.ServerSocket

/**
 * Starts the server stand-in of stubs/ on a free port of 127.0.0.1 and points the app at it (ServerHosts).
 */
fun startStubServer(vararg options: String): String {
    val port = ServerSocket(0).use { it.localPort }
    val process = ProcessBuilder(listOf("python3", "stubs/server.py", "--port", "$port") + options)
        .redirectErrorStream(true).start()
    Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
    process.inputStream.bufferedReader().readLine()
    val url = "http://127.0.0.1:$port"
    System.setProperty("thenote.server", url)
    return url
}

/**
 * Runs the main looper (and so LiveData, WorkManager's callbacks and Room's observers) until done() holds.
 */
fun idleUntil(timeoutMs: Long = 20000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * WorkManager's CONNECTED constraint wants a validated network on API 26+; Robolectric's network is not.
 */
fun validateNetwork() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, capabilities) }
}
