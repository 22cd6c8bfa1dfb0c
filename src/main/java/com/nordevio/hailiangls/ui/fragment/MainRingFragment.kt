/*
 * Switches the tab between two bodies: a TabLayout over a two-page ViewPager2, and a frame holding
 * the video-ring list. The binding is kept in a field so that showCrbt can flip visibilities
 * later. Until tv_ring or tv_crbt is tapped, the views keep the visibilities the layout declares.
 */
package com.nordevio.hailiangls.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.RootFragment
import com.nordevio.hailiangls.databinding.FragmentMainVideoBinding
import com.nordevio.hailiangls.ext.thrillClickListener
import com.nordevio.hailiangls.ui.activity.WHSearchActivity

/**
 * Tab 1. tv_ring shows the ring pages (the rank lists and the ring categories), tv_crbt the
 * video-ring list; the search box opens the ring search.
 */
class MainRingFragment : RootFragment(R.layout.fragment_main_video) {

    private var binding: FragmentMainVideoBinding? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentMainVideoBinding.bind(view)
        this.binding = binding
        // titles sets both the page count and the tab labels: page 0 is RankFragment and page 1 is
        // HomeRingFragment.
        val titles = listOf("排行榜", "铃声")
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size
            override fun createFragment(position: Int): Fragment =
                if (position == 0) RankFragment() else HomeRingFragment.newInstance("")
        }
        // attach() needs the pager's adapter, so it runs after the adapter is set.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = titles[position]
        }.attach()

        binding.tvRing.thrillClickListener { showCrbt(false) }
        binding.tvCrbt.thrillClickListener { showCrbt(true) }
        binding.llSearch.thrillClickListener { WHSearchActivity.forward(requireContext()) }
    }

    private fun showCrbt(crbt: Boolean) {
        val binding = binding ?: return
        // The dividers use INVISIBLE so they keep their space under the two labels, while the
        // bodies use GONE so the shown one gets the room. For crbt true: the ring divider is
        // hidden, the crbt divider shown, the tabs and pager gone, and fl_crbt shown.
        binding.dividerRing.visibility = if (crbt) View.INVISIBLE else View.VISIBLE
        binding.dividerCrbt.visibility = if (crbt) View.VISIBLE else View.INVISIBLE
        binding.tabLayout.visibility = if (crbt) View.GONE else View.VISIBLE
        binding.viewPager2.visibility = if (crbt) View.GONE else View.VISIBLE
        binding.flCrbt.visibility = if (crbt) View.VISIBLE else View.GONE
        // The video-ring list is created on the first switch to it.
        if (crbt && childFragmentManager.findFragmentById(R.id.fl_crbt) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_crbt, HomeVideoFragment.newInstance("28181"))
                .commit()
        }
    }
}
