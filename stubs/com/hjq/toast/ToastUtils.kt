// Stand-in for com.hjq.toast (not served here): init and show, through android.widget.Toast.
package com.hjq.toast

import android.app.Application
import android.widget.Toast

object ToastUtils {
    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }

    fun show(text: CharSequence) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show()
    }
}
