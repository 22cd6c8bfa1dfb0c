package com.nordevio.hailiangls.lists

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.TestSupport
import com.nordevio.hailiangls.bean.NativeOrRingBean
import com.nordevio.hailiangls.bean.NativeOrVideoBean
import com.nordevio.hailiangls.event.SendFreshEvent
import com.nordevio.hailiangls.service.MyPlayMusicService
import com.nordevio.hailiangls.smartadapter.recyclerview.adapter.MultiItemTypeAdapter
import com.nordevio.hailiangls.ui.activity.LDSettingsUiActivity
import com.nordevio.hailiangls.ui.activity.WHPlayMusicActivity
import com.nordevio.hailiangls.ui.fragment.HomeLDFragment
import com.nordevio.hailiangls.ui.fragment.HomeRingFragment
import com.nordevio.hailiangls.ui.fragment.RankSubFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ListsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.startApi()
        AppConst.ldVideoId = ""
        AppConst.lsMusicId = ""
        AppConst.moreDialogIsShow = false
        val service = Robolectric.buildService(MyPlayMusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MyPlayMusicService::class.java), service.onBind(null)
        )
    }

    private fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** Lets late replies of the API stand-in arrive. */
    private fun settle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(30)
        }
    }

    /** Row [index] bound into a new holder, as the RecyclerView binds it: the group of entity views. */
    private fun row(rv: RecyclerView, index: Int): ViewGroup {
        val adapter = rv.adapter!!
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(index))
        adapter.bindViewHolder(holder, index)
        return holder.itemView as ViewGroup
    }

    /** Each row as "1:" + the positions of its group, or "0" for an ad row. */
    private fun rows(adapter: MultiItemTypeAdapter<NativeOrVideoBean>) =
        adapter.datas.map { bean -> if (bean.type == 1) "1:" + bean.ringEntities!!.joinToString(",") { it.position.toString() } else "0" }

    @Test
    fun homeLdGroupsTheFirstPageLoadsPage2AtTheEndAndReloadsOnSendFresh() {
        val fragment = HomeLDFragment.newInstance("")
        val activity = host(fragment)
        val adapter = fragment.multiAdapter!!
        TestSupport.waitUntil { adapter.itemCount > 0 }
        // 20 videos: 2, then 6, then groups of 4, each followed by an ad row
        val page1 = listOf("1:0,1", "0", "1:2,3,4,5,6,7", "0", "1:8,9,10,11", "0", "1:12,13,14,15", "0", "1:16,17,18,19", "0")
        assertEquals(page1, rows(adapter))

        val rv = fragment.binding!!.recyclerView
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 800)
        rv.scrollToPosition(adapter.itemCount - 1)
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 800)
        TestSupport.waitUntil { adapter.itemCount > page1.size }
        // page 2 holds the last 6 videos, numbered on from 20
        assertEquals(page1 + listOf("1:20,21,22,23", "0", "1:24,25"), rows(adapter))

        row(rv, 0).getChildAt(1).findViewById<View>(R.id.tv_set_bz).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LDSettingsUiActivity::class.java.name, started.component!!.className)
        assertEquals(adapter.datas[0].ringEntities!![1].url, started.getStringExtra("urlString"))
        assertEquals(1, started.getIntExtra("isLDShowType", -9))

        settle()
        EventBus.getDefault().post(SendFreshEvent(1))
        assertTrue(fragment.binding!!.fragmentSmartRefresh.isRefreshing)
        TestSupport.waitUntil { !fragment.binding!!.fragmentSmartRefresh.isRefreshing }
        assertEquals(page1, rows(adapter))
    }

    @Test
    fun ringTapPlaysTheListFromTheTappedRingAndMoreOpensMoreDialog() {
        val fragment = HomeRingFragment.newInstance("")
        val activity = host(fragment)
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as MultiItemTypeAdapter<NativeOrRingBean>
        TestSupport.waitUntil { adapter.itemCount > 0 }
        // row 2 is the second group (rings 2..7), behind the first group and its ad row
        val ring = adapter.datas[2].ringEntities!![1]
        assertEquals(3, ring.position)

        row(rv, 2).getChildAt(1).performClick()
        assertEquals(WHPlayMusicActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val playing = fragment.playerClient.getPlayingMusicItem()!!
        assertEquals(ring.id.toString(), playing.musicId)
        assertEquals(ring.title, playing.title)

        row(rv, 2).getChildAt(1).findViewById<View>(R.id.tv_more).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(ring.title, dialog.findViewById<TextView>(R.id.tvMoreTitle).text.toString())
    }

    @Test
    fun rankMoreOpensOneMoreDialogUntilItIsDismissed() {
        val fragment = RankSubFragment.newInstance("2001")
        host(fragment)
        val rv = fragment.binding!!.recyclerView
        TestSupport.waitUntil { rv.adapter!!.itemCount > 0 }
        val more = row(rv, 0).getChildAt(0).findViewById<View>(R.id.tv_more)

        more.performClick()
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first.isShowing)
        more.performClick()
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        first.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppConst.moreDialogIsShow)
        more.performClick()
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        assertNotSame(first, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
