/*
 * Exposes the argument-free navigation action from onboarding to the cabinet destination; the
 * class itself cannot be instantiated.
 */
package app.thenote.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.thenote.R

class FrOnBoardingDirections private constructor() {
    companion object {
        fun actionFrOnboardingToFrCabinet(): NavDirections =
                ActionOnlyNavDirections(R.id.action_frOnboarding_to_frCabinet)
    }
}
