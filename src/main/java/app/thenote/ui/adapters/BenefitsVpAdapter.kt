/*
 * Feeds a ViewPager2 a fixed run of onboarding pages, each built by FrItemOnBoarding.newInstance
 * from its zero-based position.
 */
package app.thenote.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.thenote.ui.fragments.FrItemOnBoarding

class BenefitsVpAdapter(
    fm: FragmentManager,
    ls: Lifecycle,
) : FragmentStateAdapter(fm, ls) {
    override fun getItemCount(): Int {
        // The count is fixed, so createFragment only ever receives positions 0 to 3.
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        return FrItemOnBoarding.newInstance(position)
    }
}
