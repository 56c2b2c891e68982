/*
 * Robolectric tests of the signed-in account screens: the main menu, the profile sheet, the
 * storage limit, file downloads and the rate line. Every test first calls start, which runs
 * startStubServer with its options, prepares storage, launches ActMain and signs in a fresh
 * account. Each test then clicks views found by sheet tag through viewOf and passes the expected
 * state to idleUntil before asserting. The app, the activity and the preferences in app.sp are
 * read across steps, and resetSingletons runs after every test.
 */
package app.thenote

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.ClipData
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.thenote.repositiries.FileCopyStatus
import app.thenote.ui.ActMain
import app.thenote.ui.adapters.NoteViewRvAdapter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var app: App
    private lateinit var activity: ActMain

    /**
     * The server starts before the application is fetched, and the storage state, the Downloads
     * location and the StatFs figures are all set before launchApp. The account name carries
     * System.nanoTime, so each run signs in under a new name.
     */
    private fun start(vararg serverOptions: String) {
        startStubServer(*serverOptions)
        app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(TestFilesProvider::class.java, "app.thenote.testfiles")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // As on a device, the public Downloads folder lies in the external storage directory.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        // Registers 1,000,000 total, free and available blocks for the external storage root, so
        // free-space checks on that directory find room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 1_000_000, 1_000_000)
        activity = launchApp()
        signIn(activity, "account.${System.nanoTime()}@example.com")
    }

    @After
    fun tearDown() = resetSingletons()

    /**
     * Returns the llFile view of the row at adapter position 0. The condition only checks that
     * some note has the title and that position 0 is bound, so the caller's note must be the first
     * in the list.
     */
    private fun fileRowOf(title: String): View {
        val rv = activity.viewOf<RecyclerView>(null, R.id.rvStorage)
        idleUntil { (rv.adapter as NoteViewRvAdapter).getData().any { it.note.title == title } && rv.findViewHolderForAdapterPosition(0) != null }
        return rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llFile)!!
    }

    @Test
    fun mainMenuShowsTheSyncStatusOpensTheBinAndSwitchesToNight() {
        start()
        click(activity.viewOf<View>(null, R.id.imgProfile))
        idleUntil { activity.viewOf<TextView>("BsMenuMain", R.id.txtSyncStatus).text.isNotEmpty() }
        val status = activity.viewOf<TextView>("BsMenuMain", R.id.txtSyncStatus).text.toString()
        // The text depends on whether a sync has finished yet, so either form passes. On failure
        // the message shows the actual text.
        assertTrue(status, status == "up to date" || status.startsWith("synced "))
        assertEquals(MODE_DAY, app.sp.nightMode)
        click(activity.viewOf<View>("BsMenuMain", R.id.imgBtnChangeMode))
        assertEquals(MODE_NIGHT, app.sp.nightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The default night mode is static in AppCompatDelegate and outlives the test, so it is
        // set back to day for whatever runs next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun profileShowsEmailAndStorageAndOpensTheSupportEmail() {
        start()
        click(activity.viewOf<View>(null, R.id.imgProfile))
        click(activity.viewOf<View>("BsMenuMain", R.id.llProfile))
        idleUntil { activity.viewOf<TextView>("BsProfile", R.id.txtEmail).text.startsWith("account.") }
        idleUntil { activity.viewOf<TextView>("BsProfile", R.id.txtCapacity).text == "0 B used from 1 GB" }
        assertEquals("Set Dark Theme", activity.viewOf<TextView>("BsProfile", R.id.txtTheme).text)
        click(activity.viewOf<View>("BsProfile", R.id.llEmailSupport))
        // The support tap starts a chooser, and the email intent it wraps sits in its
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:support@thenote.example", email.data.toString())
    }

    @Test
    fun aFullStorageKeepsTheFileLocalWarnsAndCopiesItToDownloads() {
        // The server gets a limit of 10, so the 100-byte file below exceeds it by 100 - 10 = 90,
        // the figure asserted later.
        start("--storage-limit", "10")
        activity.writeNote("Too big", R.id.llCreateNote, "report.txt" to ByteArray(100) { 'r'.code.toByte() })
        // The upload answers 13: the file stays on the device and Storage says so.
        idleUntil { activity.viewOf<View>(null, R.id.llSyncError).visibility == View.VISIBLE }
        click(activity.viewOf<View>(null, R.id.btnSyncErrorDetails))
        idleUntil { activity.viewOf<TextView>("BsProfile", R.id.txtLimitExceeded).visibility == View.VISIBLE }
        assertEquals("Exceeding files limit: 90 B", activity.viewOf<TextView>("BsProfile", R.id.txtLimitExceeded).text)
        // Closes the profile sheet so the storage list underneath can take the next click.
        activity.supportFragmentManager.findFragmentByTag("BsProfile")!!.let { (it as com.google.android.material.bottomsheet.BottomSheetDialogFragment).dismiss() }

        click(fileRowOf("Too big"))
        click(activity.viewOf<View>("BsConfirmDownloadFile", R.id.btnBsRequestSubmit))
        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "report.txt")
        // 100 bytes is the size written above, so this waits for a complete copy rather than just
        // an existing file.
        idleUntil { copy.length() == 100L }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val copied = "The file has been copied to the Downloads folder."
        idleUntil { notifications.allNotifications.any { shadowOf(it).contentText?.toString() == copied } }
        // single also fails if the success notification was posted more than once.
        val success = notifications.allNotifications.single { shadowOf(it).contentText?.toString() == copied }
        // The notification's PendingIntent wraps another intent, whose EXTRA_INTENT is the view
        // intent for the copied file.
        val open = shadowOf(success.contentIntent).savedIntent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("content://app.thenote.provider/downloads/report.txt", open.data.toString())
    }

    @Test
    fun downloadHandsTheServersAddressToDownloadManager() {
        start()
        activity.writeNote("Shared", R.id.llCreateNote, "doc.txt" to "document".toByteArray())
        // Once uploaded, the local copy is gone and the file comes from the server.
        idleUntil { File(app.getExternalFilesDir(null), "sy_files_temp").list()!!.isEmpty() && app.sp.Sync().tsLastSyncNotes > 0 }
        // fileRowOf throws through its !! while the row is not yet bound, so the click is retried
        // until it goes through.
        idleUntil { runCatching { click(fileRowOf("Shared")) }.isSuccess }
        click(activity.viewOf<View>("BsConfirmDownloadFile", R.id.btnBsRequestSubmit))
        idleUntil { ShadowToast.getTextOfLatestToast() == "check download status in notification bar" }
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Scans download ids 0 to 9 and requires exactly one enqueued request among them.
        val request = shadowOf((0L..9L).mapNotNull { downloads.getRequest(it) }.single())
        // The request must point below /blobs/ of the address held in the thenote.server system
        // property.
        assertTrue(request.uri.toString().startsWith(System.getProperty("thenote.server") + "/blobs/"))
    }

    @Test
    fun theRateLineSendsTheRateEventAndAsksForAReview() {
        start()
        idleUntil { app.sp.Rating().tsRateAsked == 1L }
        click(activity.viewOf<View>(null, R.id.imgBtnFindNote))
        activity.onBackPressed()
        // Opening search and going back to the cabinet is what brings the rate line up here.
        idleUntil { destination(activity) == R.id.frCabinet && activity.viewOf<View>(null, R.id.llRateLike).visibility == View.VISIBLE }
        click(activity.viewOf<View>(null, R.id.btnRateEnjoyYes))
        assertEquals("We'd really appreciate it if you rate the app :)", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.viewOf<View>(null, R.id.llRateLike).visibility)
        // Reads the profile from the server with the account's app token, and ends once its
        // tsRateAsked has moved off 1.
        idleUntil { JSONObject(serverCall("/profile", app.sp.User().appToken)).getLong("tsRateAsked") != 1L }
    }
}
