/*
 * Bottom sheet with one action, emptying the trash: its row opens the clear-trash confirmation on
 * ActMain and closes this sheet. The screen name is sent to analytics each time the view is
 * created.
 */
package app.thenote.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.BsTrashActionsBinding
import app.thenote.ui.ActMain
import app.thenote.ui.showBsConfirmClearTrash
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BsMenuTrashActions : BottomSheetDialogFragment() {


    /**
     * Set in onCreateView and cleared in onDestroyView so no view is held past the view's
     * lifecycle.
     */
    private var viewBinding: BsTrashActionsBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = BsTrashActionsBinding.inflate(inflater, container, false)

        val classSimpleName = this.javaClass.simpleName
        analyticsSetCurrentScreen(classSimpleName)

        viewBinding!!.llRemoveAllNotes.setOnClickListener {

            // The cast throws ClassCastException if the host activity is not ActMain.
            showBsConfirmClearTrash(activity as ActMain)

            dismissAllowingStateLoss()
        }

        return viewBinding!!.root
    }


}
