package com.nordevio.hailiangls.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.RootFragment
import com.nordevio.hailiangls.databinding.FragmentSearchResultVideoBinding

/**
 * 视频搜索结果页（AppConst.searchType 1 为来电秀，其他为壁纸）
 */
class SearchResultVideoFragment : RootFragment(R.layout.fragment_search_result_video) {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSearchResultVideoBinding.bind(view)
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 1

            override fun createFragment(position: Int): Fragment = SearchResultSubVideoFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, _ ->
            tab.text = if (AppConst.searchType == 1) "来电秀" else "壁纸"
        }.attach()
    }
}
