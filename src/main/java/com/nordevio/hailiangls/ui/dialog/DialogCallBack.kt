package com.nordevio.hailiangls.ui.dialog

/** The two answers of an agree / disagree dialog. */
interface DialogCallBack {
    fun buAgree()
    fun disagree()
}
