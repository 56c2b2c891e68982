package app.thenote.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.thenote.databinding.BsLinksListBinding
import app.thenote.ui.adapters.NoteViewLinksRvAdapter
import app.thenote.ui.viewmodels.VmActMainCommon
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * All links of a note; a row opens its link.
 */
class BsListLinks : BottomSheetDialogFragment() {

    companion object {
        private const val POST_ID = "post_id"

        fun newInstance(postId: String) = BsListLinks().apply { arguments = bundleOf(POST_ID to postId) }
    }

    private val vmActMainCommon: VmActMainCommon by activityViewModels()

    private var viewBinding: BsLinksListBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = BsLinksListBinding.inflate(inflater, container, false)
        viewBinding!!.rvLinks.layoutManager = LinearLayoutManager(requireContext())
        vmActMainCommon.getNoteLinks(requireArguments().getString(POST_ID, "")).observe(viewLifecycleOwner) {
            viewBinding!!.rvLinks.adapter = NoteViewLinksRvAdapter(it)
        }
        return viewBinding!!.root
    }
}
