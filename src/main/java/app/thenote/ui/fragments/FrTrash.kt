/*
 * Shows the deleted notes in a RecyclerView and keeps the list's scroll position across
 * configuration changes. onViewCreated binds the view, sets up the toolbar, layout manager,
 * decorations and an initially empty adapter, then observes the deleted notes from VmFrTrash. Each
 * emission diffs the old list against the new one, updates the adapter and the empty view,
 * reapplies any saved layout state, and scrolls to the last visited note. onSaveInstanceState and
 * onViewStateRestored pass the layout manager state through keyRv into savedRecyclerLayoutState,
 * which the observer then consumes.
 */
package app.thenote.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import app.thenote.R
import app.thenote.RV_TYPE_TRASH
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.FrTrashBinding
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.RepositoryFiles
import app.thenote.ui.ActMain
import app.thenote.ui.NoteDiffUtilCallback
import app.thenote.ui.adapters.NoteViewRvAdapter
import app.thenote.ui.elements.CustomLayoutManager
import app.thenote.ui.elements.ItemDecorationFirstTop
import app.thenote.ui.elements.ItemDecorationLastBottom
import app.thenote.ui.observeOnce
import app.thenote.ui.refreshStatusBarColor
import app.thenote.ui.rvScrollOnBack
import app.thenote.ui.setMainActionBar
import app.thenote.ui.showBsMenuTrashActions
import app.thenote.ui.toggleEmptyViewVisibility
import app.thenote.ui.viewmodels.VmFrTrash
import app.thenote.ui.viewmodels.VmRvPosition
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FrTrash : Hilt_FrTrash(R.layout.fr_trash) {

    /**
     * Non-null only from onViewCreated until onDestroyView. The `!!` uses rely on this, which
     * holds because the observer is tied to viewLifecycleOwner and stops with the view.
     */
    private var viewBinding: FrTrashBinding? = null

    @Inject lateinit var repoFiles: RepositoryFiles

    @Inject lateinit var sp: AppSharedPref

    private var viewRvAdapter: NoteViewRvAdapter? = null
    private val vmFrTrash: VmFrTrash by viewModels()
    private val vmRvPosition: VmRvPosition by viewModels()

//    State saved when orientation changes
    private var savedRecyclerLayoutState: Parcelable? = null
    /**
     * The same key is used to write the state in onSaveInstanceState and to read it back in
     * onViewStateRestored.
     */
    private val keyRv = "key_rv_rl"

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

//    Maintain UI state when orientation changes
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is stored when the view or layout manager is absent, because the safe calls skip
        // the put.
        viewBinding?.rvTrash?.layoutManager?.let { outState.putParcelable(keyRv,it.onSaveInstanceState()) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            savedRecyclerLayoutState = savedInstanceState.getParcelable(keyRv)
            viewBinding?.rvTrash?.layoutManager?.onRestoreInstanceState(savedRecyclerLayoutState)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the color is reapplied after returning from another screen. The
        // cast throws if the host is not ActMain.
        refreshStatusBarColor(activity as ActMain)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = FrTrashBinding.bind(view)

        val main = activity as ActMain

        setMainActionBar(
            activityMain = main, toolbar = viewBinding!!.toolbar,
            title = "Bin",
            homeDisplayed = true
        )

        analyticsSetCurrentScreen(this.javaClass.simpleName)
//      (data) recycler view

        val manager = CustomLayoutManager(main)
        viewBinding!!.rvTrash.layoutManager = manager
        viewBinding!!.rvTrash.addItemDecoration(ItemDecorationFirstTop(main,8))
        viewBinding!!.rvTrash.addItemDecoration(ItemDecorationLastBottom(main,16))

        // Starts with an empty list, so the first observer emission diffs against nothing and
        // inserts every note. VmRvPosition's setter is passed in, and the observer below reads
        // that value back.
        viewRvAdapter = NoteViewRvAdapter( repoFiles,
            ArrayList(), sp.User().id,
                RV_TYPE_TRASH,
            vmRvPosition::setRvLastPosition
        ) {}

        viewBinding!!.rvTrash.adapter = viewRvAdapter

//      observe data
        vmFrTrash.getDeletedNotes().observe(viewLifecycleOwner){ listNotesLive ->
            if (listNotesLive == null) return@observe
            val listNotes = listNotesLive.toList()

            // Must run before updateNotes, because getData still returns the previous list that
            // the diff compares against.
            val result = DiffUtil.calculateDiff(
                NoteDiffUtilCallback(viewRvAdapter!!.getData(), listNotesLive))

            viewRvAdapter?.let {  result.dispatchUpdatesTo(it) }
            viewRvAdapter?.updateNotes(listNotesLive)

            toggleEmptyViewVisibility(listNotes,viewBinding!!.rvTrash,viewBinding!!.emptyView)

            // Reapplies the saved scroll state on the first list update, so the position survives
            // rotation even though the data arrives after onViewStateRestored, when the adapter
            // was still empty. Later updates keep the user's scroll.
            viewBinding!!.rvTrash.layoutManager?.onRestoreInstanceState(savedRecyclerLayoutState)
            savedRecyclerLayoutState = null

//          scroll to last visited note
            // Runs at most once per data update. After it scrolls to the stored position it resets
            // the value to -1, so later updates don't jump back to the same note.
            vmRvPosition.rvLastPosition.observeOnce(viewLifecycleOwner)
            { if (it  > 0) {
                rvScrollOnBack(manager, it, 0)
                vmRvPosition.setRvLastPosition(-1)
            } }
        }

//        AppBar

        viewBinding!!.imgBtnMenu.setOnClickListener{
            // The menu button opens the trash actions menu, with the host activity passed in.
            showBsMenuTrashActions(
                activity = main
            )
        }

    }
}
