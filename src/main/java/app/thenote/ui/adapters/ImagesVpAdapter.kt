/*
 * Pages through a list of files in a ViewPager2, one image-viewing fragment per file. Page n shows
 * the file at index n, and the page count equals the list size.
 */
package app.thenote.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.thenote.repositiries.db.Files
import app.thenote.ui.fragments.FrItemImageViewing

class ImagesVpAdapter(
    fm: FragmentManager,
    ls: Lifecycle,
    private val filesList: List<Files>,
) : FragmentStateAdapter(fm, ls) {

    override fun getItemCount(): Int {
        return filesList.size
    }

    override fun createFragment(position: Int): Fragment {
        // The fragment gets only the file's id and name, not the Files object.
        return FrItemImageViewing.newInstance(
            filesList[position].fileId,
            filesList[position].fileName
        )
    }
}
