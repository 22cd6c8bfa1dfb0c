package com.nordevio.hailiangls.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object LzyUtils {

    /** A normal user reaches the network without a proxy or a VPN; only those get the IP risk check first. */
    fun isNormalUser(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val vpn = cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        return System.getProperty("http.proxyHost").isNullOrEmpty() && !vpn
    }
}
