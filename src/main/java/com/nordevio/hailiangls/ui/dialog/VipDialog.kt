/*
 * Shows a non-cancelable dialog from FragmentMemberDialogBinding with two buttons. Each button
 * dismisses the dialog first and then calls the matching DialogCallBack method, buAgree or
 * disagree.
 */
package com.nordevio.hailiangls.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Window
import com.nordevio.hailiangls.databinding.FragmentMemberDialogBinding

/** The first-run VIP offer: agree watches a reward video, disagree turns it down. */
object VipDialog {

    fun showDialog(activity: Activity, callBack: DialogCallBack) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = FragmentMemberDialogBinding.inflate(activity.layoutInflater, dialog.findViewById(android.R.id.content), false)
        dialog.setContentView(binding.root, binding.root.layoutParams)
        // Back presses and outside touches are ignored, so only the two buttons close it.
        dialog.setCancelable(false)
        binding.buAgree.setOnClickListener {
            dialog.dismiss()
            callBack.buAgree()
        }
        binding.tvDisagree.setOnClickListener {
            dialog.dismiss()
            callBack.disagree()
        }
        dialog.show()
    }
}
