/*
 * Robolectric tests of note work in ActMain for a freshly signed-in account: creating and editing
 * notes, links and files, attaching notes to a parent, the bin, search and image viewing. Before
 * each test, setUp starts the server, mounts external storage, launches the app and signs in. The
 * tests then click through views and bottom sheets found by tag with viewOf, passing each expected
 * state to idleUntil. Checks read the list adapters' data, the edit view model's temporary lists
 * and, through note, the note status stored in the database.
 */
package app.thenote

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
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

    /**
     * Reads the adapter's data rather than the bound rows, so notes scrolled off screen count too.
     */
    private fun storageNotes() = (activity.viewOf<RecyclerView>(null, R.id.rvStorage).adapter as NoteViewRvAdapter).getData()

    /**
     * Fills both fields of the link sheet and submits. Callers check the toast or the list that
     * results, because a refused link leaves the sheet open.
     */
    private fun addLink(url: String, title: String) {
        click(activity.viewOf<View>(null, R.id.btnAddLink))
        activity.viewOf<EditText>("BsEditLink", R.id.edtLink).setText(url)
        activity.viewOf<EditText>("BsEditLink", R.id.edtLinkTitle).setText(title)
        click(activity.viewOf<View>("BsEditLink", R.id.btnSubmit))
    }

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
        activity.pickFiles("photo.png" to png(), "notes.txt" to "hello".toByteArray(), "todo.txt" to "todo".toByteArray())
        // All three picked files must report SUCCESS before Done is pressed, so the note is saved
        // only after every copy has finished.
        idleUntil { activity.vmActMainNoteEdit.filesList.count { it.fileCopyStatus == FileCopyStatus.SUCCESS } == 3 }
        click(activity.viewOf<View>(null, R.id.btnMenuDone))
        idleUntil { destination(activity) == R.id.frCabinet && storageNotes().any { it.note.title == title } }
        // The note id is looked up by title, so titles must be unique within the storage list.
        return storageNotes().first { it.note.title == title }.note.postId
    }

    @Test
    fun createNoteWithLinksAndFilesShowsItInStorage() {
        createNote("First note")
        val listed = storageNotes().first { it.note.title == "First note" }
        assertEquals(listOf("http://example.com/one", "https://example.org/two"), listed.links.map { it.linkUrl }.sorted())
        assertEquals(listOf("notes.txt", "photo.png", "todo.txt"), listed.files.map { it.fileName }.sorted())
        assertEquals(1, listed.note.isOnWorkroomFirstLevel)

        // "+1" link and "+1" file open the lists of all of them.
        click(row(R.id.rvStorage, "First note").findViewById<View>(R.id.llLinksExtra))
        val links = activity.viewOf<RecyclerView>("BsListLinks", R.id.rvLinks)
        // A holder at position 1 means both links are bound.
        idleUntil { links.findViewHolderForAdapterPosition(1) != null }
        click(links.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        // With no app that opens the link, the tap says so instead of crashing.
        shadowOf(app).checkActivities(true)
        click(links.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast())
        // Switched back off so that later starts in this test resolve as before.
        shadowOf(app).checkActivities(false)
        click(row(R.id.rvStorage, "First note").findViewById<View>(R.id.llFilesExtra))
        val files = activity.viewOf<RecyclerView>("BsListFiles", R.id.rvFiles)
        // Position 2 means all three files are bound.
        idleUntil { files.findViewHolderForAdapterPosition(2) != null }
        click(files.findViewHolderForAdapterPosition(0)!!.itemView)
        // Looking up the download sheet's confirm button is the only check that tapping a file
        // asks for confirmation.
        activity.viewOf<View>("BsConfirmDownloadFile", R.id.btnBsRequestSubmit)
    }

    @Test
    fun storageRefusesANewNoteOverTheLimit() {
        runBlocking {
            // Inserts 1000 first-level notes straight into the database, with ids built from the
            // user id, "_n" and the numbers 1 to 1000, to reach the cap without using the editor.
            activity.vmActMainCommon.db.syDaoInsert().insertNotes((1..1000).map { Note(postId = app.sp.User().id + "_n" + it, idPostStatus = 1, isOnWorkroomFirstLevel = 1) })
        }
        idleUntil { storageNotes().size == 1000 }
        click(activity.viewOf<View>(null, R.id.llCreateNote))
        // At 1000 notes, the create tap gives this toast and the app stays on the cabinet.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Maximum 1000 notes on top storage level" }
        assertEquals(R.id.frCabinet, destination(activity))
    }

    /**
     * Reads the note's status from the database. The bin test expects 1 in storage, 3 in the bin
     * and 0 once the note is gone for good.
     */
    private fun note(postId: String) = runBlocking { activity.vmActMainCommon.db.syDaoSelect().getNoteDataStatus(postId) }

    /**
     * Waits for the titled note in the adapter, scrolls to it so its holder binds, and returns
     * that row's root view. On duplicate titles, the first match wins.
     */
    private fun row(listId: Int, title: String): View {
        val rv = activity.viewOf<RecyclerView>(null, listId)
        idleUntil { (rv.adapter as NoteViewRvAdapter).getData().any { it.note.title == title } }
        val position = (rv.adapter as NoteViewRvAdapter).getData().indexOfFirst { it.note.title == title }
        rv.scrollToPosition(position)
        idleUntil { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun backFromTheEditorAsksToSaveOnlyWhenSomethingChanged() {
        activity.writeNote("Draft")
        click(row(R.id.rvStorage, "Draft").findViewById<View>(R.id.imgBtnEdit))
        idleUntil { destination(activity) == R.id.frNoteEdit }
        // Nothing has changed, so back returns to the cabinet with no confirm sheet in between.
        activity.onBackPressed()
        idleUntil { destination(activity) == R.id.frCabinet }

        click(row(R.id.rvStorage, "Draft").findViewById<View>(R.id.imgBtnEdit))
        idleUntil { destination(activity) == R.id.frNoteEdit }
        activity.viewOf<EditText>(null, R.id.edtTitle).setText("Final")
        activity.onBackPressed()
        // After a change, back shows the save confirmation. Confirming saves the new title, which
        // the row lookup below must then find.
        click(activity.viewOf<View>("BsConfirmNoteSaving", R.id.btnBsRequestSubmit))
        idleUntil { destination(activity) == R.id.frCabinet }
        row(R.id.rvStorage, "Final")
    }

    @Test
    fun linksAreAddedEditedRemovedAndABadOneRefused() {
        click(activity.viewOf<View>(null, R.id.llCreateNote))
        idleUntil { destination(activity) == R.id.frNoteEdit }
        // An empty address is refused with a toast and the sheet stays open, so it is cancelled
        // before the next link.
        addLink("", "")
        assertEquals("Wrong linkUrl format", ShadowToast.getTextOfLatestToast())
        click(activity.viewOf<View>("BsEditLink", R.id.btnCancel))
        addLink("example.com", "Example")
        val links = activity.viewOf<RecyclerView>(null, R.id.rvLinks)
        idleUntil { links.findViewHolderForAdapterPosition(0) != null }
        click(links.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("http://example.com", activity.viewOf<EditText>("BsEditLink", R.id.edtLink).text.toString())
        activity.viewOf<EditText>("BsEditLink", R.id.edtLink).setText("example.net")
        click(activity.viewOf<View>("BsEditLink", R.id.btnSubmit))
        // Editing replaces the link in linksTemp rather than adding a second one.
        assertEquals(listOf("http://example.net"), activity.vmActMainNoteEdit.linksTemp.map { it.linkUrl })
        idleUntil { links.findViewHolderForAdapterPosition(0) != null }
        click(links.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgRemoveLink))
        click(activity.viewOf<View>("BsConfirmRemoveLink", R.id.btnBsRequestSubmit))
        assertTrue(activity.vmActMainNoteEdit.linksTemp.isEmpty())
    }

    @Test
    fun filesAreAttachedWithProgressRemovedAndATooBigOneRefused() {
        click(activity.viewOf<View>(null, R.id.llCreateNote))
        idleUntil { destination(activity) == R.id.frNoteEdit }
        activity.pickFiles("big-video.mp4" to ByteArray(10))
        idleUntil { ShadowToast.getTextOfLatestToast() == "Maximum 100 MB file size" }
        // A refused file does not block the next pick: both small files are then copied.
        activity.pickFiles("a.txt" to "aaa".toByteArray(), "b.txt" to "bbb".toByteArray())
        idleUntil { activity.vmActMainNoteEdit.filesList.count { it.fileCopyStatus == FileCopyStatus.SUCCESS } == 2 }
        val files = activity.viewOf<RecyclerView>(null, R.id.rvFiles)
        idleUntil { files.findViewHolderForAdapterPosition(1) != null }
        click(files.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgRemoveFile))
        click(activity.viewOf<View>("BsConfirmRemoveFile", R.id.btnBsRequestSubmit))
        // Removing the first of the two copied files leaves one in filesTemp.
        assertEquals(1, activity.vmActMainNoteEdit.filesTemp.size)
    }

    @Test
    fun aNoteOpensWithItsAttachedNotesAndTakesANewOne() {
        val parent = activity.writeNote("Parent")
        click(row(R.id.rvStorage, "Parent"))
        idleUntil { destination(activity) == R.id.frNoteView }
        // btnNoteAdd on the note view writes a note attached to the open one. writeNote returns
        // its id, which the list is then searched for.
        val child = activity.writeNote("Child", R.id.btnNoteAdd)
        val shown = (activity.viewOf<RecyclerView>(null, R.id.rvNote).adapter as NoteViewRvAdapter)
        idleUntil { shown.getData().any { it.note.postId == child } }
        // The opened note heads its own list, with its attached notes after it.
        assertEquals(parent, shown.getData()[0].note.postId)
    }

    @Test
    fun saveSheetPinsChoosesAParentAndRefusesALongComment() {
        val parent = activity.writeNote("Folder")
        val child = activity.writeNote("Loose")
        click(row(R.id.rvStorage, "Loose").findViewById<View>(R.id.imgBtnSave))
        click(activity.viewOf<View>("BsSave", R.id.llParent))
        val found = activity.viewOf<RecyclerView>("BsFindNote", R.id.rvNotesLight)
        idleUntil { found.findViewHolderForAdapterPosition(0) != null }
        // The parent search offers a single note, Folder, and not Loose itself.
        assertEquals(1, found.adapter!!.itemCount)
        click(found.findViewHolderForAdapterPosition(0)!!.itemView)
        idleUntil { activity.viewOf<android.widget.TextView>("BsSave", R.id.txtParent).text == "Folder" }
        // 1001 characters is one past the limit, so submit is refused with a toast and the sheet
        // stays open.
        activity.viewOf<EditText>("BsSave", R.id.edtComment).setText("x".repeat(1001))
        click(activity.viewOf<View>("BsSave", R.id.btnBsSaveSubmit))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Comment length must be less than 1000"))
        activity.viewOf<EditText>("BsSave", R.id.edtComment).setText("mine")
        // Toggling the storage box takes Loose off the storage list once saved. The parent then
        // lists it as its only attached note.
        click(activity.viewOf<View>("BsSave", R.id.chInTheStorage))
        click(activity.viewOf<View>("BsSave", R.id.btnBsSaveSubmit))
        idleUntil { storageNotes().none { it.note.postId == child } }
        assertEquals(listOf(child), runBlocking { activity.vmActMainCommon.db.syDaoSelect().getAttachedNotes(parent) })
    }

    /**
     * Long-press, the menu's request entry, then confirm. From storage this moves the note to the
     * bin (status 3); from the bin it deletes the note for good (status 0).
     */
    private fun toBin(listId: Int, title: String) {
        row(listId, title).performLongClick()
        click(activity.viewOf<View>("BsMenuNote", R.id.llRequest))
        click(activity.viewOf<View>("BsConfirmRemoveNote", R.id.btnBsRequestSubmit))
    }

    private fun openBin() {
        click(activity.viewOf<View>(null, R.id.imgProfile))
        click(activity.viewOf<View>("BsMenuMain", R.id.llTrash))
        idleUntil { destination(activity) == R.id.frTrash }
    }

    @Test
    fun binTakesANoteWithItsAttachedNotesRestoresDeletesForeverAndEmpties() {
        val parent = activity.writeNote("Binned")
        click(row(R.id.rvStorage, "Binned"))
        idleUntil { destination(activity) == R.id.frNoteView }
        val child = activity.writeNote("Inside", R.id.btnNoteAdd)
        activity.onBackPressed()
        idleUntil { destination(activity) == R.id.frCabinet }

        toBin(R.id.rvStorage, "Binned")
        // Binning the parent takes its attached child along, so both reach status 3.
        idleUntil { note(parent) == 3 && note(child) == 3 }
        openBin()
        // Binned notes cannot be edited, so the edit button is hidden in the bin list.
        assertEquals(View.GONE, row(R.id.rvTrash, "Binned").findViewById<View>(R.id.imgBtnEdit)!!.visibility)
        click(row(R.id.rvTrash, "Binned").findViewById<View>(R.id.imgBtnSave))
        // Saving from the bin with the storage box toggled restores both notes to status 1.
        click(activity.viewOf<View>("BsSave", R.id.chInTheStorage))
        click(activity.viewOf<View>("BsSave", R.id.btnBsSaveSubmit))
        idleUntil { note(parent) == 1 && note(child) == 1 }

        activity.onBackPressed()
        idleUntil { destination(activity) == R.id.frCabinet }
        toBin(R.id.rvStorage, "Binned")
        idleUntil { note(parent) == 3 }
        openBin()
        toBin(R.id.rvTrash, "Binned")
        // Binning from the bin itself deletes both notes for good.
        idleUntil { note(parent) == 0 && note(child) == 0 }

        activity.onBackPressed()
        idleUntil { destination(activity) == R.id.frCabinet }
        val old = activity.writeNote("Old")
        toBin(R.id.rvStorage, "Old")
        idleUntil { note(old) == 3 }
        openBin()
        click(activity.viewOf<View>(null, R.id.imgBtnMenu))
        // The bin menu's remove-all, once confirmed, empties the bin: Old, binned just before, is
        // then gone.
        click(activity.viewOf<View>("BsMenuTrashActions", R.id.llRemoveAllNotes))
        click(activity.viewOf<View>("BsConfirmClearTrash", R.id.btnBsRequestSubmit))
        idleUntil { note(old) == 0 }
    }

    @Test
    fun searchFindsNotesByTitleAndSaysWhenNothingIsFound() {
        activity.writeNote("Shopping list")
        click(activity.viewOf<View>(null, R.id.imgBtnFindNote))
        idleUntil { destination(activity) == R.id.frSearch }
        activity.viewOf<EditText>(null, R.id.edtSearch).setText("shop")
        row(R.id.rvSearch, "Shopping list")
        activity.viewOf<EditText>(null, R.id.edtSearch).setText("zzz")
        idleUntil { activity.viewOf<android.widget.TextView>(null, R.id.emptyView).text == "nothing found ..." }

        // A later change of the notes reaches only the latest query: "shop" no longer fills the list.
        val adapter = activity.viewOf<RecyclerView>(null, R.id.rvSearch).adapter as NoteViewRvAdapter
        var inserted = 0
        // Counts the items the adapter announces as inserted, to catch a stale query refilling the
        // list.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += itemCount }
        })
        // "Shopping zzz" matches both the old query "shop" and the current one "zzz".
        runBlocking { activity.vmActMainCommon.db.syDaoInsert().insertNotes(listOf(Note(postId = app.sp.User().id + "_zzz", title = "Shopping zzz", idPostStatus = 1))) }
        idleUntil { adapter.getData().any { it.note.title == "Shopping zzz" } }
        // Idles the main looper 50 times with a 20 ms pause each, about a second in all, so any
        // late update from the old query lands before the checks.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(listOf("Shopping zzz"), adapter.getData().map { it.note.title })
        // A single insertion means "Shopping list" from the "shop" query never came back into the
        // list.
        assertEquals(1, inserted)
    }

    @Test
    fun imagesOpenInTheViewerAndInTheEditorsPreviewWhereOneIsRemoved() {
        activity.writeNote("Album", R.id.llCreateNote, "pic.png" to png())
        // The thumbnail for a single image opens the image pager at the first of one.
        click(row(R.id.rvStorage, "Album").findViewById<View>(R.id.img1and1))
        idleUntil { destination(activity) == R.id.frImagesVp }
        idleUntil { activity.viewOf<android.widget.TextView>(null, R.id.txtPosition).text == "1 of 1" }
        activity.onBackPressed()
        idleUntil { destination(activity) == R.id.frCabinet }

        click(row(R.id.rvStorage, "Album").findViewById<View>(R.id.imgBtnEdit))
        idleUntil { destination(activity) == R.id.frNoteEdit }
        val files = activity.viewOf<RecyclerView>(null, R.id.rvFiles)
        idleUntil { files.findViewHolderForAdapterPosition(0) != null }
        // In the editor, a file tap opens the light image viewer. Deleting there removes the file
        // from filesTemp and returns to the editor.
        click(files.findViewHolderForAdapterPosition(0)!!.itemView)
        idleUntil { destination(activity) == R.id.frImageViewerLight }
        click(activity.viewOf<View>(null, R.id.btnMenuDelete))
        click(activity.viewOf<View>("BsConfirmRemoveFile", R.id.btnBsRequestSubmit))
        idleUntil { destination(activity) == R.id.frNoteEdit }
        assertTrue(activity.vmActMainNoteEdit.filesTemp.isEmpty())
    }
}
