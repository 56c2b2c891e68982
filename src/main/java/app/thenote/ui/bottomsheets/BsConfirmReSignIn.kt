/*
 * Asks the signed-in user to confirm reauthorization in a green bottom sheet built on the shared
 * confirm layout. The later button only logs an analytics event and closes the sheet. The confirm
 * button logs its own event and wipes local user data through the activity's preference store. It
 * then sets needSignInConfirmed on the injected AppSharedPref before closing. The sheet reads
 * ActMain from its activity, so it must be shown from that activity, and Hilt must be able to
 * inject it.
 */
package app.thenote.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.thenote.R
import app.thenote.background.Resignin
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.BsConfirmRequestBinding
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.cleanUserLocalDataOnSignOut
import app.thenote.ui.ActMain
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BsConfirmReSignIn : Hilt_BsConfirmReSignIn() {

    /**
     * Filled in by Hilt when the fragment attaches, so it is ready before onCreateView runs.
     */
    @Inject
    lateinit var sp: AppSharedPref

    /**
     * Holds the inflated layout only while the view exists; onDestroyView resets it to null.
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

        val ctx = (activity as ActMain)
        analyticsSetCurrentScreen(this.javaClass.simpleName)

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

        viewBinding!!.txtTitle.text = "Confirm reauthorization"
        viewBinding!!.txtMsg.text = "In secure reason reauthorization need it"

        // Only the label mentions a delay; this sheet itself stores no time or flag for it.
        viewBinding!!.btnBsRequestCancel.text = "After 1 hour"
        viewBinding!!.btnBsRequestSubmit.text = "Do it"

        viewBinding!!.btnBsRequestCancel.setOnClickListener {
            Resignin.analyticsLogResigninLater()
            this.dismissAllowingStateLoss()
        }

        viewBinding!!.btnBsRequestSubmit.setOnClickListener {
            Resignin.analyticsLogResigninDoIt()
            // Local data is wiped before the sign-in flag is set, so the flag is written after the
            // cleanup has run. The application context is passed so the cleanup does not hold on to
            // the activity.
            cleanUserLocalDataOnSignOut(ctx.sp, ctx.applicationContext)
            // This writes through the injected instance, not through the ctx.sp used for the
            // cleanup above.
            sp.User().needSignInConfirmed = true
            this.dismissAllowingStateLoss()
        }

        return viewBinding!!.root
    }
}
