/*
 * Tests the two search screens, video search in WHSearchVideoActivity and ring search in
 * WHSearchActivity, against the local API. Each screen holds a recommend fragment and a result
 * fragment and hides one of them. A search hides recommend and shows result, whose first page
 * appears in result's child fragment manager under the tag f0. Results load asynchronously, so
 * tests wait for that page first and then for its adapter or RecyclerView to fill. Other tests
 * cover an empty query, going back from results, hot words with the search history, and how
 * AppConst.searchType changes the video rows.
 */
package com.nordevio.hailiangls.search

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.TestSupport
import com.nordevio.hailiangls.ui.activity.WHPlayMusicActivity
import com.nordevio.hailiangls.ui.activity.WHSearchActivity
import com.nordevio.hailiangls.ui.activity.WHSearchVideoActivity
import com.nordevio.hailiangls.ui.fragment.SearchResultSubRingFragment
import com.nordevio.hailiangls.ui.fragment.SearchResultSubVideoFragment
import com.nordevio.hailiangls.utils.UserInfoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun setUp() {
        // Only starts the server; these tests never build urls, so the returned base url is not
        // kept.
        TestSupport.startApi()
    }

    private fun videoSearch() = Robolectric.buildActivity(WHSearchVideoActivity::class.java).setup().get()

    @Test
    fun videoSearchShowsMatchingVideos() {
        val activity = videoSearch()
        activity.binding.etSearch.setText("星空")
        activity.binding.btnSearch.performClick()
        // Waits twice: first for the page fragment, then for its adapter to receive rows.
        TestSupport.waitUntil { activity.result.childFragmentManager.findFragmentByTag("f0") != null }
        val page = activity.result.childFragmentManager.findFragmentByTag("f0") as SearchResultSubVideoFragment
        TestSupport.waitUntil { page.adapter.items.isNotEmpty() }

        // Exactly these three names, in this order; once results show, recommend must be hidden.
        assertEquals(listOf("星空来电秀1", "星空来电秀2", "星空壁纸3"), page.adapter.items.map { it.nm })
        assertTrue(activity.recommend.isHidden)
    }

    @Test
    fun emptyQueryToastsAndDoesNotSearch() {
        val activity = videoSearch()
        // Triggers the keyboard's search action while the field is still empty.
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        // page stays null, so no search was started, and result stays hidden.
        assertNull(activity.viewModel.page.value)
        assertTrue(activity.result.isHidden)
    }

    @Test
    fun backFromResultsReturnsToRecommendations() {
        val activity = videoSearch()
        activity.binding.etSearch.setText("海浪")
        // An editor search action is a second way to search, besides the button.
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.result.isHidden)

        // The first back press only leaves the results: it clears the field and shows recommend
        // again without finishing.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.result.isHidden)
        assertFalse(activity.recommend.isHidden)
        assertEquals("", activity.binding.etSearch.text.toString())
        assertFalse(activity.isFinishing)
        // A second back press, with no results showing, finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ringSearchShowsMatchingRingsAndATapPlays() {
        val activity = Robolectric.buildActivity(WHSearchActivity::class.java).setup().get()
        activity.binding.etSearch.setText("雨夜")
        activity.binding.btnSearch.performClick()
        TestSupport.waitUntil { activity.result.childFragmentManager.findFragmentByTag("f0") != null }
        val page = activity.result.childFragmentManager.findFragmentByTag("f0") as SearchResultSubRingFragment
        // The list is found by id in the page's view; waiting on childCount makes sure rows are
        // laid out before one is clicked.
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        TestSupport.waitUntil { list.childCount > 0 }

        // Both matches appear in this order, checked on the adapter's items.
        assertEquals(listOf("雨夜旋律", "雨夜旋律（纯音乐）"), page.adapter.items.map { it.title })
        list.getChildAt(0).performClick()
        // Tapping the first row starts the player screen, read from the intent the activity
        // started.
        assertEquals(WHPlayMusicActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun hotWordSearchesAndIsKeptInHistoryUntilCleared() {
        val activity = Robolectric.buildActivity(WHSearchActivity::class.java).setup().get()
        val root = activity.recommend.requireView()
        val hot = root.findViewById<android.view.ViewGroup>(R.id.flowLayout)
        TestSupport.waitUntil { hot.childCount > 0 }
        // The chip's text is read before the click so it can be compared with the query and the
        // history.
        val word = (hot.getChildAt(1) as TextView).text.toString()

        hot.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The clicked word reaches searchCallback and the results are shown.
        assertEquals(word, activity.viewModel.searchCallback.value)
        assertFalse(activity.result.isHidden)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // After going back, the word is the first entry in the history.
        val history = root.findViewById<android.view.ViewGroup>(R.id.ll_search_history)
        assertEquals(word, (history.getChildAt(0) as TextView).text.toString())

        // Clearing empties both the saved history string and the list on screen.
        root.findViewById<TextView>(R.id.clearHistory).performClick()
        assertEquals("", UserInfoModel.getSearchHistory())
        assertEquals(0, history.childCount)
    }
    @Test
    fun aVideoSearchOfTheOtherTypeShowsItsOwnRows() {
        // searchType is global state that the screen reads when it searches; with type 2 the rows
        // lack the ldxLl block.
        AppConst.searchType = 2
        val activity = videoSearch()
        activity.binding.etSearch.setText("星空")
        activity.binding.btnSearch.performClick()
        TestSupport.waitUntil { activity.result.childFragmentManager.findFragmentByTag("f0") != null }
        val list = (activity.result.childFragmentManager.findFragmentByTag("f0") as SearchResultSubVideoFragment).binding.recycleView
        TestSupport.waitUntil { list.childCount > 0 }
        assertNull(list.getChildAt(0).findViewById<View>(R.id.ldxLl))

        // After switching to 1 and searching again on the same screen, the wait passes only once
        // the first row contains ldxLl.
        AppConst.searchType = 1
        activity.binding.btnSearch.performClick()
        TestSupport.waitUntil { list.getChildAt(0)?.findViewById<View>(R.id.ldxLl) != null }
    }
}
