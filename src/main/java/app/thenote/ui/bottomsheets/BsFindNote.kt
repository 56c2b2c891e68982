package app.thenote.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.BsFindNoteBinding
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.db.NoteTitle
import app.thenote.ui.ActMain
import app.thenote.ui.adapters.NoteTitleFinderRvAdapter
import app.thenote.ui.showBsSave
import app.thenote.ui.viewmodels.VmActMainCommon
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Finds the parent note by title among the user's own notes. The save sheet's unsaved values travel through
 * this sheet and go back to it with the chosen parent, or with the old one on cancel.
 */
@AndroidEntryPoint
class BsFindNote : Hilt_BsFindNote() {

    companion object {
        private const val POST_ID = "post_id"
        private const val IS_ON_WORKROOM_FIRST_LEVEL = "is_on_workroom_first_level"
        private const val PRIVATE_COMMENT = "private_comment"
        private const val ID_PARENT = "id_parent"

        fun newInstance(postId: String, isOnWorkroomFirstLevel: Int, privateComment: String, idParent: String): BsFindNote {
            val fragment = BsFindNote()
            fragment.arguments = bundleOf(
                POST_ID to postId,
                IS_ON_WORKROOM_FIRST_LEVEL to isOnWorkroomFirstLevel,
                PRIVATE_COMMENT to privateComment,
                ID_PARENT to idParent,
            )
            return fragment
        }
    }

    @Inject
    lateinit var sp: AppSharedPref

    private val vmActMainCommon: VmActMainCommon by activityViewModels()

    private var viewBinding: BsFindNoteBinding? = null

    private var titlesLd: LiveData<List<NoteTitle>>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = BsFindNoteBinding.inflate(inflater, container, false)
        analyticsSetCurrentScreen(javaClass.simpleName)

        val act = activity as ActMain
        val postId = requireArguments().getString(POST_ID, "")
        val isOnWorkroomFirstLevel = requireArguments().getInt(IS_ON_WORKROOM_FIRST_LEVEL)
        val privateComment = requireArguments().getString(PRIVATE_COMMENT, "")
        val idParent = requireArguments().getString(ID_PARENT, "")

        fun backToSave(parentId: String) {
            showBsSave(act, postId, isOnWorkroomFirstLevel, privateComment, parentId)
            dismissAllowingStateLoss()
        }

        viewBinding!!.rvNotesLight.layoutManager = LinearLayoutManager(act)
        val adapter = NoteTitleFinderRvAdapter(emptyList()) { noteId -> backToSave(noteId) }
        viewBinding!!.rvNotesLight.adapter = adapter

        fun findTitles(txt: String) {
            titlesLd?.removeObservers(viewLifecycleOwner)
            titlesLd = vmActMainCommon.getTitlesLd(txt, postId, sp.User().id)
            titlesLd!!.observe(viewLifecycleOwner) {
                adapter.updateData(it)
                viewBinding?.emptyView?.text = if (it.isEmpty()) "nothing found ..." else ""
            }
        }

        viewBinding!!.edtSearchNoteLight.doAfterTextChanged { findTitles(it.toString()) }
        viewBinding!!.btnCancel.setOnClickListener { backToSave(idParent) }
        findTitles("")
        return viewBinding!!.root
    }
}
