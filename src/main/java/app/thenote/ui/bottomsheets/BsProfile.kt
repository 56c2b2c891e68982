/*
 * Bottom sheet that shows the signed-in user's profile: email, storage used against the limit, any
 * excess from local files, a theme toggle, and links for profile editing, support mail and
 * sign-out. When its view is created it starts a background profile sync, observes LiveData from
 * the activity-scoped VmActMainCommon, and wires click handlers, most of which close the sheet
 * afterwards. refreshUserSpace turns each user-space response into capacity text, a text colour
 * and a userSpaceStatus value. The user-space row's click handler reads that value to decide
 * between retrying and opening the space page.
 */
package app.thenote.ui.bottomsheets

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.thenote.MODE_DAY
import app.thenote.MODE_NIGHT
import app.thenote.R
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.background.workers.startWorkerSyncProfile
import app.thenote.databinding.BsProfileBinding
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.LocalStatus
import app.thenote.repositiries.Resource
import app.thenote.repositiries.filesUtils.getHumanReadableSize
import app.thenote.ui.ActMain
import app.thenote.ui.GlideApp
import app.thenote.ui.GlideRequests
import app.thenote.ui.changeMode
import app.thenote.ui.myToastShort
import app.thenote.ui.showBsConfirmReSignIn
import app.thenote.ui.showBsConfirmSignOut
import app.thenote.ui.viewmodels.VmActMainCommon
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Extends Hilt_BsProfile so that sp is injected when the fragment attaches, before onCreateView
 * reads sp.nightMode.
 */
@AndroidEntryPoint
class BsProfile : Hilt_BsProfile() {

    /**
     * Scoped to the host activity, so this ViewModel and its LiveData outlive each dismissal of
     * the sheet.
     */
    val vmActMainCommon: VmActMainCommon by activityViewModels()
    private var glideRequests: GlideRequests? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the `!!` reads inside observers depend
     * on those observers being bound to viewLifecycleOwner, which stops them before this is
     * cleared.
     */
    private var viewBinding: BsProfileBinding? = null
 @Inject lateinit var sp: AppSharedPref

    /**
     * Starts as EMPTY, so clicks on the user-space row do nothing until a response has set RETRY
     * or SPACE.
     */
    private var userSpaceStatus = UserSpaceStatus.EMPTY

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BsProfileBinding.inflate(inflater, container, false)
        // Assumes the sheet is only shown from ActMain; any other host activity makes this cast
        // throw ClassCastException.
        val mainActivity = activity as ActMain

        analyticsSetCurrentScreen(javaClass.simpleName)

        val appCtx = mainActivity.applicationContext
        // Sync profile in background
        startWorkerSyncProfile(appCtx)

        if (glideRequests == null) glideRequests = GlideApp.with(this)
        viewBinding!!.txtAppVersion.text = "App version: 2022.01.1"

        vmActMainCommon.getPropertyLd("email").observe(
            viewLifecycleOwner, {
                // A null email is skipped, so the label keeps the layout's text.
                if (it == null) return@observe
                viewBinding!!.txtEmail.text = it
            })


        refreshUserSpace(vmActMainCommon, mainActivity)

        // Any value other than MODE_DAY or MODE_NIGHT leaves the layout's default icon and label
        // unchanged.
        val theme = sp.nightMode
        when (theme) {
            MODE_DAY -> {
                viewBinding!!.imgTheme.setImageResource(R.drawable.ic_mode_moon)
                viewBinding!!.txtTheme.text = "Set Dark Theme"
            }
            MODE_NIGHT -> {
                viewBinding!!.imgTheme.setImageResource(R.drawable.ic_mode_sun)
                viewBinding!!.txtTheme.text = "Set Light Theme"
            }
            else -> {}
        }


