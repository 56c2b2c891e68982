package app.thenote

import android.os.Looper
import androidx.navigation.Navigation
import app.thenote.ui.ActMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launchReachesOnboardingWithStartUpDone() {
        val app = RuntimeEnvironment.getApplication() as App
        val activity = Robolectric.buildActivity(ActMain::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.frOnboarding, Navigation.findNavController(activity, R.id.navHostFragment).currentDestination?.id)
        assertTrue(File(app.getExternalFilesDir(null), "sy_files_temp").isDirectory)
        assertTrue(app.sp.Analytics().installId.isNotEmpty())
    }
}
