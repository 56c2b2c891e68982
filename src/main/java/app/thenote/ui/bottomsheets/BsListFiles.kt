package app.thenote.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.thenote.databinding.BsFilesListBinding
import app.thenote.ui.ActMain
import app.thenote.ui.adapters.NoteViewFilesRvAdapter
import app.thenote.ui.showBsConfirmDownloadFile
import app.thenote.ui.viewmodels.VmActMainCommon
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * All files of a note; a row opens the download sheet.
 */
class BsListFiles : BottomSheetDialogFragment() {

    companion object {
        private const val POST_ID = "post_id"

        fun newInstance(postId: String) = BsListFiles().apply { arguments = bundleOf(POST_ID to postId) }
    }

    private val vmActMainCommon: VmActMainCommon by activityViewModels()

    private var viewBinding: BsFilesListBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = BsFilesListBinding.inflate(inflater, container, false)
        val act = activity as ActMain
        viewBinding!!.rvFiles.layoutManager = LinearLayoutManager(act)
        vmActMainCommon.getNoteFilesLd(requireArguments().getString(POST_ID, "")).observe(viewLifecycleOwner) {
            viewBinding!!.rvFiles.adapter = NoteViewFilesRvAdapter(it) { fileId, fileName, fileSize ->
                showBsConfirmDownloadFile(act, fileId, fileName, fileSize)
                dismissAllowingStateLoss()
            }
        }
        return viewBinding!!.root
    }
}
