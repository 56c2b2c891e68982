/*
 * Turns sign-in status broadcasts into UI changes on FrOnBoarding. A pending status swaps the
 * sign-in buttons for a progress view, and a failure swaps them back. A notes-sync success hands
 * control to ActMain's storage screen.
 */
package app.thenote.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import app.thenote.BR_VALUE_SIGNIN_STATUS_FAIL
import app.thenote.BR_VALUE_SIGNIN_STATUS_NOTES_SYNC_SUCCESS
import app.thenote.BR_VALUE_SIGNIN_STATUS_PENDING
import app.thenote.ui.ActMain
import app.thenote.ui.startFrStorage

class SignInBroadcastReceiver(
    private val fr : FrOnBoarding
) : BroadcastReceiver(){

    override fun onReceive(context: Context, intent: Intent) {
        // A missing "status" extra reads as 0. Any value that matches none of the three constants
        // is ignored.
        when(intent.getIntExtra("status", 0)){
            // sign-in started: hide the buttons, show progress
            BR_VALUE_SIGNIN_STATUS_PENDING -> {
                // The !! relies on the fragment unregistering this receiver in onDestroyView,
                // before it clears viewBinding.
                with(fr.viewBinding!!){
                    llContinueWithGoogle.visibility = View.GONE
                    llContinueWithApple.visibility = View.GONE
                    llpb.visibility = View.VISIBLE
                }
            }
            // sign-in cancelled or failed: show the buttons again
            BR_VALUE_SIGNIN_STATUS_FAIL -> {
                with(fr.viewBinding!!){
                    llpb.visibility = View.GONE
                    llContinueWithGoogle.visibility = View.VISIBLE
                    llContinueWithApple.visibility = View.VISIBLE
                }
            }
            // sign-in finished
            BR_VALUE_SIGNIN_STATUS_NOTES_SYNC_SUCCESS -> {
                (fr.activity as ActMain).startFrStorage()
            }
        }
    }
}
