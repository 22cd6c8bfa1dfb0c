/*
 * Checks screens of the mine area under Robolectric: the teenage-mode popup opened from
 * MineFragment, and the two lists of MyRingActivity filled from Room. With native graphics it also
 * checks that a bell-list row and the VipDialog lines each fit on one line. enter() acts on
 * whichever dialog is latest, so each call works on the popup shown at that moment. Room rows are
 * written on a worker thread that is joined before the activity starts, since Room by default
 * rejects queries on the main thread. The lists are then awaited while their fragments and data
 * load.
 */
package com.nordevio.hailiangls.mine

import android.app.Dialog
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.TestSupport
import com.nordevio.hailiangls.db.RoomHelper
import com.nordevio.hailiangls.db.entity.DownloadEntity
import com.nordevio.hailiangls.db.entity.RecentlyEntity
import com.nordevio.hailiangls.ui.activity.MyRingActivity
import com.nordevio.hailiangls.ui.dialog.DialogCallBack
import com.nordevio.hailiangls.ui.dialog.VipDialog
import com.nordevio.hailiangls.ui.fragment.MineFragment
import com.nordevio.hailiangls.ui.fragment.MineRing1Fragment
import com.nordevio.hailiangls.ui.fragment.MineRing2Fragment
import com.nordevio.hailiangls.utils.UserInfoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineTest {

    /** Types [password] into the teenage-mode popup on screen and confirms; returns that popup's dialog. */
    private fun enter(password: String): Dialog {
        // The latest dialog is the popup on screen at the time; its input gets the password before
        // the check view is clicked.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.input_et_password).setText(password)
        dialog.findViewById<TextView>(R.id.exit_tv_check).performClick()
        // Runs the click's posted work, so the dialog state and the stored values are final before
        // the caller checks them.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun teenageModeIsCreatedThenSwitchedOnlyWithThePassword() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        val entry = activity.findViewById<TextView>(R.id.tv_teenage)

        // With no password stored, 1234 becomes the new password and the popup closes; entering
        // the same password again switches the mode on.
        entry.performClick()
        assertFalse(enter("1234").isShowing)
        assertEquals("1234", UserInfoModel.getTeenagePassword())
        assertFalse(enter("1234").isShowing)
        assertTrue(UserInfoModel.getIsTeenageMode())

        entry.performClick()
        // A wrong password keeps the popup open, shows the wrong-password toast and leaves the
        // mode on; the right one closes the popup, switches the mode off and gives the entry its
        // off-state label.
        assertTrue(enter("0000").isShowing)
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertTrue(UserInfoModel.getIsTeenageMode())
        assertFalse(enter("1234").isShowing)
        assertFalse(UserInfoModel.getIsTeenageMode())
        assertEquals("青少年模式（未开启）", entry.text.toString())
    }

    @Test
    fun myRingsListDownloadedAndRecentlyPlayedRings() {
        val worker = Thread {
            RoomHelper.impl.downloadDao().insert(DownloadEntity(title = "海浪来电", filePath = "/sdcard/Music/海浪来电.aac"))
            RoomHelper.impl.recentlyDao().insert(RecentlyEntity(musicId = "5002", title = "雨夜旋律", time = 1))
        }
        worker.start()
        worker.join()
        val activity = Robolectric.buildActivity(MyRingActivity::class.java).setup().get()
        // ViewPager2 creates its page fragments after setup, so each one is looked up by its "f"
        // tag only once it appears.
        TestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("f0") != null }
        val downloaded = activity.supportFragmentManager.findFragmentByTag("f0") as MineRing1Fragment
        TestSupport.waitUntil { downloaded.adapter.items.isNotEmpty() }
        assertEquals("海浪来电", downloaded.adapter.items[0].title)
        // The list item's uri is filled from the entity's filePath.
        assertEquals("/sdcard/Music/海浪来电.aac", downloaded.adapter.items[0].uri)

        // Moving to page 1 creates the recently played list under tag "f1".
        activity.binding.vp2.currentItem = 1
        TestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("f1") != null }
        val recent = activity.supportFragmentManager.findFragmentByTag("f1") as MineRing2Fragment
        TestSupport.waitUntil { recent.adapter.items.isNotEmpty() }
        assertEquals(listOf("雨夜旋律"), recent.adapter.items.map { it.title })
    }

    /** With real text measuring, a ring title in 铃声单 and the VIP offer's lines each fit on one line. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun billAndVipDialogsShowAtTheirLayoutsWidths() {
        // Inserted off the main thread, as above, so the bell list dialog has a row to show.
        val worker = Thread { RoomHelper.impl.downloadDao().insert(DownloadEntity(title = "海浪来电铃声", filePath = "/sdcard/Music/a.aac")) }
        worker.start()
        worker.join()
        val activity = Robolectric.buildActivity(MyRingActivity::class.java).setup().get()
        activity.binding.btAdd.performClick()
        // btAdd opens the bell list dialog, whose rows get real text measurement under NATIVE
        // graphics.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerViewBellList)
        // Waits for a laid-out row with a width, as lineCount means nothing before layout.
        TestSupport.waitUntil { list.childCount > 0 && list.getChildAt(0).width > 0 }
        assertEquals(1, list.getChildAt(0).findViewById<TextView>(android.R.id.text1).lineCount)

        VipDialog.showDialog(activity, object : DialogCallBack {
            override fun buAgree() {}
            override fun disagree() {}
        })
        val vip = ShadowDialog.getLatestDialog()
        // Lets the dialog lay out before its line counts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, vip.findViewById<TextView>(R.id.skin_tv).lineCount)
        assertEquals(1, vip.findViewById<TextView>(R.id.train_tv).lineCount)
    }
}
