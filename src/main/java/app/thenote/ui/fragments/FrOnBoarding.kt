/*
 * Shows the onboarding screen: a benefits pager with a page indicator, policy and terms links
 * opened in a browser, and Google and Apple sign-in buttons that hand off to ActMain. While the
 * view exists, a local receiver listens for "thenote.app.signin" broadcasts and updates this
 * screen's binding. It is registered in onViewCreated and removed in onDestroyView. Each onResume
 * moves on to the storage screen once needToShowFrOnboardingForSignInAndSync reports that
 * onboarding is no longer needed.
 */
package app.thenote.ui.fragments

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.thenote.R
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.FrOnboardingBinding
import app.thenote.ui.ActMain
import app.thenote.ui.needToShowFrOnboardingForSignInAndSync
import app.thenote.ui.setStatusBarColorWhite
import app.thenote.ui.startFrStorage
import app.thenote.ui.adapters.BenefitsVpAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FrOnBoarding : Hilt_FrOnBoarding(R.layout.fr_onboarding) {

    /**
     * Left public so SignInBroadcastReceiver can switch the buttons and progress views. It is null
     * from onDestroyView until the next onViewCreated.
     */
    var viewBinding: FrOnboardingBinding? = null

    /**
     * Lazy, so the receiver that is registered is the same instance that onDestroyView later
     * unregisters.
     */
    private val brSignIn by lazy { makeSignInBR() }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = FrOnboardingBinding.bind(view)
        val act = (activity as ActMain)

        // The screen is only reported to analytics when onboarding is actually going to be shown.
        if (needToShowFrOnboardingForSignInAndSync(act)){
            analyticsSetCurrentScreen(javaClass.simpleName)
        }

        viewBinding!!.vp.apply {
            adapter = BenefitsVpAdapter(childFragmentManager, lifecycle)
        }

        viewBinding!!.indicator.apply {
            setViewPager(viewBinding!!.vp)
        }

        viewBinding!!.txtPolicy.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/note?id=policy")))
        }
        viewBinding!!.txtTerms.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/note?id=terms")))
        }

        viewBinding!!.llContinueWithGoogle.setOnClickListener {
            act.startGoogleSignIn()
        }

        viewBinding!!.llContinueWithApple.setOnClickListener {
            act.startAppleSignIn()
        }

        // Paired with the unregister call in onDestroyView, so the receiver only runs while
        // viewBinding is set.
        LocalBroadcastManager.getInstance(act).registerReceiver(brSignIn, IntentFilter("thenote.app.signin"))

    }

    override fun onDestroyView() {
        // Unregistering before the binding is cleared means no later broadcast reaches the
        // receiver's viewBinding!! calls.
        LocalBroadcastManager.getInstance(activity as ActMain).unregisterReceiver(brSignIn)
        super.onDestroyView()
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        val act = activity as ActMain
        setStatusBarColorWhite(act)
        // Checked on every resume, so coming back after sign-in has finished goes straight to
        // storage.
        if (!needToShowFrOnboardingForSignInAndSync(act)){
            act.startFrStorage()
        }
    }

}

/**
 * Binds the receiver to this fragment so it can reach the fragment's binding and activity.
 */
internal fun FrOnBoarding.makeSignInBR() = SignInBroadcastReceiver(this)
