/*
 * Builds the mine tab from three parts. There is a link to MyRingActivity, a teenage-mode label
 * that showTeenageState rewrites from UserInfoModel, and a feed container that onLoadSimpleEvent
 * fills with an ad through LZYADSUtils. Tapping the label opens TeenageModeDialogPopup, and its ok
 * callback decides from the entered text and the stored password what happens; only the toggle
 * branch changes the mode. The fragment is an EventBus subscriber from initView until
 * onDestroyView.
 */
package com.nordevio.hailiangls.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.RootFragment
import com.nordevio.hailiangls.event.LoadSimpleEvent
import com.nordevio.hailiangls.popup.TeenageModeDialogPopup
import com.nordevio.hailiangls.ui.activity.MyRingActivity
import com.nordevio.hailiangls.utils.UserInfoModel
import com.nordevio.hailiangls.utils.ggutils.lzy.LZYADSUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的：我的铃声、青少年模式
 */
class MineFragment : RootFragment(R.layout.fragment_mine) {

    private var tvTeenage: TextView? = null
    private var feedContainer: FrameLayout? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this)
        tvTeenage = view.findViewById(R.id.tv_teenage)
        feedContainer = view.findViewById(R.id.feed_container)
        view.findViewById<View>(R.id.tv_my_ring)?.setOnClickListener { MyRingActivity.forward(requireContext()) }
        tvTeenage?.setOnClickListener { showTeenagePopup() }
        showTeenageState()
    }

    private fun showTeenageState() {
        tvTeenage?.text = if (UserInfoModel.getIsTeenageMode()) "青少年模式（已开启）" else "青少年模式（未开启）"
    }

    /**
     * Without a parent password the popup creates one and then asks for it to switch the mode; with one it switches
     * the mode on or off. A wrong password leaves the popup open.
     */
    private fun showTeenagePopup() {
        // The second argument is true only while no password is stored, which opens the popup in
        // its create mode.
        val popup = TeenageModeDialogPopup(requireContext(), UserInfoModel.getTeenagePassword().isEmpty())
        popup.listener = object : TeenageModeDialogPopup.OnInputPasswordListener {
            override fun cancel() {}

            override fun ok(psw: String, teenageIsCreate: Boolean) {
                // An empty entry only shows a toast, and the popup stays open in either mode.
                if (psw.isEmpty()) {
                    ToastUtils.show("请输入密码")
                } else if (teenageIsCreate) {
                    UserInfoModel.setTeenagePassword(psw)
                    popup.dismiss()
                    // Dismissing and reopening reads the stored password again, so the new popup
                    // gets false for its create flag.
                    showTeenagePopup()
                } else if (psw != UserInfoModel.getTeenagePassword()) {
                    ToastUtils.show("密码错误")
                } else {
                    // On becomes off and off becomes on. showTeenageState then rewrites the label
                    // from the new value.
                    UserInfoModel.setIsTeenageMode(!UserInfoModel.getIsTeenageMode())
                    popup.dismiss()
                    showTeenageState()
                }
            }
        }
        XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
            .asCustom(popup)
            .show()
    }

    /** Posted by the main screen when this tab is selected while ads are on. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadSimpleEvent(event: LoadSimpleEvent) {
        LZYADSUtils("MineFragment", requireActivity()).showSimpleAd4(requireActivity(), feedContainer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering together with the view lets the next initView register again. EventBus
        // rejects a second registration of the same subscriber.
        EventBus.getDefault().unregister(this)
    }
}
