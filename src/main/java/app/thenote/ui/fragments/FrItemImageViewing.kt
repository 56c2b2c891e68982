/*
 * Each page is built by newInstance with a file id and name in its arguments; onViewCreated asks
 * RepositoryFiles for that file's Uri, loads it through a Fresco controller, and once the final
 * image is set passes its size to PhotoDraweeView.update so zoom restarts from the fitted image.
 * Taps go to the parent FrImagesViewer.
 */
package app.thenote.ui.fragments

import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.thenote.R
import app.thenote.databinding.FrImagesVpViewerBinding
import app.thenote.repositiries.RepositoryFiles
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * One image of the viewer's pager, with zoom; a tap shows or hides the viewer's controls.
 */
@AndroidEntryPoint
class FrItemImageViewing : Hilt_FrItemImageViewing(R.layout.fr_images_vp_viewer) {

    companion object {
        private const val FILE_ID = "fileId"
        private const val FILE_NAME = "fileName"

        fun newInstance(fileId: String, fileName: String) =
            FrItemImageViewing().apply { arguments = bundleOf(FILE_ID to fileId, FILE_NAME to fileName) }
    }

    @Inject
    lateinit var repoFiles: RepositoryFiles

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imgViewer = FrImagesVpViewerBinding.bind(view).imgViewer
        // The old controller is passed on so Fresco can reuse it when the view is recreated; the
        // repository's result is cast to Uri, which throws ClassCastException for any other type.
        imgViewer.controller = Fresco.newDraweeControllerBuilder()
            .setUri(repoFiles.getImageFileOrUri(requireArguments().getString(FILE_ID, ""), false) as Uri)
            .setOldController(imgViewer.controller)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
                    // imageInfo may be null; then the view keeps its current zoom.
                    if (imageInfo != null) imgViewer.update(imageInfo.width, imageInfo.height)
                }
            })
            .build()
        // The as? cast makes the tap do nothing when the page is hosted outside FrImagesViewer.
        imgViewer.setOnViewTapListener { _, _, _ -> (parentFragment as? FrImagesViewer)?.toggleControls() }
    }
}
