/*
 * A bottom sheet that confirms downloading one file, described by an id, name and size passed in
 * through newInstance. Cancelling just closes it. Confirming first needs the id and name, then
 * write-storage permission. If the file is the user's own and is still in local temp storage, a
 * worker copies it to Downloads. Otherwise it needs a non-empty app token and observes the view
 * model for a download link. The link's status decides whether to hand the URL to the download
 * manager, ask the user to sign in again, or show a connection toast.
 */
package app.thenote.ui.bottomsheets

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.background.startDownloadManager
import app.thenote.background.workers.startWorkerCopyToDownloads
import app.thenote.databinding.BsConfirmRequestBinding
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.LocalStatus
import app.thenote.repositiries.RepositoryFiles
import app.thenote.repositiries.filesUtils.getHumanReadableSize
import app.thenote.ui.ActMain
import app.thenote.ui.isWriteStoragePermissionGranted
import app.thenote.ui.myToastShort
import app.thenote.ui.showBsConfirmReSignIn
import app.thenote.ui.viewmodels.VmActMainCommon
import app.thenote.utils.isAuthor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BsConfirmDownloadFile : Hilt_BsConfirmDownloadFile() {

    /**
     * Used to check whether the file is already in local temp storage.
     */
    @Inject lateinit var repoFiles: RepositoryFiles
    /**
     * Supplies the current user's id and app token when the submit button is tapped.
     */
    @Inject lateinit var sp: AppSharedPref

    /**
     * Lives only between onCreateView and onDestroyView, so the !! accesses are valid only inside
     * that window.
     */
    private var viewBinding: BsConfirmRequestBinding? = null
    val vmActMainCommon: VmActMainCommon by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = BsConfirmRequestBinding.inflate(inflater, container, false)

        val act: ActMain = activity as ActMain

        val dialogName = this.javaClass.simpleName
        analyticsSetCurrentScreen(dialogName)

        val fileId = this.arguments?.getString(FILE_ID)
        val fileName = this.arguments?.getString(FILE_NAME)
        // Bundle.getLong returns 0 for a missing key, so fileSize is null only when there are no
        // arguments at all.
        val fileSize = this.arguments?.getLong(FILE_SIZE)

        viewBinding!!.let { v ->
            v.txtTitle.text = "Download"
            // With a size of 2048, the message shows the name followed by whatever
            // getHumanReadableSize makes of 2048. With no arguments, a generic plural message is
            // shown instead.
            v.txtMsg.text = if (fileSize != null) {
                "Do you want to download file: $fileName (${getHumanReadableSize(fileSize)}) ?"
            } else {
                "Do you want to download files?"
            }
            v.btnBsRequestCancel.text = "CANCEL"
            v.btnBsRequestSubmit.text = "DOWNLOAD"
            v.btnBsRequestCancel.setOnClickListener {
                this.dismissAllowingStateLoss()
            }
            v.btnBsRequestSubmit.setOnClickListener {
                // Without an id or name there is nothing to fetch, so the sheet just closes.
                if (fileId == null || fileName == null) {
                    this.dismissAllowingStateLoss()
                    return@setOnClickListener
                }
                // The sheet stays open here, so the user can tap again once permission is granted.
                if ((activity as ActMain).isWriteStoragePermissionGranted().not()) {
                    return@setOnClickListener
                }
                // The user's own file is still in local temp storage: copy it instead of downloading
                if (isAuthor(fileId, sp.User().id) && repoFiles.isFileExist(
                        "sy_files_temp",
                        fileId
                    )
                ) {
                    startWorkerCopyToDownloads(
                        fileId,
                        fileName,
                        act.applicationContext
                    )
                    this.dismissAllowingStateLoss()
                    return@setOnClickListener
                }
                // With no app token the link cannot be requested, so the sheet closes without any
                // message.
                if (this.sp.User().appToken.isEmpty()) {
                    this.dismissAllowingStateLoss()
                    return@setOnClickListener
                }

                // The observer is tied to the view lifecycle, so it is removed when the view is
                // destroyed. Each tap that reaches this point adds another observation.
                this.vmActMainCommon
                    .getFileLinkForDownloading(fileId)
                    .observe(this.viewLifecycleOwner) {
                        // Any status not listed falls to the empty else branch, which leaves the
                        // sheet open and waiting for the next value.
                        when (it.status) {
                            LocalStatus.ERR_APP_UNAUTHORIZED -> {
                                act.showBsConfirmReSignIn()
                                this.dismissAllowingStateLoss()
                            }
                            LocalStatus.ERR_SERVER_CONNECTION ,
                            LocalStatus.ERR_UNDEFINED ,
                            LocalStatus.ERR_APP_EMAIL_IN_USE ,
                            -> {
                                myToastShort(act, "Check internet and try again")
                                this.dismissAllowingStateLoss()
                            }
                            LocalStatus.SUCCESS -> {
                                // On success the data is expected to be a String URL. The cast
                                // throws if it is anything else.
                                val url = Uri.parse(it.data as String)
                                startDownloadManager(act.applicationContext, url, fileName)
                                myToastShort(act, "check download status in notification bar")
                                this.dismissAllowingStateLoss()
                            }
                            else -> {}
                        }
                    }
            }
        }

        return viewBinding!!.root
    }

    companion object {
        /**
         * These keys are private, so newInstance is the only way to set the arguments this sheet
         * reads.
         */
        private const val FILE_ID = "file_id"
        private const val FILE_NAME = "file_name"
        private const val FILE_SIZE = "file_size"
        /**
         * Puts all three values into the arguments bundle. This means they are restored with the
         * fragment after it is recreated.
         */
        fun newInstance(
            fileId: String,
            fileName: String,
            fileSize: Long,
        ): BsConfirmDownloadFile {
            val fragment = BsConfirmDownloadFile()
            fragment.arguments = bundleOf(
                FILE_ID to fileId,
                FILE_NAME to fileName,
                FILE_SIZE to fileSize
            )
            return fragment
        }
    }
}
