/*
 * Asks the user to confirm signing out. It always shows the red style, with fixed title and
 * message text. Submit clears the user's local data through cleanUserLocalDataOnSignOut, using the
 * host activity's preferences and application context. It then sets needSignInConfirmed on the
 * Hilt-injected preferences and closes the sheet. Cancel only closes it.
 */
package app.thenote.ui.bottomsheets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.thenote.R
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.BsConfirmRequestBinding
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.cleanUserLocalDataOnSignOut
import app.thenote.ui.ActMain
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BsConfirmSignOut : Hilt_BsConfirmSignOut() {
    /**
     * Hilt fills this before the view is created; it is read only inside the Submit listener.
     */
    @Inject
    lateinit var sp: AppSharedPref

    private var viewBinding: BsConfirmRequestBinding? = null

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

        // The cast requires ActMain as host; main supplies the Context for colors plus the
        // preference object and application context used in the cleanup.
        val main = activity as ActMain

        analyticsSetCurrentScreen(javaClass.simpleName)

        // The same red and white styling as permanent deletion in the note sheet, applied here
        // unconditionally before any text is set.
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

        viewBinding!!.txtTitle.text = "Confirm sign out"
        viewBinding!!.txtMsg.text = "Do you want to exit from account?"

        viewBinding!!.btnBsRequestCancel.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        viewBinding!!.btnBsRequestSubmit.setOnClickListener {
            // Cleanup goes through main.sp, while the flag on the next line is written through the
            // injected sp, and in that order.
            cleanUserLocalDataOnSignOut(main.sp, main.applicationContext)

            sp.User().needSignInConfirmed = true

            // Dismissal comes last, so both the cleanup and the flag write have run by the time
            // the sheet closes.
            this.dismissAllowingStateLoss()
        }

        return viewBinding!!.root
    }
}
