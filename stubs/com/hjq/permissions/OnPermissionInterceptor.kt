// Stand-in for XXPermissions' interceptor interface (library not served): told about denials before the callback.
package com.hjq.permissions

import androidx.fragment.app.FragmentActivity

interface OnPermissionInterceptor {
    fun deniedPermissionRequest(activity: FragmentActivity, permissions: List<String>, never: Boolean) {}
}
