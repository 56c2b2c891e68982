/*
 * Asks the user to confirm deleting a note. The caller builds the sheet through newInstance with
 * the note id and a list type. While the sheet is open, it observes the note's status from the
 * activity-shared view model. Each update picks either a red, permanent-delete look or a plain
 * move-to-bin message. Submit hands the id to deleteNote, sends a back press to the activity when
 * the list type is RV_TYPE_FIRST, and closes the sheet.
 */
package app.thenote.ui.bottomsheets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.thenote.POST_STATUS_REMOVED
import app.thenote.R
import app.thenote.RV_TYPE_FIRST
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.BsConfirmRequestBinding
import app.thenote.ui.ActMain
import app.thenote.ui.viewmodels.VmActMainCommon
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BsConfirmRemoveNote : BottomSheetDialogFragment() {
    /**
     * Valid only while the view exists; it is cleared in onDestroyView.
     */
    private var viewBinding: BsConfirmRequestBinding? = null

    // sharing data between Activity parents and its Fragment children
    val vmActMainCommon: VmActMainCommon by activityViewModels()

    companion object {
        private const val NOTE_ID = "note_id"
        private const val RV_TYPE = "rv_type"

        fun newInstance(
            postId: String,
            rvType: Int
        ): BsConfirmRemoveNote {
            val args = Bundle()
            args.putString(NOTE_ID, postId)
            args.putInt(RV_TYPE, rvType)

            return BsConfirmRemoveNote().apply {
                arguments = args
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    private var parentId: String = ""
    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BsConfirmRequestBinding.inflate(inflater, container, false)

        // The cast throws ClassCastException if the sheet is hosted by any activity other than
        // ActMain; main is only used as the Context for color lookups.
        val main = activity as ActMain

        analyticsSetCurrentScreen(javaClass.simpleName)

        val noteId = arguments?.getString(NOTE_ID)
        // getInt gives 0 when the key is absent but arguments exist, so rvType is null only when
        // arguments itself is null.
        val rvType = arguments?.getInt(RV_TYPE)

        if (noteId != null) {
            // Observing with viewLifecycleOwner stops the callbacks when the view is destroyed, so
            // they never run against the cleared binding.
            vmActMainCommon
                .getNoteDataStatus(noteId)
                .observe(viewLifecycleOwner) { noteStatus ->

                    // status 3: note is already in the bin, so removal is permanent
                    if (noteStatus != null && noteStatus != 0) {
                        if (noteStatus == POST_STATUS_REMOVED) {
                            // The background, title, message and Submit become red and white to
                            // mark the irreversible case, and Cancel is shown in the
                            // whiteTransparent color.
                            viewBinding!!.llRequest.setBackgroundResource(R.drawable.rounded_dialog_red)
                            viewBinding!!.txtTitle.setTextColor(
                                ContextCompat.getColor(
                                    main,
                                    R.color.white
                                )
                            )
                            viewBinding!!.txtMsg.setTextColor(
                                ContextCompat.getColor(
                                    main,
                                    R.color.white
                                )
                            )
                            viewBinding!!.btnBsRequestSubmit.setTextColor(
                                ContextCompat.getColor(
                                    main,
                                    R.color.white
                                )
                            )
                            viewBinding!!.btnBsRequestCancel.setTextColor(
                                ContextCompat.getColor(
                                    main,
                                    R.color.whiteTransparent
                                )
                            )

                            viewBinding!!.txtMsg.text = "Delete note FOREVER?"
                        } else {
                            // Any nonzero status other than POST_STATUS_REMOVED gets this wording,
                            // and it keeps whatever colors are already applied; null and 0 leave
                            // the layout's text unchanged.
                            viewBinding!!.txtMsg.text = "Move note to bin?"
                        }
                    }
                }

            vmActMainCommon
                .getParentNoteIdLd(noteId)
                .observe(viewLifecycleOwner) { parentNoteId ->
                    if (!parentNoteId.isNullOrEmpty()) {
                        this.parentId = parentNoteId
                    }
                }
        }

        viewBinding!!.btnBsRequestCancel.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        viewBinding!!.btnBsRequestSubmit.setOnClickListener {
            // If noteId is null, nothing is deleted, but the back press and dismissal below still
            // run.
            if (noteId != null) {
                vmActMainCommon.deleteNote(noteId)
            }

            // A null rvType never equals RV_TYPE_FIRST, so in that case only the sheet closes.
            if (rvType == RV_TYPE_FIRST) {
                activity?.onBackPressed()
            }

            this.dismissAllowingStateLoss()
        }

        return viewBinding!!.root
    }
}
