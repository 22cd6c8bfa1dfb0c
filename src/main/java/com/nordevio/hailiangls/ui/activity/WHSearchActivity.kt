/*
 * Runs a search screen. Typing a query or tapping the button sends any non-empty text to
 * SearchViewModel.search. The view model's page value then picks which of two fragments stacked in
 * R.id.fl is visible. Both fragments are added once and later toggled with show and hide instead
 * of being replaced, so each keeps its views and state. Back from the results view returns to the
 * recommendations and passes an empty query to search, rather than closing the screen.
 */
package com.nordevio.hailiangls.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.BaseActivity
import com.nordevio.hailiangls.databinding.ActivitySearchBinding
import com.nordevio.hailiangls.ext.thrillClickListener
import com.nordevio.hailiangls.ui.fragment.SearchRecommendFragment
import com.nordevio.hailiangls.ui.fragment.SearchResultFragment
import com.nordevio.hailiangls.ui.viewmodel.SearchViewModel
import com.nordevio.hailiangls.utils.GetHttpDataUtil
import com.nordevio.hailiangls.utils.ggutils.AdCPTwoUtils

class WHSearchActivity : BaseActivity() {

    /**
     * Assigned in initView from the inflated view; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySearchBinding

    val viewModel by viewModels<SearchViewModel>()

    /**
     * Lazy, so one instance per activity is added, shown and hidden; onBackPressed relies on
     * checking this same result instance.
     */
    val recommend by lazy { SearchRecommendFragment() }
    val result by lazy { SearchResultFragment() }

    override fun getLayoutId(): Int = R.layout.activity_search

    companion object {
        fun forward(context: Context) =
            context.startActivity(Intent(context, WHSearchActivity::class.java))
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = ActivitySearchBinding.bind(view)

        GetHttpDataUtil.setBuryingPointLog("ring_search")

        binding.tvCancel.thrillClickListener { onBackPressed() }
        // Returns true only when a search was started; an empty field shows a toast and returns
        // false, as does any other IME action.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val str = binding.etSearch.text.toString()
                if (str.isNotEmpty()) {
                    viewModel.search(str)
                    return@setOnEditorActionListener true
                } else {
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show()
                }
            }
            return@setOnEditorActionListener false
        }
        binding.btnSearch.setOnClickListener {
            val str = binding.etSearch.text.toString()
            if (str.isNotEmpty()) {
                viewModel.search(str)
            } else {
                Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show()
            }
        }

        // Writes each query the view model publishes back into the input field.
        viewModel.searchCallback.observe(this) {
            binding.etSearch.setText(it)
        }

        // Page 0 shows the recommendations; anything else shows the results
        viewModel.page.observe(this) {
            // A null page is handled like any nonzero page, so results are shown.
            if (it == null || it != 0) {
                showResult()
            } else {
                showRecommend()
            }
        }

        // Results start hidden, so recommendations appear first; commitAllowingStateLoss avoids an
        // exception if state was already saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl, recommend)
            .add(R.id.fl, result)
            .show(recommend)
            .hide(result)
            .commitAllowingStateLoss()

        showTab2Cp()
    }

    fun showTab2Cp() {
        if (AppConst.is_show_ad) {
            AdCPTwoUtils.init(
                this,
                object : AdCPTwoUtils.GirdMenuStateListener {
                    override fun onSuccess() {
                        AdCPTwoUtils.showInterstitialFullAd(this@WHSearchActivity)
                    }

                    override fun onError() {}
                    override fun onShowError(code: Int) {}
                    override fun showVideoClosed(code: Int) {}
                })
            // With no ad ready, preloading starts and onSuccess shows the ad once it loads;
            // otherwise the ad shows at once.
            if (!AdCPTwoUtils.isReady()) {
                AdCPTwoUtils.initPreloading("")
            } else {
                AdCPTwoUtils.showInterstitialFullAd(this)
            }
        }
    }

    fun showRecommend() {
        supportFragmentManager.beginTransaction()
            .show(recommend)
            .hide(result)
            .commitAllowingStateLoss()
    }

    fun showResult() {
        supportFragmentManager.beginTransaction()
            .show(result)
            .hide(recommend)
            .commitAllowingStateLoss()
    }

    override fun initStatus() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
    }

    override fun onBackPressed() {
        // Leaves the screen only when recommendations are already showing.
        if (result.isHidden) {
            super.onBackPressed()
        } else {
            showRecommend()
            viewModel.search("")
        }
    }
}
