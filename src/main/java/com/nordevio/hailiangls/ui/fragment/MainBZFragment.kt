package com.nordevio.hailiangls.ui.fragment

import android.os.Bundle
import android.view.View
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.RootFragment

/**
 * Tab 2: hosts the wallpaper video list.
 */
class MainBZFragment : RootFragment(R.layout.fragment_main_bz) {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // A restored child is kept, so the list is added only once.
        if (childFragmentManager.findFragmentById(R.id.fl_bz) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_bz, HomeBZFragment.newInstance(""))
                .commit()
        }
    }
}
