package app.thenote

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.thenote.background.BcReferrer
import app.thenote.background.fcm.FcmService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushInstallTest {
    private lateinit var app: App

    @Before
    fun setUp() {
        startStubServer()
        app = RuntimeEnvironment.getApplication() as App
    }

    @After
    fun tearDown() = resetSingletons()

    /**
     * True when any run of the named unique work has finished successfully; get() blocks on
     * WorkManager's future.
     */
    private fun succeeded(uniqueWork: String) =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueWork).get().any { it.state == WorkInfo.State.SUCCEEDED }

    @Test
    fun pushesStartTheWorkerTheirTypeNamesAndANewTokenIsRegistered() {
        val activity = launchApp()
        signIn(activity, "push.${System.nanoTime()}@example.com")
        // Room refuses queries on the main thread, hence IO; empty tables let each push's effect
        // be seen.
        runBlocking(Dispatchers.IO) { activity.vmActMainCommon.db.clearAllTables() }
        val service = Robolectric.buildService(FcmService::class.java).create().get()

        // Observed forever so the LiveData stays active and its value follows the database while
        // idleUntil runs the looper.
        val email = activity.vmActMainCommon.getPropertyLd(PROPERTY_EMAIL).apply { observeForever {} }
        val author = activity.vmActMainCommon.db.syDaoSelect().getAuthorLd(app.sp.User().id).apply { observeForever {} }
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("type", PUSH_SYNC_PROFILE).build())
        idleUntil { email.value != null }
        // The profile brings the user's own author row; cleared again, only the authors push brings it back.
        idleUntil { author.value != null }
        runBlocking(Dispatchers.IO) { activity.vmActMainCommon.db.clearAllTables() }
        idleUntil { author.value == null }
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("type", PUSH_SYNC_AUTHORS).build())
        idleUntil { author.value != null }
        // An unknown type has no assertion: the message only has to be handled without an
        // exception.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("type", "unknown").build())

        service.onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", app.sp.Fcm().fcmToken)
        idleUntil { app.sp.Fcm().isFcmTokenSent && app.sp.Analytics().tsInstallFcmStatus > 0L }
    }

    @Test
    fun installReportsAreSentOnceIncludingTheCampaignOfTheReferrer() {
        // No activity is launched here, so the network is validated directly for WorkManager's
        // network constraint.
        validateNetwork()
        idleUntil { app.sp.Analytics().tsInstallInit > 0L && app.sp.Analytics().tsInstallGpService > 0L }

        val referrer = Intent("com.android.vending.INSTALL_REFERRER")
            .putExtra("referrer", "utm_source=news&utm_medium=email&utm_campaign=spring")
        BcReferrer().onReceive(app, referrer)
        idleUntil { app.sp.Analytics().tsInstallCampaign > 0L }
        val sent = app.sp.Analytics().tsInstallCampaign
        // Sent twice: once the campaign work has succeeded, the timestamp of the first report must
        // be unchanged.
        BcReferrer().onReceive(app, referrer)
        idleUntil { succeeded("work_install_campaign") }
        assertEquals(sent, app.sp.Analytics().tsInstallCampaign)
    }
}
