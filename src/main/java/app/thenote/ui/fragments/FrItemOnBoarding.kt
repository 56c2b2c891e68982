/*
 * Shows one onboarding page. newInstance stores the page number in the fragment's arguments.
 * onViewCreated binds the layout, reads that number back, takes the matching title and message
 * pair from the fixed list, and sets both texts.
 */
package app.thenote.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.thenote.R
import app.thenote.databinding.FrOnboardingItemBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * One page of the onboarding pager, 0 to 3.
 */
@AndroidEntryPoint
class FrItemOnBoarding : Hilt_FrItemOnBoarding(R.layout.fr_onboarding_item) {

    companion object {
        private const val POSITION = "position"

        private val pages = listOf(
            "Notes" to "Write notes with links and files",
            "Notes inside notes" to "Attach notes to other notes and keep them together",
            "Storage" to "Pin the notes you need to your Storage",
            "Sync" to "Sign in and your notes are kept in sync",
        )

        fun newInstance(position: Int) = FrItemOnBoarding().apply { arguments = bundleOf(POSITION to position) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FrOnboardingItemBinding.bind(view)
        // For example, position 2 gives the Storage pair. A number outside 0 to 3 throws, and a
        // bundle without the key gives 0, which is the first page.
        val (title, msg) = pages[requireArguments().getInt(POSITION)]
        binding.txtTitle.text = title
        binding.txtMsg.text = msg
    }
}
