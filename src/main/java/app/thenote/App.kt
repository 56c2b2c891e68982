/*
 * Sets up the process when it starts. Hilt fills sp, repoFiles and workerFactory before the body
 * of onCreate runs. onCreate then starts Firebase and the image pipeline, applies the stored night
 * mode and prepares the app's folders. It makes sure an install id and device model are stored,
 * logs and queues each one-time install report whose stored time is still 0, and starts listening
 * for FCM tokens. WorkManager takes its configuration from getWorkManagerConfiguration, so workers
 * get their arguments from the same Hilt graph.
 */
package app.thenote

import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration

import app.thenote.background.Install
import app.thenote.background.fcm.startFcmTokenListener
import app.thenote.background.workers.startWorkerInstallGpService
import app.thenote.background.workers.startWorkerInstallInit
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.RepositoryFiles
import app.thenote.utils.generateRandomString

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

@HiltAndroidApp
class App : Hilt_App(), Configuration.Provider {

    companion object {
        /**
         * Set once in onCreate; as a lateinit, reading it before then throws.
         */
        lateinit var firebaseAnalytics: FirebaseAnalytics
    }

    @Inject
    lateinit var sp: AppSharedPref

    @Inject
    lateinit var repoFiles: RepositoryFiles

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Workers are built by Hilt's factory, since each takes injected arguments.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).setDefaultProcessName(packageName).build()

    override fun onCreate() {
        // The super call runs Hilt_App's injection first, so every injected field below is already
        // set.
        super.onCreate()
        // Firebase is initialised before FirebaseAnalytics.getInstance on the next line and before
        // the FCM listener at the end of onCreate.
        FirebaseApp.initializeApp(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Fresco's Java pipeline: it needs no native libraries.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
            .experiment().setNativeCodeDisabled(true)
            .build())

        // Only the stored value MODE_NIGHT selects dark; any other value, including one never set,
        // gives light mode.
        AppCompatDelegate.setDefaultNightMode(
            if (sp.nightMode == MODE_NIGHT) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        repoFiles.initFolders()

        val analytics = sp.Analytics()
        // The id is made once, as 20 random characters, and later starts find it non-empty and
        // keep it, so every report from this install carries the same id.
        if (analytics.installId.isEmpty()) analytics.installId = generateRandomString(20)
        // Stored as maker and model joined by one space, and kept once set.
        if (sp.deviceModel.isEmpty()) sp.deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"

        // Each install report is sent once; its worker stores the time it was received.
        if (analytics.tsInstallInit == 0L) {
            // While the stored time is 0 the event is logged again on every start, with the
            // install id, device model and this app version, and the worker is queued again.
            Install.analyticsLogEventInstallInit(analytics.installId, sp.deviceModel, BuildConfig.VERSION_NAME)
            startWorkerInstallInit(this)
        }
        if (analytics.tsInstallGpService == 0L) {
            // The installed Google Play services version is read each start until reported; it is
            // logged as is and sent to the server as text.
            val gpServiceVersion = GoogleApiAvailability.getInstance().getApkVersion(this)
            Install.analyticsLogInstallGpService(gpServiceVersion)
            startWorkerInstallGpService(gpServiceVersion.toString(), this)
        }
        // Starts on every launch, after the install id and device model are in place.
        startFcmTokenListener(this, sp)
    }
}
