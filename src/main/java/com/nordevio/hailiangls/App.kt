package com.nordevio.hailiangls

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drake.net.NetConfig
import com.hjq.toast.ToastUtils
import com.jeffmony.downloader.VideoDownloadManager
import com.nordevio.hailiangls.utils.GetHttpDataUtil
import com.nordevio.hailiangls.utils.ggutils.lzy.LZYADSUtils
import com.yl.adsdk.YlLib

class App : Application() {

    companion object {
        var instance: App? = null

        fun getApplication(): Context = instance!!

        /** Preloads interstitial slot 1 from the splash screen when ads are on. */
        fun initCp(activity: Activity) {
            LZYADSUtils("App", activity).initAdCp1()
        }

        /** Initialises the ad network once the install is activated. */
        fun initSplashAdOrYM() {
            YlLib.init(getApplication())
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        ToastUtils.init(this)
        NetConfig.initialize(GetHttpDataUtil.baseUrl, this)
        VideoDownloadManager.getInstance().initConfig(this)
    }
}
