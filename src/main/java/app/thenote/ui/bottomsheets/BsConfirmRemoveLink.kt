/*
 * Asks the user to confirm removing one link from the note being edited. The caller builds the
 * sheet through newInstance with the link's id and URL, and the sheet shows the URL. On confirm it
 * passes the id to the activity-scoped view model that the editing screen also uses, then closes
 * itself.
 */
package app.thenote.ui.bottomsheets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.BsConfirmRequestBinding
import app.thenote.ui.viewmodels.VmActMainNoteEdit
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BsConfirmRemoveLink : BottomSheetDialogFragment() {
    /**
     * Holds the inflated layout only between onCreateView and onDestroyView, so the sheet does not
     * keep a destroyed view alive.
     */
    private var viewBinding: BsConfirmRequestBinding? = null

    // sharing data between Activity parents and its Fragment children
    val vmActMainNoteEdit: VmActMainNoteEdit by activityViewModels()

    companion object {
        private const val LINK_ID = "link_id"
        private const val LINK_URL = "link_url"

        // The values go into the arguments Bundle instead of constructor parameters, so they
        // survive when the framework recreates the fragment with its empty constructor.
        fun newInstance(
            linkId: String,
            linkUrl: String
        ): BsConfirmRemoveLink {
            val args = Bundle()
            args.putString(LINK_ID, linkId)
            args.putString(LINK_URL, linkUrl)

            return BsConfirmRemoveLink().apply {
                arguments = args
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BsConfirmRequestBinding.inflate(inflater, container, false)

        analyticsSetCurrentScreen(javaClass.simpleName)

        // Either value is null if the fragment was created without newInstance, because then
        // arguments is null.
        val linkId = arguments?.getString(LINK_ID)
        val linkUrl = arguments?.getString(LINK_URL)

        viewBinding!!.txtMsg.text = "Remove linkUrl: $linkUrl ?"

        viewBinding!!.btnBsRequestCancel.setOnClickListener {
            // dismissAllowingStateLoss closes the sheet even after the host has saved its state,
            // where a plain dismiss would throw.
            this.dismissAllowingStateLoss()
        }

        viewBinding!!.btnBsRequestSubmit.setOnClickListener {
            // With a null or empty id, Submit does nothing and the sheet stays open until Cancel
            // is used.
            if (!linkId.isNullOrEmpty()) {
                vmActMainNoteEdit.removeLinkTemp(linkId)
                this.dismissAllowingStateLoss()
            }
        }

        return viewBinding!!.root
    }
}
