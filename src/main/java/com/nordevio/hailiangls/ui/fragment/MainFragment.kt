/*
 * Hosts the home screen: a header with three menus that switch pages in a ViewPager2, two tabs
 * that rebuild those pages from a category request, a search entry, and a bottom mini player bound
 * to a snow.player PlayerClient. initView wires every listener, connects the player and ends with
 * tabChange(0), which clears the adapter and calls getCategoryHttpData; a successful response
 * stores the category ids in AppConst and installs three fixed pages. Playback callbacks keep the
 * bottom bar's icon, title and cover in step with the player and record each played item in a Room
 * history table. EventBus is registered in initView and unregistered in onDestroyView.
 */
package com.nordevio.hailiangls.ui.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.RootFragment
import com.nordevio.hailiangls.bean.CategoryBean
import com.nordevio.hailiangls.databinding.FragmentMainBinding
import com.nordevio.hailiangls.db.RoomHelper
import com.nordevio.hailiangls.event.HomeFreshEvent
import com.nordevio.hailiangls.event.SendFreshEvent
import com.nordevio.hailiangls.event.StopMusicEvent
import com.nordevio.hailiangls.ext.EntityExt
import com.nordevio.hailiangls.ext.thrillClickListener
import com.nordevio.hailiangls.ext.coroutine.launch
import com.nordevio.hailiangls.service.MyPlayMusicService
import com.nordevio.hailiangls.ui.activity.WHPlayMusicActivity
import com.nordevio.hailiangls.ui.activity.WHSearchVideoActivity
import com.nordevio.hailiangls.ui.viewmodel.MainViewModel
import com.nordevio.hailiangls.ui.viewmodel.RingViewModel
import com.nordevio.hailiangls.utils.DateUtils
import com.nordevio.hailiangls.utils.GetHttpDataUtil
import com.nordevio.hailiangls.utils.TimeUtil
import com.nordevio.hailiangls.utils.UserInfoModel
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.PlaybackState
import snow.player.PlayerClient

class MainFragment : RootFragment(R.layout.fragment_main) {

    /**
     * Set in initView from the inflated view; every later access goes through ?. so calls made
     * without a bound view do nothing.
     */
    private var binding: FragmentMainBinding? = null

    /**
     * Lazy, so requireContext() first runs when initView calls connect(), after the fragment is
     * attached.
     */
    val playerClient by lazy { PlayerClient.newInstance(requireContext(),MyPlayMusicService::class.java) }

    /**
     * Activity scoped, so ringTab can be posted by other fragments of the same activity;
     * ringViewModel belongs to this fragment only.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    val ringViewModel: RingViewModel by viewModels()

    private val colsBeanXList: MutableList<CategoryBean.ColsBeanX>  = mutableListOf()

    /**
     * Index last passed to tabChange: 0 from tvRing, 1 from tvCrbt; only 0 lets ringTab move the
     * pager.
     */
    private var curIndex = 0
    private var currentMenu = 0

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragmentMainBinding.bind(view)

        EventBus.getDefault().register(this)

        playerClient.connect()
        //控制专辑旋转动画
        val animator = ObjectAnimator.ofFloat(binding?.includeBottom?.ivCover, "rotation", 0f, 360f)
        // 20000 ms per 360 degrees with a linear interpolator means a constant 18 degrees per
        // second.
        animator.duration = 20000 // 旋转一圈的时长（毫秒）
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE // 无限循环
        animator.start()
        // An infinite animator keeps running by itself, so it is cancelled when the view lifecycle
        // reaches ON_DESTROY.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) animator.cancel() })
        binding?.includeBottom?.ivCover?.animate()

        binding?.includeBottom?.btDownload?.thrillClickListener {
            // Does nothing while the player has no current item.
            playerClient.getPlayingMusicItem()?.let { playingItem -> ringViewModel.downloadRing(requireActivity(), playingItem)
            }

        }
        binding?.includeBottom?.btPlay?.thrillClickListener {
            if (playerClient.isPlaying) {
                playerClient.pause()
            } else {
                playerClient.play()
            }
        }

        // Starts with the first menu selected, which also raises freshData and posts
        // HomeFreshEvent.
        changeHeadMenu(1)

        binding?.ldRlMenu?.setOnClickListener {
            changeHeadMenu(1)

        }


        binding?.lsRlMenu?.setOnClickListener {
            changeHeadMenu(2)


        }

        binding?.bzRlMenu?.setOnClickListener {
            changeHeadMenu(3)

        }

