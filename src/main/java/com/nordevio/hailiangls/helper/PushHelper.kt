/*
 * init configures UMConfigure with the key and channel from AppConst for a phone device, then
 * registers through PushAgent. The outcome only goes to logcat under the PushHelper tag: the
 * device token on success, the code and description on failure. Nothing is stored or returned.
 */
package com.nordevio.hailiangls.helper

import android.content.Context
import android.util.Log
import com.nordevio.hailiangls.AppConst
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent

/** Umeng push: initialises the Umeng SDK with AppConst.UM_ID and registers this device for push. */
object PushHelper {

    private const val TAG = "PushHelper"

    fun init(context: Context) {
        UMConfigure.init(context, AppConst.UM_ID, AppConst.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "")
        PushAgent.getInstance(context).register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                Log.i(TAG, "push register success, deviceToken: $deviceToken")
            }

            override fun onFailure(code: String, desc: String) {
                Log.e(TAG, "push register failure: $code $desc")
            }
        })
    }
}
