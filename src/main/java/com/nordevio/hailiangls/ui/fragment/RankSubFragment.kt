/*
 * Shows one category's ranked tracks as a paged list and plays the loaded tracks when an entry is
 * tapped. Loaded entities are grouped into rows of up to four, with an ad row after each full
 * group. initView wires the pull-to-refresh and scroll listeners, the adapter and the player
 * client, then calls loadData for page 1. Each successful response is mapped to RankEntity
 * objects, appended to listDatas and turned into rows for the adapter. The refresh listener and
 * the refresh event reset page, datas, listDatas and addPositionIndex together before asking for a
 * new first page, and another EventBus event opens a details dialog for one entity.
 */
package com.nordevio.hailiangls.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.net.utils.scopeNetLife
import com.google.gson.Gson
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.adapter.smart.rank.RecycleRankMultiAdapter
import com.nordevio.hailiangls.base.RootFragment
import com.nordevio.hailiangls.bean.NativeOrRankBean
import com.nordevio.hailiangls.bean.WHCategoryRingBean
import com.nordevio.hailiangls.databinding.FragmentHomeVpBinding
import com.nordevio.hailiangls.entity.RankEntity
import com.nordevio.hailiangls.event.HomeFreshEvent
import com.nordevio.hailiangls.event.RankEntityEvent
import com.nordevio.hailiangls.ext.EntityExt.toMusicItem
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

class RankSubFragment : RootFragment(R.layout.fragment_home_vp) {

    val TAG = "RankSubFragment"
    /**
     * Set in initView and nulled in onDestroyView, so the network callbacks reach the views only
     * through safe calls.
     */
    var binding: FragmentHomeVpBinding? = null
    var multiAdapter: MultiItemTypeAdapter<NativeOrRankBean>? = null
    /**
     * Built lazily because requireContext needs an attached fragment; initView touches it first
     * and connects it.
     */
    val playerClient: PlayerClient by lazy {
        PlayerClient.newInstance(requireContext(), MyPlayMusicService::class.java)
    }

    companion object {
        /**
         * The string is stored under "data" and sent by loadData as the category parameter of
         * every page request.
         */
        fun newInstance(str: String) =
            RankSubFragment().apply {
                arguments = bundleOf("data" to str)
            }
    }

    /**
     * Rows built by the latest load: after page 1 all rows since the reset, after a later page
     * only that page's rows.
     */
    var datas: MutableList<NativeOrRankBean>? = null

    /**
     * Every entity loaded since the last reset, in load order; the tap handler builds its playlist
     * from it.
     */
    var listDatas = ArrayList<RankEntity>()

    /**
     * 1-based number of the page being requested; it stays 0 only until initView starts the first
     * load.
     */
    var page = 0

    /**
     * Set while a page request is on its way, and after an empty later page until the next first page: the scroll
     * listener then asks for no page.
     */
    var loading = false

