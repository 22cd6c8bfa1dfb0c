/*
 * Shows ring search results by observing result on the activity-scoped SearchViewModel, so a
 * search run by another fragment of the same activity lands here. Items play through a
 * PlayerClient bound to MyPlayMusicService.
 */
package com.nordevio.hailiangls.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.adapter.MusicItemAdapter
import com.nordevio.hailiangls.base.RootFragment
import com.nordevio.hailiangls.databinding.FragmentSearchRingBinding
import com.nordevio.hailiangls.service.MyPlayMusicService
import com.nordevio.hailiangls.ui.viewmodel.SearchViewModel
import snow.player.PlayerClient

/**
 * 铃声搜索结果列表：点击播放
 */
class SearchResultSubRingFragment : RootFragment(R.layout.fragment_search_ring) {

    val viewModel by activityViewModels<SearchViewModel>()
    val playerClient: PlayerClient by lazy {
        PlayerClient.newInstance(requireContext(), MyPlayMusicService::class.java)
    }
    val adapter by lazy { MusicItemAdapter(playerClient) }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSearchRingBinding.bind(view)
        playerClient.connect()
        // Pull-to-refresh is turned off, so the list changes only when result emits.
        binding.fragmentSmartRefresh.setEnableRefresh(false)
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleView.adapter = adapter
        viewModel.result.observe(viewLifecycleOwner) {
            // A null result is skipped, so the list keeps its last content.
            if (it != null) {
                adapter.submitList(it)
            }
        }
    }
}
