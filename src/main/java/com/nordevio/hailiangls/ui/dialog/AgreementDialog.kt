/*
 * Shows a non-cancelable dialog whose body is built piece by piece in a SpannableStringBuilder:
 * the start text, the bracketed user-agreement label, the joining text, the bracketed
 * privacy-policy label, then the end text. Only the two labels carry an AgreementClickableSpan,
 * and LinkMovementMethod routes taps to them. Each button dismisses the dialog before it reports
 * the answer to DialogCallBack.
 */
package com.nordevio.hailiangls.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Window
import android.widget.TextView
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.ui.activity.WHSplashActivity.AgreementClickableSpan

/** The privacy agreement: its text links to the user agreement and the privacy policy. */
object AgreementDialog {

    fun showDialog(activity: Activity, callBack: DialogCallBack) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_agreement)
        // Back presses and outside touches can't close it, so an answer comes only through the two
        // buttons.
        dialog.setCancelable(false)
        val text = SpannableStringBuilder(activity.getString(R.string.agreement_text_start))
        link(text, "《" + activity.getString(R.string.user_agreement) + "》",
            AgreementClickableSpan(activity, AgreementClickableSpan.SPAN_TYPE_USER_SERVICE_AGREEMENT))
        text.append(activity.getString(R.string.agreement_text_and))
        link(text, "《" + activity.getString(R.string.privacy_policy) + "》",
            AgreementClickableSpan(activity, AgreementClickableSpan.SPAN_TYPE_PRIVACY_POLICY_AGREEMENT))
        text.append(activity.getString(R.string.agreement_text_end))
        val content = dialog.findViewById<TextView>(R.id.tv_agreement_content)
        content.text = text
        content.movementMethod = LinkMovementMethod.getInstance()
        dialog.findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            dialog.dismiss()
            callBack.buAgree()
        }
        dialog.findViewById<TextView>(R.id.tv_disagree).setOnClickListener {
            dialog.dismiss()
            callBack.disagree()
        }
        dialog.show()
    }

    private fun link(text: SpannableStringBuilder, label: String, span: AgreementClickableSpan) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as agreement_text_and, out of
        // the link.
        text.append(label, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