        // Requests a home refresh in the same way as a menu switch, but leaves the current page as
        // it is.
        binding?.llRefresh?.setOnClickListener {
            AppConst.freshData = true
            EventBus.getDefault().post(HomeFreshEvent(1))
        }

        binding?.btnRefresh?.setOnClickListener {
            EventBus.getDefault().post(SendFreshEvent(1))
        }


        //下一首
        binding?.includeBottom?.btNext?.thrillClickListener {
            playerClient.skipToNext()
        }

        //所有页面点击封面显示播放界面
        binding?.includeBottom?.root?.thrillClickListener {
            WHPlayMusicActivity.forward(requireContext())
        }

        // Registered against viewLifecycleOwner, so the callback lives only as long as the view
        // does.
        playerClient.addOnPlaybackStateChangeListener(viewLifecycleOwner, { state, stalled ->

            when (state) {

                PlaybackState.PLAYING -> {
                    //播放

                    binding?.includeBottom?.btPlay?.setImageResource(R.drawable.icon_bar_pause)
                }
                // Any state outside these four leaves the button icon as it was.
                PlaybackState.PAUSED, PlaybackState.STOPPED, PlaybackState.ERROR -> {
                    //停止了播放

                    binding?.includeBottom?.btPlay?.setImageResource(R.drawable.icon_bar_play)
                }
                else -> {

                }
            }

        })
        // A null item leaves the bottom bar unchanged; the bar is shown once the first item
        // arrives.
        playerClient.addOnPlayingMusicItemChangeListener(viewLifecycleOwner, { musicItem, _, _ ->
            musicItem?.let { item ->
                binding?.includeBottom?.root?.visibility = View.VISIBLE
                binding?.includeBottom?.tvMusic?.text = item.title
                Glide.with(this).load(item.iconUri).into(binding?.includeBottom?.ivCover!!)
                // Room queries must run off the main thread, hence the IO dispatcher.
                launch(Dispatchers.IO) {
                    val dao = RoomHelper.impl.recentlyDao()
                    //判断是否历史充存在
                    val list = dao.queryById(item.musicId)
                    // No row for this musicId yet: insert one; otherwise every matching row gets
                    // the current time, so a repeated play updates its history entry instead of
                    // adding another.
                    if (list.isEmpty()) {
                        dao.insert(EntityExt.toRecentlyEntity(item))
                    } else {
                        list.forEach {
                            dao.update(it.tId, System.currentTimeMillis())
                        }

                    }
                }

            }

        })


        // When curIndex is 0, value 0 selects the first page and any other value selects the last;
        // with the three pages built by getCategoryHttpData that is index 2. With no adapter
        // nothing moves.
        mainViewModel.ringTab.observe(viewLifecycleOwner) {
            if (curIndex == 0){
                //ringFragment
                if (it == 0){
                    binding?.viewPager2?.currentItem = 0
                }else{
                    binding?.viewPager2?.adapter?.let { adapter ->
                        binding?.viewPager2?.currentItem = adapter.itemCount - 1
                    }

                }
            }
        }


        binding?.tvRing?.thrillClickListener {
            tabChange(0)
        }

        binding?.tvCrbt?.thrillClickListener {
            tabChange(1)
        }

