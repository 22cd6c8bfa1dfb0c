/*
 * Base fragment whose layout is inflated by the Fragment(layoutId) constructor; subclasses set up
 * views in initView, called after super.onViewCreated.
 */
package com.nordevio.hailiangls.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class RootFragment(layoutId: Int) : Fragment(layoutId) {

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }
}
