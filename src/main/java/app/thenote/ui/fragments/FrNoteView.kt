/*
 * Shows one note together with the notes attached to it, in a RecyclerView, and lets the author
 * add more. The onViewCreated method reads postId from the arguments, sets up the list and
 * observes the view model's note list. Each list it emits is rebuilt with an empty placeholder at
 * index 1 and then diffed into the adapter. VmRvPosition carries a scroll position across leaving
 * the screen and coming back. The saved layout-manager state waits in a field until the first data
 * arrives.
 */
package app.thenote.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import app.thenote.ATTACHED_NOTES_AMOUNT_LIMIT
import app.thenote.POST_STATUS_REMOVED
import app.thenote.R
import app.thenote.RV_TYPE_FIRST
import app.thenote.RV_TYPE_NOTE
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.FrNoteViewBinding
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.RepositoryFiles
import app.thenote.repositiries.db.NoteWithExtraData
import app.thenote.ui.ActMain
import app.thenote.ui.NoteDiffUtilCallback
import app.thenote.ui.adapters.NoteViewRvAdapter
import app.thenote.ui.elements.CustomLayoutManager
import app.thenote.ui.elements.ItemDecorationFirstTop
import app.thenote.ui.elements.ItemDecorationLastBottom
import app.thenote.ui.observeOnce
import app.thenote.ui.myToastShort
import app.thenote.ui.rvScrollOnBack
import app.thenote.ui.refreshStatusBarColor
import app.thenote.ui.setMainActionBar
import app.thenote.ui.showBsMenuNote
import app.thenote.ui.startFrNoteEdit
import app.thenote.ui.viewmodels.VmFrNoteView
import app.thenote.ui.viewmodels.VmRvPosition
import app.thenote.utils.isAuthor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FrNoteView : Hilt_FrNoteView(R.layout.fr_note_view) {
    private val vmFrNoteView: VmFrNoteView by viewModels()
    private val vmRvPosition: VmRvPosition by viewModels()
    /**
     * Set from the navigation arguments in onViewCreated. The observer, the click handlers and
     * openScreenCreateNote all read it, so it must be assigned before any of them run.
     */
    lateinit var postId: String
    private var viewBinding: FrNoteViewBinding? = null
    /**
     * Bundle key under which the layout manager's scroll state is saved and read back.
     */
    private val keyRv = "key_rv_rl"
    /**
     * Keeps the restored layout state until the first list emission applies it. It is then
     * cleared.
     */
    private var savedRecyclerLayoutState: Parcelable? = null
    /**
     * Kept in a field so each new list can be diffed against the data the adapter currently holds.
     */
    private var viewRvAdapterFirst: NoteViewRvAdapter? = null

    @Inject
    lateinit var sp: AppSharedPref

    @Inject
    lateinit var repoFiles: RepositoryFiles

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here. Observers are tied to
        // viewLifecycleOwner, so they stop at the same time.
        viewBinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewBinding?.rvNote?.layoutManager?.let { outState.putParcelable(keyRv, it.onSaveInstanceState()) }
    }

    /**
     * This runs after onViewCreated, when the adapter may still be empty. The state is therefore
     * also stored in savedRecyclerLayoutState so the observer can apply it again once items exist.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            savedRecyclerLayoutState = it.getParcelable(keyRv)
            viewBinding?.rvNote?.layoutManager?.onRestoreInstanceState(savedRecyclerLayoutState)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshStatusBarColor(activity as ActMain)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FrNoteViewBinding.bind(view)
        val activity = activity as ActMain
        setMainActionBar(activity, viewBinding!!.toolbar, "Note", true)
        analyticsSetCurrentScreen(this.javaClass.simpleName)
        arguments?.let { bundle ->
            val args = FrNoteViewArgs.fromBundle(bundle)
            postId = args.postId
        }
        val layoutManager = CustomLayoutManager(activity)
        viewBinding!!.rvNote.layoutManager = layoutManager
        viewBinding!!.rvNote.addItemDecoration(ItemDecorationFirstTop(activity, 8))

        viewBinding!!.rvNote.addItemDecoration(ItemDecorationLastBottom(activity, 16))
        // The adapter starts with an empty list. It reports a list position back through
        // vmRvPosition and can open the create-note flow through its last lambda.
        viewRvAdapterFirst = NoteViewRvAdapter(
            repoFiles = repoFiles,
            listNotes = arrayListOf(),
            sp.User().id,
            rvType = RV_TYPE_NOTE,
            setRvLastPosition = { position -> vmRvPosition.setRvLastPosition(position) },
           { openScreenCreateNote() }
        )
        viewBinding!!.rvNote.adapter = viewRvAdapterFirst
        vmFrNoteView.getNoteWithAttached(postId).observe(viewLifecycleOwner,
            Observer { list ->
                list?.let {
                    if (it.toList() != null) {
                        // An empty result closes this screen with a back press.
                        if (it.isEmpty()) {
                            this@FrNoteView.activity?.onBackPressed()
                        } else {
                            // An empty placeholder item is inserted right after the main note
                            val myList = mutableListOf<NoteWithExtraData>()
                            // The placeholder always sits at index 1. For example, [A] becomes [A,
                            // placeholder], and [A, B, C] becomes [A, placeholder, B, C].
                            if (it.size == 1) {
                                myList.add(it[0])
                                myList.add(NoteWithExtraData())
                            } else {
                                for ((index, note) in it.withIndex()) {
                                    if (index == 1) myList.add(NoteWithExtraData())
                                    myList.add(note)
                                }
                            }
                            // The add button is hidden when the first note's status is
                            // POST_STATUS_REMOVED, or when isAuthor rejects the current user for
                            // this postId.
                            viewBinding!!.btnNoteAdd.visibility =
                                if (it[0].note.idPostStatus == POST_STATUS_REMOVED || !isAuthor(
                                        postId,
                                        sp.User().id
                                    )
                                ) View.GONE else View.VISIBLE
                            // The diff must be computed before updateNotes replaces the adapter's
                            // data. Otherwise old and new lists would be the same.
                            val diffResult = DiffUtil.calculateDiff(
                                NoteDiffUtilCallback(viewRvAdapterFirst!!.getData(), myList)
                            )
                            viewRvAdapterFirst?.let { diffResult.dispatchUpdatesTo(it) }
                            viewRvAdapterFirst?.updateNotes(myList)
                            // Restoring the saved layout state after the data arrives lets the
                            // list return to its position after recreation; applying it to an
                            // empty adapter would have nothing to scroll to. It is applied once,
                            // so later emissions keep the user's scroll.
                            viewBinding!!.rvNote.layoutManager?.onRestoreInstanceState(savedRecyclerLayoutState)
                            savedRecyclerLayoutState = null
                            // A stored position above 0 scrolls the list back to it. The position
                            // is then reset to -1 so later emissions don't scroll again. Values of
                            // 0 or -1 are ignored.
                            vmRvPosition.rvLastPosition.observeOnce(viewLifecycleOwner,
                                Observer {
                                    if (it > 0) {
                                        rvScrollOnBack(layoutManager, it, 0)
                                        vmRvPosition.setRvLastPosition(-1)
                                    }
                                })
                        }
                    }
                }
            })
        viewBinding!!.btnNoteAdd.setOnClickListener {
            openScreenCreateNote()
        }
        viewBinding!!.imgBtnMenu.setOnClickListener{
            // Opens the bottom-sheet note menu for this postId with RV_TYPE_FIRST.
            showBsMenuNote(activity, postId, RV_TYPE_FIRST)
        }
    }
 /**
  * Asks the view model once for the attached-note count. A null count, or one at or above
  * ATTACHED_NOTES_AMOUNT_LIMIT, only shows a toast.
  */
 fun openScreenCreateNote(){
     vmFrNoteView.getAttachedNotesCount(postId).observeOnce(viewLifecycleOwner, {
         if (it != null && it < ATTACHED_NOTES_AMOUNT_LIMIT) {
             // Stores position 1 before leaving, so that returning to this screen scrolls the list
             // back to index 1, the placeholder. The edit screen is then started with an empty
             // first argument and this postId.
             vmRvPosition.setRvLastPosition(1)
             (activity as ActMain).startFrNoteEdit("", postId)
         } else {
             myToastShort(activity as ActMain, "Maximum 1000 attached notes")
         }
     })
 }
}
