/*
 * Confirms removal of one attached file from the note being edited. newInstance puts the file id
 * and display name into the arguments. The sheet shows the name and, on submit, asks the
 * activity-scoped note-edit view model to remove that file by id. Cancel just closes the sheet.
 */
package app.thenote.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.BsConfirmRequestBinding
import app.thenote.ui.viewmodels.VmActMainNoteEdit
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BsConfirmRemoveFile : BottomSheetDialogFragment() {

    companion object {
        private const val FILE_ID = "file_id"
        private const val FILE_NAME = "file_name"

        fun newInstance(fileId: String, fileName: String): BsConfirmRemoveFile {
            val fragment = BsConfirmRemoveFile()
            fragment.arguments = bundleOf(
                FILE_ID to fileId,
                FILE_NAME to fileName
            )
            return fragment
        }
    }

    private var viewBinding: BsConfirmRequestBinding? = null

    /**
     * Scoped to the activity, so any fragment of that activity that requests VmActMainNoteEdit
     * this way shares this instance.
     */
    val vmActMainNoteEdit : VmActMainNoteEdit by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BsConfirmRequestBinding.inflate(inflater, container, false)

        analyticsSetCurrentScreen(this.javaClass.simpleName)

        val fileId = arguments?.getString(FILE_ID)
        val fileName = arguments?.getString(FILE_NAME)

        // A missing name is printed as the text null by the string template.
        viewBinding!!.txtMsg.text = "Remove file: ${fileName} ?"

        viewBinding!!.btnBsRequestCancel.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        viewBinding!!.btnBsRequestSubmit.setOnClickListener {

            // Without an id the tap does nothing and the sheet stays open.
            if (fileId != null){
                vmActMainNoteEdit.removeFileTemp(fileId)
                this.dismissAllowingStateLoss()
            }
        }

        return viewBinding!!.root
    }
}
