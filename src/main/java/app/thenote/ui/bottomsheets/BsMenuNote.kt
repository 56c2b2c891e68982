/*
 * Bottom sheet with actions for one note: opening it in the editor and opening the removal
 * confirmation. newInstance stores the note id and list type in the fragment arguments, and
 * onCreateView reads them back. The edit row's visibility follows the note status observed from
 * the activity-shared view model and whether the current user is the note's author. Each row's
 * click passes the request to ActMain and then closes the sheet.
 */
package app.thenote.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.thenote.POST_STATUS_REMOVED
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.BsNoteActionsBinding
import app.thenote.repositiries.AppSharedPref
import app.thenote.ui.ActMain
import app.thenote.ui.showBsConfirmRemoveNote
import app.thenote.ui.startFrNoteEdit
import app.thenote.ui.viewmodels.VmActMainCommon
import app.thenote.utils.isAuthor
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BsMenuNote : Hilt_BsMenuNote() {


    /**
     * Set in onCreateView and cleared in onDestroyView so the sheet holds no views after they are
     * destroyed; the !! accesses rely on a live view.
     */
    private var viewBinding: BsNoteActionsBinding? = null
    private val vmActMainCommon: VmActMainCommon by activityViewModels()

    companion object {
        private const val NOTE_ID = "note_id"
        private const val RV_TYPE = "rv_type"


        // Values are kept in arguments, which are restored with the fragment; rvType is only
        // forwarded to the removal confirmation.
        fun newInstance(noteId: String, rvType: Int): BsMenuNote {
            return BsMenuNote().apply {
                arguments = bundleOf(
                    NOTE_ID to noteId,
                    RV_TYPE to rvType,
                )
            }
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    @Inject
    lateinit var sp: AppSharedPref
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = BsNoteActionsBinding.inflate(inflater, container, false)
        val classSimpleName = this.javaClass.simpleName
        analyticsSetCurrentScreen(classSimpleName)

        val noteId = arguments?.getString(NOTE_ID)
        val rvType = arguments?.getInt(RV_TYPE)

        if (noteId != null)
            vmActMainCommon.getNoteDataStatus(noteId).observe(viewLifecycleOwner) {
                // Null and 0 leave visibility unchanged; POST_STATUS_REMOVED hides the edit row,
                // and any other status shows it.
                if (it != null && it != 0) {
                    if (it == POST_STATUS_REMOVED)
                        viewBinding!!.llAddNoteInside.visibility = View.GONE
                    else
                        viewBinding!!.llAddNoteInside.visibility = View.VISIBLE
                }
                // Runs after the status check on every emission, so a non-author gets GONE even
                // when the status made the row visible.
                val isOwner = isAuthor(noteId, sp.User().id)
                if (!isOwner) {
                    viewBinding!!.llAddNoteInside.visibility = View.GONE
                }
            }


        viewBinding!!.llAddNoteInside.setOnClickListener {
            if (noteId != null)
                (activity as ActMain).startFrNoteEdit("", noteId)
            // Dismisses even if noteId is null, and even after the state has been saved.
            dismissAllowingStateLoss()
        }


        viewBinding!!.llRequest.setOnClickListener {
            if (noteId != null && rvType != null)
                // rvType is null only when arguments are null, because getInt returns 0 for a
                // missing key.
                showBsConfirmRemoveNote(activity as ActMain, noteId, rvType)

            dismissAllowingStateLoss()
        }

        return viewBinding!!.root
    }


}
