// Stand-in for XXPermissions (library not served): checks and asks for real Android permissions.
// Runtime permissions go through the activity's permission request, WRITE_SETTINGS and
// SYSTEM_ALERT_WINDOW through their system settings screens and Settings.System.canWrite /
// Settings.canDrawOverlays.
package com.hjq.permissions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

class XXPermissions private constructor(private val activity: FragmentActivity) {

    companion object {
        private val seq = AtomicInteger()

        @JvmStatic
        fun with(activity: FragmentActivity) = XXPermissions(activity)

        @JvmStatic
        fun isGranted(context: Context, permission: String): Boolean = when (permission) {
            // Before Android 6 (minSdk is 5.0) both are granted at install and these checks don't exist.
            Manifest.permission.WRITE_SETTINGS -> Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)
            Manifest.permission.SYSTEM_ALERT_WINDOW -> Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
            else -> ContextCompat.checkSelfPermission(context, runtimeName(permission)) == PackageManager.PERMISSION_GRANTED
        }

        private fun isSpecial(permission: String) =
            permission == Manifest.permission.WRITE_SETTINGS || permission == Manifest.permission.SYSTEM_ALERT_WINDOW

        // The media permissions exist from Android 13; before it reading storage covers them.
        private fun runtimeName(permission: String) =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && permission.startsWith("android.permission.READ_MEDIA_"))
                Manifest.permission.READ_EXTERNAL_STORAGE
            else permission
    }

    private var permissions: List<String> = emptyList()
    private var interceptor: OnPermissionInterceptor = object : OnPermissionInterceptor {}

    fun permission(permissions: Array<String>): XXPermissions {
        this.permissions = permissions.distinct()
        return this
    }

    fun interceptor(interceptor: OnPermissionInterceptor): XXPermissions {
        this.interceptor = interceptor
        return this
    }

    /**
     * No manifest check is made before asking, whereas XXPermissions, when its check mode is on
     * (as in debug builds), throws if a requested permission is not declared in the manifest.
     */
    fun request(callback: OnPermissionCallback) {
        val specials = permissions.filter { isSpecial(it) && !isGranted(activity, it) }
        requestSpecial(specials) {
            val runtime = permissions.filter { !isSpecial(it) && !isGranted(activity, it) }
                .map { runtimeName(it) }.distinct()
            if (runtime.isEmpty()) {
                finish(callback)
            } else {
                val registry = activity.activityResultRegistry
                lateinit var launcher: ActivityResultLauncher<Array<String>>
                launcher = registry.register("XXPermissions#" + seq.incrementAndGet(),
                    ActivityResultContracts.RequestMultiplePermissions()) {
                    launcher.unregister()
                    finish(callback)
                }
                launcher.launch(runtime.toTypedArray())
            }
        }
    }

    /** Opens the settings screen of each special permission in turn, then runs [next]. */
    private fun requestSpecial(specials: List<String>, next: () -> Unit) {
        if (specials.isEmpty()) {
            next()
            return
        }
        val action = if (specials[0] == Manifest.permission.WRITE_SETTINGS)
            Settings.ACTION_MANAGE_WRITE_SETTINGS else Settings.ACTION_MANAGE_OVERLAY_PERMISSION
        val intent = Intent(action, Uri.parse("package:" + activity.packageName))
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register("XXPermissions#" + seq.incrementAndGet(),
            ActivityResultContracts.StartActivityForResult()) {
            launcher.unregister()
            requestSpecial(specials.drop(1), next)
        }
        launcher.launch(intent)
    }

    private fun finish(callback: OnPermissionCallback) {
        val granted = permissions.filter { isGranted(activity, it) }
        val denied = permissions - granted.toSet()
        if (denied.isEmpty()) {
            callback.onGranted(granted, true)
            return
        }
        if (granted.isNotEmpty()) callback.onGranted(granted, false)
        val never = denied.any {
            !isSpecial(it) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, runtimeName(it))
        }
        interceptor.deniedPermissionRequest(activity, denied, never)
        callback.onDenied(denied, never)
    }
}
