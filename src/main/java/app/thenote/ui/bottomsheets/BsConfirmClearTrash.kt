/*
 * A bottom sheet that asks the user to confirm emptying the bin. It reuses the shared
 * confirm-request layout and recolours it with a red background and white text. Confirming calls
 * clearTrash on the activity-scoped view model and then closes the sheet. Cancelling only closes
 * it.
 */
package app.thenote.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.thenote.R
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.BsConfirmRequestBinding
import app.thenote.ui.ActMain
import app.thenote.ui.viewmodels.VmActMainCommon
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BsConfirmClearTrash : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the sheet does not keep its views after
     * they are destroyed. The !! uses below rely on this being non-null only between those two
     * calls.
     */
    private var viewBinding: BsConfirmRequestBinding? = null
    /**
     * Scoped to the host activity, so clearTrash runs on the same instance the activity and its
     * other screens use.
     */
    val vmActMainCommon: VmActMainCommon by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = BsConfirmRequestBinding.inflate(inflater, container, false)

        // This cast throws if the sheet is shown from any activity other than ActMain.
        val act: ActMain = activity as ActMain

        val dialogName = this.javaClass.simpleName
        analyticsSetCurrentScreen(dialogName)

        viewBinding!!.let {
            it.llRequest.setBackgroundResource(R.drawable.rounded_dialog_red)
            it.txtTitle.setTextColor(ContextCompat.getColor(act, R.color.white))
            it.txtMsg.setTextColor(ContextCompat.getColor(act, R.color.white))
            it.btnBsRequestSubmit.setTextColor(ContextCompat.getColor(act, R.color.white))
            it.btnBsRequestCancel.setTextColor(
                ContextCompat.getColor(
                    act,
                    R.color.whiteTransparent
                )
            )
        }

        viewBinding!!.let { v ->
            v.txtTitle.text = "Empty Bin"
            v.txtMsg.text = "Do you want to delete all notes from bin?"
            v.btnBsRequestCancel.text = "Cancel"
            v.btnBsRequestSubmit.text = "Empty Bin"
            v.btnBsRequestCancel.setOnClickListener {
                // Allowing state loss lets the sheet close without throwing, even after the host
                // has saved its state.
                this.dismissAllowingStateLoss()
            }
            v.btnBsRequestSubmit.setOnClickListener {
                // The sheet closes right after the request and does not wait for the view model to
                // report a result.
                this.vmActMainCommon.clearTrash()
                this.dismissAllowingStateLoss()
            }
        }

        return viewBinding!!.root
    }
}
