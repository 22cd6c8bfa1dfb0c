package com.nordevio.hailiangls.utils

import android.content.Context
import android.provider.Settings
import android.webkit.WebSettings
import com.nordevio.hailiangls.AppConst

/**
 * 设备信息
 */
object DeviceInfoUtil {

    fun getWebViewUserAgent(context: Context): String = WebSettings.getDefaultUserAgent(context)

    fun getAndroidId(context: Context?): String =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""

    /**
     * Reads the device ids, then reports the install. No OAID provider exists on this device, so AppConst.oaid
     * keeps what it holds and the android id identifies the device.
     */
    fun init(context: Context, from: Int = AppConst.INSTALL_FROM_APP) {
        AppConst.Android_Id = getAndroidId(context)
        GetHttpDataUtil.setInstall(context, from)
    }
}
