// Stand-in for XXPermissions' OnPermissionCallback (library not served).
package com.hjq.permissions

interface OnPermissionCallback {
    /** [all] is true when every requested permission is granted. */
    fun onGranted(permissions: List<String>, all: Boolean)

    /** [never] is true when the user chose not to be asked again. */
    fun onDenied(permissions: List<String>, never: Boolean) {}
}
