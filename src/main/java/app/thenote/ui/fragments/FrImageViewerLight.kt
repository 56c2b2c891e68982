/*
 * Shows one image full screen, with the file id and name taken from the navigation arguments. The
 * image loads through Fresco from the uri that the files repository returns, and there is a delete
 * button. The view binding exists only between onViewCreated and onDestroyView. A controller
 * listener passes the image's size to the view once the final image arrives. Delete asks for
 * removal confirmation through the activity and then goes back.
 */
package app.thenote.ui.fragments

import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.thenote.R
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.FrImagesVpViewerLightBinding
import app.thenote.repositiries.RepositoryFiles
import app.thenote.ui.ActMain
import app.thenote.ui.setMainActionBar
import app.thenote.ui.setStatusBarColorBlack
import app.thenote.ui.showBsConfirmRemoveFile
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FrImageViewerLight : Hilt_FrImageViewerLight(R.layout.fr_images_vp_viewer_light) {
    @Inject
    lateinit var repoFiles: RepositoryFiles
    private  var viewBinding: FrImagesVpViewerLightBinding? = null
    lateinit var fileName: String
    lateinit var fileId: String

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * Always reports the item as handled, but only the home (up) button triggers back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = true.also {
        if (item.itemId == android.R.id.home) activity?.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        (activity as ActMain).setStatusBarColorBlack()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FrImagesVpViewerLightBinding.bind(view)
        // Arguments must be present here: fileId and fileName are lateinit and are read just
        // below.
        arguments?.let {
            val args = FrImageViewerLightArgs.fromBundle(it)
            fileId = args.fileId
            fileName =  args.fileName
        }
        val activity = activity as ActMain
        setMainActionBar(activity, viewBinding!!.toolbar,fileName, true)
        analyticsSetCurrentScreen(javaClass.simpleName)

        // The repository result is cast to Uri, so any other return type throws
        // ClassCastException.
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(repoFiles.getImageFileOrUri(fileId, false) as Uri)
            .setOldController(viewBinding!!.imgViewerLight.controller)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    anim: Animatable?
                ) {
                    super.onFinalImageSet(id, imageInfo, anim)
                    // With no image info, the view is left at its current size.
                    if (imageInfo == null) return
                    viewBinding!!.imgViewerLight.update(imageInfo.width, imageInfo.height)
                }
            })
            .build()

        viewBinding!!.imgViewerLight.controller = controller
        viewBinding!!.btnMenuDelete.setOnClickListener {
            activity.showBsConfirmRemoveFile(fileName, fileId)
            // Back navigation runs right after the confirmation is requested, without waiting for
            // the answer.
            this@FrImageViewerLight.activity?.onBackPressed()
        }

    }
}
