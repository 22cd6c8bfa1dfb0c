/*
 * Wires three switch views to a ViewPager2, marks the selected one, and fills the pager once the
 * category request answers. switches and marks line up with the pages by index. Tapping switch i
 * selects page i, and selecting page i shows mark i and hides the rest. Each page is a
 * RankSubFragment owned by this fragment, one per sub-category id.
 */
package com.nordevio.hailiangls.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.RootFragment
import com.nordevio.hailiangls.bean.CategoryBean
import com.nordevio.hailiangls.databinding.FragmentRankBinding
import com.nordevio.hailiangls.utils.GetHttpDataUtil

/**
 * The rank page of the ring tab: the hot / new / tiktok switch over one RankSubFragment per list.
 * The lists are the first three sub-categories of the ring tree's first column.
 */
class RankFragment : RootFragment(R.layout.fragment_rank) {

    private var binding: FragmentRankBinding? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentRankBinding.bind(view)
        this.binding = binding
        val switches = listOf(binding.llHot, binding.llNew, binding.llTiktok)
        val marks = listOf(binding.viewHot, binding.viewNew, binding.viewTiktok)
        switches.forEachIndexed { index, item ->
            item.setOnClickListener { binding.vp2.currentItem = index }
        }
        binding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                marks.forEachIndexed { index, mark ->
                    mark.visibility = if (index == position) View.VISIBLE else View.INVISIBLE
                }
            }
        })

        GetHttpDataUtil.getCategoryHttp("YOUR_APP_KEY", "YOUR_APP_ID", object : GetHttpDataUtil.OnSuccessAndFaultListener {
            override fun onSuccess(t: Any) {
                // A missing first column or sub-list leaves the pager without pages. Example: five
                // sub-categories give three pages, for the ids of the first three; two
                // sub-categories give two pages.
                val lists = (t as CategoryBean).cols.firstOrNull()?.cols?.take(switches.size) ?: return
                // The response can arrive after onDestroyView has nulled binding; in that case no
                // adapter is set.
                this@RankFragment.binding?.vp2?.adapter = object : FragmentStateAdapter(this@RankFragment) {
                    override fun getItemCount(): Int = lists.size
                    override fun createFragment(position: Int): Fragment =
                        RankSubFragment.newInstance(lists[position].id)
                }
            }

            override fun onFault() {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
