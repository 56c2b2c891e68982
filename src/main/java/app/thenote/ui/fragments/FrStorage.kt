/*
 * Shows the top-level storage notes in a RecyclerView and lets the user create a note, search,
 * open the profile or main menu, and answer a rating prompt. onViewCreated binds the view, sets up
 * the adapter and observes the storage notes; each emission is diffed against the adapter's
 * current list, dispatched, and only then stored in the adapter. Scroll state goes from
 * onSaveInstanceState through onViewStateRestored into savedRecyclerLayoutState, and is applied on
 * the next note emission. The sync-error line and the rate line share the screen, and the rate
 * line is hidden whenever the sync error is visible.
 */
package app.thenote.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import app.thenote.MODE_NIGHT
import app.thenote.MODE_UNDEFINED
import app.thenote.R
import app.thenote.RV_TYPE_STORAGE
import app.thenote.WORKROOM_NOTES_AMOUNT_LIMIT
import app.thenote.background.Rate
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.background.workers.startWorkerRate
import app.thenote.databinding.FrStorageBinding
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.RepositoryFiles
import app.thenote.ui.ActMain
import app.thenote.ui.NoteDiffUtilCallback
import app.thenote.ui.adapters.NoteViewRvAdapter
import app.thenote.ui.elements.CustomLayoutManager
import app.thenote.ui.elements.ItemDecorationFirstTop
import app.thenote.ui.elements.ItemDecorationLastBottom
import app.thenote.ui.viewmodels.VmActMainCommon
import app.thenote.ui.viewmodels.VmFrStorage
import app.thenote.ui.viewmodels.VmRvPosition
import app.thenote.utils.getCurrentTimeInMillis
import app.thenote.ui.refreshStatusBarColor
import app.thenote.ui.setMainActionBar
import app.thenote.ui.toggleEmptyViewVisibility
import app.thenote.ui.observeOnce
import app.thenote.ui.rvScrollOnBack
import app.thenote.ui.showBsProfile
import app.thenote.ui.showBsMenuMain
import app.thenote.ui.startFrSearch
import app.thenote.ui.startFrNoteEdit
import app.thenote.ui.myToastLong
import app.thenote.ui.myToastShort
import app.thenote.ui.requestReviewFlow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FrStorage : Hilt_FrStorage(R.layout.fr_storage) {

    private val vmActMainCommon: VmActMainCommon by activityViewModels()
    private val vmFrStorage: VmFrStorage by viewModels()
    private val vmRvPosition: VmRvPosition by viewModels()

    /**
     * Set in onViewCreated and cleared in onDestroyView; every !! use below assumes it runs
     * between those two calls.
     */
    private var viewBinding: FrStorageBinding? = null
    private var viewRvAdapter: NoteViewRvAdapter? = null

    @Inject
    lateinit var sp: AppSharedPref

    private val keyRv = "key_rv_rl"
    /**
     * Holds the restored layout state until notes arrive; it is null once applied or when nothing
     * was saved.
     */
    private var savedRecyclerLayoutState: Parcelable? = null

    @Inject
    lateinit var repoFiles: RepositoryFiles

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        viewBinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When the view is already gone the binding is null and no scroll state is saved.
        viewBinding?.rvStorage?.layoutManager?.let {
            outState.putParcelable(keyRv, it.onSaveInstanceState())
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { bundle ->
            savedRecyclerLayoutState = bundle.getParcelable(
                keyRv)
            // The adapter may still be empty here, so the state is also kept in the field for the
            // reapply after data arrives.
            viewBinding?.rvStorage?.layoutManager?.onRestoreInstanceState(
                        savedRecyclerLayoutState)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshStatusBarColor(activity as ActMain)
        // Re-evaluated on every resume so the rate line follows the current stored rating value
        // and sync-error visibility.
        toogleRateLine()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = FrStorageBinding.bind(view)

        val actMain = activity as ActMain
        val appBar = viewBinding!!.toolbar
        setMainActionBar(actMain, appBar, "Storage", false)
        analyticsSetCurrentScreen(this.javaClass.simpleName)
        // Night mode is only set when the stored value is still undefined, so an existing choice
        // is kept.
        if (sp.nightMode == MODE_UNDEFINED)
            sp.nightMode = MODE_NIGHT

        val layoutManager = CustomLayoutManager(actMain)
        viewBinding!!.rvStorage.layoutManager = layoutManager
        viewBinding!!.rvStorage.addItemDecoration(ItemDecorationFirstTop(actMain, 68))
        viewBinding!!.rvStorage.addItemDecoration(ItemDecorationLastBottom(actMain, 68))
        // The adapter starts with an empty list; setRvLastPosition lets it report a position to
        // vmRvPosition, which is read later to scroll back.
        viewRvAdapter =
            NoteViewRvAdapter(repoFiles, arrayListOf(), sp.User().id, RV_TYPE_STORAGE,
                vmRvPosition::setRvLastPosition, {})
        viewBinding!!.rvStorage.adapter = viewRvAdapter

        vmFrStorage.getStorageNotes().observe(viewLifecycleOwner) { notes ->
            notes?.let {
                // The diff must use the adapter's old data before updateNotes replaces it; in the
                // reverse order the new list would be compared with itself and no changes would be
                // dispatched.
                val diffCallback = NoteDiffUtilCallback(viewRvAdapter!!.getData(), it)
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                viewRvAdapter?.let { adapter -> diffResult.dispatchUpdatesTo(adapter) }
                viewRvAdapter?.updateNotes(it)
                // The progress bar is hidden on the first emission and stays hidden.
                viewBinding!!.pb.visibility = View.GONE
                toggleEmptyViewVisibility(
                    it, viewBinding!!.rvStorage, viewBinding!!.llEmptyView)
                // The saved layout state is reapplied now that the adapter holds items, once, so
                // later updates keep the user's scroll.
                viewBinding!!.rvStorage.layoutManager?.onRestoreInstanceState(
                    savedRecyclerLayoutState)
                savedRecyclerLayoutState = null

                // Read once per emission: only a value above 0 scrolls. For example, 5 scrolls to
                // item 5 with a 66dp offset (132 px at density 2.0), then -1 is stored so the next
                // emission does not scroll again.
                vmRvPosition.rvLastPosition.observeOnce(viewLifecycleOwner) { lastPosition ->
                    if (lastPosition > 0) {
                        rvScrollOnBack(
                            layoutManager, lastPosition, TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 66F,
                                actMain.resources.displayMetrics).toInt())
                        vmRvPosition.setRvLastPosition(-1)
                    }
                }
            }
        }

        // Null values are ignored, so the sync-error line keeps its current state.
        vmActMainCommon.getPropertyLd("exceeded_files_limit").observe(viewLifecycleOwner) { message ->
            message ?: return@observe
            setVisibilitySyncErrorLine(message)
        }

        viewBinding!!.btnSyncErrorDetails.setOnClickListener {
            actMain.showBsProfile()
        }

        viewBinding!!.llCreateNote.setOnClickListener {
            openScreenCreateNote()
        }
        viewBinding!!.txtTakeNote.setOnClickListener {
            openScreenCreateNote()
        }
        viewBinding!!.imgBtnFindNote.setOnClickListener {
            actMain.startFrSearch()
        }
        viewBinding!!.imgProfile.setOnClickListener {
            actMain.showBsMenuMain()
        }

        viewBinding!!.btnRateEnjoyNo.setOnClickListener {
            // Storing the current time replaces the value 1, so the toogleRateLine call right
            // after hides the rate line.
            sp.Rating().tsRateAsked = getCurrentTimeInMillis()
            toogleRateLine()
            Rate.analyticsLogClickRateEnjoyNo()
            startWorkerRate("click_cancel", actMain.applicationContext)
        }
        viewBinding!!.btnRateEnjoyYes.setOnClickListener {
            // Same as the "no" button: the timestamp stops the line from showing again, and only
            // the analytics event and worker tag differ.
            sp.Rating().tsRateAsked = getCurrentTimeInMillis()
            toogleRateLine()
            Rate.analyticsLogClickRateEnjoyYes()
            startWorkerRate("click_rate", actMain.applicationContext)
            myToastLong(actMain, "We'd really appreciate it if you rate the app :)")
            // store flavor check: only the Samsung store build opens the store page
            if ("" == "_sgs") {
                val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://galaxystore.samsung.com/detail/app.thenote"))
                startActivity(intent)
            } else
                actMain.requestReviewFlow()
        }

    }

    private fun openScreenCreateNote() {
        // The count is read once per tap; a null count, or one at or above the limit, shows the
        // toast instead of opening the editor.
        vmFrStorage.getNotesCountOnFirstWorkroomLvl().observeOnce(viewLifecycleOwner) {
            if (it != null && it < WORKROOM_NOTES_AMOUNT_LIMIT) {
                // Position 0 means no scroll-back on return, because only positions above 0
                // trigger rvScrollOnBack.
                vmRvPosition.setRvLastPosition(0)
                (activity as ActMain).startFrNoteEdit("", "")
            } else {
                myToastShort(activity as ActMain, "Maximum 1000 notes on top storage level")
            }
        }
    }

    private fun toogleRateLine() {
        // The sync error takes priority: while it is visible, the rate line stays hidden whatever
        // the stored rating value is.
        if (viewBinding!!.llSyncError.visibility == View.VISIBLE) {
            viewBinding!!.llRateLike.visibility = View.GONE
            return
        }
        // a stored value of 1 shows the rate line
        when (sp.Rating().tsRateAsked) {
            1L -> {
                viewBinding!!.llRateLike.visibility = View.VISIBLE
            }
            else -> {
                viewBinding!!.llRateLike.visibility = View.GONE
            }
        }
    }

    private fun setVisibilitySyncErrorLine(status: String) {
        // Values other than "1" and "0" change nothing. "0" only hides the error line; the rate
        // line reappears only the next time toogleRateLine runs.
        if (status == "1" || status == "0") {
            if (status == "1") {
                viewBinding!!.llRateLike.visibility = View.GONE
                viewBinding!!.llSyncError.visibility = View.VISIBLE
            } else
                viewBinding!!.llSyncError.visibility = View.GONE
        }
    }

}
