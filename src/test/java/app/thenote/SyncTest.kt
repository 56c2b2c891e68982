package app.thenote

import android.os.Environment
import app.thenote.background.workers.startWorkerDownloadThumbs
import app.thenote.background.workers.startWorkerSyncNotes
import app.thenote.repositiries.db.Thumbs
import app.thenote.ui.ActMain
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/**
 * The workers against the server stand-in, as the app starts them.
 */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private lateinit var app: App
    private lateinit var activity: ActMain

    private fun start(vararg serverOptions: String) {
        startStubServer(*serverOptions)
        app = RuntimeEnvironment.getApplication() as App
        // The authority matches the content URIs that TestFilesProvider.uri builds.
        Robolectric.setupContentProvider(TestFilesProvider::class.java, "app.thenote.testfiles")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // StatFs on that path then reports the same nonzero total, free and available block
        // counts.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 1_000_000, 1_000_000)
        activity = launchApp()
        signIn(activity, "sync.${System.nanoTime()}@example.com")
    }

    @After
    fun tearDown() = resetSingletons()

    /**
     * A getter, so the DAO is taken from the current activity's database on each use.
     */
    private val select get() = activity.vmActMainCommon.db.syDaoSelect()

    private fun serverNotes() =
        serverCall("/notes/sync", app.sp.User().appToken, """{"tsLastSyncNotes":0,"syncNotesDeleted":"","syncNotesUpdated":[]}""")

    @Test
    fun notesGoToTheServerAndComeBackFromIt() {
        start()
        activity.writeNote("From this device")
        // No note is still marked for upload, and the title is found on the server.
        idleUntil { runBlocking { select.getAllSyncUpdatedCount() } == 0 && serverNotes().contains("From this device") }

        // Another device of the user saves a note with a link; a sync brings it here.
        val id = app.sp.User().id + "_other00001"
        serverCall("/notes/sync", app.sp.User().appToken, """{"tsLastSyncNotes":0,"syncNotesDeleted":"","syncNotesUpdated":[
            {"idPost":"$id","tsCreated":5,"title":"From elsewhere","comment":"","isPublic":0,"tsPublic":0,"tsShared":0,"tsSaved":5,
             "idPostStatus":1,"privateComment":"","idParent":"","isOnWorkroom_1st_lvl":1,"isOnChannel_1st_lvl":0,
             "links":[{"linkId":"${id}L","tsCreated":5,"linkUrl":"http://a.example","linkTitle":"A"}],"files":[]}]}""")
        startWorkerSyncNotes(app)
        // Status 1 is what a saved note has, as writeNote also waits for; after the deletion it
        // becomes 0.
        idleUntil { runBlocking { select.getNoteDataStatus(id) } == 1 }
        // LiveData only fills while observed, so it is observed and the looper run until it holds
        // a value.
        assertEquals(listOf("http://a.example"), select.getNoteLinksLd(id).let { ld -> ld.observeForever {}; idleUntil { ld.value != null }; ld.value!!.map { it.linkUrl } })

        // Deleted there, deleted here.
        serverCall("/notes/sync", app.sp.User().appToken, """{"tsLastSyncNotes":0,"syncNotesDeleted":"$id","syncNotesUpdated":[]}""")
        startWorkerSyncNotes(app)
        idleUntil { runBlocking { select.getNoteDataStatus(id) } == 0 }
    }

    @Test
    fun uploadedImagesGetTheirThumbnailAndAuthorsTheirAvatars() {
        start()
        // addButton is given explicitly because a positional file pair can't skip the Int default
        // in front of the vararg.
        val postId = activity.writeNote("Photo", R.id.llCreateNote, "pic.png" to png())
        val fileId = runBlocking { select.getNoteFiles(postId) }.single().fileId
        // Every file has a storage id once its upload has finished.
        idleUntil { runBlocking { select.getNoteFilesWithoutIdStorage() }.isEmpty() }
        // The avatar of the author of the synced note.
        idleUntil { File(app.getExternalFilesDir(null), "sy_avas/${app.sp.User().id}.png").exists() }
        assertTrue(runBlocking { select.getNeededAvas() }.isEmpty())

        // A device without the thumbnail fetches it through the server's redirect.
        // After the upload the image's thumbnail is made on the device (Resizer).
        val thumb = File(app.getExternalFilesDir(null), "sy_thumbs/$fileId")
        idleUntil { thumb.exists() }
        // Both the file and its Thumbs row are removed, so the download worker finds the thumbnail
        // missing.
        thumb.delete()
        runBlocking { activity.vmActMainCommon.db.syDaoDelete().deleteThumbs(listOf(Thumbs(fileId))) }
        startWorkerDownloadThumbs(app)
        idleUntil { thumb.exists() && runBlocking { select.getThumbs() }.any { it.fileId == fileId } }
    }

    @Test
    fun aFileOverTheServersSizeLimitIsDropped() {
        start("--max-file-size", "10")
        val postId = activity.writeNote("Large", R.id.llCreateNote, "large.txt" to ByteArray(50))
        // The file row goes while the note itself still reaches the server.
        idleUntil { runBlocking { select.getNoteFiles(postId) }.isEmpty() && serverNotes().contains("Large") }
    }
}
