/*
 * Drives the list fragments (the home LD, BZ, ring and video tabs and the rank sub-list) against
 * the TestSupport server under Robolectric. The tests check how pages of entities are grouped into
 * rows with ad rows between them, when a further page is asked for, and what refresh, failures,
 * taps and the more dialog do. setUp starts the server, clears shared AppConst state and binds a
 * real MyPlayMusicService so the fragments' player clients can connect. Each test hosts one
 * fragment and waits for its first page. It then steers scrolling through manual layout and
 * reflection, pulls or posts SendFreshEvent, and compares rows() and TestSupport.requests with
 * expected lists. TestSupport.down and delay are flipped to make answers fail or arrive late.
 */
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jeffmony.downloader.VideoDownloadManager
import com.jeffmony.downloader.model.VideoTaskItem
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.TestSupport
import com.nordevio.hailiangls.bean.NativeOrRankBean
import com.nordevio.hailiangls.bean.NativeOrRingBean
import com.nordevio.hailiangls.bean.NativeOrVideoBean
import com.nordevio.hailiangls.event.SendFreshEvent
import com.nordevio.hailiangls.service.MyPlayMusicService
import com.nordevio.hailiangls.smartadapter.recyclerview.adapter.MultiItemTypeAdapter
import com.nordevio.hailiangls.ui.activity.LDSettingsUiActivity
import com.nordevio.hailiangls.ui.activity.WHPlayMusicActivity
import com.nordevio.hailiangls.ui.fragment.HomeBZFragment
import com.nordevio.hailiangls.ui.fragment.HomeLDFragment
import com.nordevio.hailiangls.ui.fragment.HomeRingFragment
import com.nordevio.hailiangls.ui.fragment.HomeVideoFragment
import com.nordevio.hailiangls.ui.fragment.RankSubFragment
import com.nordevio.hailiangls.utils.UserInfoModel
import com.scwang.smart.refresh.layout.constant.RefreshState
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

    /**
     * Read on each access rather than stored, so it always gives the application of the current
     * Robolectric run.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Started before each test; the lists fetch their pages from it, and downloadAfterRemoval
        // builds its media URL from the base string this call returns.
        TestSupport.startApi()
        // Cleared so that a video id, music id or open-dialog flag left by another test does not
        // carry over; the rank more-dialog test relies on moreDialogIsShow starting false.
        AppConst.ldVideoId = ""
        AppConst.lsMusicId = ""
        AppConst.moreDialogIsShow = false
        // Robolectric binds no service on its own, so the shadow application is told to hand this
        // created service's binder to any bindService for MyPlayMusicService; the ring tap test
        // needs that connection for its player client.
        val service = Robolectric.buildService(MyPlayMusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MyPlayMusicService::class.java), service.onBind(null)
        )
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the fragment's
     * views sit in a drawn window and get layout passes of their own.
     */
    private fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow runs the transaction synchronously, so the fragment's view exists when this
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** Like [host], but the window is not drawn: the test lays the list out itself, so no layout pass of its own asks for a page. */
    private fun hostUndrawn(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().resume().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** Lets late replies of the API stand-in arrive. */
    private fun settle() {
        // Ten rounds of 50 ms of main-looper time plus 30 ms of real sleep, 500 ms of clock in
        // all; the looper runs posted and delayed work, and the sleeps let replies from other
        // threads be posted before the next round.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(30)
        }
    }

    /** Row [index] bound into a new holder, as the RecyclerView binds it: the group of entity views. */
    private fun row(rv: RecyclerView, index: Int): ViewGroup {
        val adapter = rv.adapter!!
        // The holder is built with the adapter's own view type for that index, so ad rows and
        // entity rows get their own layouts; it is never attached to rv, so a click on it reaches
        // the listeners set during binding.
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(index))
        adapter.bindViewHolder(holder, index)
        return holder.itemView as ViewGroup
    }

    /** Each row as "1:" + the positions of its group, or "0" for an ad row. */
    private fun rows(adapter: MultiItemTypeAdapter<*>) = adapter.datas.map { bean ->
        when (bean) {
            is NativeOrVideoBean -> bean.type to bean.ringEntities?.map { it.position }
            is NativeOrRingBean -> bean.type to bean.ringEntities?.map { it.position }
            else -> (bean as NativeOrRankBean).type to bean.ringEntities?.map { it.position }
        }.let { (type, positions) -> if (type == 1) "1:" + positions!!.joinToString(",") else "0" }
    }

    private fun layout(rv: RecyclerView) {
        // Exactly 480 by 800 pixels, so which rows fit on screen, and so which position is the
        // last visible, is the same on every run.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 800)
    }

    /** The list is laid out at its end, then gets three more scroll callbacks, as scroll steps and layout passes give them. */
    private fun toEnd(rv: RecyclerView) {
        // The first pass gives the list its size and first rows; scrollToPosition only records the
        // target, and the second pass lays out the rows at the end.
        layout(rv)
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        layout(rv)
        // dispatchOnScrolled is private in RecyclerView, so it is reached through reflection; a
        // 0,0 delta runs every added scroll listener without moving the list.
        val scrolled = RecyclerView::class.java.getDeclaredMethod("dispatchOnScrolled", Int::class.java, Int::class.java)
        scrolled.isAccessible = true
        repeat(3) { scrolled.invoke(rv, 0, 0) }
    }

    /** Lets the [TestSupport.pages] server's answers to the [n] list requests asked for so far arrive; the clock stands. */
    private fun answered(n: Int) {
        // Waits for the recorded request count to reach exactly n, so the caller must know how
        // many requests came before.
        TestSupport.waitUntil { TestSupport.requests.size == n }
        // idle() runs only work that is already due and never moves the clock, so delayed tasks
        // stay pending while the sleeps give replies time to be posted.
        repeat(10) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Runs the app's own timing (animations, delays) until [cond] holds. */
    private fun runUntil(cond: () -> Boolean) = TestSupport.waitUntil {
        // Each poll moves the main-looper clock 50 ms forward, so animations and postDelayed work
        // progress between checks of cond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        cond()
    }

    /** What a pull does to a SwipeRefreshLayout: it shows the spinner and calls the refresh listener. */
    private fun pull(layout: SwipeRefreshLayout) {
        // Setting isRefreshing only shows the spinner and does not call the listener, so the
        // listener is fetched from the private mListener field and called directly.
        layout.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The next page fails while the server is down; scrolling on at the end once it is up brings it in. */
    private fun nextPageFailsThenLoads(rv: RecyclerView) {
        // Row count before the failure, so the final wait can see the next page arrive.
        val rows = rv.adapter!!.itemCount
        TestSupport.down = true
        toEnd(rv)
        // Two requests in all, the first page and the failed next one, so this expects exactly one
        // request before it.
        answered(2)
        TestSupport.down = false
        // With the server back up, reaching the end again must ask for the same page once more;
        // the callers' request lists show that page twice.
        toEnd(rv)
        TestSupport.waitUntil { rv.adapter!!.itemCount > rows }
    }

    /** A pull while the server is down ends its spinner; a pull once it is up reloads the first page. */
    private fun pullFailsThenReloads(refresh: SwipeRefreshLayout) {
        TestSupport.down = true
        pull(refresh)
        // The spinner going off is the only sign here that the failed reload has ended.
        TestSupport.waitUntil { !refresh.isRefreshing }
        TestSupport.down = false
        pull(refresh)
        // The callers then compare the rows with their first page.
        TestSupport.waitUntil { !refresh.isRefreshing }
    }

    /** Removes the list, then a caller-show download finishes: the earlier downloads and the new one stay recorded. */
    private fun downloadAfterRemoval(activity: FragmentActivity, fragment: Fragment) {
        // The fragment is gone before the download finishes, so the record checked below is made
        // without it.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // One earlier entry is seeded so the assertion can show that the finished download is
        // appended, not written over the list.
        AppConst.videoCacheInfos = arrayListOf(VideoTaskItem("earlier"))
        // The base URL returned by startApi plus a media path gives a file the server can send.
        val url = TestSupport.startApi() + "media/video/7002.mp4"
        VideoDownloadManager.getInstance().startDownload(VideoTaskItem(url))
        // Waits until the stored cache info holds the finished URL; the in-memory list must then
        // keep the seeded entry first and the new URL second.
        TestSupport.waitUntil { UserInfoModel.getVideoCacheInfo().contains(url) }
        assertEquals(listOf("earlier", url), AppConst.videoCacheInfos!!.map { it.url })
    }

    @Test
    fun homeLdGroupsTheFirstPageLoadsPage2AtTheEndAndReloadsOnSendFresh() {
        val fragment = HomeLDFragment.newInstance("")
        val activity = host(fragment)
        val adapter = fragment.multiAdapter!!
        // The first page arrives asynchronously, so rows are compared only once the adapter holds
        // some.
        TestSupport.waitUntil { adapter.itemCount > 0 }
        // 20 videos: 2, then 6, then groups of 4, each followed by an ad row
        val page1 = listOf("1:0,1", "0", "1:2,3,4,5,6,7", "0", "1:8,9,10,11", "0", "1:12,13,14,15", "0", "1:16,17,18,19", "0")
        // Trace of page one: positions 0-1 form a row, 2-7 the next, then 8-11, 12-15 and 16-19,
        // each followed by "0", giving 10 rows for 20 videos.
        assertEquals(page1, rows(adapter))

        val rv = fragment.binding!!.recyclerView
        // The same two layout passes as toEnd but with no extra scroll callbacks; the wait below
        // is for the page this brings in.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 800)
        rv.scrollToPosition(adapter.itemCount - 1)
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 800)
        TestSupport.waitUntil { adapter.itemCount > page1.size }
        // page 2 holds the last 6 videos, numbered on from 20
        assertEquals(page1 + listOf("1:20,21,22,23", "0", "1:24,25"), rows(adapter))

        // Child 1 of row 0 is the entity at position 1; its tv_set_bz must start
        // LDSettingsUiActivity with that entity's url and isLDShowType 1, and the -9 default would
        // reveal a missing extra.
        row(rv, 0).getChildAt(1).findViewById<View>(R.id.tv_set_bz).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LDSettingsUiActivity::class.java.name, started.component!!.className)
        assertEquals(adapter.datas[0].ringEntities!![1].url, started.getStringExtra("urlString"))
        assertEquals(1, started.getIntExtra("isLDShowType", -9))

        // Lets late replies land before the reload, so none of them arrives after it and changes
        // the rows.
        settle()
        EventBus.getDefault().post(SendFreshEvent(1))
        // Checked straight after the post with no looper run in between, so handling the event
        // must switch the refresh on at once.
        assertTrue(fragment.binding!!.fragmentSmartRefresh.isRefreshing)
        TestSupport.waitUntil { !fragment.binding!!.fragmentSmartRefresh.isRefreshing }
        // After the reload only page one's rows remain, so page two's rows were dropped.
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
        // Group 2..7 holds position 2 at index 0, so index 1 holds position 3.
        assertEquals(3, ring.position)

        // Tapping the second entity must start the player screen and set that ring playing on the
        // fragment's player client, which talks to the service bound in setUp.
        row(rv, 2).getChildAt(1).performClick()
        assertEquals(WHPlayMusicActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val playing = fragment.playerClient.getPlayingMusicItem()!!
        // The playing item carries the ring's id as a string, together with its title.
        assertEquals(ring.id.toString(), playing.musicId)
        assertEquals(ring.title, playing.title)

        // tv_more sits in the same entity view; the dialog it opens is the latest one Robolectric
        // recorded and carries the ring's title.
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
        // The same view, the first entity of the first row, is clicked three times.
        val more = row(rv, 0).getChildAt(0).findViewById<View>(R.id.tv_more)

        more.performClick()
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first.isShowing)
        // A second click while the first dialog shows adds no dialog, so the shown count stays at
        // 1.
        more.performClick()
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        first.dismiss()
        // Runs the work queued on the main looper by the dismiss, after which moreDialogIsShow
        // must be false again.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppConst.moreDialogIsShow)
        more.performClick()
        // With the flag clear, a click opens a new dialog: two shown in all, and the latest is not
        // the first one.
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        assertNotSame(first, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun homeLdAsksForEachPageOnceStopsAFailedReloadAndKeepsDownloadsAfterItIsGone() {
        // The assertions below read this as a first page of 20 videos and a second of 6, with page
        // 3 empty.
        TestSupport.pages(20, 6)
        val fragment = HomeLDFragment.newInstance("")
        // Undrawn host: only toEnd lays the list out, so each request in this test comes from an
        // explicit call.
        val activity = hostUndrawn(fragment)
        val adapter = fragment.multiAdapter!!
        val rv = fragment.binding!!.recyclerView
        val refresh = fragment.binding!!.fragmentSmartRefresh
        TestSupport.waitUntil { adapter.itemCount > 0 }
        val page1 = rows(adapter)

        toEnd(rv)
        TestSupport.waitUntil { adapter.itemCount > page1.size }
        toEnd(rv) // page 3 is empty: the end
        settle()
        // Reaching the end again after the empty page must ask for nothing, so the request list
        // stays at three.
        toEnd(rv)
        settle()
        assertEquals(listOf("videos 1001 p1", "videos 1001 p2", "videos 1001 p3"), TestSupport.requests)
        assertEquals(page1 + listOf("1:20,21,22,23", "0", "1:24,25"), rows(adapter))

        // scrolling on while the reload is on its way asks for no other page
        EventBus.getDefault().post(SendFreshEvent(1))
        // toEnd is called right after the event while the reload is still pending; the rows
        // afterwards are page one alone.
        toEnd(rv)
        TestSupport.waitUntil { !refresh.isRefreshing }
        assertEquals(page1, rows(adapter))

        // With the server down the reload starts and ends, and page one's rows stay in place.
        TestSupport.down = true
        EventBus.getDefault().post(SendFreshEvent(1))
        assertTrue(refresh.isRefreshing)
        TestSupport.waitUntil { !refresh.isRefreshing }
        assertEquals(page1, rows(adapter))
        // Back up so that the download below can reach the server.
        TestSupport.down = false

        downloadAfterRemoval(activity, fragment)
    }

    @Test
    fun homeBzGroupsAShortPageWithTheNextAsksAgainForAFailedPageAndKeepsDownloadsAfterItIsGone() {
        // Read from the rows below: page 1 brings 6 videos and page 2 brings 10.
        TestSupport.pages(6, 10)
        // Cleared like the other ids in setUp, so the fragment starts with no leftover BZ id.
        AppConst.ldVideoBZId = ""
        val fragment = HomeBZFragment.newInstance("")
        val activity = hostUndrawn(fragment)
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = rv.adapter as MultiItemTypeAdapter<*>
        TestSupport.waitUntil { adapter.itemCount > 0 }
        // Six videos make a row of 2 and a row of 4, with no ad row after the last row.
        val page1 = listOf("1:0,1", "0", "1:2,3,4,5")
        assertEquals(page1, rows(adapter))

        nextPageFailsThenLoads(rv)
        // four were left over, so the next group is a full one
        assertEquals(page1 + listOf("1:6,7,8,9", "0", "1:10,11,12,13", "0", "1:14,15"), rows(adapter))
        // Page 1 is asked for once and page 2 twice, first failed and then retried.
        assertEquals(listOf("videos 1002 p1", "videos 1002 p2", "videos 1002 p2"), TestSupport.requests)

        pullFailsThenReloads(fragment.fragment_smart_refresh)
        // The failed pull kept the rows, and the good pull left only page one's rows.
        assertEquals(page1, rows(adapter))

        downloadAfterRemoval(activity, fragment)
    }

    @Test
    fun homeRingAsksForEachPageOnceAndAgainAfterAFailureAndGroupsAfterAShortPage() {
        TestSupport.pages(6, 10)
        val fragment = HomeRingFragment.newInstance("")
        hostUndrawn(fragment)
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val refresh = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_smart_refresh)
        val adapter = rv.adapter as MultiItemTypeAdapter<*>
        TestSupport.waitUntil { adapter.itemCount > 0 }
        // The first page's rows, kept for comparison after the reload; this list numbers its pages
        // from p0.
        val page0 = rows(adapter)

        nextPageFailsThenLoads(rv)
        // After the retried page, one more toEnd asks for p2; the wait is for that page's last
        // row.
        toEnd(rv)
        TestSupport.waitUntil { rows(adapter).last() == "1:20,21" }
        // Positions 12 to 21 close the list: two rows of four, each followed by an ad row, then a
        // row of two with none after it.
        assertEquals(listOf("1:12,13,14,15", "0", "1:16,17,18,19", "0", "1:20,21"), rows(adapter).takeLast(5))
        // p1 is asked for twice, failed and then retried, and every other page once.
        assertEquals(listOf("rings 2100 p0", "rings 2100 p1", "rings 2100 p1", "rings 2100 p2"), TestSupport.requests)

        pullFailsThenReloads(refresh)
        assertEquals(page0, rows(adapter))
    }

    @Test
    fun homeVideoLoadsItsOwnCategoryOnceGroupsInFoursAndEndsAFailedLoad() {
        TestSupport.pages(6, 20)
        TestSupport.delay = 1500 // the refresh header is fully out before the first page comes in
        val fragment = HomeVideoFragment.newInstance("1001")
        host(fragment)
        val adapter = fragment.multiAdapter!!
        val refresh = fragment.binding!!.fragmentSmartRefresh
        // Six videos form a row of four and a row of two.
        val page1 = listOf("1:0,1,2,3", "0", "1:4,5")
        // Moves the clock until the first page is shown and the refresh header is back at rest.
        runUntil { rows(adapter) == page1 && refresh.state == RefreshState.None }
        TestSupport.delay = 0
        settle()
        // After settling with no delay there is still only one request, so the fragment asked for
        // category 1001 once.
        assertEquals(listOf("videos 1001 p1"), TestSupport.requests)

        // autoLoadMore starts a load as a pull-up would; the wait is for more rows and for the
        // footer to be at rest.
        refresh.autoLoadMore()
        runUntil { adapter.itemCount > page1.size && refresh.state == RefreshState.None }
        // the two left over and the next two make a group, then come fours again
        assertEquals(page1 + listOf("1:6,7", "0", "1:8,9,10,11", "0", "1:12,13,14,15", "0", "1:16,17,18,19", "0",
            "1:20,21,22,23", "0", "1:24,25"), rows(adapter))

        // With the server down, loading page 3 fails, yet the state must still return to None.
        TestSupport.down = true
        refresh.autoLoadMore()
        runUntil { TestSupport.requests.size == 3 && refresh.state == RefreshState.None }
        TestSupport.down = false
        // Up again, the next load asks for page 3 once more.
        refresh.autoLoadMore()
        runUntil { TestSupport.requests.size == 4 && refresh.state == RefreshState.None }
        assertEquals(listOf("videos 1001 p1", "videos 1001 p2", "videos 1001 p3", "videos 1001 p3"), TestSupport.requests)

        // autoRefresh reloads page 1 as the fifth request and leaves only its rows.
        refresh.autoRefresh()
        runUntil { TestSupport.requests.size == 5 && refresh.state == RefreshState.None }
        settle()
        assertEquals(page1, rows(adapter))
    }

    @Test
    fun rankAsksForEachPageOnceStopsAtTheEndAndGroupsInFours() {
        TestSupport.pages(6, 20)
        val fragment = RankSubFragment.newInstance("2001")
        hostUndrawn(fragment)
        val rv = fragment.binding!!.recyclerView
        val adapter = fragment.multiAdapter!!
        val page1 = listOf("1:0,1,2,3", "0", "1:4,5")
        TestSupport.waitUntil { adapter.itemCount > 0 }
        assertEquals(page1, rows(adapter))

        // Page 2 is asked for twice, first failed and then retried.
        nextPageFailsThenLoads(rv)
        toEnd(rv) // page 3 is empty: the end
        settle()
        // A further toEnd after the end asks for nothing more.
        toEnd(rv)
        settle()
        assertEquals(page1 + listOf("1:6,7", "0", "1:8,9,10,11", "0", "1:12,13,14,15", "0", "1:16,17,18,19", "0",
            "1:20,21,22,23", "0"), rows(adapter))
        assertEquals(listOf("rings 2001 p1", "rings 2001 p2", "rings 2001 p2", "rings 2001 p3"), TestSupport.requests)

        // scrolling on while the reload is on its way asks for no other page
        val refresh = fragment.binding!!.fragmentSmartRefresh
        // The pull starts a reload, and toEnd comes while it is pending; answered(5) waits for the
        // reload as the fifth request, so toEnd added none.
        pull(refresh)
        toEnd(rv)
        answered(5)
        assertEquals(page1, rows(adapter))
        // Once the reload is answered the spinner is off.
        assertFalse(refresh.isRefreshing)

        // Server down: a failed pull must still end its spinner.
        TestSupport.down = true
        pull(refresh)
        TestSupport.waitUntil { !refresh.isRefreshing }
    }
}
