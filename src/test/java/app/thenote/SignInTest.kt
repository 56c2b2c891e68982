/*
 * Walks the app's sign-in and sign-out paths through the real screens. Google goes through a faked
 * account picker, and Apple through a link the running activity receives. Sign-out goes through
 * the profile sheets, and an expired token is met by the notes sync. Each test launches a fresh
 * activity on onboarding, and the outcome is read from navigation destinations, toasts and
 * preferences.
 */
package app.thenote

import android.view.View
import app.thenote.background.workers.startWorkerSyncNotes
import app.thenote.ui.ActMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var app: App

    @Before
    fun setUp() {
        startStubServer()
        app = RuntimeEnvironment.getApplication() as App
    }

    @After
    fun tearDown() = resetSingletons()

    /**
     * Looks only at the Google button, on whatever screen the nav host shows.
     */
    private fun buttonsShown(activity: ActMain) =
        activity.viewOf<View>(null, R.id.llContinueWithGoogle).visibility == View.VISIBLE

    @Test
    fun googleSignUpSyncsAndOpensStorage() {
        val activity = launchApp()
        signIn(activity, "new.user@example.com")
        // A new user's id is 10 characters long, and a sync timestamp above zero shows the first
        // notes sync ran.
        assertEquals(10, app.sp.User().id.length)
        assertTrue(app.sp.Sync().tsLastSyncNotes > 0L)
    }

    @Test
    fun emailBoundToAppleShowsMessageAndButtonsAgain() {
        val activity = launchApp()
        // The Apple link comes first with this address, so the later Google sign-in with the same
        // address is the one turned down.
        openLink("thenote://signin/apple?token=taken@example.com")
        idleUntil { destination(activity) == R.id.frCabinet }
        // Set by hand so proposeSignInFromCabinetIfNeeded takes the branch back to onboarding.
        activity.sp.User().needSignInConfirmed = true
        activity.proposeSignInFromCabinetIfNeeded()
        idleUntil { destination(activity) == R.id.frOnboarding }

        click(activity.viewOf<View>(null, R.id.llContinueWithGoogle))
        answerGooglePicker(activity, "taken@example.com")
        idleUntil { ShadowToast.getTextOfLatestToast() == MSG_AUTH_EMAIL_IN_USE }
        assertTrue(buttonsShown(activity))
    }

    @Test
    fun cancelledPickerShowsButtonsAgain() {
        val activity = launchApp()
        click(activity.viewOf<View>(null, R.id.llContinueWithGoogle))
        // Null makes the picker answer RESULT_CANCELED with no data, so the app stays on
        // onboarding.
        answerGooglePicker(activity, null)
        assertTrue(buttonsShown(activity))
        assertEquals(R.id.frOnboarding, destination(activity))
    }

    @Test
    fun appleSignInOpensAppleThenSignsInWithItsAnswer() {
        val activity = launchApp()
        click(activity.viewOf<View>(null, R.id.llContinueWithApple))
        // The click only starts a browser activity, which Robolectric records instead of running.
        val page = shadowOf(activity).nextStartedActivity
        assertTrue(page.data.toString().endsWith("/auth/apple/authorize"))
        // The browser comes back with Apple's answer.
        openLink("thenote://signin/apple?token=apple.user@example.com")
        idleUntil { destination(activity) == R.id.frCabinet }
        assertTrue(app.sp.User().appToken.isNotEmpty())
    }

    @Test
    fun signOutFromProfileReturnsToOnboarding() {
        val activity = launchApp()
        signIn(activity, "leaving@example.com")
        // Each sheet is found by its fragment tag once the previous click has opened it.
        click(activity.viewOf<View>(null, R.id.imgProfile))
        click(activity.viewOf<View>("BsMenuMain", R.id.llProfile))
        click(activity.viewOf<View>("BsProfile", R.id.cardExit))
        click(activity.viewOf<View>("BsConfirmSignOut", R.id.btnBsRequestSubmit))
        idleUntil { destination(activity) == R.id.frOnboarding }
        assertEquals("", app.sp.User().appToken)
    }

    @Test
    fun unauthorizedOnStorageOffersReSignIn() {
        val activity = launchApp()
        signIn(activity, "expired@example.com")
        app.sp.User().appToken = "expired.token.value"
        startWorkerSyncNotes(app)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("BsConfirmReSignIn") != null }
        // The stored token is emptied as well as the re-sign-in sheet being shown.
        assertEquals("", app.sp.User().appToken)
        assertNotNull(activity.viewOf<View>("BsConfirmReSignIn", R.id.btnBsRequestSubmit))
    }
}
