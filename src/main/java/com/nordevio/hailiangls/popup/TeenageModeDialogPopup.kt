/*
 * Shows a centered teenage-mode password prompt in one of three wordings. When isCreate is true,
 * it asks for a new parent password. Otherwise it asks to close or open the mode, depending on
 * UserInfoModel.getIsTeenageMode(). The popup never checks the password itself: confirm passes the
 * trimmed input and the create flag to listener.ok and leaves the popup open, so the caller
 * decides whether to dismiss. Cancel dismisses first and then calls listener.cancel.
 */
package com.nordevio.hailiangls.popup

import android.content.Context
import android.widget.EditText
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.utils.UserInfoModel

/**
 * 弹窗，青少年密码
 */
class TeenageModeDialogPopup(context: Context, isCreate: Boolean) :
    CenterPopupView(context) {

    var listener: OnInputPasswordListener? = null
    /**
     * Fixed at construction. It picks the titles and is passed back in ok, so one listener can
     * tell creation from verification.
     */
    var teenageIsCreate = false;

    init {
        this.teenageIsCreate = isCreate;
    }

    override fun getImplLayoutId() = R.layout.teenagemode_dialog


    override fun onCreate() {
        super.onCreate()
        val exit_tv_cancel = findViewById<TextView>(R.id.exit_tv_cancel1)
        val exit_tv_check = findViewById<TextView>(R.id.exit_tv_check)

        val input_et_password = findViewById<EditText>(R.id.input_et_password)
        val tv_create_title = findViewById<TextView>(R.id.tv_create_title);
        val tv_create_title1 = findViewById<TextView>(R.id.tv_create_title1);
        if (teenageIsCreate) {
            tv_create_title.text = "创建家长密码"
            tv_create_title1.text = "开启/关闭青少年模式需家长输入此密码"
        } else {
            // The mode state is read once in onCreate, so the titles reflect the state at that
            // moment.
            if (UserInfoModel.getIsTeenageMode()) {
                tv_create_title.text = "关闭青少年模式"
                tv_create_title1.text = "请输入密码确认，关闭青少年模式"
            } else {
                tv_create_title.text = "开启青少年模式"
                tv_create_title1.text = "请输入密码确认，开启青少年模式"
            }
        }

        exit_tv_cancel.setOnClickListener {
            dismiss()
            listener?.cancel()
        }
        exit_tv_check.setOnClickListener {
            // Only the ends are trimmed: "  1234 " reaches the listener as "1234", and an empty
            // field gives "".
            val password = input_et_password.text.toString().trim()
            listener?.ok(password, teenageIsCreate)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    interface OnInputPasswordListener {
        fun cancel()
        fun ok(psw: String, teenageIsCreate: Boolean)
    }

}
