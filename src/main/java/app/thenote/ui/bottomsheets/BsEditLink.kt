/*
 * A bottom sheet for adding or editing one link of a note. newInstance packs the link id, URL,
 * note id and title into the fragment arguments, and onCreateView reads them back to prefill both
 * fields. On submit, the URL is validated and a Links record goes to the activity-scoped
 * VmActMainNoteEdit. Every path closes the sheet except an invalid URL, which keeps it open for
 * correction.
 */
package app.thenote.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.background.crashlyticsLogException
import app.thenote.databinding.BsLinkEditBinding
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.db.Links
import app.thenote.ui.ActMain
import app.thenote.ui.myToastShort
import app.thenote.ui.viewmodels.VmActMainNoteEdit
import app.thenote.utils.generateRandomItemId
import app.thenote.utils.improveUrlPartHttp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BsEditLink : Hilt_BsEditLink() {
    /**
     * Nullable so onDestroyView can drop the view hierarchy while the fragment instance lives on;
     * the !! uses assume the view still exists.
     */
    private var viewBinding: BsLinkEditBinding? = null
    val vmActMainNoteEdit: VmActMainNoteEdit by activityViewModels()
    @Inject
    lateinit var sp: AppSharedPref

    companion object {
        private const val LINK_ID = "linkId"
        private const val POST_ID = "postId"
        private const val LINK_URL = "linkUrl"
        private const val TITLE = "title"

        /**
         * Values go through arguments so they survive the system recreating the fragment; an empty
         * linkId means a new link.
         */
        fun newInstance(
            linkId: String,
            link: String,
            postId: String,
            title: String
        ): BsEditLink {
            val newBs = BsEditLink()
            newBs.arguments = bundleOf(
                LINK_ID to linkId,
                LINK_URL to link,
                POST_ID to postId,
                TITLE to title
            )
            return newBs
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BsLinkEditBinding.inflate(inflater, container, false)

        analyticsSetCurrentScreen(this.javaClass.simpleName)

        // Missing arguments become empty strings, except postId, which stays null so submit can
        // detect it.
        val linkId: String = arguments?.getString(LINK_ID).orEmpty()
        val linkUrl: String = arguments?.getString(LINK_URL).orEmpty()
        val postId: String? = arguments?.getString(POST_ID)
        val title: String = arguments?.getString(TITLE).orEmpty()


        if (linkUrl.isNotEmpty()) viewBinding!!.edtLink.setText(linkUrl)
        if (title.isNotEmpty()) viewBinding!!.edtLinkTitle.setText(title)
        viewBinding!!.edtLink.requestFocus()
        // Places the cursor after the prefilled URL, e.g. offset 18 for an 18-character link, or 0
        // when there is none.
        viewBinding!!.edtLink.setSelection(linkUrl.length)

        viewBinding!!.btnSubmit.setOnClickListener {
            // Reached only when no postId argument was stored, so the link has no note to attach
            // to.
            if (postId == null) {
                myToastShort(activity as ActMain, "Wrong note id")
                crashlyticsLogException(
                    "",
                    Exception("пустой postId")
                )
                dismissAllowingStateLoss()
                return@setOnClickListener
            }

            val link = viewBinding!!.edtLink.text.toString()
            val titleIn = viewBinding!!.edtLinkTitle.text.toString()
            val linkCorrect = improveUrlPartHttp(link)
            // The corrected string from improveUrlPartHttp is both the one checked and the one
            // saved.
            if (!URLUtil.isValidUrl(linkCorrect)) {
                myToastShort(activity as ActMain, "Wrong linkUrl format")
                return@setOnClickListener
            }

            val newLink =
                Links(
                    if (linkId.isEmpty()) generateRandomItemId(sp.User().id) else linkId,
                    postId,
                    linkCorrect,
                    titleIn
                )

            vmActMainNoteEdit.copyLinkForSync(mutableListOf(newLink))
            dismissAllowingStateLoss()

        }
        viewBinding!!.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        return viewBinding!!.root
    }
}
