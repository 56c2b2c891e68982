package app.thenote

import android.app.Activity
import android.content.ClipData
import android.graphics.Bitmap
import android.widget.EditText
import app.thenote.repositiries.FileCopyStatus
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.navigation.Navigation
import app.thenote.ui.ActMain
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.ServerSocket

/**
 * Keyed by the option list, so equal options reuse one process.
 */
private val servers = mutableMapOf<List<String>, String>()

/**
 * Starts the server stand-in of stubs/ on a free port of 127.0.0.1, once a JVM for these options, and points
 * the app at it (ServerHosts).
 */
fun startStubServer(vararg options: String): String = servers.getOrPut(options.toList()) {
    // Port 0 lets the system choose a free port. The socket is closed at once so the server can
    // bind it.
    val port = ServerSocket(0).use { it.localPort }
    val process = ProcessBuilder(listOf("python3", "stubs/server.py", "--port", "$port") + options)
        .redirectErrorStream(true).start()
    // The processes outlive single tests and are only killed when the JVM exits.
    Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
    // Blocks until the server prints its first line. stderr is merged, so an early error line also
    // ends the wait.
    process.inputStream.bufferedReader().readLine()
    "http://127.0.0.1:$port"
}.also { System.setProperty("thenote.server", it) }

/**
 * Runs the main looper (and so LiveData, WorkManager's callbacks and Room's observers) until done() holds.
 */
fun idleUntil(timeoutMs: Long = 30000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        // Throws IllegalStateException "timed out" after timeoutMs, 30 s by default.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // The pause lets background threads (workers, Room, HTTP) make progress between idles.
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
    // Storing the capabilities alone leaves callbacks that are already registered unaware, so they
    // are told directly.
    shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, capabilities) }
}

/**
 * Statics that would outlive one test's Application in the shared sandbox: cleared after each test, so the
 * next Application starts with its own.
 */
fun resetSingletons() {
    fun clear(type: Class<*>, vararg fields: String) = fields.forEach {
        // The fields are private statics, hence isAccessible and the null receiver.
        type.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }
    // The finished test's work must not go on, writing to the next test's preferences and database.
    androidx.work.impl.WorkManagerImpl.getInstance()?.let {
        // get() waits until the cancel is recorded. The pause gives running workers time to stop
        // before their database is closed.
        it.cancelAllWork().result.get()
        Thread.sleep(500)
        it.workDatabase.close()
    }
    // Skipped in tests that never launched an activity.
    if (::controller.isInitialized) controller.get().vmActMainCommon.db.close()
    clear(androidx.work.impl.WorkManagerImpl::class.java, "sDelegatedInstance", "sDefaultInstance")
    clear(androidx.work.impl.constraints.trackers.Trackers::class.java, "sInstance")
    clear(androidx.localbroadcastmanager.content.LocalBroadcastManager::class.java, "mInstance")
}

private lateinit var controller: ActivityController<ActMain>

fun launchApp(): ActMain {
    validateNetwork()
    // setup() runs create, start and resume.
    controller = Robolectric.buildActivity(ActMain::class.java).setup()
    shadowOf(Looper.getMainLooper()).idle()
    return controller.get()
}

/**
 * A link that Android hands to the running activity, as the browser does with Apple's answer.
 */
fun openLink(uri: String) {
    // Delivered to the running activity as a new intent, not by starting another one.
    controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    shadowOf(Looper.getMainLooper()).idle()
}

fun destination(activity: ActMain) = Navigation.findNavController(activity, R.id.navHostFragment).currentDestination?.id

