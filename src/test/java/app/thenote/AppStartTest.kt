/*
 * Starts ActMain against the local server with native graphics, then checks the first destination,
 * the temp files folder and the install id. It also saves the drawn first screen and its visible
 * texts under target, so they can be looked at outside the test.
 */
package app.thenote

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import app.thenote.ui.ActMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the app starts against the server stand-in, and what the first screen shows is
 * written to target/first-screen.png and target/first-screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun launchReachesOnboardingWithStartUpDone() {
        startStubServer()
        val app = RuntimeEnvironment.getApplication() as App
        // setup drives the activity through create, start and resume and makes it visible, so the
        // decor view is laid out before it is drawn.
        val activity = Robolectric.buildActivity(ActMain::class.java).setup().get()
        // The install report goes through WorkManager, Hilt's worker factory and the stand-in.
        validateNetwork()
        idleUntil { app.sp.Analytics().tsInstallInit > 0L }

        assertEquals(R.id.frOnboarding, Navigation.findNavController(activity, R.id.navHostFragment).currentDestination?.id)
        assertTrue(File(app.getExternalFilesDir(null), "sy_files_temp").isDirectory)
        assertTrue(app.sp.Analytics().installId.isNotEmpty())

        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, and native graphics mode lets draw put
        // real pixels into it. The quality argument does not change PNG output.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        // Walks the view tree depth first in child order, keeping the text of each shown TextView
        // whose text is not empty.
        fun collect(view: View) {
            if (view is TextView && view.isShown && view.text.isNotEmpty()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        File("target/first-screen.txt").writeText(texts.joinToString("\n"))
        assertTrue("Continue with Google" in texts)
    }
}
