/*
 * Lets the user edit a note's title and body and manage its links and files, with all note state
 * kept in the activity-scoped VmActMainNoteEdit. onViewCreated binds the layout, fills both text
 * fields from noteEditMode.note, gives the note a postId if it has none, and observes linkLastTime
 * and fileLastTime to refresh the two lists and the file-copy progress row. Adding a file goes
 * through showFilePicker, whose result arrives in onActivityResult. That method turns each picked
 * Uri into a PENDING FileCopyDetails and passes the list to copyFileForSync.
 */
package app.thenote.ui.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import app.thenote.FILES_AMOUNT_LIMIT
import app.thenote.LINKS_AMOUNT_LIMIT
import app.thenote.R
import app.thenote.RC_PICK_FILE
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.FrNoteEditBinding
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.FileCopyDetails
import app.thenote.repositiries.FileCopyStatus
import app.thenote.repositiries.db.Files
import app.thenote.ui.ActMain
import app.thenote.ui.hideKeyboard
import app.thenote.ui.myToastShort
import app.thenote.ui.refreshStatusBarColor
import app.thenote.ui.saveNote
import app.thenote.ui.setMainActionBar
import app.thenote.ui.showBsEditLink
import app.thenote.ui.showKeyboardWithDelay
import app.thenote.ui.adapters.NoteEditFilesRvAdapter
import app.thenote.ui.adapters.NoteEditLinksRvAdapter
import app.thenote.ui.elements.CustomLayoutManager
import app.thenote.ui.viewmodels.VmActMainNoteEdit
import app.thenote.utils.generateRandomItemId
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FrNoteEdit : Hilt_FrNoteEdit(R.layout.fr_note_edit) {
    /**
     * activityViewModels shares one instance with the hosting activity, so the note being edited
     * outlives this fragment's view.
     */
    private val vmActMainNoteEdit: VmActMainNoteEdit by activityViewModels()
    private var rvLinksAdapter: NoteEditLinksRvAdapter? = null
    private var rvFilesAdapter: NoteEditFilesRvAdapter? = null
    /**
     * Set in onViewCreated and cleared in onDestroyView, so every !! use here, including
     * getEditTextData, must happen while the view exists.
     */
    private var viewBinding: FrNoteEditBinding? = null

    /**
     * Hilt injects this field; onViewCreated uses it, while onActivityResult reads actMain.sp
     * instead.
     */
    @Inject
    lateinit var sp: AppSharedPref

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no references to views that have already been
        // destroyed.
        viewBinding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the toolbar's home button would never reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Hides the keyboard before going back. The method returns true for any item, so
                // every menu selection counts as handled.
                viewBinding!!.edtTitle.hideKeyboard()
                activity?.onBackPressed()
            }
        }
        return true
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val actMain = activity as ActMain
        val sp = actMain.sp
        // RC_PICK_FILE is the request code used in showFilePicker; other results and cancelled
        // pickers are ignored.
        if (requestCode == RC_PICK_FILE && resultCode == Activity.RESULT_OK) {
            val uris = getUrisFromIntent(data)
            if (uris.isEmpty()) return
            // Each Uri becomes a new Files entry with a fresh id and the current note's postId as
            // owner, with its other fields left empty or zero. For example, picking three files
            // sends three PENDING entries to the view model in a single call.
            val fileCopyDetailsList = uris.map { uri ->
                val newFile = Files(
                    generateRandomItemId(sp.User().id),
                    vmActMainNoteEdit.noteEditMode.note.postId,
                    "",
                    0,
                    0,
                    ""
                )
                FileCopyDetails(newFile, FileCopyStatus.PENDING, uri, "")
            }
            vmActMainNoteEdit.copyFileForSync(fileCopyDetailsList)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshStatusBarColor(activity as ActMain)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FrNoteEditBinding.bind(view)
        val actMain = activity as ActMain
        setMainActionBar(actMain, viewBinding!!.toolbar, "Edit", true)
        analyticsSetCurrentScreen(this.javaClass.simpleName)

        //region Main recycler view - Links
        //define recycler view
        viewBinding!!.rvLinks.layoutManager = CustomLayoutManager(activity as ActMain)
        // Tells RecyclerView that adapter content changes do not resize the list itself.
        viewBinding!!.rvLinks.setHasFixedSize(true)

        //define links adapter & bind to view
        rvLinksAdapter = NoteEditLinksRvAdapter(arrayListOf())

        viewBinding!!.rvLinks.adapter = rvLinksAdapter
        //endregion

        //region Main recycler view - Files
        //define recycler view
        viewBinding!!.rvFiles.layoutManager = CustomLayoutManager(activity as ActMain)
        viewBinding!!.rvFiles.setHasFixedSize(true)

        //define files adapter & bind to view
        rvFilesAdapter = NoteEditFilesRvAdapter(arrayListOf())

        viewBinding!!.rvFiles.adapter = rvFilesAdapter
        //endregion


        //load data to edittext
        viewBinding!!.edtTitle.setText(vmActMainNoteEdit.noteEditMode.note.title)
        viewBinding!!.edtText.setText(vmActMainNoteEdit.noteEditMode.note.comment)

        // Gives a new note its postId before any link or file is added, because both the link
        // sheet and onActivityResult use this postId as the owner.
        if (vmActMainNoteEdit.noteEditMode.note.postId.isBlank()) {
            vmActMainNoteEdit.noteEditMode.note.postId = generateRandomItemId(sp.User().id)
        }
        if (vmActMainNoteEdit.isNoteNew) {
            viewBinding!!.edtTitle.requestFocus()
            viewBinding!!.edtTitle.showKeyboardWithDelay()
        }

        vmActMainNoteEdit.run {
            // The observed values only signal a change and are never read; null is skipped, and
            // the actual data comes from linksTemp or filesList.
            linkLastTime.observe(viewLifecycleOwner) {
                if (it != null) {
                    rvLinksAdapter?.updateData(linksTemp)
                }
            }
            fileLastTime.observe(viewLifecycleOwner) {
                if (it != null) {
                    val list = filesList
                    // Only files whose copy is SAVED or SUCCESS are shown in the list.
                    rvFilesAdapter?.updateData(list.filter { it.fileCopyStatus == FileCopyStatus.SAVED || it.fileCopyStatus == FileCopyStatus.SUCCESS }
                        .map { it.file })

                    // SAVED files are left out of both counts. For example, with 2 SAVED, 1
                    // SUCCESS, 1 PROCESS and 1 PENDING, chargingCount is 2, totalCount is 3 and
                    // the text reads "2 of 3".
                    val chargingCount =
                        list.count { it.fileCopyStatus != FileCopyStatus.SAVED && it.fileCopyStatus != FileCopyStatus.PENDING }
                    val totalCount = list.count { it.fileCopyStatus != FileCopyStatus.SAVED }
                    val s = "$chargingCount of $totalCount"

                    viewBinding!!.txtFileCounter.text = s
                    //show progress while any file is still pending or being copied
                    val inProgressCount =
                        list.count { it.fileCopyStatus == FileCopyStatus.PROCESS || it.fileCopyStatus == FileCopyStatus.PENDING }
                    // The progress row and counter stay visible until no entry is PENDING or
                    // PROCESS.
                    if (inProgressCount > 0) {
                        viewBinding!!.llPb.visibility = View.VISIBLE
                        viewBinding!!.txtFileCounter.visibility = View.VISIBLE
                    } else {
                        viewBinding!!.llPb.visibility = View.GONE
                        viewBinding!!.txtFileCounter.visibility = View.GONE
                    }
                }
            }
        }

        viewBinding!!.btnAddLink.setOnClickListener {
            // Refuses a new link once linksTemp holds exactly LINKS_AMOUNT_LIMIT entries;
            // otherwise it opens the link sheet with empty fields for this note's postId.
            if (vmActMainNoteEdit.linksTemp.size == LINKS_AMOUNT_LIMIT)
                myToastShort(activity as ActMain, "Maximum 100 links per note")
            else
                showBsEditLink(
                    activity as ActMain,
                    "",
                    "",
                    vmActMainNoteEdit.noteEditMode.note.postId,
                    ""
                )
        }
        viewBinding!!.btnAddFile.setOnClickListener {
            // The file limit is checked against filesTemp, not against filesList, which feeds the
            // list above.
            if (vmActMainNoteEdit.filesTemp.size >= FILES_AMOUNT_LIMIT)
                myToastShort(activity as ActMain, "Maximum 100 files per note")
            else
                showFilePicker()
        }

        //save changes
        viewBinding!!.btnMenuDone.setOnClickListener {
            viewBinding!!.edtTitle.hideKeyboard()
            // Hands the current field text to the activity, which saves the note.
            actMain.saveNote(viewBinding!!.edtTitle.text.toString(), viewBinding!!.edtText.text.toString())
        }
    }

    private fun getUrisFromIntent(intent: Intent?): List<Uri> {
        val uris = mutableListOf<Uri>()
        // A null intent yields an empty list, so onActivityResult returns without copying
        // anything.
        if (intent == null) return uris

        val clipData = intent.clipData
        // When several files are picked, they arrive in clipData, for example itemCount 3 for
        // three files; a single pick may arrive only in data.
        if (clipData == null) {
            intent.data?.let { uris.add(it) }
        } else {
            for (i in 0 until clipData.itemCount) {
                val uri = clipData.getItemAt(i).uri
                uris.add(uri)
            }
        }
        return uris
    }

    private fun showFilePicker() {
        // Any MIME type is accepted, CATEGORY_OPENABLE restricts results to content that can be
        // opened as a stream, and EXTRA_ALLOW_MULTIPLE lets the user pick several files at once.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*" // Accept any file type
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        startActivityForResult(intent, RC_PICK_FILE)
    }

    /**
     * Returns the title and body text as they currently appear in the view; the view must exist
     * when this is called.
     */
    fun getEditTextData(): Pair<String, String> {
        return Pair(viewBinding!!.edtTitle.text.toString(), viewBinding!!.edtText.text.toString())
    }
}