fun click(view: View?) {
    view!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * A view of the fragment (screen or sheet) shown under this tag or, for the current screen, of the nav host.
 */
fun <T : View> ActMain.viewOf(tag: String?, id: Int): T {
    // Idles first so pending fragment transactions are committed before the lookup.
    shadowOf(Looper.getMainLooper()).idle()
    // With no tag, the current screen is the primary navigation fragment of the nav host. A
    // missing fragment or view fails here at once.
    val fragment = if (tag == null) supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
    else supportFragmentManager.findFragmentByTag(tag)!!
    return fragment.requireView().findViewById<T>(id)!!
}

/**
 * What Google's account picker hands back: an account whose server auth code is the email (the server
 * stand-in reads it so), or nothing when the user backs out.
 */
fun answerGooglePicker(activity: ActMain, email: String?) {
    val request = shadowOf(activity).nextStartedActivityForResult
    // Fails if the last activity started for a result was not the Google picker.
    check(request.requestCode == RC_GET_AUTH_CODE)
    val data = email?.let {
        val parcel = Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, 3)
        SafeParcelWriter.writeString(parcel, 4, it, false)
        SafeParcelWriter.writeString(parcel, 7, it, false)
        SafeParcelWriter.writeString(parcel, 9, "id-$it", false)
        SafeParcelWriter.writeTypedList(parcel, 10, emptyList<Scope>(), false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        // Rewound so createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0)
        Intent().putExtra("googleSignInAccount", GoogleSignInAccount.CREATOR.createFromParcel(parcel))
            .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }
    shadowOf(activity).receiveResult(request.intent, if (data == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Signs in from onboarding with Google and waits for the first sync to open Storage.
 */
fun signIn(activity: ActMain, email: String) {
    click(activity.viewOf<View>(null, R.id.llContinueWithGoogle))
    answerGooglePicker(activity, email)
    idleUntil { destination(activity) == R.id.frCabinet }
}

/**
 * A call to the server stand-in as another device of the user would make it.
 */
fun serverCall(path: String, token: String, body: String? = null): String {
    // The base address is the one startStubServer last set.
    val connection = java.net.URL(System.getProperty("thenote.server") + path).openConnection() as java.net.HttpURLConnection
    connection.setRequestProperty("Authorization", "Bearer $token")
    if (body != null) {
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
    }
    // HttpURLConnection throws an IOException here for status codes of 400 and above.
    return connection.inputStream.bufferedReader().readText()
}

/**
 * What the system file picker hands back for the editor's "Add file".
 */
fun ActMain.pickFiles(vararg files: Pair<String, ByteArray>) {
    click(viewOf<View>(null, R.id.btnAddFile))
    val request = shadowOf(this).nextStartedActivityForResult
    val uris = files.map { TestFilesProvider.uri(it.first, it.second) }
    val data = Intent().apply {
        // The first URI seeds the ClipData and the rest are appended; at least one file is
        // required.
        clipData = ClipData.newRawUri("", uris[0]).also { clip -> uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) } }
    }
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, data)
}

fun png(): ByteArray = ByteArrayOutputStream().also {
    // A 40 x 30 image; PNG is lossless, so the quality value has no effect.
    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
}.toByteArray()

/**
 * A note made through the editor, from Storage or (addButton) inside the open note: its title and files,
 * then Done. Returns its id once it is saved.
 */
fun ActMain.writeNote(title: String, addButton: Int = R.id.llCreateNote, vararg files: Pair<String, ByteArray>): String {
    // Remembered so the wait below can tell when the editor has closed.
    val from = destination(this)
    click(viewOf<View>(null, addButton))
    idleUntil { destination(this) == R.id.frNoteEdit }
    viewOf<EditText>(null, R.id.edtTitle).setText(title)
    if (files.isNotEmpty()) {
        pickFiles(*files)
        // Done is only pressed once every picked file has been copied successfully.
        idleUntil { vmActMainNoteEdit.filesList.count { it.fileCopyStatus == FileCopyStatus.SUCCESS } == files.size }
    }
    // Read while the editor is still open.
    val postId = vmActMainNoteEdit.noteEditMode.note.postId
    click(viewOf<View>(null, R.id.btnMenuDone))
    // Status 1 means the note is saved.
    idleUntil { destination(this) == from && runBlocking { vmActMainCommon.db.syDaoSelect().getNoteDataStatus(postId) } == 1 }
    return postId
}
