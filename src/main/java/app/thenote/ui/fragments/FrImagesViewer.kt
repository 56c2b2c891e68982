/*
 * Shows a note's images in a swipeable ViewPager2 with an "N of M" counter, starting at the
 * position given in the navigation arguments. It observes the note's files from the
 * activity-scoped view model. On each update it keeps only images with thumbnails, sets a new
 * adapter and scrolls to the start position. The page callback reads the same imagesList variable,
 * so the counter counts against the latest filtered list. toggleControls shows or hides the
 * counter.
 */
package app.thenote.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.thenote.R
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.FrImagesVpBinding
import app.thenote.repositiries.db.Files
import app.thenote.repositiries.filesUtils.isImageWithThumb
import app.thenote.ui.ActMain
import app.thenote.ui.adapters.ImagesVpAdapter
import app.thenote.ui.setStatusBarColorBlack
import app.thenote.ui.viewmodels.VmActMainCommon
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FrImagesViewer : Hilt_FrImagesViewer(R.layout.fr_images_vp) {
    private  var viewBinding: FrImagesVpBinding? = null
    private val vmActMainCommon : VmActMainCommon by activityViewModels()
    private var isControlsShowing: Boolean = true
    /**
     * Stays empty unless arguments are present, and in that case the view model is queried with
     * the empty id.
     */
    private var postId: String = ""
    override fun onDestroyView() {
    super.onDestroyView()
        viewBinding = null
    }
    override fun onResume() {
        super.onResume()
        (activity as ActMain).setStatusBarColorBlack()
    }
    private var positionDefault = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FrImagesVpBinding.bind(view)
        val activity = activity as ActMain
        analyticsSetCurrentScreen(javaClass.simpleName)
        arguments?.let {
            val args = FrImagesViewerArgs.fromBundle(it)
            postId = args.postId
            positionDefault = args.position
        }
        var imagesList : List<Files> = emptyList()
        vmActMainCommon.getNoteFilesLd(postId).observe(viewLifecycleOwner) {
            // The start position indexes this filtered list, not the full file list: with files
            // [pdf, img, img], position 1 is the second image.
            imagesList = it.filter { file -> isImageWithThumb(file.fileName) }.toMutableList()
            viewBinding!!.vp.adapter = ImagesVpAdapter(childFragmentManager,lifecycle, imagesList)
            // Copies the app's layout direction onto the pager so swiping follows reading order in
            // RTL locales.
            viewBinding!!.vp.layoutDirection = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL

            // Scrolls with animation 100 ms later. The ?. chain skips the scroll if viewBinding
            // was cleared in the meantime.
            Handler().postDelayed({
                viewBinding?.vp?.setCurrentItem(positionDefault, true) }, 100)
            viewBinding!!.txtPosition.text = showPosition(positionDefault,imagesList)
        }

        viewBinding!!.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
                viewBinding!!.txtPosition.text = showPosition(position, imagesList)
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        })

    }
    /**
     * The 2nd of 5 images shows "2 of 5", in RTL layouts too.
     */
    private fun showPosition(position: Int, filesList: List<Files>): String =
        "${position + 1} of ${filesList.size}"

    fun toggleControls() {
        // Visibility is set from the old flag before the flag flips, so the first call hides the
        // counter and the next shows it.
        viewBinding!!.txtPosition.isVisible = !isControlsShowing
        isControlsShowing = !isControlsShowing
    }
}
