package com.nordevio.hailiangls

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.nordevio.hailiangls.ui.activity.WHSplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start (README: mvn -B -Pstart test): the host's part and no more. Robolectric plays the device:
 * the API stand-in runs on loopback, the Application comes from the manifest, WHSplashActivity is
 * launched like the launcher does, the main looper runs the app's own timing, the app's log is
 * printed, and each screen reached is written as a PNG to app/target/screens/. Nothing is clicked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val dir = File("target/screens").apply { mkdirs() }
    private var shots = 0

    @Test
    fun start() {
        ShadowLog.stream = System.out
        println("API stand-in at " + TestSupport.startApi())
        var activity: Activity = Robolectric.buildActivity(WHSplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        shot(activity.window.decorView, activity.javaClass.simpleName)
        var dialog: Dialog? = null
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50) // lets replies from the API stand-in arrive
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(cls, next).setup().get()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                shot(activity.window.decorView, cls.simpleName)
            }
            val latest = ShadowDialog.getLatestDialog()
            if (latest != null && latest !== dialog && latest.isShowing) {
                dialog = latest
                shadowOf(Looper.getMainLooper()).idle()
                shot(activity.window.decorView, activity.javaClass.simpleName + "-under-dialog")
                shot(latest.window!!.decorView, "dialog")
            }
        }
        println("last screen: " + activity.javaClass.simpleName + if (dialog?.isShowing == true) " with a dialog" else "")
    }

    private fun shot(view: View, name: String) {
        val bmp = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        val file = File(dir, "%02d-%s.png".format(++shots, name))
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written: " + file.path)
    }
}
