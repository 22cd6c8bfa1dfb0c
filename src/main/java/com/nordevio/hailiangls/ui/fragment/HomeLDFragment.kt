/*
 * Shows a paged, vertically scrolling list of category videos, groups them into rows for a
 * multi-type adapter and opens LDSettingsUiActivity for a chosen video. Control starts in
 * initView, which binds the layout, registers with EventBus, sets up the adapter and scroll
 * listener, then calls getCategoryHttpData. That call resolves AppConst.ldVideoId and passes to
 * loadData, which fetches one page and turns it into NativeOrVideoBean rows: type 1 rows hold a
 * group of videos and type 0 rows sit between them. A pull to refresh, a HomeFreshEvent and a
 * SendFreshEvent each reset page, the lists and addPositionIndex before reloading; page, loading,
 * currentAddSize and addPositionIndex carry state from one page to the next. A global download
 * listener opens the settings screen again when a download pauses, fails or succeeds.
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
import com.jeffmony.downloader.VideoDownloadManager
import com.jeffmony.downloader.listener.DownloadListener
import com.jeffmony.downloader.model.VideoTaskItem
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.adapter.smart.MessageSendVideoItemDelagate
import com.nordevio.hailiangls.adapter.smart.RecycleViewMultiVideoAdapter
import com.nordevio.hailiangls.base.RootFragment
import com.nordevio.hailiangls.bean.CategoryBean
import com.nordevio.hailiangls.bean.NativeOrVideoBean
import com.nordevio.hailiangls.bean.WHChargingImgVideoBean
import com.nordevio.hailiangls.databinding.FragmentHomeLdBinding
import com.nordevio.hailiangls.entity.VideoEntity
import com.nordevio.hailiangls.event.GameEntityEvent
import com.nordevio.hailiangls.event.HomeFreshEvent
import com.nordevio.hailiangls.event.SendFreshEvent
import com.nordevio.hailiangls.smartadapter.recyclerview.adapter.MultiItemTypeAdapter
import com.nordevio.hailiangls.ui.activity.LDSettingsUiActivity
import com.nordevio.hailiangls.utils.GetHttpDataUtil
import com.nordevio.hailiangls.utils.JsonUtil
import com.nordevio.hailiangls.utils.UserInfoModel
import com.nordevio.hailiangls.utils.ggutils.lzy.LoadingDiaLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeLDFragment : RootFragment(R.layout.fragment_home_ld) {
    lateinit var diaLog: LoadingDiaLog
    /**
     * Set in initView from the inflated view; every use goes through ?. so a call made while it is
     * null does nothing.
     */
    var binding: FragmentHomeLdBinding? = null
    val TAG = "tttt"
    /**
     * Page number sent with each video request: 1 means a first page that replaces every row
     * shown, and higher values append rows.
     */
    var page = 1

    /**
     * Set while a page request is on its way, and after an empty later page until the next first page: the scroll
     * listener then asks for no page.
     */
    var loading = false
    /**
     * Running index given to each VideoEntity through setPosition, continued across pages and set
     * back to 0 by each refresh path before a first page.
     */
    var addPositionIndex = 0
    /**
     * Size of the last, short group of the most recent page, which was already added as a row of
     * its own; the next page uses it to shorten its first group.
     */
    var currentAddSize = 0
    /**
     * Each page reassigns this to a fresh list holding only that page's rows, which are then added
     * to the adapter.
     */
    var datas: MutableList<NativeOrVideoBean>? = null
    /**
     * Every VideoEntity received since the last first page, in the order they came.
     */
    var listDatas: ArrayList<VideoEntity> = ArrayList()
    var multiAdapter: MultiItemTypeAdapter<NativeOrVideoBean>? = null
    /**
     * Last video picked from a row; the download listener reads it to open the settings screen
     * when a download pauses or fails.
     */
    var imgVideoListDTO: WHChargingImgVideoBean.ImgVideoListDTO? = null

    /**
     * Runs on the main thread and acts only when AppConst.freshData is set and the event type is
     * 1. It clears the flag, so later events do nothing until the flag is set again, and it goes
     * through getCategoryHttpData, so the category ids are fetched first when they are still
     * empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageHomeRefrshEvent(homeFreshEvent: HomeFreshEvent) {
        if (!AppConst.freshData) return
        if (homeFreshEvent.type == 1) {
            Log.e(TAG, "onMessageHomeRefrshEvent:$homeFreshEvent")

            AppConst.freshData = false
            page = 1
            datas = ArrayList()
            listDatas = ArrayList()
            addPositionIndex = 0
            getCategoryHttpData()
        }
    }

    /**
     * Reloads whenever the event arrives and calls loadData directly, so it depends on
     * AppConst.ldVideoId already holding a value; otherwise loadData asks for nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageHomeRefrsh(sendFresh: SendFreshEvent) {
        // The spinner is cleared when the page 1 answer comes in or the request fails.
        binding?.fragmentSmartRefresh?.setRefreshing(true)
        page = 1
        datas = ArrayList()
        listDatas = ArrayList()
        addPositionIndex = 0
        loadData()
    }

    /**
     * Registration happens in initView, so the two calls stay paired each time the view is created
     * and destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives GameEntityEvent on the main thread and does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageHomeRingEvent(gameEntityEvent: GameEntityEvent) {

    }

    /**
     * The order matters: EventBus registration, the adapter and the scroll listener are all in
     * place before the first getCategoryHttpData call, whose answer fills the adapter.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragmentHomeLdBinding.bind(view)
        EventBus.getDefault().register(this)
        // A pull to refresh resets the paging state and goes through getCategoryHttpData, which
        // requests the category ids only when AppConst.ldVideoId is still empty.
        binding?.fragmentSmartRefresh?.setOnRefreshListener {
            page = 1
            datas = ArrayList()
            listDatas = ArrayList()
            addPositionIndex = 0
            getCategoryHttpData()
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        datas = ArrayList()
        listDatas = ArrayList()
        // The three delegate callbacks build imgVideoListDTO from the item's pvurl, url and id,
        // then open LDSettingsUiActivity with its videoUrl and imgUrl. They differ only in the
        // last argument: -1 for a row tap, 0 from onSettingRing and 1 from onSettingBZ.
        multiAdapter =
            RecycleViewMultiVideoAdapter(requireActivity(), datas, object : MessageSendVideoItemDelagate.DelagateInterface {
                override fun onItem(position: Int, item: VideoEntity?) {
                    imgVideoListDTO = WHChargingImgVideoBean.ImgVideoListDTO()
                    imgVideoListDTO?.imgUrl = item?.pvurl
                    if (item != null && !TextUtils.isEmpty(item.url)) {
                        val mp4index = item.url.indexOf(".mp4", startIndex = 0, ignoreCase = false)
                        Log.e("tttt", ".mp4index:$mp4index")
                        val newUrl = item.url.substring(0, mp4index + 4)
                        Log.e("tttt", "处理url:$newUrl")
                    }
                    imgVideoListDTO?.videoUrl = item?.url
                    imgVideoListDTO?.id = item?.id
                    Log.e("tttt", "获取视频数据：" + Gson().toJson(item))
                    Log.e("tttt", "onItem" + item?.id)
                    if (null == imgVideoListDTO) {
                        return
                    }
                    LDSettingsUiActivity.startActivity(requireActivity(), imgVideoListDTO!!.videoUrl, imgVideoListDTO!!.imgUrl, -1)
                }

                override fun onSettingRing(position: Int, item: VideoEntity?) {
                    Log.e("tttt", "onSettingRing" + item?.id)
                    imgVideoListDTO = WHChargingImgVideoBean.ImgVideoListDTO()
                    imgVideoListDTO?.imgUrl = item?.pvurl
                    if (item != null && !TextUtils.isEmpty(item.url)) {
                        val mp4index = item.url.indexOf(".mp4", startIndex = 0, ignoreCase = false)
                        Log.e("tttt", ".mp4index:$mp4index")
                        val newUrl = item.url.substring(0, mp4index + 4)
                        Log.e("tttt", "处理url:$newUrl")
                    }
                    imgVideoListDTO?.videoUrl = item?.url
                    imgVideoListDTO?.id = item?.id
                    Log.e("tttt", "获取视频数据：" + Gson().toJson(item))
                    Log.e("tttt", "onItem" + item?.id)
                    if (null == imgVideoListDTO) {
                        return
                    }
                    LDSettingsUiActivity.startActivity(requireActivity(), imgVideoListDTO!!.videoUrl, imgVideoListDTO!!.imgUrl, 0)
                }

                override fun onSettingBZ(position: Int, item: VideoEntity?) {
                    imgVideoListDTO = WHChargingImgVideoBean.ImgVideoListDTO()
                    imgVideoListDTO?.imgUrl = item?.pvurl
                    if (item != null && !TextUtils.isEmpty(item.url)) {
                        val mp4index = item.url.indexOf(".mp4", startIndex = 0, ignoreCase = false)
                        Log.e("tttt", ".mp4index:$mp4index")
                        val newUrl = item.url.substring(0, mp4index + 4)
                        Log.e("tttt", "处理url:$newUrl")
                    }
                    imgVideoListDTO?.videoUrl = item?.url
                    imgVideoListDTO?.id = item?.id
                    Log.e("tttt", "获取视频数据：" + Gson().toJson(item))
                    Log.e("tttt", "onItem" + item?.id)
                    if (null == imgVideoListDTO) {
                        return
                    }
                    LDSettingsUiActivity.startActivity(requireActivity(), imgVideoListDTO!!.videoUrl, imgVideoListDTO!!.imgUrl, 1)
                }

            })
        binding?.recyclerView?.adapter = multiAdapter
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast relies on the LinearLayoutManager set on this RecyclerView in initView.
                val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager?
                val lastPosition = layoutManager!!.findLastCompletelyVisibleItemPosition()
                // While the last fully visible item is within 5 of the end and loading is not set,
                // a scroll callback increments page and asks for it.
                if (!loading && lastPosition + 5 >= recyclerView.adapter!!.itemCount) {
                    // Example: with 20 items shown and loading clear, item 15 becoming fully
                    // visible (15 + 5 >= 20) asks for the next page. loadData sets loading at
                    // once, so the scroll callbacks that follow do not ask again.
                    page++
                    loadData()
                }
            }
        })

        // First load; when no category id is known yet it runs the category request first.
        getCategoryHttpData()

        // The listener is installed every time the view is created. It refers to this fragment's
        // imgVideoListDTO and activity.
        VideoDownloadManager.getInstance().setGlobalDownloadListener(mListener)

        // AppConst.currentIsBZTab is read only here, when the view is created, so a later change
        // to it does not show tvRecommend again.
        if (AppConst.currentIsBZTab) {
            binding?.tvRecommend?.visibility = View.GONE
        }
    }

    /**
     * When AppConst.ldVideoId already holds a value, the category request is skipped and loadData
     * runs at once.
     */
    fun getCategoryHttpData() {
        if (!TextUtils.isEmpty(AppConst.ldVideoId)) {
            loadData()
        } else {
            // The first column becomes ldVideoId and the second, if present, becomes ldVideoBZId.
            // If the columns are empty or the request faults, nothing is loaded; a pull asks again.
            GetHttpDataUtil.getCategoryHttp("YOUR_APP_KEY", "318109", object : GetHttpDataUtil.OnSuccessAndFaultListener {
                override fun onSuccess(objects: Any) {
                    // The cast assumes that the listener hands back a CategoryBean for this
                    // request.
                    val newData = objects as CategoryBean
                    val cols = newData.cols
                    if (null != cols && cols.size > 0) {
                        AppConst.ldVideoId = cols.get(0).id
                        if (cols.size > 1) {
                            AppConst.ldVideoBZId = cols.get(1).id
                        }
                        Log.e("tttt", "AppConst.ldVideoId:" + AppConst.ldVideoId + ",AppConst.ldVideoBZId:" + AppConst.ldVideoBZId)

                        loadData()
                    }
                }

                override fun onFault() {
                    binding?.fragmentSmartRefresh?.setRefreshing(false)
                }
            })
        }
    }

    /**
     * Sets loading before anything is sent so the scroll listener stops asking for pages. A
     * non-empty answer, onFault and the catch block clear it again. A page 1 answer replaces every
     * row in the adapter; a higher page appends its rows.
     */
    fun loadData() {
        loading = true
        scopeNetLife {
            // requireArguments needs the bundle that newInstance sets.
            requireArguments().getString("data")
            // With no category id, no request is sent.
            if (TextUtils.isEmpty(AppConst.ldVideoId)) return@scopeNetLife
            Log.e("tttt", "-----AppConst.ldVideoId:" + AppConst.ldVideoId + ",page:" + page)
            GetHttpDataUtil.getCategoryVideoHttp(AppConst.ldVideoId, page, object : GetHttpDataUtil.OnSuccessAndFaultListener {
                override fun onSuccess(objects: Any) {
                    val listData = ArrayList<VideoEntity>()
                    // The cast assumes the listener returns a list of VideoEntity; copying it into
                    // listData keeps later changes to that list away from the rows.
                    listData.addAll(objects as ArrayList<VideoEntity>)
                    Log.e(TAG, "page:" + page + ",list.size:" + listData.size)
                    // page is read when the answer arrives, not when the request was sent.
                    if (page > 1) {
                        //新的列表数据
                        if (listData.isEmpty()) {
                            // An empty later page leaves page, currentAddSize and the adapter
                            // unchanged, and loading set: the end is reached.
                            return
                        }
                        loading = false
                        listDatas.addAll(listData)
                        // The new datas holds only this page's rows, so the addAll below places
                        // them after the rows already in the adapter.
                        datas = ArrayList()
                        var gameEntitys = ArrayList<VideoEntity>()
                        var item: NativeOrVideoBean? = NativeOrVideoBean()
                        val size = listData.size
                        var index = 0
                        var count = 4
                        // On later pages the first group closes at count items and each later one
                        // 4 items on, if the group is not empty. With currentAddSize 2, count is
                        // 2, so items 0 to 7 form [0,1] and [2..5], then [6,7] is left. The
                        // previous page's leftover is not merged in, because it was already added
                        // as its own row.
                        for (i in 0 until size) {
                            // Positions continue from the previous page because addPositionIndex
                            // is not reset on this branch.
                            listData.get(i).setPosition(addPositionIndex)
                            if (index == 0) {
                                if (currentAddSize > 0) {//如果上次还有剩余加载，特殊处理
                                    Log.e(TAG, "上次加载" + currentAddSize + "项")
                                    // count is set only once per page, on the first item, from the
                                    // leftover size of the previous page. It shortens the first group
                                    // only.
                                    count = 4 - (currentAddSize)
                                    Log.e(TAG, "还需要添加" + count + "项")
                                }
                                index = 1
                            }
                            // With no leftover, count stays 4, so items 0 to 7 form [0..3] and
                            // [4..7]. Each closed group is followed by a type 0 row that holds no
                            // entities.
                            if (((i + 1 - count) % 4 == 0) && gameEntitys.size > 0) {
                                gameEntitys.add(listData.get(i))
                                item = NativeOrVideoBean()
                                item.type = 1
                                item.ringEntities = gameEntitys
                                datas?.add(item)
                                gameEntitys = ArrayList()
                                item = NativeOrVideoBean()
                                item.type = 0
                                item.ringEntities = null
                                datas?.add(item)
                            } else {
                                gameEntitys.add(listData.get(i))
                            }
                            addPositionIndex++
                        }
                        // The trailing group becomes the leftover for the next page. A group that
                        // closes on the last item leaves 0.
                        currentAddSize = gameEntitys.size
                        if (gameEntitys.size > 0) {
                            item = NativeOrVideoBean()
                            item.type = 1
                            item.ringEntities = gameEntitys
                            datas?.add(item)
                        }
                        multiAdapter?.addAll(datas)

                        // The whole list is rebound rather than only the appended range.
                        multiAdapter?.notifyDataSetChanged()
                    } else {
                        //开始刷新
                        loading = false
                        // A first page clears datas and listDatas again here, so rows from before
                        // the refresh are dropped on this path as well.
                        datas = ArrayList()
                        listDatas = ArrayList()
                        binding?.fragmentSmartRefresh?.setRefreshing(false)
                        listDatas.addAll(listData)
                        var gameEntitys = ArrayList<VideoEntity>()
                        var item: NativeOrVideoBean? = NativeOrVideoBean()
                        val size = listData.size
                        for (i in 0 until size) {
                            listData.get(i).setPosition(addPositionIndex)

                            // Page 1 closes its first group at item 1, so the first row holds two
                            // videos. After that, groups close on items 7, 11, 15 and so on.
                            // Example: 10 items give [0,1], type 0, [2..7], type 0, [8,9], and
                            // currentAddSize becomes 2.
                            if (i == 1) {
                                gameEntitys.add(listData.get(i))
                                item = NativeOrVideoBean()
                                item.type = 1
                                item.ringEntities = gameEntitys
                                datas?.add(item)
                                gameEntitys = ArrayList()
                                item = NativeOrVideoBean()
                                item.type = 0
                                item.ringEntities = null
                                datas?.add(item)
                            } else if (i > 3 && ((i + 1) % 4 == 0) && gameEntitys.size > 0) {
                                gameEntitys.add(listData.get(i))
                                item = NativeOrVideoBean()
                                item.type = 1
                                item.ringEntities = gameEntitys
                                datas?.add(item)
                                gameEntitys = ArrayList()
                                Log.e(TAG, "gameEntitys = ArrayList():" + gameEntitys.size)
                                item = NativeOrVideoBean()
                                item.type = 0
                                item.ringEntities = null
                                datas?.add(item)
                            } else {
                                gameEntitys.add(listData.get(i))
                                Log.e(TAG, "gameEntitys.add:" + gameEntitys.size)
                            }

                            addPositionIndex++
                        }
                        // This leftover size feeds the count computed on the next page.
                        currentAddSize = gameEntitys.size
                        Log.e(TAG, "currentAddSize:" + currentAddSize)
                        if (gameEntitys.size > 0) {
                            item = NativeOrVideoBean()
                            item.type = 1
                            item.ringEntities = gameEntitys
                            datas?.add(item)
                        }
                        multiAdapter?.datas?.clear() // a first page replaces the rows shown
                        multiAdapter?.addAll(datas)
                        multiAdapter?.notifyDataSetChanged()
                    }
                    Log.d(TAG, "initView: " + JsonUtil.toJson(listData))
                }

                // A failure ends the spinner, and a later page is asked for again on the next scroll.
                override fun onFault() {
                    loading = false
                    binding?.fragmentSmartRefresh?.setRefreshing(false)
                    if (page > 1) page--
                }
            })
        }.catch {
            // An error thrown inside the scope clears loading but leaves page and the spinner as
            // they are.
            loading = false
            it.printStackTrace()
            Log.d("TAG", "initView: error")
        }
    }

    /**
     * Times of the last logged progress and the last speed update, used to let at most one of each
     * through every 1000 ms.
     */
    var mLastProgressTimeStamp: Long = 0
    var mLastSpeedTimeStamp: Long = 0

    /**
     * The default, pending, prepare and start callbacks only log. Pause and error open the
     * settings screen for imgVideoListDTO without a mode argument, and success opens it with the
     * downloaded file and cover.
     */
    val mListener: DownloadListener = object : DownloadListener {
        override fun onDownloadDefault(taskItem: VideoTaskItem) {
            Log.e(TAG, "onDownloadDefault: $taskItem")

        }

        override fun onDownloadPending(taskItem: VideoTaskItem) {
            Log.e(TAG, "onDownloadPending: $taskItem")

        }

        override fun onDownloadPrepare(taskItem: VideoTaskItem) {
            Log.e(TAG, "onDownloadPrepare: $taskItem")
        }

        override fun onDownloadStart(taskItem: VideoTaskItem) {
            Log.e(TAG, "onDownloadStart: $taskItem")
        }

        override fun onDownloadProgress(taskItem: VideoTaskItem) {

            val curTimeStamp = System.currentTimeMillis()
            // A callback within 1000 ms of the last logged one is dropped, so progress is logged
            // at most once a second.
            if (curTimeStamp - mLastProgressTimeStamp > 1000) {//控制刷新进度
                Log.e(TAG, "onDownloadProgress: " + taskItem.percentString + ", curTs=" + taskItem.curTs + ", totalTs=" + taskItem.totalTs)
                mLastProgressTimeStamp = curTimeStamp
            }
        }

        // Only advances mLastSpeedTimeStamp once a second; nothing else is done with the speed.
        override fun onDownloadSpeed(taskItem: VideoTaskItem) {
            val curTimeStamp = System.currentTimeMillis()
            if (curTimeStamp - mLastSpeedTimeStamp > 1000) {//控制刷新进度
                mLastSpeedTimeStamp = curTimeStamp
            }
        }

        override fun onDownloadPause(taskItem: VideoTaskItem) {
            Log.e(TAG, "onDownloadPause: " + taskItem.url)
            if (null == imgVideoListDTO) {
                return
            }
            // requireActivity throws when the fragment is not attached; the empty catch drops that
            // exception and any other.
            try {
                LDSettingsUiActivity.startActivity(requireActivity(), imgVideoListDTO!!.videoUrl, imgVideoListDTO!!.imgUrl)
            } catch (e: Exception) {
            }
        }

        override fun onDownloadError(taskItem: VideoTaskItem) {
            Log.e(TAG, "onDownloadError: " + taskItem.url)
            if (null == imgVideoListDTO) {
                return
            }
            // Handled the same way as a pause.
            try {
                LDSettingsUiActivity.startActivity(requireActivity(), imgVideoListDTO!!.videoUrl, imgVideoListDTO!!.imgUrl)
            } catch (e: Exception) {
            }
        }

        override fun onDownloadSuccess(taskItem: VideoTaskItem) {
            Log.e(TAG, "onDownloadSuccess: $taskItem")
            try {

                // A success is recorded only when the cache list already exists. Each recorded
                // success is appended, opens the screen while the fragment is attached, and is
                // then saved as JSON.
                if (null == AppConst.videoCacheInfos) {
                    return
                }
                AppConst.videoCacheInfos?.add(taskItem)
                // activity?.let skips opening the screen when the fragment is detached, while the
                // save below still runs.
                activity?.let { LDSettingsUiActivity.startActivity(it, taskItem.filePath, taskItem.coverUrl) }
                if (AppConst.videoCacheInfos!!.size > 0) {
                    UserInfoModel.setVideoCacheInfo(Gson().toJson(AppConst.videoCacheInfos))
                }
            } catch (e: Exception) {
                // Any exception, including one from the JSON save, replaces the cache list with an
                // empty one, dropping the entries held in memory.
                AppConst.videoCacheInfos = ArrayList()
            }
        }
    }

    companion object {
        /**
         * Stores str under the "data" key, which loadData reads through requireArguments.
         */
        fun newInstance(str: String): HomeLDFragment {
            val fragment = HomeLDFragment()
            fragment.arguments = bundleOf("data" to str)
            return fragment
        }
    }

}
