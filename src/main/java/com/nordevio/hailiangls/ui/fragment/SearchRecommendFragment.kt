/*
 * Fills the ring search start page. Hot words and history chips both call viewModel.search, and a
 * list of recommended rings plays through a PlayerClient bound to MyPlayMusicService. The
 * SearchViewModel is activity-scoped, so these searches reach SearchResultSubRingFragment, which
 * observes the same instance. The recommendations need a category id cached in AppConst.lsMusicId:
 * getCategoryHttpData fetches it when it is missing, then loadData requests page 0 of that
 * category.
 */
package com.nordevio.hailiangls.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.adapter.MusicItemAdapter
import com.nordevio.hailiangls.base.RootFragment
import com.nordevio.hailiangls.bean.CategoryBean
import com.nordevio.hailiangls.bean.WHCategoryRingBean
import com.nordevio.hailiangls.databinding.FragmentSearchRecommendBinding
import com.nordevio.hailiangls.service.MyPlayMusicService
import com.nordevio.hailiangls.ui.viewmodel.SearchViewModel
import com.nordevio.hailiangls.utils.GetHttpDataUtil
import com.nordevio.hailiangls.utils.UserInfoModel
import snow.player.PlayerClient

/**
 * 铃声搜索推荐页：热门搜索、搜索历史、推荐铃声
 */
class SearchRecommendFragment : RootFragment(R.layout.fragment_search_recommend) {

    private var binding: FragmentSearchRecommendBinding? = null
    val viewModel by activityViewModels<SearchViewModel>()
    val playerClient: PlayerClient by lazy {
        PlayerClient.newInstance(requireContext(), MyPlayMusicService::class.java)
    }
    val adapter by lazy { MusicItemAdapter(playerClient) }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSearchRecommendBinding.bind(view)
        playerClient.connect()
        SearchWords.showHotWords(binding!!.flowLayout) { viewModel.search(it) }
        // Every search passes through searchCallback and may have added a word to the history.
        viewModel.searchCallback.observe(viewLifecycleOwner) { showHistory() }
        showHistory()
        // No search runs here, so searchCallback doesn't fire and the history must be redrawn
        // directly.
        binding!!.clearHistory.setOnClickListener {
            UserInfoModel.setSearchHistory("")
            showHistory()
        }
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter
        getCategoryHttpData()
    }

    private fun showHistory() {
        // binding?.let turns a call after onDestroyView into nothing.
        binding?.let {
            SearchWords.showHistory(UserInfoModel.getSearchHistory(), it.shapeConstraintLayout, it.llSearchHistory) { word ->
                viewModel.search(word)
            }
        }
    }

    /** The recommended rings are the first page of the ring category that the home ring list shows. */
    fun getCategoryHttpData() {
        // Once lsMusicId is set, later calls go straight to loadData without the category request.
        if (TextUtils.isEmpty(AppConst.lsMusicId)) {
            GetHttpDataUtil.getCategoryHttp("YOUR_APP_KEY", "YOUR_APP_ID", object : GetHttpDataUtil.OnSuccessAndFaultListener {
                override fun onSuccess(t: Any) {
                    val categoryBean = t as CategoryBean
                    // The id comes from the second column of the tree, so a reply with one column
                    // or none loads nothing. Example: columns [A, B, C] store B's id and load B's
                    // rings.
                    if (categoryBean.cols.size > 1) {
                        AppConst.lsMusicId = categoryBean.cols[1].id
                        loadData()
                    }
                }

                override fun onFault() {}
            })
        } else {
            loadData()
        }
    }

    fun loadData() {
        GetHttpDataUtil.getCategoryRingHttp(AppConst.lsMusicId, 0, object : GetHttpDataUtil.OnSuccessAndFaultListener {
            override fun onSuccess(t: Any) {
                // The reply is cast to the list type of the ring category request and converted by
                // SearchViewModel.musicItems.
                adapter.submitList(SearchViewModel.musicItems(t as ArrayList<WHCategoryRingBean>))
            }

            override fun onFault() {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