        // Opens the profile site in an external activity, shows a hint toast, then closes the
        // sheet.
        viewBinding!!.imgBtnEditName.setOnClickListener {
            val baseUrl = "https://profile-site.example"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl)))
            myToastShort(
                mainActivity,
                "You can change your name and email in the profile settings"
            )
            dismissAllowingStateLoss()
        }

        viewBinding!!.llUserSpace.setOnClickListener {
            // EMPTY, which is set while loading and before any response, makes the click a no-op.
            when (userSpaceStatus) {
                // Subscribes to getUserSpace again, so LOADING and then the new result flow
                // through the same handler.
                UserSpaceStatus.RETRY -> refreshUserSpace(vmActMainCommon, mainActivity)
                UserSpaceStatus.SPACE -> {
                    val baseUrl = "https://profile-site.example/note?id=Ls7pFqImSN_mNSzhCseUG"
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl)))
                }
                else -> {}
            }
        }
        // Sign-out confirmation is handed to the activity's own sheet before this one closes.
        viewBinding!!.cardExit.setOnClickListener {
            mainActivity.showBsConfirmSignOut()
            dismissAllowingStateLoss()
        }

        viewBinding!!.llEmailSupport.setOnClickListener {
            mainActivity.sendEmail()
            dismissAllowingStateLoss()
        }

        viewBinding!!.llTheme.setOnClickListener {
            mainActivity.changeMode()
            dismissAllowingStateLoss()
        }


        return viewBinding!!.root
    }

    /**
     * Dropping the binding releases the destroyed view hierarchy while the fragment instance may
     * still be alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * What a click on the user space row does: nothing, retry loading, or open the space page.
     */
    private enum class UserSpaceStatus {
        EMPTY,
        RETRY,
        SPACE
    }

    /**
     * Maps each Resource status onto capacity text and userSpaceStatus, then picks the text colour
     * in a second pass. An unauthorized response instead hands off to re-sign-in and closes the
     * sheet.
     */
    private fun refreshUserSpace(
        vmActMainCommon: VmActMainCommon,
        actMain: ActMain
    ) {
        vmActMainCommon.getUserSpace().observe(
            viewLifecycleOwner, { response ->
                when (response.status) {
                    LocalStatus.LOADING -> {
                        viewBinding!!.txtCapacity.text = "loading ..."
                        userSpaceStatus = UserSpaceStatus.EMPTY
                    }
                    LocalStatus.SUCCESS -> {
                        // The code treats data.second as bytes used and data.first as the byte
                        // limit, for example "1.5 GB used from 2 GB".
                        viewBinding!!.txtCapacity.text =
                            getHumanReadableSize(response.data!!.second) + " used from " +
                                    getHumanReadableSize(response.data.first)

                        userSpaceStatus = UserSpaceStatus.SPACE

                        // Local file sizes are only observed after a successful space response,
                        // because the check below needs both the usage and the limit.
                        vmActMainCommon.getSumNoteFilesWithoutIdStorage().observe(
                            viewLifecycleOwner, {
                                if (it == null) return@observe
                                val storageUsage = response.data.second
                                val totalLocalFilesSize: Long = it.toLong()

                                // Used remote space plus local files not yet uploaded, over the limit
                                val storageLimit = response.data.first
                                // Example: usage 900, local 300 and limit 1000 give 200, so the
                                // warning shows 200 bytes. Usage 500 and local 300 give -200, and
                                // the warning is hidden.
                                val exceededSize =
                                    (storageUsage + totalLocalFilesSize) - storageLimit
                                if (exceededSize > 0L) {
                                    viewBinding!!.txtLimitExceeded.text = "Exceeding files limit: " +
                                            getHumanReadableSize(
                                                exceededSize

                                            )
                                    viewBinding!!.txtLimitExceeded.visibility = View.VISIBLE
                                } else {
                                    viewBinding!!.txtLimitExceeded.visibility = View.GONE
                                }

                            })
                    }
                    LocalStatus.ERR_SERVER_CONNECTION -> {
                        viewBinding!!.txtCapacity.text = "Check internet and click to Retry"
                        userSpaceStatus = UserSpaceStatus.RETRY
                    }

                    // No capacity text is set here; the activity shows the re-sign-in confirmation
                    // and this sheet closes.
                    LocalStatus.ERR_APP_UNAUTHORIZED -> {
                        actMain.showBsConfirmReSignIn()
                        dismissAllowingStateLoss()
                    }
                    else -> {
                        viewBinding!!.txtCapacity.text = "Server error. Click to Retry"
                        userSpaceStatus = UserSpaceStatus.RETRY
                    }
                }

                // Grey marks states with no usable figure (loading, connection error,
                // unauthorized). Success and the other server errors use the normal text colour.
                when (response.status) {
                    LocalStatus.LOADING,
                    LocalStatus.ERR_SERVER_CONNECTION,
                    LocalStatus.ERR_APP_UNAUTHORIZED -> {
                        // A null context means the fragment is detached; the observer returns
                        // before the colour is applied, though the text was already set above.
                        val context = context ?: return@observe
                        viewBinding!!.txtCapacity.setTextColor(
                            ContextCompat.getColor(context, R.color.grayLight)
                        )
                    }
                    else -> {
                        val context = context ?: return@observe
                        viewBinding!!.txtCapacity.setTextColor(
                            ContextCompat.getColor(context, R.color.textColor)
                        )
                    }
                }
            })
    }


}
