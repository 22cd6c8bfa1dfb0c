/*
 * Hosts the ring search results in a ViewPager2 with exactly one page,
 * SearchResultSubRingFragment, under a single tab labelled 铃声.
 */
package com.nordevio.hailiangls.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.RootFragment
import com.nordevio.hailiangls.databinding.FragmentSearchResultBinding

/**
 * 铃声搜索结果页
 */
class SearchResultFragment : RootFragment(R.layout.fragment_search_result) {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSearchResultBinding.bind(view)
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 1

            override fun createFragment(position: Int): Fragment = SearchResultSubRingFragment()
        }
        // With one page the position is ignored. attach() comes after the adapter is set because
        // the mediator needs it.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, _ -> tab.text = "铃声" }.attach()
    }
}
