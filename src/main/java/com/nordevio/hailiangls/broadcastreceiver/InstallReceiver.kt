/*
 * Registered at runtime by intt; each fresh-install broadcast sets AppConst's install flag and
 * package name.
 */
package com.nordevio.hailiangls.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.nordevio.hailiangls.AppConst

/**
 * 应用安装监听: remembers the last package installed while the app runs.
 */
class InstallReceiver : BroadcastReceiver() {

    companion object {
        fun intt(context: Context) {
            val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
            // Package broadcasts carry a package: URI, so the filter must accept that scheme to
            // match.
            filter.addDataScheme("package")
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(InstallReceiver(), filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(InstallReceiver(), filter)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return
        AppConst.is_install = true
        // A data URI of package:com.example.app yields com.example.app; with no data the name
        // becomes an empty string.
        AppConst.myInstallReferrer = intent.data?.schemeSpecificPart ?: ""
    }
}
