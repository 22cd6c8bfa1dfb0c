/*
 * Starts WHMainActivity under Robolectric with the TestSupport server and a bound
 * MyPlayMusicService. The tests check that the bottom navigation and the main pager follow each
 * other. They check that back with ads on shows an exit popup whose leave button moves the task to
 * back. They also check that the home tab's head menus page to the ring and wallpaper lists.
 * start() runs setup and then idles the main looper, so work the activity posted has run before a
 * test looks, and tearDown clears the is_show_ad flag that one test sets.
 */
package com.nordevio.hailiangls.main

import android.content.ComponentName
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.TestSupport
import com.nordevio.hailiangls.service.MyPlayMusicService
import com.nordevio.hailiangls.ui.activity.WHMainActivity
import com.nordevio.hailiangls.ui.fragment.HomeBZFragment
import com.nordevio.hailiangls.ui.fragment.HomeRingFragment
import com.nordevio.hailiangls.ui.fragment.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WHMainActivityTest {

    @Before
    fun setUp() {
        TestSupport.startApi()
        // Robolectric binds no service by itself: the home tab's player client gets the real one.
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MyPlayMusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MyPlayMusicService::class.java), service.onBind(null)
        )
    }

    @After
    fun tearDown() {
        AppConst.is_show_ad = false
    }

    private fun start(): WHMainActivity {
        val activity = Robolectric.buildActivity(WHMainActivity::class.java).setup().get()
        // Runs work the activity posted during setup, so the pager and navigation are ready before
        // any check.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun bottomNavigationAndPagerStayInStep() {
        val activity = start()
        val binding = activity.binding

        // test_3 is shown by pager page 2; the reverse direction is checked by moving the pager
        // without animation.
        activity.findViewById<View>(R.id.test_3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, binding.mainPager.currentItem)

        binding.mainPager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.test_2, binding.bottomNavigation.selectedItemId)
    }

    @Test
    fun backWithAdsOnShowsExitPopupWhoseCancelMovesTaskToBack() {
        AppConst.is_show_ad = true
        val activity = start()

        // Only the key-down event is sent; the popup must appear while the activity keeps running.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(activity.isFinishing)

        // The leave view closes the popup and moves the task to back.
        dialog.findViewById<View>(R.id.exit_tv_leave).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertTrue(shadowOf(activity).isTaskMovedToBack)
    }
    @Test
    fun homeHeadMenusShowTheRingAndWallpaperLists() {
        val activity = start()
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so "f0"
        // is the home page, and the home fragment's own pager tags its children the same way.
        val home = activity.supportFragmentManager.findFragmentByTag("f0") as MainFragment
        val pager = home.requireView().findViewById<ViewPager2>(R.id.viewPager2)
        // The inner pager's adapter is set later, so the clicks wait for it.
        TestSupport.waitUntil { pager.adapter != null }

        home.requireView().findViewById<View>(R.id.ls_rl_menu).performClick()
        TestSupport.waitUntil { home.childFragmentManager.findFragmentByTag("f1") != null }
        assertEquals(1, pager.currentItem)
        assertTrue(home.childFragmentManager.findFragmentByTag("f1") is HomeRingFragment)

        home.requireView().findViewById<View>(R.id.bz_rl_menu).performClick()
        TestSupport.waitUntil { home.childFragmentManager.findFragmentByTag("f2") != null }
        assertEquals(2, pager.currentItem)
        assertTrue(home.childFragmentManager.findFragmentByTag("f2") is HomeBZFragment)
    }
}