    /**
     * Size of the short last row left by the previous page, or 0 when that row was full.
     */
    var currentAddSize = 0
    /**
     * Running count of entities since the last reset, handed to each entity as its position.
     */
    var addPositionIndex = 0

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragmentHomeVpBinding.bind(view)
        EventBus.getDefault().register(this)
        playerClient.connect()
        // Pull-to-refresh drops the loaded entities and rows and restarts position numbering
        // before asking for page 1; the adapter's rows are replaced only when that page arrives.
        binding?.fragmentSmartRefresh?.setOnRefreshListener {
            page = 1
            datas = ArrayList()
            listDatas = ArrayList()
            addPositionIndex = 0
            loadData()
        }
        //上拉加载
        /**
         * 上拉加载更多。
         */
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val lastCompletelyVisibleItemPosition: Int = layoutManager!!.findLastCompletelyVisibleItemPosition()
                /**
                 * 判断最后一项的显示情况。
                 */
                if (!loading && lastCompletelyVisibleItemPosition + 5 >= recyclerView.adapter!!.itemCount) {
                    // Fires when the last fully visible row is within 5 of the row count, e.g. 20
                    // rows with row 15 visible gives 20 >= 20; itemCount counts grouped and ad
                    // rows, not entities, and loading blocks repeats until the request ends.
                    page += 1

                    //加载更多接口
                    loadData()
                }
            }
        })
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        // datas must exist before the adapter is built, since the adapter is handed this list.
        datas = ArrayList()
        listDatas = ArrayList()
        // A tap plays the whole loaded list from the tapped position. The playlist is built from
        // listDatas in load order, so position must be an entity's index in that list.
        multiAdapter = RecycleRankMultiAdapter(requireActivity(), datas) { position, _ ->
            val builder = Playlist.Builder()
            // With nothing loaded yet the playlist is built empty.
            if (listDatas.size > 0) {
                for (data in listDatas) {
                    builder.append(data.toMusicItem())
                }
            }
            val playlist = builder.build()
            playerClient.setPlaylist(playlist, position, true)
            // The player screen opens right after the playlist is set.
            WHPlayMusicActivity.forward(requireContext())
        }
        binding?.recyclerView?.adapter = multiAdapter

        page = 1
        loadData()
    }

    /**
     * Requests the current page; loading is set first so scrolls during the request ask for
     * nothing. Without a "data" argument no request is made and loading stays set.
     */
    fun loadData() {
        loading = true
        scopeNetLife {
            requireArguments().getString("data")?.let {
                GetHttpDataUtil.getCategoryRingHttp(it, page, object : GetHttpDataUtil.OnSuccessAndFaultListener {
                    override fun onSuccess(result: Any) {
                        // Each bean is copied field by field into a RankEntity, with id converted
                        // to Long and listencount to Int.
                        val rankentities = ArrayList<RankEntity>()
                        val data: ArrayList<WHCategoryRingBean> = result as ArrayList<WHCategoryRingBean>
                        for (bean in data) {
                            val rankEntity: RankEntity = RankEntity()
                            rankEntity.id = bean.id.toLong()
                            rankEntity.title = bean.title
                            rankEntity.audiourl = bean.audiourl
                            rankEntity.duration = bean.duration
                            rankEntity.listencount = bean.listencount.toInt()
                            rankEntity.aword = bean.aword
                            rankEntity.icon = bean.icon
                            rankEntity.mp3sz = bean.mp3sz
                            rankEntity.imgurl = bean.imgurl
                            rankEntity.charge = bean.charge
                            rankEntity.singer = bean.singer
                            rankentities.add(rankEntity)
                        }
                        //上拉加载更多
                        if (page > 1) {
                            if (rankentities.isEmpty()) {
                                return//已经全部加载完毕 (loading stays set)
                            }
                            // Only a non-empty later page clears loading here.
                            loading = false
                            listDatas?.addAll(rankentities)
                            // datas is replaced so it holds just this page's rows, which are
                            // appended after the rows already shown.
                            datas = ArrayList()
                            var gameEntitys: ArrayList<RankEntity> = ArrayList()
                            var nativeOrRankBean: NativeOrRankBean? = NativeOrRankBean()
                            var isFirst = false
                            //就是每4个 添加1个广告
                            var needAddCount = 4
                            // Example with a leftover of 2 and 6 new entities: needAddCount is 2,
                            // so index 1 closes a row of 2 plus an ad, index 5 closes a row of 4
                            // plus an ad, and currentAddSize ends at 0.
                            for (index in rankentities.indices) {
                                // position equals the entity's index in listDatas, counted across
                                // pages since the last reset, which is what the tap handler relies
                                // on.
                                rankentities[index].position = addPositionIndex
                                if (!isFirst) {
                                    isFirst = true
                                    if (currentAddSize > 0) {
                                        Log.e(TAG,"上次加载${currentAddSize}项")
                                        // The first group of this page holds 4 minus the leftover
                                        // size of the previous page's last group, later ones 4. For
                                        // example, a leftover of 2 gives a first group of 2.
                                        needAddCount = (4-currentAddSize)
                                        Log.e(TAG,"还需要添加${needAddCount}项")
                                    }
                                }
                                // A group closes needAddCount items into the page and every 4
                                // items after that, but only if it already holds an entity.
                                if ((index + 1 - needAddCount) % 4 == 0
                                    && gameEntitys.size > 0
                                ) {
                                    gameEntitys.add(rankentities[index])
                                    nativeOrRankBean = NativeOrRankBean().apply {
                                        this.type = 1
                                        this.ringEntities = gameEntitys
                                    }
                                    datas?.add(nativeOrRankBean)
                                    gameEntitys = ArrayList()
                                    val nativeAd: NativeOrRankBean = NativeOrRankBean().apply {
                                        this.type = 0
                                        this.ringEntities = null
                                    }
                                    datas?.add(nativeAd)
                                } else {
                                    gameEntitys.add(rankentities[index])
                                }
                                addPositionIndex++
                            }
                            // A short trailing row stays its own row; only its size is carried
                            // over so the next page's first group tops the count up to 4.
                            currentAddSize = gameEntitys.size
                            if (gameEntitys.size > 0) {
                                nativeOrRankBean = NativeOrRankBean().apply {
                                    this.type = 1
                                    this.ringEntities = gameEntitys
                                }
                                datas?.add(nativeOrRankBean)
                            }
                            val size = multiAdapter?.itemCount
                            val addSize = datas?.size
                            Log.e("tttt","当前列表有多少数据：${size},添加多少数据：${addSize}")
                            // Appends this page's rows below the existing ones.
                            multiAdapter?.addAll(datas)


                        } else {//第一页数据

                            loading = false
                            // Only the first-page path stops the refresh spinner.
                            binding?.fragmentSmartRefresh?.isRefreshing = false
                            // Callers empty listDatas before a first page, so this append starts a
                            // fresh list.
                            listDatas?.addAll(rankentities)

                            var gameEntitys: ArrayList<RankEntity> = ArrayList()
                            var nativeOrRankBean: NativeOrRankBean? = NativeOrRankBean()
                            // Example with 10 entities: indexes 3 and 7 each close a row of 4
                            // followed by an ad row, and indexes 8 and 9 form a final row of 2
                            // with no ad, so currentAddSize becomes 2.
                            for (index in rankentities.indices) {
                                rankentities[index].position = addPositionIndex
                                if ((index + 1) % 4 == 0 && gameEntitys.size > 0) {
                                    gameEntitys.add(rankentities[index])
                                    nativeOrRankBean = NativeOrRankBean().apply {
                                        this.type = 1
                                        this.ringEntities = gameEntitys
                                    }
                                    datas?.add(nativeOrRankBean)
                                    gameEntitys = ArrayList()

                                    Log.e(
                                        TAG, "gameEntitys = ArrayList():${gameEntitys.size}"
                                    )

                                    val nativeAd: NativeOrRankBean = NativeOrRankBean().apply {
                                        this.type = 0
                                        this.ringEntities = null
                                    }
                                    datas?.add(nativeAd)
                                } else {
                                    gameEntitys.add(rankentities[index])
                                }
                                addPositionIndex++
                            }
                            currentAddSize = gameEntitys.size
                            Log.e(TAG, "currentAddSize:$currentAddSize")
                            if (gameEntitys.size > 0) {
                                nativeOrRankBean = NativeOrRankBean().apply {
                                    this.type = 1
                                    this.ringEntities = gameEntitys
                                }
                                datas?.add(nativeOrRankBean)
                            }
                            multiAdapter?.datas?.clear() // a first page replaces the rows shown
                            multiAdapter?.addAll(datas)

                        }
                        Log.d(TAG, "initView: ${JsonUtil.toJson(rankentities)}")
                    }


                    // A failure ends the spinner, and a later page is asked for again on the next
                    // scroll.
                    override fun onFault() {
                        // E.g. a failed page 3 sets page back to 2, so the next scroll requests 3
                        // again; page 1 is never lowered.
                        loading = false
                        binding?.fragmentSmartRefresh?.isRefreshing = false
                        if (page > 1) page--
                    }
                })
            }
        }.catch {
            // Errors raised inside the scope only clear loading, so the scroll listener can ask
            // again; page and the spinner are left as they are.
            loading = false
            Log.d("TAG", "initView: error")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageHomeRingEvent(gameEntityEvent: RankEntityEvent) {
        // The shared flag is set before the dialog is shown, so further events open nothing until
        // something clears it.
        if (!AppConst.moreDialogIsShow) {
            AppConst.moreDialogIsShow = true
            Log.e(TAG,"gameEntityEvent:${Gson().toJson(gameEntityEvent)}")
            MoreDialog(gameEntityEvent.rankentity.toMusicItem()).show(requireActivity())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageHomeRefrshEvent(homeFreshEvent: HomeFreshEvent) {
        // Acts only when the shared freshData flag is set and the event type is 2, and clears the
        // flag, so one setting of the flag causes one reload.
        if (AppConst.freshData && (homeFreshEvent.type == 2)) {
            Log.e(TAG,"onMessageHomeRefrshEvent:${homeFreshEvent}")
            AppConst.freshData = false
            page = 1
            datas = ArrayList()
            listDatas = ArrayList()
            addPositionIndex = 0
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register call in initView so no events reach the fragment after its views
        // are gone.
        EventBus.getDefault().unregister(this)
        binding = null
    }
}
