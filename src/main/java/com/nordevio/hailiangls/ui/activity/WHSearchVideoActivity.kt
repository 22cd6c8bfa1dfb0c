/*
 * Hosts a video search screen that stacks a recommendation fragment and a result fragment in one
 * container and switches between them. Queries typed into the box go to the shared view model,
 * either from the keyboard search action or from the search button. The view model's page LiveData
 * decides which fragment is visible, and its searchCallback writes text back into the search box.
 * Back press returns from results to recommendations and sends an empty search before leaving the
 * screen. When ads are enabled, an interstitial ad may be shown at start.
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
import com.nordevio.hailiangls.databinding.ActivitySearchVideoBinding
import com.nordevio.hailiangls.ext.coroutine.launch
import com.nordevio.hailiangls.ext.thrillClickListener
import com.nordevio.hailiangls.ui.fragment.SearchRecommendVideoFragment
import com.nordevio.hailiangls.ui.fragment.SearchResultVideoFragment
import com.nordevio.hailiangls.ui.viewmodel.SearchVideoViewModel
import com.nordevio.hailiangls.utils.GetHttpDataUtil
import com.nordevio.hailiangls.utils.ggutils.AdCPTwoUtils

class WHSearchVideoActivity :BaseActivity() {

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun forward(context: Context) {
            val intent = Intent(context, WHSearchVideoActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int  = R.layout.activity_search_video
    lateinit var binding: ActivitySearchVideoBinding

    val viewModel by viewModels<SearchVideoViewModel>()

    /**
     * Lazy, so the same two fragment instances are added once in initView and then reused by
     * showRecommend, showResult and the isHidden check in onBackPressed.
     */
    val recommend by lazy { SearchRecommendVideoFragment() }
    val result by lazy { SearchResultVideoFragment() }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = ActivitySearchVideoBinding.bind(view)
        GetHttpDataUtil.setBuryingPointLog("video_search")
        binding.tvCancel.thrillClickListener { onBackPressed() }

        // Only a non-empty query returns true and consumes the search action. An empty query shows
        // a prompt toast and returns false, which lets the system handle the action.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = binding.etSearch.text.toString()
                if (content.isNotEmpty()) {
                    viewModel.search(content)
                    return@setOnEditorActionListener true
                } else {
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show()
                }
            }
            return@setOnEditorActionListener false
        }


        binding.btnSearch.setOnClickListener {
            val content = binding.etSearch.text.toString()
            if (content.isNotEmpty()) {
                viewModel.search(content)
            } else {
                Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show()
            }
        }

        // Copies any query text emitted by the view model into the search box.
        viewModel.searchCallback.observe(this) {
            binding.etSearch.setText(it)
        }

        // Page 0 selects the recommendation view, and any other value, such as 1, shows the
        // results.
        viewModel.page.observe(this) {
            if (it == 0) {
                showRecommend()
            } else {
                showResult()
            }
        }

        // Both fragments are added up front and then toggled with show and hide, so each keeps its
        // view between switches. commitAllowingStateLoss lets the commit go through even after the
        // instance state has been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl,recommend)
            .add(R.id.fl,result)
            .show(recommend)
            .hide(result)
            .commitAllowingStateLoss()

        showTab2Cp()

    }

    // Shows an interstitial ad when ads are enabled, preloading it first if needed
    fun showTab2Cp() {
        // The listener shows the ad once loading succeeds. If an ad is already ready, it is shown
        // at once and no preload starts.
        if (AppConst.is_show_ad()){
            AdCPTwoUtils.init(this,  object : AdCPTwoUtils.GirdMenuStateListener {


                override fun onError() {

                }

                override fun onSuccess() {
                    AdCPTwoUtils.showInterstitialFullAd(this@WHSearchVideoActivity)
                }

                override fun onShowError(code: Int) {
                }
                override fun showVideoClosed(code: Int) {
                }

            })
            if (!AdCPTwoUtils.isReady()) {
                AdCPTwoUtils.initPreloading("")
            }else
            {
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

    fun search() {
        launch {
            val content = binding.etSearch.text.toString()
        }
    }

    /**
     * Keeps content inside the system windows and sets a white status bar.
     */
    override fun initStatus() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
    }

    /**
     * While results are visible, back switches to recommendations and sends an empty search
     * instead of leaving. Only when the result fragment is hidden does the default back handling
     * run.
     */
    override fun onBackPressed() {
        if (result.isHidden) {
            super.onBackPressed()
        } else {
            showRecommend()
            viewModel.search("")
        }
    }


}
