/*
 * Turns each phone-state broadcast into an LDPopEvent on the default EventBus, coding the state as
 * an int.
 */
package com.nordevio.hailiangls.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.nordevio.hailiangls.event.LDPopEvent
import org.greenrobot.eventbus.EventBus

/**
 * 来电状态：响铃 1，挂断 2，接听 3，交给 WHMainActivity 显示或隐藏来电秀悬浮窗
 */
class PhoneStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing or unknown state returns before posting, so no event is sent.
        val ldevent = when (intent.getStringExtra(TelephonyManager.EXTRA_STATE)) {
            TelephonyManager.EXTRA_STATE_RINGING -> 1
            TelephonyManager.EXTRA_STATE_IDLE -> 2
            TelephonyManager.EXTRA_STATE_OFFHOOK -> 3
            else -> return
        }
        EventBus.getDefault().post(LDPopEvent(ldevent))
    }
}
