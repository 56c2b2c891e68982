/*
 * Shows a note search screen where each edit of the query text starts a new lookup through
 * VmFrSearch and diffs the results into a RecyclerView. The text watcher swaps the observed
 * LiveData for each query, computes a DiffUtil result against the adapter's current data, then
 * gives the new list to the adapter and updates the empty-state label. Scroll position is kept in
 * two ways. The layout manager's state is saved in the Bundle under keyRv and applied once after
 * results arrive, and a last position held in VmRvPosition is scrolled to and then reset to -1.
 * The view binding exists only between onViewCreated and onDestroyView.
 */
package app.thenote.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import app.thenote.R
import app.thenote.RV_TYPE_SEARCH
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.FrSearchBinding
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.RepositoryFiles
import app.thenote.repositiries.db.NoteWithExtraData
import app.thenote.ui.ActMain
import app.thenote.ui.NoteDiffUtilCallback
import app.thenote.ui.hideKeyboard
import app.thenote.ui.observeOnce
import app.thenote.ui.refreshStatusBarColor
import app.thenote.ui.rvScrollOnBack
import app.thenote.ui.setMainActionBar
import app.thenote.ui.showKeyboard
import app.thenote.ui.adapters.NoteViewRvAdapter
import app.thenote.ui.elements.CustomLayoutManager
import app.thenote.ui.elements.ItemDecorationFirstTop
import app.thenote.ui.elements.ItemDecorationLastBottom
import app.thenote.ui.viewmodels.VmFrSearch
import app.thenote.ui.viewmodels.VmRvPosition
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FrSearch : Hilt_FrSearch(R.layout.fr_search) {
    @Inject
    lateinit var repoFiles: RepositoryFiles

    @Inject
    lateinit var sp: AppSharedPref

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the !! uses below hold only while the
     * view exists.
     */
    private var viewBinding: FrSearchBinding? = null
    private var viewRvAdapter: NoteViewRvAdapter? = null

    private val vmFrSearch: VmFrSearch by viewModels()
    private val vmRvPosition: VmRvPosition by viewModels()

    /**
     * Holds the restored layout state until the first search result is delivered, then goes back
     * to null.
     */
    private var savedRecyclerLayoutState: Parcelable? = null
    /**
     * Kept so that the next text change can detach this query's observer before it subscribes to a
     * new one.
     */
    private var searchLd: LiveData<List<NoteWithExtraData>>? = null
    private val keyRv = "key_rv_rl"

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null

    }

    /**
     * After onDestroyView the binding is null, so no layout state is written and the key is absent
     * on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewBinding?.rvSearch?.layoutManager?.let {
            outState.putParcelable(keyRv, it.onSaveInstanceState())
        }

    }


    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The state is stored for the result observer to reuse and is also applied at once if a
        // view is already bound.
        if (savedInstanceState != null) {
            savedRecyclerLayoutState = savedInstanceState.getParcelable(keyRv)
            viewBinding?.let {
                it.rvSearch.layoutManager?.onRestoreInstanceState(savedRecyclerLayoutState)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onOptionsItemSelected to receive the toolbar's home button.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        refreshStatusBarColor(activity as ActMain)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FrSearchBinding.bind(view)
        setMainActionBar(activity as ActMain, viewBinding!!.toolbar, "", true)
        analyticsSetCurrentScreen(this::class.java.simpleName)

        //setRecycleView
        val customLayoutManager = CustomLayoutManager(requireActivity())
        viewBinding!!.rvSearch.layoutManager = customLayoutManager
        viewBinding!!.rvSearch.addItemDecoration(
            ItemDecorationFirstTop(
                requireActivity(), 8
            )
        )
        viewBinding!!.rvSearch.addItemDecoration(
            ItemDecorationLastBottom(
                requireActivity(), 16
            )
        )

        // The adapter starts with an empty list and gets vmRvPosition::setRvLastPosition as a
        // callback, the same value the result observer later reads back through rvLastPosition.
        viewRvAdapter = NoteViewRvAdapter(repoFiles,
            mutableListOf(),
            sp.User().id,
            RV_TYPE_SEARCH,
            vmRvPosition::setRvLastPosition
        ) {
        }
        viewBinding!!.rvSearch.adapter = viewRvAdapter


        //setEditText
        viewBinding!!.edtSearch.requestFocus()
        viewBinding!!.edtSearch.showKeyboard()
        // Run before any query, so the empty text field makes the label show the typing prompt.
        toggleEmptyView(emptyList())

        viewBinding!!.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val qText = s.toString()

                // Each text change observes a fresh LiveData bound to the view lifecycle; the
                // previous query's observer is removed first, so only the latest query's results
                // reach the list.
                searchLd?.removeObservers(viewLifecycleOwner)
                searchLd = vmFrSearch.findNotes(qText)
                searchLd!!.observe(viewLifecycleOwner, { list ->
                    if (list != null) {
                        // Copies the emitted list so that the diff and the adapter work on their
                        // own list instance.
                        val updatedList = list.toList()
                    // The old side of the diff is the adapter's current data, so each query's
                    // results are compared with the previous query's results and not with an empty
                    // list.
                    val diffResult =
                        DiffUtil.calculateDiff(
                            NoteDiffUtilCallback(
                                viewRvAdapter!!.getData(),
                                updatedList
                            )
                        )
                    viewRvAdapter?.let { diffResult.dispatchUpdatesTo(it) }

                    viewRvAdapter?.updateNotes(updatedList)
                    toggleEmptyView(updatedList)

                    // Reapplies the layout state restored in onViewStateRestored after data
                    // arrives, since restoring into an empty list has nothing to scroll to. It is
                    // applied once, so later results are not scrolled back to it.
                    viewBinding!!.rvSearch.layoutManager?.onRestoreInstanceState(
                        savedRecyclerLayoutState
                    )
                    savedRecyclerLayoutState = null

                    // Reads the stored position once per delivery. For example, a value of 5
                    // scrolls to item 5 and resets the value to -1, so later deliveries leave the
                    // scroll alone, and 0 or less never scrolls.
                    vmRvPosition.rvLastPosition.observeOnce(viewLifecycleOwner, { lastP ->
                        if (lastP > 0) {
                            rvScrollOnBack(customLayoutManager, lastP, 0)
                            vmRvPosition.setRvLastPosition(-1)
                        }
                    })

                    }
                })
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Empty query text takes priority over the list. With the text "ab", zero results give
     * "nothing found ..." and any results clear the label.
     */
    private fun toggleEmptyView(list: List<NoteWithExtraData>) {
        if (viewBinding!!.edtSearch.text.isEmpty()) {
            viewBinding!!.emptyView.text = "type search text ..."
        } else if (list.isEmpty()) {
            viewBinding!!.emptyView.text = "nothing found ..."
        } else {
            viewBinding!!.emptyView.text = ""
        }
    }

    /**
     * The keyboard is hidden before going back. True is returned for every item, so all selections
     * count as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                viewBinding!!.edtSearch.hideKeyboard()
                activity?.onBackPressed()
            }
        }

        return true
    }
}
