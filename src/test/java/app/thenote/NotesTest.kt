package app.thenote

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.thenote.repositiries.FileCopyStatus
import app.thenote.repositiries.db.Note
import app.thenote.ui.ActMain
import app.thenote.ui.adapters.NoteViewRvAdapter
import kotlinx.coroutines.runBlocking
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
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class NotesTest {
    private lateinit var app: App
    private lateinit var activity: ActMain

    @Before
    fun setUp() {
        startStubServer()
        app = RuntimeEnvironment.getApplication() as App
        Robolectric.setupContentProvider(TestFilesProvider::class.java, "app.thenote.testfiles")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 1_000_000, 1_000_000)
        activity = launchApp()
        signIn(activity, "notes.${System.nanoTime()}@example.com")
    }

    @After
    fun tearDown() = resetSingletons()

    private fun storageNotes() = (activity.viewOf<RecyclerView>(null, R.id.rvStorage).adapter as NoteViewRvAdapter).getData()

    private fun addLink(url: String, title: String) {
        click(activity.viewOf<View>(null, R.id.btnAddLink))
        activity.viewOf<EditText>("BsEditLink", R.id.edtLink).setText(url)
        activity.viewOf<EditText>("BsEditLink", R.id.edtLinkTitle).setText(title)
        click(activity.viewOf<View>("BsEditLink", R.id.btnSubmit))
    }

    private fun pickFiles(vararg names: Pair<String, ByteArray>) {
        click(activity.viewOf<View>(null, R.id.btnAddFile))
        val request = shadowOf(activity).nextStartedActivityForResult
        val uris = names.map { TestFilesProvider.uri(it.first, it.second) }
        val data = Intent().apply {
            clipData = ClipData.newRawUri("", uris[0]).also { clip -> uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) } }
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * Storage → editor → title, text, two links, two files → Done: the note is listed with its links and files.
     */
    private fun createNote(title: String): String {
        click(activity.viewOf<View>(null, R.id.llCreateNote))
        idleUntil { destination(activity) == R.id.frNoteEdit }
        activity.viewOf<EditText>(null, R.id.edtTitle).setText(title)
        activity.viewOf<EditText>(null, R.id.edtText).setText("text of $title")
        addLink("example.com/one", "One")
        addLink("https://example.org/two", "")
        pickFiles("photo.png" to png(), "notes.txt" to "hello".toByteArray())
        idleUntil { activity.vmActMainNoteEdit.filesList.count { it.fileCopyStatus == FileCopyStatus.SUCCESS } == 2 }
        click(activity.viewOf<View>(null, R.id.btnMenuDone))
        idleUntil { destination(activity) == R.id.frCabinet && storageNotes().any { it.note.title == title } }
        return storageNotes().first { it.note.title == title }.note.postId
    }

    @Test
    fun createNoteWithLinksAndFilesShowsItInStorage() {
        createNote("First note")
        val listed = storageNotes().first { it.note.title == "First note" }
        assertEquals(listOf("http://example.com/one", "https://example.org/two"), listed.links.map { it.linkUrl }.sorted())
        assertEquals(listOf("notes.txt", "photo.png"), listed.files.map { it.fileName }.sorted())
        assertEquals(1, listed.note.isOnWorkroomFirstLevel)
    }

    @Test
    fun storageRefusesANewNoteOverTheLimit() {
        runBlocking {
            activity.vmActMainCommon.db.syDaoInsert().insertNotes((1..1000).map { Note(postId = app.sp.User().id + "_n" + it, idPostStatus = 1, isOnWorkroomFirstLevel = 1) })
        }
        idleUntil { storageNotes().size == 1000 }
        click(activity.viewOf<View>(null, R.id.llCreateNote))
        idleUntil { ShadowToast.getTextOfLatestToast() == "Maximum 1000 notes on top storage level" }
        assertEquals(R.id.frCabinet, destination(activity))
    }
}