        binding?.llSearch?.thrillClickListener {
            AppConst.searchType = 1
            WHSearchVideoActivity.forward(requireContext())
        }
        binding?.etSearch?.thrillClickListener {

            AppConst.searchType = 1
            WHSearchVideoActivity.forward(requireContext())

        }
        // Builds the pages for the first tab.
        tabChange(0)

    }

    /**
     * menuIndex 1 selects page 0, 2 selects page 1 and any other value selects page 2. The
     * selected menu shows its icon and hides its text, the other two the reverse. Each branch then
     * sets freshData and posts HomeFreshEvent(1).
     */
    fun changeHeadMenu(menuIndex: Int){
        currentMenu = menuIndex
        if(menuIndex == 1){
            binding?.ldIvMenu?.visibility=View.VISIBLE
            binding?.lsIvMenu?.visibility=View.INVISIBLE
            binding?.bzIvMenu?.visibility=View.INVISIBLE

            binding?.ldTvMenu?.visibility=View.INVISIBLE
            binding?.lsTvMenu?.visibility=View.VISIBLE
            binding?.bzTvMenu?.visibility=View.VISIBLE

            binding?.viewPager2?.currentItem = 0
            AppConst.freshData = true
            EventBus.getDefault().post(HomeFreshEvent(1))
        }else if(menuIndex == 2){
            binding?.ldIvMenu?.visibility=View.INVISIBLE
            binding?.lsIvMenu?.visibility=View.VISIBLE
            binding?.bzIvMenu?.visibility=View.INVISIBLE

            binding?.ldTvMenu?.visibility=View.VISIBLE
            binding?.lsTvMenu?.visibility=View.INVISIBLE
            binding?.bzTvMenu?.visibility=View.VISIBLE

            binding?.viewPager2?.currentItem = 1
            AppConst.freshData = true
            EventBus.getDefault().post(HomeFreshEvent(1))
        }else{
            binding?.ldIvMenu?.visibility=View.INVISIBLE
            binding?.lsIvMenu?.visibility=View.INVISIBLE
            binding?.bzIvMenu?.visibility=View.VISIBLE

            binding?.ldTvMenu?.visibility=View.VISIBLE
            binding?.lsTvMenu?.visibility=View.VISIBLE
            binding?.bzTvMenu?.visibility=View.INVISIBLE

            binding?.viewPager2?.currentItem = 2
            AppConst.freshData = true
            EventBus.getDefault().post(HomeFreshEvent(1))
        }

    }

    /**
     * The pages are built only in onSuccess; onFault does nothing, so after tabChange has cleared
     * the adapter a failed request leaves the pager empty.
     */
    fun getCategoryHttpData() {
        GetHttpDataUtil.getCategoryHttp("YOUR_APP_ID","318109",object : GetHttpDataUtil.OnSuccessAndFaultListener {
            override fun onSuccess(result: Any) {
                val categoryBean = result as CategoryBean

                categoryBean.cols?.let { cols ->
                    if (cols.size > 0){
                        // The first column's id becomes ldVideoId; the second, if present, becomes
                        // ldVideoBZId. With one column ldVideoBZId keeps its previous value.
                        AppConst.ldVideoId = cols[0].id!!
                        if(cols.size > 1){
                            AppConst.ldVideoBZId = cols[1].id!!
                        }
                        Log.e("tttt", "AppConst.ldVideoId:${AppConst.ldVideoId},AppConst.ldVideoBZId:${AppConst.ldVideoBZId}")
                        // Page order matches changeHeadMenu: LD at 0, Ring at 1, BZ at 2.
                        val fragments = mutableListOf<Fragment>()
                        fragments.add(HomeLDFragment.newInstance(""))
                        fragments.add(HomeRingFragment.newInstance(""))
                        fragments.add(HomeBZFragment.newInstance(""))

                        binding?.viewPager2?.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT)
                        val adapter = object : FragmentStateAdapter(this@MainFragment){
                            override fun getItemCount(): Int {
                                return fragments.size
                            }

                            override fun createFragment(position: Int): Fragment {
                                // Returns the instances made above rather than new ones.
                                return fragments[position]
                            }

                        }
                        binding?.viewPager2?.adapter = adapter
                        // Swiping is turned off, so only the header menus and ringTab change the
                        // page.
                        binding?.viewPager2?.setUserInputEnabled(false)
                    }

                }

            }

            override fun onFault() {

            }
        })
    }


    //page切换全部重新获取分类数据
    fun tabChange(index: Int) {
        // Clearing the adapter first drops the old pages; curIndex is assigned only after the
        // request has been started.
        binding?.viewPager2?.adapter = null
        getCategoryHttpData()
        curIndex = index
    }

    override fun onResume() {
        super.onResume()

        //在必要的地方重新执行沉浸式设置，确保状态栏配置正确
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .titleBarMarginTop(binding?.view)
            .init()

        // A stored time of zero or less, or one on another calendar day than now, resets the day
        // stamp and clears the stored time. For example, a time saved yesterday gives a different
        // date string from today, so both values are reset.
        var everyDayTime = UserInfoModel.getEveryDayTime()
        if (everyDayTime > 0) {
            if (DateUtils.getDateString(System.currentTimeMillis()) != DateUtils.getDateString(everyDayTime)) {
                UserInfoModel.setCurrentDayTime(TimeUtil.getCurrentDaytimeStap())
                UserInfoModel.setEveryDayTime(0)
            }
        } else {
            UserInfoModel.setCurrentDayTime(TimeUtil.getCurrentDaytimeStap())
            UserInfoModel.setEveryDayTime(0)
        }
        // The container is shown only while the player is playing when the fragment resumes.
        if (playerClient.isPlaying){
            binding?.fragmentContainer?.visibility = View.VISIBLE
        }else{
            binding?.fragmentContainer?.visibility = View.GONE
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageVideoEvent(stopEvent: StopMusicEvent) {
        // Pauses only a playing player, so the event has no effect when playback is already
        // stopped.
        if (playerClient.isPlaying) {
            playerClient.pause()
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("hidden", "hidden==$hidden")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }
}
