/*
 * Shows a paged list of rings from one server category in a pull-to-refresh RecyclerView, with a
 * native ad row placed between groups of rings, and plays the list when a row is clicked.
 * getCategoryHttpData first resolves the category id and caches it in AppConst.lsMusicId, then
 * loadData requests the current page and turns the rings into rows of type 1 (a ring group) and
 * type 0 (an ad). Pull-to-refresh and a type 2 HomeFreshEvent reset page, the row and ring lists
 * and addPositionIndex before loading again, while the scroll listener raises page and loads the
 * next one. listDatas keeps every loaded ring in order and becomes the playlist on a click. The
 * EventBus registration made in initView is undone in onDestroyView.
 */
package com.nordevio.hailiangls.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.net.utils.scopeNetLife
import com.google.gson.Gson
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.adapter.smart.RecycleViewMultiAdapter
import com.nordevio.hailiangls.base.RootFragment
import com.nordevio.hailiangls.bean.CategoryBean
import com.nordevio.hailiangls.bean.NativeOrRingBean
import com.nordevio.hailiangls.bean.WHCategoryRingBean
import com.nordevio.hailiangls.databinding.FragmentHomeVpBinding
import com.nordevio.hailiangls.entity.RingEntity
import com.nordevio.hailiangls.event.GameEntityEvent
import com.nordevio.hailiangls.event.HomeFreshEvent
import com.nordevio.hailiangls.ext.EntityExt
import com.nordevio.hailiangls.service.MyPlayMusicService
import com.nordevio.hailiangls.smartadapter.recyclerview.adapter.MultiItemTypeAdapter
import com.nordevio.hailiangls.ui.activity.WHPlayMusicActivity
import com.nordevio.hailiangls.ui.dialog.MoreDialog
import com.nordevio.hailiangls.utils.GetHttpDataUtil
import com.nordevio.hailiangls.utils.JsonUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.PlayerClient
import snow.player.playlist.Playlist

class HomeRingFragment : RootFragment(R.layout.fragment_home_vp) {
    val TAG = "HomeRingFragment"
    private var binding: FragmentHomeVpBinding? = null
    /**
     * Zero-based page index sent with each ring request; the scroll listener raises it before
     * loading, and onFault lowers it again so the same page is requested on the next scroll.
     */
    private var page: Int = 0

    /**
     * Set while a page request is on its way, and after an empty later page until the next first page: the scroll
     * listener then asks for no page.
     */
    private var loading = false
    /**
     * Rows built from the latest batch; a later page replaces it with a fresh list, so only that
     * batch's rows reach the adapter through addAll.
     */
    private var datas: MutableList<NativeOrRingBean> = ArrayList<NativeOrRingBean>()
    private var multiAdapter: MultiItemTypeAdapter<NativeOrRingBean>? = null
    /**
     * Number of rings in the last group of the previous batch that got no ad after it; the next
     * later page shortens its first group by this much.
     */
    private var currentAddSize = 0
    /**
     * Created on first use, which is the connect call in initView, and bound to
     * MyPlayMusicService.
     */
    val playerClient: PlayerClient by lazy {
        PlayerClient.newInstance(
            requireContext(),
            MyPlayMusicService::class.java
        )
    }
    /**
     * Every ring loaded since the last reset, in load order; a click turns the whole list into the
     * playlist.
     */
    private var listDatas: ArrayList<RingEntity> = ArrayList()
    /**
     * Running index stored as each ring's position; it and listDatas grow in the same order and
     * are reset together, so a ring's position is its index in listDatas.
     */
    private var addPositionIndex = 0
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragmentHomeVpBinding.bind(view)
        EventBus.getDefault().register(this)
        playerClient.connect()
        // Pull-to-refresh restarts from page 0 with empty lists; currentAddSize is not reset here
        // because the first-page branch does not read it and overwrites it.
        binding?.fragmentSmartRefresh?.setOnRefreshListener {
            page = 0
            datas = ArrayList<NativeOrRingBean>()
            listDatas = ArrayList()
            addPositionIndex = 0
            getCategoryHttpData()
        }
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        datas = ArrayList<NativeOrRingBean>()
        listDatas = ArrayList()
        // The adapter starts with datas as its list; on a click, position becomes the start index
        // in a playlist built from all of listDatas, and then the player screen opens.
        multiAdapter =
            RecycleViewMultiAdapter(requireActivity(), datas) { position, _ ->
                //播放音乐
                val builder = Playlist.Builder()
                if (listDatas != null && listDatas.size > 0) {
                    for (ringEntity in listDatas) {
                        builder.append(EntityExt.toMusicItem(ringEntity))
                    }
                }
                val playlist = builder.build()
                playerClient.setPlaylist(playlist, position, true)
                WHPlayMusicActivity.forward(requireContext())
            }
        binding?.recyclerView?.adapter = multiAdapter
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override
            /**
             * callbacks where the position of the view is changing.
             * dx 横轴方向 >0 向右滚动
             * dy 竖轴方向 >0 向下滚动
             */
            fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val lastVisible = layoutManager!!.findLastCompletelyVisibleItemPosition()
                val adapter = recyclerView.adapter

