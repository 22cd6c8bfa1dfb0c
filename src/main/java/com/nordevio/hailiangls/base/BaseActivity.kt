/*
 * Base activity that inflates a subclass's layout and hands its root to initView.
 */
package com.nordevio.hailiangls.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * 设置布局 -> initStatus() -> initView(布局根视图)
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    open fun initStatus() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no parent, the root's layout_* attributes are ignored and setContentView makes it
        // fill the window.
        val rootView = layoutInflater.inflate(getLayoutId(), null)
        setContentView(rootView)
        initStatus()
        initView(rootView, savedInstanceState)
    }
}
