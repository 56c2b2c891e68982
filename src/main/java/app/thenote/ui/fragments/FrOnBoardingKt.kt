@file:JvmName("FrOnBoardingKt")

package app.thenote.ui.fragments

/**
 * Builds the sign-in receiver bound to this fragment.
 */
internal fun FrOnBoarding.makeSignInBR() = SignInBroadcastReceiver(this)