                // This loads ahead when the last fully visible row is within 5 of the end and loading
                // is not set. itemCount counts adapter rows, including ad rows, not single rings.
                if (!loading && lastVisible + 5 >= adapter!!.itemCount) {
                    //调用加载更过数据方法
                    page++
                    getCategoryHttpData()
                }
            }
        })
        // The first load, at page 0.
        getCategoryHttpData()
    }

    /**
     * 获取铃声分类数据
     */
    fun getCategoryHttpData() {
        Log.e("tttt", "获取铃声分类数据-----")
        // The category request runs only while AppConst.lsMusicId is empty; once the id is set it
        // is reused, so later refreshes and pages go straight to loadData.
        if (TextUtils.isEmpty(AppConst.lsMusicId)) {
            GetHttpDataUtil.getCategoryHttp(
                "YOUR_APP_KEY",
                "YOUR_APP_ID",
                object : GetHttpDataUtil.OnSuccessAndFaultListener {
                    override fun onSuccess(data: Any) {
                        val categoryBean = data as CategoryBean
                        val list = ArrayList<CategoryBean.ColsBeanX.ColsBean>()
                        // The id of the second column is taken as the ring category; with one
                        // column or fewer, loadData is not called.
                        list.addAll(categoryBean.cols.get(0).cols)
                        if (categoryBean.cols != null && categoryBean.cols.size > 1) {
                            AppConst.lsMusicId = categoryBean.cols.get(1).id
                            Log.e("tttt", "已获取得铃声id:" + AppConst.lsMusicId)
                            loadData()
                        }
                    }

                    // The spinner stops when the category request fails; loading is left as it
                    // was.
                    override fun onFault() {
                        binding?.fragmentSmartRefresh?.setRefreshing(false)
                    }
                })
        } else {
            loadData()
        }
    }

    fun loadData() {
        // Set before the request so the scroll listener asks for no other page meanwhile; the
        // success and fault callbacks clear it.
        loading = true
        // scopeNetLife runs the request in a coroutine scope tied to this fragment's lifecycle.
        scopeNetLife {
            Log.e("tttt", "AppConst.lsMusicId----:" + AppConst.lsMusicId
                        + ",page:" + page
            )
            GetHttpDataUtil.getCategoryRingHttp(
                AppConst.lsMusicId,
                page,
                object : GetHttpDataUtil.OnSuccessAndFaultListener {
                    override fun onSuccess(data: Any) {
                        // Each server bean is copied field by field into a RingEntity, keeping the
                        // server order.
                        val dataList = ArrayList<RingEntity>()
                        val categoryRingBeanList = data as ArrayList<WHCategoryRingBean>
                        Log.e("tttt","categoryRingBeanList:"+ Gson().toJson(categoryRingBeanList))
                        for (bean in categoryRingBeanList) {
                            val ringData = RingEntity()
                            ringData.setId(bean.id.toLong())
                            ringData.setTitle(bean.title)
                            ringData.setAudiourl(bean.audiourl)
                            ringData.setDuration(bean.duration)
                            ringData.setListencount(bean.listencount!!.toInt())
                            ringData.setAword(bean.aword)
                            ringData.setIcon(bean.icon)
                            ringData.setMp3sz(bean.mp3sz)
                            ringData.setImgurl(bean.imgurl)
                            ringData.setCharge(bean.charge)
                            ringData.setSinger(bean.singer)
                            dataList.add(ringData)
                        }
                        Log.e(TAG, "page:" + page + ",list.size:" + dataList.size)
                        // Later pages carry on the ad spacing from the previous tail and append
                        // only their own rows; the other branch rebuilds the rows shown.
                        if (page > 1) {
                            // An empty later page adds nothing and leaves loading set: the end is
                            // reached.
                            if (dataList.isEmpty()) return
                            loading = false
                            listDatas?.addAll(dataList)
                            // A fresh list so the addAll below hands the adapter only this batch's
                            // rows.
                            datas = ArrayList()
                            var gameEntitys: MutableList<RingEntity> = ArrayList()
                            var nativeOrGameBean = NativeOrRingBean()
                            var isFirst = false
                            //上次加载了currentAddSize项
                            var maxAddSize = 4 //最多一次加载maxAddSize项
                            for (j in dataList.indices) {
                                // position continues from the previous page, so it stays equal to
                                // the ring's index in listDatas.
                                dataList[j].position = addPositionIndex
                                val gameEntity = dataList[j]
                                // isFirst makes the shortening happen once per batch, on the first
                                // ring only.
                                if (!isFirst) {
                                    if (currentAddSize > 0) {
                                        //这组数据不足maxAddSize项
                                        Log.e(TAG, "上次加载" + currentAddSize + "项")
                                        // The first group of a later page is shortened so the ad
                                        // spacing carries over across pages. For example, if the
                                        // last page left a tail of 1 ring, maxAddSize becomes 3.
                                        // Then j=2 closes a group of 3, so an ad falls after 1+3
                                        // rings. Later groups in this batch hold 4 again.
                                        maxAddSize -= currentAddSize
                                        Log.e(TAG, "还需要添加" + maxAddSize + "项")
                                    }
                                    isFirst = true
                                }
                                // A group closes, followed by an ad row, when j+1-maxAddSize is a
                                // multiple of 4 and the group already holds a ring. The size check
                                // stops an empty group: with a tail of 3 rings, maxAddSize is 1,
                                // and j=0 matches but the group is empty, so the first close is at
                                // j=4, a group of 5, and the ad falls after 3+5 rings.
                                if (((j + 1 - maxAddSize) % 4) == 0 && gameEntitys.size > 0) {
                                    gameEntitys.add(gameEntity)
                                    nativeOrGameBean = NativeOrRingBean()
                                    nativeOrGameBean.type = 1 //铃声 Type
                                    nativeOrGameBean.ringEntities = gameEntitys
                                    datas?.add(nativeOrGameBean)
                                    gameEntitys = ArrayList()
                                    nativeOrGameBean = NativeOrRingBean()
                                    nativeOrGameBean.type = 0 //native ad
                                    nativeOrGameBean.ringEntities = null
                                    datas?.add(nativeOrGameBean)
                                } else {
                                    gameEntitys.add(gameEntity)
                                }
                                addPositionIndex++
                            }

                            //保存上次添加的数量
                            currentAddSize = gameEntitys.size
                            // The leftover rings form a last group with no ad after it;
                            // currentAddSize, set just above, keeps its size for the next page.
                            if (gameEntitys.size > 0) {
                                nativeOrGameBean = NativeOrRingBean()
                                nativeOrGameBean.type = 1
                                nativeOrGameBean.ringEntities = gameEntitys
                                datas?.add(nativeOrGameBean)
                            }
                            // Only this batch's rows are appended after the rows already shown.
                            multiAdapter?.addAll(datas)
                        } else {
                            // The refresh spinner is stopped when a first-page load succeeds or a
                            // load fails.
                            loading = false
                            binding?.fragmentSmartRefresh?.setRefreshing(false)
                            // The batch's rings are added to listDatas here, so the playlist holds
                            // them as soon as their rows appear.
                            listDatas?.addAll(dataList)
                            var gameEntitys: MutableList<RingEntity> = ArrayList()
                            var nativeOrGameBean = NativeOrRingBean()
                            for (j in dataList.indices) {
                                dataList[j].position = addPositionIndex
                                val gameEntity = dataList[j]
                                // Layout for this branch: j=1 closes a group of the first 2 rings,
                                // then j=7, 11, 15 and so on close groups, each followed by an ad.
                                // With 10 rings the rows are [0,1], ad, [2..7], ad, [8,9], and
                                // currentAddSize becomes 2.
                                if (j == 1) {
                                    //第1个之后插入首个广告
                                    gameEntitys.add(gameEntity)
                                    nativeOrGameBean = NativeOrRingBean()
                                    nativeOrGameBean.type = 1 //铃声 Type
                                    nativeOrGameBean.ringEntities = gameEntitys
                                    datas?.add(nativeOrGameBean)
                                    gameEntitys = ArrayList()
                                    Log.e(TAG, "gameEntitys = ArrayList():" + gameEntitys.size)
                                    nativeOrGameBean = NativeOrRingBean()
                                    nativeOrGameBean.type = 0 //native ad
                                    nativeOrGameBean.ringEntities = null
                                    datas?.add(nativeOrGameBean)
                                } else if (j > 3 && ((j + 1) % 4) == 0 && gameEntitys.size > 0) {
                                    //之后每4个元素添加一个广告
                                    gameEntitys.add(gameEntity)
                                    nativeOrGameBean = NativeOrRingBean()
                                    nativeOrGameBean.type = 1 //铃声 Type
                                    nativeOrGameBean.ringEntities = gameEntitys
                                    datas?.add(nativeOrGameBean)
                                    gameEntitys = ArrayList()
                                    Log.e(TAG, "gameEntitys = ArrayList():" + gameEntitys.size)
                                    nativeOrGameBean = NativeOrRingBean()
                                    nativeOrGameBean.type = 0 //native ad
                                    nativeOrGameBean.ringEntities = null
                                    datas?.add(nativeOrGameBean)
                                } else {
                                    gameEntitys.add(gameEntity)
                                    Log.e(TAG, "gameEntitys.add:" + gameEntitys.size)
                                }
                                addPositionIndex++
                            }

                            //保存上次添加的数量
                            currentAddSize = gameEntitys.size
                            Log.e(TAG, "currentAddSize:" + currentAddSize)
                            // The last group has no ad after it; its size, kept in currentAddSize,
                            // shortens the first group of the next later page.
                            if (gameEntitys.size > 0) {
                                nativeOrGameBean = NativeOrRingBean()
                                nativeOrGameBean.type = 1
                                nativeOrGameBean.ringEntities = gameEntitys
                                datas?.add(nativeOrGameBean)
                            }
                            multiAdapter?.datas?.clear() // a first page replaces the rows shown
                            multiAdapter?.addAll(datas)
                        }
                        Log.d(TAG, "initView: ${JsonUtil.toJson(dataList)}")
                    }

                    // A later page is asked for again on the next scroll.
                    override fun onFault() {
                        loading = false
                        binding?.fragmentSmartRefresh?.setRefreshing(false)
                        if (page > 0) page--
                    }
                })
        }
    }
    companion object {
        /**
         * Stores the given string in the fragment's arguments under the key data.
         */
        fun newInstance(data: String): HomeRingFragment {
            val fragment = HomeRingFragment()
            fragment.arguments = bundleOf("data" to data)
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView, so events stop reaching this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageHomeRingEvent(gameEntityEvent: GameEntityEvent) {
        // AppConst.moreDialogIsShow is shared state: it is set here when a dialog opens, and while
        // it stays set, further events open nothing.
        if (!AppConst.moreDialogIsShow) {
            AppConst.moreDialogIsShow = true
            //根据点击更多显示dialog
            Log.e(TAG, "gameEntityEvent:" + Gson().toJson(gameEntityEvent))
            MoreDialog(EntityExt.toMusicItem(gameEntityEvent.ringEntity)).show(requireActivity())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageHomeRefrshEvent(homeFreshEvent: HomeFreshEvent) {
        //需要刷新数据
        if (AppConst.freshData) {
            // Only a type 2 event reloads, and only while AppConst.freshData is set; clearing the
            // flag makes later events do nothing until it is set again. The reset below matches
            // the one done by pull-to-refresh.
            if (homeFreshEvent.type == 2) {
                //刷新当前界面
                Log.e("tttt", "onMessageHomeRefrshEvent:" + homeFreshEvent)
                AppConst.freshData = false
                page = 0
                datas = ArrayList<NativeOrRingBean>()
                listDatas = ArrayList()
                addPositionIndex = 0
                getCategoryHttpData()
            }
        }
    }
}
