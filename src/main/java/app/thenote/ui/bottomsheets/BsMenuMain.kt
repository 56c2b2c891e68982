/*
 * A main-menu bottom sheet that shows note sync status and sets the day/night toggle icon. It
 * routes taps to the trash screen, the profile sheet or a mode change on the host ActMain, and
 * closes itself after each one. The sync count is read once from the activity-scoped
 * VmActMainCommon and combined with the last-sync timestamp kept in AppSharedPref.
 */
package app.thenote.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.thenote.MODE_DAY
import app.thenote.R
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.BsMenuMainBinding
import app.thenote.repositiries.AppSharedPref
import app.thenote.ui.ActMain
import app.thenote.ui.changeMode
import app.thenote.ui.observeOnce
import app.thenote.ui.showBsProfile
import app.thenote.ui.startFrTrash
import app.thenote.ui.viewmodels.VmActMainCommon
import app.thenote.utils.getCurrentTimeInMillis
import app.thenote.utils.getDifHuman
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BsMenuMain : Hilt_BsMenuMain() {

    val vmActMainCommon: VmActMainCommon by activityViewModels()

    private var viewBinding: BsMenuMainBinding? = null
    @Inject
    lateinit var sp: AppSharedPref

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BsMenuMainBinding.inflate(inflater, container, false)
        // The cast is unchecked, so any host activity other than ActMain throws ClassCastException
        // when the view is created.
        val main = activity as ActMain

        //Текущий отслеживаемый экран
        analyticsSetCurrentScreen(this.javaClass.simpleName)

        //Показываем статус синхронизации заметок
        //наблюдатель один раз - после он будет отключен
        vmActMainCommon.getSyncNotesCount().observeOnce(viewLifecycleOwner) { syncNotesCount ->
            if (syncNotesCount == 0) {
                // Milliseconds since the last note sync; getDifHuman turns this into text, and an
                // empty result is shown as up to date.
                val tsWait = getCurrentTimeInMillis() - sp.Sync().tsLastSyncNotes
                val syncWaitText = getDifHuman(tsWait)
                viewBinding!!.txtSyncStatus.text =
                    if (syncWaitText.isEmpty()) "up to date" else "synced $syncWaitText ago"
                viewBinding!!.imgSyncStatus.setImageResource(R.drawable.ic_sync_done)
            } else {
                // Singular only for exactly one note: 1 gives "1 note syncing", and 3 gives "3
                // notes syncing".
                viewBinding!!.txtSyncStatus.text =
                    if (syncNotesCount == 1) "1 note syncing" else "$syncNotesCount notes syncing"
                viewBinding!!.imgSyncStatus.setImageResource(R.drawable.ic_sync_progress)
            }
        }

        // Moon icon while nightMode equals MODE_DAY, sun icon for any other value.
        viewBinding!!.imgBtnChangeMode.setImageResource(
            if (sp.nightMode == MODE_DAY) R.drawable.ic_mode_moon else R.drawable.ic_mode_sun
        )

        // Each action calls the activity first and then dismisses, using the state-loss variant so
        // the dismissal is still allowed after state has been saved.
        viewBinding!!.llTrash.setOnClickListener {
            main.startFrTrash()
            dismissAllowingStateLoss()
        }

        viewBinding!!.llProfile.setOnClickListener {
            main.showBsProfile()
            dismissAllowingStateLoss()
        }

        viewBinding!!.imgBtnChangeMode.setOnClickListener {
            main.changeMode()
            dismissAllowingStateLoss()
        }

        return viewBinding!!.root
    }
}
