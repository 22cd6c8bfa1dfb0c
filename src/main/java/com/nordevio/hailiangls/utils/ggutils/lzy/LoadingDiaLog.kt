/*
 * Shows a dialog with no title and a transparent window background, holding the splash loading
 * layout with the given message, and it cannot be dismissed by the user.
 */
package com.nordevio.hailiangls.utils.ggutils.lzy

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.nordevio.hailiangls.databinding.IncludeSplashLayoutLoadingBinding

/** A progress dialog with a message, shown while an ad loads. */
class LoadingDiaLog(context: Context, private val text: String) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before setContentView, or the platform throws, so
        // this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = IncludeSplashLayoutLoadingBinding.inflate(layoutInflater)
        binding.tvDesc.text = text
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do not close it, so whoever shows it must call dismiss.
        setCancelable(false)
    }
}
