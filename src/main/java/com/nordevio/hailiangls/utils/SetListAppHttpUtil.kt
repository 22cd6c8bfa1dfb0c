package com.nordevio.hailiangls.utils

import android.app.Activity
import android.content.pm.ApplicationInfo
import com.google.gson.Gson
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.bean.WHAppBean

/**
 * 上报已安装的应用
 */
object SetListAppHttpUtil {

    fun setList(activity: Activity) {
        val pm = activity.packageManager
        AppConst.appInfosList.clear()
        for (info in pm.getInstalledPackages(0)) {
            val app = info.applicationInfo ?: continue
            if (app.flags and ApplicationInfo.FLAG_SYSTEM != 0) continue
            AppConst.appInfosList.add(WHAppBean(app.loadLabel(pm).toString(), info.packageName, info.versionName ?: ""))
        }
        GetHttpDataUtil.upload(
            "appList",
            mapOf("apps" to Gson().toJson(AppConst.appInfosList), "androidId" to AppConst.Android_Id, "channel" to AppConst.CHANNEL)
        )
    }
}
