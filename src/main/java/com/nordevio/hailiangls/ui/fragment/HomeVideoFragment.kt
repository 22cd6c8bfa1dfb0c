/*
 * Shows one category's videos as a paged vertical list, where videos are grouped into rows of up
 * to four and each full group is followed by an ad row. initView binds the layout, registers with
 * EventBus, builds the adapter and makes the first loadData call. Pull-to-refresh and the refresh
 * event reset page, both lists and the position counter before reloading, while load-more only
 * raises page. loadData fetches the page for the id stored by newInstance and stamps each video
 * with a running position. It then either replaces the adapter's rows (page 1) or appends new ones
 * (later pages), carrying the size of the last partial group in currentAddSize so the next page
 * can size its first group.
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
import com.nordevio.hailiangls.adapter.smart.MessageSendVideoItemDelagate
import com.nordevio.hailiangls.adapter.smart.RecycleViewMultiVideoAdapter
import com.nordevio.hailiangls.base.RootFragment
import com.nordevio.hailiangls.bean.NativeOrVideoBean
import com.nordevio.hailiangls.databinding.FragmentHomeVideoBinding
import com.nordevio.hailiangls.entity.VideoEntity
import com.nordevio.hailiangls.event.GameEntityEvent
import com.nordevio.hailiangls.event.HomeFreshEvent
import com.nordevio.hailiangls.ext.EntityExt.toMusicItem
import com.nordevio.hailiangls.smartadapter.recyclerview.adapter.MultiItemTypeAdapter
import com.nordevio.hailiangls.ui.activity.WHVideoTikTokActivity
import com.nordevio.hailiangls.ui.dialog.MoreDialog
import com.nordevio.hailiangls.utils.GetHttpDataUtil
import com.nordevio.hailiangls.utils.JsonUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeVideoFragment : RootFragment(R.layout.fragment_home_video){

    val TAG: String = "HomeRingFragment"

    companion object{

         /**
          * Stores the category id under "data", which loadData reads back with requireArguments;
          * if the key is absent, loadData requests nothing.
          */
         fun newInstance(str: String): HomeVideoFragment {
            return HomeVideoFragment().apply {
                arguments = bundleOf("data" to str)
            }
        }
        
    }
    var binding : FragmentHomeVideoBinding ?= null
    /**
     * 1-based page to request next: 1 replaces the shown rows, and anything above 1 appends to
     * them.
     */
    var page = 1
    var multiAdapter : MultiItemTypeAdapter<NativeOrVideoBean> ?= null
    /**
     * Rows built from one response, each either a video group or an ad; later pages swap in a
     * fresh list so only their own rows are appended.
     */
    var datas : MutableList<NativeOrVideoBean> ?= null
    /**
     * Flat list of every video loaded since the last reset, added to on each successful page.
     */
    var listDatas : ArrayList<VideoEntity> = ArrayList()
    /**
     * Number of videos in the trailing, not yet closed group of the last response, which is 0 when
     * the response ended on a full group or was empty.
     */
    var currentAddSize = 0
    /**
     * Running index across all loaded pages, written into each VideoEntity.position and reset to 0
     * together with page.
     */
    var addPositionIndex = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageHomeRingEvent(gameEntityEvent : GameEntityEvent){
        // The shared flag is set before showing, and this class never clears it, so further events
        // are ignored while it stays true.
        if(!AppConst.moreDialogIsShow){
            AppConst.moreDialogIsShow = true
            Log.e(TAG, "gameEntityEvent:"+Gson().toJson(gameEntityEvent))
            //show dialog
            MoreDialog(gameEntityEvent.ringEntity.toMusicItem()).show(requireActivity())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageHomeRefrshEvent(homeFreshEvent: HomeFreshEvent){
        // Both the shared flag and type 1 are needed, and the flag is cleared at once, so one flag
        // raise triggers one reload.
        if(AppConst.freshData){
            if(homeFreshEvent.type == 1){
                Log.e(TAG, "onMessageHomeRefrshEvent:"+homeFreshEvent )
                AppConst.freshData = false
                page = 1
                datas = arrayListOf()
                listDatas = arrayListOf()
                addPositionIndex = 0
                loadData()
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the register call in initView, so each created view is registered once and
        // unregistered when the view goes away.
        EventBus.getDefault().unregister(this)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragmentHomeVideoBinding.bind(view)
        EventBus.getDefault().register(this)
        binding?.let {
            // The reset must come before loadData, because the page-1 path adds its rows into
            // datas and then replaces the adapter's rows with them.
            it.fragmentSmartRefresh.setOnRefreshListener {
                page = 1
                datas = arrayListOf()
                listDatas = arrayListOf()
                addPositionIndex = 0
                loadData()
            }
            it.recyclerView?.layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
            datas = arrayListOf()
            listDatas = arrayListOf()
            // datas is created just above so the adapter starts from the same empty list that the
            // first loadData fills.
            val adapter = RecycleViewMultiVideoAdapter(requireActivity(),datas,
                object : MessageSendVideoItemDelagate.DelagateInterface{
                    override fun onSettingRing(position: Int, entity: VideoEntity?) {
                    }
                    override fun onSettingBZ(position: Int, entity: VideoEntity?) {
                    }
                    // Opens the swipe video screen with the tapped video's url, pvurl, nm and id;
                    // the entity is asserted non-null here.
                    override fun onItem(position: Int, entity: VideoEntity?) {
                        //跳转手动滑动视频界面
                        WHVideoTikTokActivity.forward(requireActivity(),entity!!.url,entity.pvurl,entity.nm,entity.id)
                        Log.e("tttt", "获取视频数据："+Gson().toJson(entity))
                    }
                }
            )
            multiAdapter = adapter
            it.recyclerView?.adapter = adapter
            binding!!.fragmentSmartRefresh.setOnLoadMoreListener {
                // Only the page number moves forward; if the request fails, onFault moves it back
                // so the same page is requested next time.
                page++
                loadData()
            }
            loadData()
        }
    }

    fun loadData() {
        // Runs in a Net library scope tied to this fragment's lifecycle, and errors thrown inside
        // its block are handled by the catch below.
        scopeNetLife {
            // Shows the refresh header only: this call already loads, so the refresh listener is not
            // called.
            binding?.fragmentSmartRefresh?.autoRefreshAnimationOnly()

            requireArguments().getString("data")?.let {
                Log.e("tttt", "-----id:$it,page:$page")
                GetHttpDataUtil.getCategoryVideoHttp(it, page, object : GetHttpDataUtil.OnSuccessAndFaultListener {
                    override fun onSuccess(t: Any) {
                        val list: ArrayList<VideoEntity> = ArrayList<VideoEntity>()
                        // The callback result is cast without a check, and the copy is a new list
                        // holding the same VideoEntity objects, so positions stamped below land on
                        // those objects.
                        list.addAll(t as ArrayList<VideoEntity>)
                        Log.e(TAG, "page:" + page + ",list.size:" + list.size)
                        if (page > 1) {
                            // An empty later page closes the footer through its own call, and the
                            // loop below then does nothing, leaving currentAddSize at 0.
                            if (list.isEmpty()) {
                                binding?.fragmentSmartRefresh?.finishLoadMore(0, true, false)
                            } else {
                                binding?.fragmentSmartRefresh?.finishLoadMore(true)
                            }
                            listDatas.addAll(list)
                            datas = arrayListOf()
                            var gameEntitys:java.util.ArrayList<VideoEntity> = arrayListOf()
                            var bean = NativeOrVideoBean()
                            var firstTag = true
                            //接着上一页未满的分组继续计数
                            var adCount = 4
                            for (i in 0 until list.size) {
                                list.get(i).position = addPositionIndex
                                if (firstTag) {
                                    firstTag = false
                                    if (currentAddSize > 0) {
                                        Log.e(TAG, "上次加载" + currentAddSize + "项")
                                        // Continues counting from the previous page's unfilled
                                        // group, for the first group only. For example, 2 left
                                        // over gives adCount 2, so this page's groups close at
                                        // the second video and every fourth one after it.
                                        adCount = 4 - currentAddSize
                                        Log.e(TAG, "还需要添加" + adCount + "项")
                                    }
                                }
                                // With no leftover, adCount stays 4 and groups close at the 4th,
                                // 8th and later videos, as on page 1. The size check skips a close
                                // on an empty group, which only the page's first video can meet.
                                if ((i + 1 - adCount) % 4 == 0 && gameEntitys.size > 0) {
                                    gameEntitys.add(list.get(i))
                                    bean = NativeOrVideoBean()
                                    bean.type = 1
                                    bean.ringEntities = gameEntitys
                                    datas?.add(bean)
                                    gameEntitys = ArrayList<VideoEntity>()
                                    //普通广告
                                    var bean = NativeOrVideoBean()
                                    // Every closed group gets exactly one ad row after it, with
                                    // type 0 and no videos, while the trailing partial group below
                                    // gets none.
                                    bean.type = 0
                                    bean.ringEntities = null
                                    datas?.add(bean)
                                } else {
                                    gameEntitys.add(list.get(i))
                                }
                                addPositionIndex++
                            }
                            // For example, 10 videos on page 1 give rows [4], ad, [4], ad, [2], so
                            // currentAddSize becomes 2.
                            currentAddSize = gameEntitys.size
                            if (gameEntitys.size > 0) {
                                bean = NativeOrVideoBean()
                                bean.type = 1
                                bean.ringEntities = gameEntitys
                                datas?.add(bean)
                            }

                            // Appended after the rows already shown. The previous page's trailing
                            // group stays its own row, so with 2 left over the list shows that
                            // 2-video row, then this page's 2-video row, then an ad.
                            multiAdapter?.addAll(datas)
                        } else {
                            binding?.fragmentSmartRefresh?.finishRefresh(true)
                            listDatas.addAll(list)
                            var gameEntitys:java.util.ArrayList<VideoEntity> = arrayListOf()
                            var bean = NativeOrVideoBean()
                            for (i in 0 until list.size) {
                                list.get(i).position = addPositionIndex
                                // Closes a group at indices 3, 7, 11 and so on, each time holding
                                // four videos; the size check never blocks here because three
                                // videos are always waiting.
                                if ((i + 1) % 4 == 0 && gameEntitys.size > 0) {
                                    gameEntitys.add(list.get(i))
                                    bean = NativeOrVideoBean()
                                    bean.type = 1
                                    bean.ringEntities = gameEntitys
                                    datas?.add(bean)
                                    gameEntitys = ArrayList<VideoEntity>()
                                    Log.e(TAG, "gameEntitys = ArrayList():" + gameEntitys.size)
                                    //普通广告
                                    var bean = NativeOrVideoBean()
                                    bean.type = 0
                                    bean.ringEntities = null
                                    datas?.add(bean)
                                } else {
                                    gameEntitys.add(list.get(i))
                                    Log.e(TAG, "gameEntitys.add:" + gameEntitys.size)
                                }
                                addPositionIndex++
                            }
                            currentAddSize = gameEntitys.size
                            Log.e(TAG, "currentAddSize:" + currentAddSize)
                            if (gameEntitys.size > 0) {
                                bean = NativeOrVideoBean()
                                bean.type = 1
                                bean.ringEntities = gameEntitys
                                datas?.add(bean)
                            }

                            multiAdapter?.datas?.clear() // a first page replaces the rows shown
                            // Page 1 rows are built in datas as reset by the caller, and not in a
                            // fresh list as on later pages.
                            multiAdapter?.addAll(datas)
                        }

                        Log.d(TAG, "initView: "+JsonUtil.toJson(list))
                    }

                    // Closes the header or footer as failed; a failed later page is asked for again.
                    override fun onFault() {
                        if (page > 1) {
                            page--
                            binding?.fragmentSmartRefresh?.finishLoadMore(false)
                        } else {
                            binding?.fragmentSmartRefresh?.finishRefresh(false)
                        }
                    }
                })
            }
        }.catch {
            // Closes the header or footer as failed like onFault does, but leaves page unchanged.
            it.printStackTrace()
            Log.d("TAG", "initView: error")
            if (page > 1) {
                binding?.fragmentSmartRefresh?.finishLoadMore(false)
            } else {
                binding?.fragmentSmartRefresh?.finishRefresh(false)
            }
        }

    }

}
