/*
 * Shows a bottom-sheet confirmation that asks whether to save the edited note before leaving. The
 * caller builds it with newInstance, which stores the title and comment in the fragment arguments,
 * and onCreateView reads them back. It then restyles the shared confirm layout in green and white,
 * hides the message line and wires the two buttons. Save dismisses the sheet and hands both
 * strings to the hosting activity's saveNote, while No dismisses it and pops the back stack, so
 * the host must be ActMain.
 */
package app.thenote.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.thenote.R
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.BsConfirmRequestBinding
import app.thenote.ui.ActMain
import app.thenote.ui.saveNote
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BsConfirmNoteSaving : BottomSheetDialogFragment() {

    companion object {
        private const val NOTE_TITLE = "title"
        private const val NOTE_COMMENT = "comment"

        /**
         * Passing the values through arguments rather than constructor fields lets the framework
         * restore them when it recreates the fragment.
         */
        fun newInstance(noteTitle: String, noteComment: String): BsConfirmNoteSaving {
            val fragment = BsConfirmNoteSaving()
            fragment.arguments = bundleOf(
                NOTE_TITLE to noteTitle,
                NOTE_COMMENT to noteComment
            )
            return fragment
        }
    }


    /**
     * Only valid between onCreateView and onDestroyView; it is cleared there so the sheet does not
     * keep the destroyed view tree.
     */
    private var viewBinding: BsConfirmRequestBinding? = null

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

        // A host activity other than ActMain makes this cast throw.
        val ctx = (activity as ActMain)
        analyticsSetCurrentScreen(this.javaClass.simpleName)

        // Missing arguments become empty strings, which are then passed to saveNote as they are.
        val noteTitle = arguments?.getString(NOTE_TITLE) ?: ""
        val noteComment = arguments?.getString(NOTE_COMMENT) ?: ""

        viewBinding!!.llRequest.setBackgroundResource(R.drawable.rounded_dialog_green)

        viewBinding!!.txtTitle.setTextColor(
            ContextCompat.getColor(
                ctx,
                R.color.white
            )
        )
        viewBinding!!.txtMsg.setTextColor(
            ContextCompat.getColor(
                ctx,
                R.color.white
            )
        )
        viewBinding!!.btnBsRequestSubmit.setTextColor(
            ContextCompat.getColor(
                ctx,
                R.color.white
            )
        )
        viewBinding!!.btnBsRequestCancel.setTextColor(
            ContextCompat.getColor(
                ctx,
                R.color.whiteTransparent
            )
        )

        viewBinding!!.txtTitle.text = "Do you want to save your changes?"
        viewBinding!!.txtMsg.visibility = View.GONE

        viewBinding!!.btnBsRequestCancel.text = "No"
        viewBinding!!.btnBsRequestSubmit.text = "Save"

        viewBinding!!.btnBsRequestSubmit.setOnClickListener {
            this.dismissAllowingStateLoss()
            ctx.saveNote(noteTitle,noteComment)
        }

        viewBinding!!.btnBsRequestCancel.setOnClickListener {
            this.dismissAllowingStateLoss()
            ctx.popBack()
        }

        return viewBinding!!.root
    }
}
