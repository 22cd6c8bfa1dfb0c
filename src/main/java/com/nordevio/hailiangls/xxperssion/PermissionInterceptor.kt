/*
 * Toasts a denial message chosen by type, adding a hint to enable the permission in settings when
 * the denial is permanent.
 */
package com.nordevio.hailiangls.xxperssion

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionInterceptor

/**
 * 权限被拒时的提示：type 3 为修改系统设置权限，type 2 为媒体 / 存储权限
 */
class PermissionInterceptor(private val type: Int) : OnPermissionInterceptor {

    override fun deniedPermissionRequest(activity: FragmentActivity, permissions: List<String>, never: Boolean) {
        // Any type other than 3 gets the storage message.
        val text = if (type == 3) "未授予修改系统设置权限，无法设置铃声" else "未授予存储权限，无法下载铃声"
        Toast.makeText(activity, if (never) "$text，请到设置中开启" else text, Toast.LENGTH_SHORT).show()
    }
}
