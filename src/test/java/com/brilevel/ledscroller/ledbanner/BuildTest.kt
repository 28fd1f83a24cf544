/*
 * Robolectric checks that the app builds and starts. Stored preferences read back, ad consent
 * gathering completes without an error and allows ad requests, and the launcher activity renders
 * to a saved image.
 */
package com.brilevel.ledscroller.ledbanner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.robolectric.RuntimeEnvironment
import com.brilevel.ledscroller.ledbanner.activity.MainActivity
import com.brilevel.ledscroller.ledbanner.ads.GoogleMobileAdsConsentManager
import com.brilevel.ledscroller.ledbanner.base.LedApplication
import com.google.android.ump.FormError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    @Test
    fun preferencesReadBack() {
        // A key that has never been written returns the default that was passed in.
        assertEquals("none", LedApplication.getPrefString("k", "none"))
        LedApplication.setPrefString("k", "v")
        assertEquals("v", LedApplication.getPrefString("k", "none"))
    }

    @Test
    fun gatherConsentReachesItsListenerWithRequestsAllowed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val manager = GoogleMobileAdsConsentManager.getInstance(activity)
        // Starts as a non-null sentinel, so the assertNull below passes only if the listener ran
        // and passed null.
        var error: FormError? = FormError(0, "not called")
        manager.gatherConsent(activity) { error = it }
        assertNull(error)
        assertTrue(manager.canRequestAds)
        assertFalse(manager.isPrivacyOptionsRequired)
    }

    /** The start command: the launcher entry of the manifest, started and saved as a PNG. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun startApp() {
        // Uses the package's own launch intent, so the test also confirms that the manifest's
        // launcher entry points to MainActivity.
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch.addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val root = activity.window.decorView
        // A 360dp by 640dp screen at xhdpi gives a 720 by 1280 pixel bitmap. Native graphics mode
        // makes the saved PNG hold real rendered pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The file is written under target/screenshots relative to the working directory, with the
        // folders created first. Its absolute path is printed to the run's output.
        val file = File("target/screenshots/main.png").absoluteFile
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${activity.localClassName}; screen saved to $file")
    }
}
