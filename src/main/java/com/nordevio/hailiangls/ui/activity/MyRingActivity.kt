/*
 * Shows the user's ring list as two fragment pages in a ViewPager2, with a back button and an add
 * button. initView binds the layout, registers with EventBus, wires the buttons, shows an ad
 * through LZYInitCPAdsUtils and attaches the pager adapter. onDestroy unregisters from EventBus,
 * so the registration lasts for the activity's lifetime. The add button opens a BillDialog and
 * writes 0 to mainViewModel.billChange when it closes. Each showAdEvent received while registered
 * shows another ad on the main thread.
 */
package com.nordevio.hailiangls.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.gyf.immersionbar.ImmersionBar
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.BaseActivity
import com.nordevio.hailiangls.databinding.ActivityMyRingBinding
import com.nordevio.hailiangls.event.showAdEvent
import com.nordevio.hailiangls.ext.thrillClickListener
import com.nordevio.hailiangls.ui.dialog.BillDialog
import com.nordevio.hailiangls.ui.fragment.MineRing1Fragment
import com.nordevio.hailiangls.ui.fragment.MineRing2Fragment
import com.nordevio.hailiangls.ui.viewmodel.MainViewModel
import com.nordevio.hailiangls.utils.ggutils.lzy.LZYInitCPAdsUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的铃声列表
 */
class MyRingActivity : BaseActivity() {
    lateinit var binding: ActivityMyRingBinding
    /**
     * Scoped to this activity by viewModels(), so any fragment that asks for an activity-scoped
     * MainViewModel gets this same instance.
     */
    val mainViewModel: MainViewModel by viewModels()

    companion object {
        // Starts the screen with no extras. From a non-activity context, Android requires
        // FLAG_ACTIVITY_NEW_TASK, which is not added here.
        fun forward(context: Context) {
            val intent = Intent(context, MyRingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_my_ring

    override fun initView(rootView: View, savedInstanceState: Bundle?) {

        binding = ActivityMyRingBinding.bind(rootView)
        // Needed for onMessageVideoEvent to receive events. It is paired with unregister in
        // onDestroy so the bus does not keep the activity alive.
        EventBus.getDefault().register(this)
        binding.ivBack.thrillClickListener {
            finish()
        }
        binding.btAdd.thrillClickListener {
            val dialog = BillDialog()
            dialog.setOnDismissListener {
                // Writes 0 whenever the dialog closes, whatever happened inside it.
                mainViewModel.billChange.value = 0
            }.show(this@MyRingActivity)

            // Runs right after the dialog is shown, so the ad and the dialog appear together.
            LZYInitCPAdsUtils.showAdCpTurnNormal(this@MyRingActivity)

        }

        LZYInitCPAdsUtils.showAdCpTurnNormal(this)

        // Position 0 is MineRing1Fragment and position 1 is MineRing2Fragment. createFragment
        // returns these prebuilt instances, and getItemCount returns 2.
        val pageDataList = mutableListOf<Fragment>()

        pageDataList.add(MineRing1Fragment())
        pageDataList.add(MineRing2Fragment())

        val homeIndicatorAdapter: FragmentStateAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return pageDataList.size
            }

            override fun createFragment(position: Int): Fragment {
                return pageDataList[position]
            }
        }

        binding.vp2.adapter = homeIndicatorAdapter
    }

    /**
     * MAIN delivers the event on the UI thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageVideoEvent(t: showAdEvent) {
        LZYInitCPAdsUtils.showAdCpTurnNormal(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * fitsSystemWindows(true) pads the content so it is not drawn under the status bar.
     */
    override fun initStatus() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .init()
    }
}
