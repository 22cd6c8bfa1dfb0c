/*
 * Shows a vertical list of videos fetched page by page from one category and packed into grouped
 * rows for a multi-type adapter. initView builds the adapter and calls getCategoryHttpData, which
 * fills the category ids in AppConst when they are missing and then calls loadData for the current
 * page. The scroll listener raises page and calls loadData. Pull-to-refresh and a type 3
 * HomeFreshEvent reset the paging state and start again. loadData carries the size of a page's
 * last short group in currentAddSize, which the next page reads. Tapping an item, and download
 * pause, error or success, open LDSettingsUiActivity.
 */
package com.nordevio.hailiangls.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import com.nordevio.hailiangls.smartadapter.recyclerview.adapter.MultiItemTypeAdapter
import com.nordevio.hailiangls.ui.activity.LDSettingsUiActivity
import com.nordevio.hailiangls.utils.GetHttpDataUtil
import com.nordevio.hailiangls.utils.JsonUtil
import com.nordevio.hailiangls.utils.UserInfoModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeBZFragment : RootFragment(R.layout.fragment_home_ld) {

    /**
     * Set in initView from the inflated view. The callbacks reach it through safe calls, so a null
     * binding skips their view updates.
     */
    private var binding: FragmentHomeLdBinding? = null
    val TAG = "tttt"

    /**
     * Page number sent with each request. Starts at 1, goes up by one per scroll trigger, and is
     * reset by a refresh or the fresh event.
     */
    private var page = 1

    /**
     * Set while a page request is on its way, and after an empty later page until the next first page: the scroll
     * listener then asks for no page.
     */
    private var loading = false
    /**
     * Collects every entity received since the last reset.
     */
    private var listDatas: ArrayList<VideoEntity> = ArrayList()
    /**
     * Rows built by loadData. After a reset it gathers the first page's rows; a later page
     * replaces it with a list holding only that page's rows, which are then appended to the
     * adapter.
     */
    private var datas: MutableList<NativeOrVideoBean>? = null
    private var multiAdapter: MultiItemTypeAdapter<NativeOrVideoBean>? = null

    /**
     * Assigned in initView. The category request's failure callback stops its spinner, so that
     * callback must not run before initView.
     */
    lateinit var fragment_smart_refresh: SwipeRefreshLayout

    /**
     * Last tapped item. onItem writes it, and the download pause and error callbacks read it to
     * open the settings screen.
     */
    private var imgVideoListDTO: WHChargingImgVideoBean.ImgVideoListDTO? = null


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageHomeRefrshEvent(homeFreshEvent: HomeFreshEvent) {
        // Acts only while the shared AppConst.freshData flag is set, and clears it, so further
        // type 3 events do nothing until that flag is set again.
        if(AppConst.freshData && homeFreshEvent.type == 3){
            Log.e("ssss","onMessageHomeRefrshEvent:"+homeFreshEvent)
            AppConst.freshData = false
            // With page 0, loadData goes to its first-page branch (page > 1 is false), which
            // replaces the rows shown.
            page = 0
            datas = ArrayList()
            listDatas = ArrayList()
            addPositionIndex = 0
            getCategoryHttpData()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView, so events stop reaching this fragment once its
        // view is destroyed.
        EventBus.getDefault().unregister(this)
    }
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragmentHomeLdBinding.bind(view)
        EventBus.getDefault().register(this)

        fragment_smart_refresh = view.findViewById(R.id.fragment_smart_refresh)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        datas = ArrayList()
        listDatas = ArrayList()
        // The adapter gets the datas list and a delegate. Only the item tap does more than log: it
        // fills imgVideoListDTO from the tapped entity and opens the settings screen with mode 1.
        multiAdapter = RecycleViewMultiVideoAdapter(requireActivity(),
            datas, object : MessageSendVideoItemDelagate.DelagateInterface{
                override fun onItem(position: Int, message: VideoEntity?) {
                    imgVideoListDTO = WHChargingImgVideoBean.ImgVideoListDTO()
                    imgVideoListDTO?.imgUrl = message?.pvurl
                    if(!TextUtils.isEmpty(message?.url)){
                        val mp4index = message?.url?.indexOf(".mp4")
                        Log.e(TAG,".mp4index:$mp4index")
                        val newUrl = message?.url?.substring(0,mp4index!! +4)
                        Log.e(TAG,"处理url:$newUrl")
                    }

                    imgVideoListDTO?.videoUrl = message?.url
                    imgVideoListDTO?.id = message?.id
                    Log.e(TAG,"onItem"+message?.id)
                    if(imgVideoListDTO!=null){
                        LDSettingsUiActivity.startActivity(requireActivity(),
                            imgVideoListDTO!!.videoUrl,
                            imgVideoListDTO!!.imgUrl,1)
                    }
                }

                override fun onSettingRing(position: Int, message: VideoEntity?) {
                    Log.e(TAG,"onSettingRing"+message?.id)
                }

                override fun onSettingBZ(position: Int, message: VideoEntity?) {
                    Log.e(TAG,"onSettingBZ"+message?.id)
                }
            })
        binding?.recyclerView?.adapter = multiAdapter


        getCategoryHttpData()

        // Hands mListener to the download manager singleton, so download callbacks run against
        // this fragment's imgVideoListDTO and activity.
        VideoDownloadManager.getInstance().setGlobalDownloadListener(mListener)

        // Resets page, both lists and the running position before loading again. currentAddSize is
        // not reset, but the first-page branch never reads it and sets it anew.
        fragment_smart_refresh.setOnRefreshListener {
            page = 1
            datas = ArrayList()
            listDatas = ArrayList()
            addPositionIndex = 0
            getCategoryHttpData()
        }

        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Returns -1 when no row is fully visible, so with 4 rows or fewer the check below
                // passes. For example, 0 rows gives -1 + 5 >= 0.
                val pos = layoutManager.findLastCompletelyVisibleItemPosition()
                val numItems = recyclerView.adapter!!.itemCount

                // Asks for the next page once the last fully visible row is within 5 of the end, unless
                // loading is set. For example, with 20 rows, row 15 triggers it.
                if (!loading && pos + 5 >= numItems) {
                    page++
                    loadData()
                }
            }
        })

        Log.e("ssss", "inview")
    }

    /**
     * Ensures the category ids exist before loading. The category request runs only while
     * AppConst.ldVideoId is empty, so once it is set, later calls go straight to loadData.
     */
    fun getCategoryHttpData() {
        Log.e(TAG, "AppConst.ldVideoId:" + AppConst.ldVideoId + ",AppConst.ldVideoBZId:" + AppConst.ldVideoBZId)
        if (TextUtils.isEmpty(AppConst.ldVideoId)) {
        GetHttpDataUtil.getCategoryHttp("YOUR_APP_KEY","318109",object :GetHttpDataUtil.OnSuccessAndFaultListener{
            override fun onSuccess(t: Any) {
                val categoryBean = t as CategoryBean
                val cols = categoryBean.cols
                if (cols != null&&cols.size > 0) {
                    // The first column's id goes to ldVideoId and the second's to ldVideoBZId.
                    // loadData requests videos by ldVideoBZId, so with only one column it makes no
                    // request and loading stays set. With no columns, nothing is loaded.
                    AppConst.ldVideoId = cols[0].id

                    if(cols.size > 1){
                        AppConst.ldVideoBZId = cols[1].id
                    }

                    Log.e(TAG,"AppConst.ldVideoId:" + AppConst.ldVideoId + ",AppConst.ldVideoBZId:" + AppConst.ldVideoBZId)
                    loadData()
                }
            }
            // On failure nothing is loaded; the spinner ends and a pull asks again.
            override fun onFault() {
                fragment_smart_refresh.setRefreshing(false)
            }
        })}else{
            loadData()
        }
    }

    /**
     * Running index stamped on each entity across pages. For example, after a first page of 18 the
     * next page starts at 18. Refresh and the fresh event set it back to 0.
     */
    private var addPositionIndex = 0

    /**
     * Size of the trailing short group left by the last page, from 0 to 3 given the four-item
     * groups.
     */
    private var currentAddSize = 0

    fun loadData() {
        // Set before the request so that scrolling during the request asks for no further page.
        loading = true
        // A throw inside this block reaches the catch below, which clears loading so scrolling can
        // ask again.
        scopeNetLife {
            requireArguments().getString("data")
            if(!TextUtils.isEmpty(AppConst.ldVideoBZId)){
                Log.e("ssss","-----AppConst.ldVideoId:" + AppConst.ldVideoId+",page:"+page)

                GetHttpDataUtil.getCategoryVideoHttp(AppConst.ldVideoBZId, page, object : GetHttpDataUtil.OnSuccessAndFaultListener {
                    override fun onSuccess(t: Any) {
                        val list = ArrayList<VideoEntity>()
                        list.addAll(t as java.util.ArrayList<VideoEntity>)
                        Log.e(TAG, "page:$page,list.size:" + list.size)
                        Log.e("ssss","page:$page")

                        if(page>1){
                            // An empty later page changes nothing and leaves loading set: the end is
                            // reached.
                            if(list.isEmpty()){
                                // todo:是否显示加载中
                                return
                            }
                            loading = false
                            listDatas.addAll(list)
                            // A fresh list holds only this page's rows, so addAll below appends
                            // them after the rows already shown. Those earlier rows, including a
                            // short trailing one, are left as they are.
                            datas = ArrayList()
                            var gameEntitys: ArrayList<VideoEntity> = ArrayList()
                            var nativeOrVideoBean: NativeOrVideoBean? = NativeOrVideoBean()
                            var has = false
                            var firstAddSize = 4
                            for (j in 0 until  list.size) {
                                list[j].position = addPositionIndex

                                // has makes the shortening happen once, on the first item of the
                                // page.
                                if(!has){
                                    // 先补齐上一页末尾未满的一组
                                    if(currentAddSize > 0){
                                        Log.e(TAG,"上次加载"+currentAddSize+"项")
                                        // Only the first group on this page is shortened. For
                                        // example, with 2 left over, 4 - 2 = 2, so groups close at j
                                        // = 1, 5, 9 and so on.
                                        firstAddSize = firstAddSize - currentAddSize
                                        Log.e(TAG,"还需要添加"+firstAddSize+"项")
                                    }
                                    has = true
                                }
                                // A group closes firstAddSize items into the page and every 4
                                // items after that. The closing item joins the group, and an
                                // empty type 0 row follows it.
                                if((j + 1 - firstAddSize) % 4 == 0 && gameEntitys.size>0){
                                    gameEntitys.add(list[j])
                                    nativeOrVideoBean = NativeOrVideoBean()
                                    nativeOrVideoBean.type = 1
                                    nativeOrVideoBean.ringEntities = gameEntitys
                                    datas?.add(nativeOrVideoBean)

                                    gameEntitys = ArrayList()
                                    nativeOrVideoBean = NativeOrVideoBean()
                                    nativeOrVideoBean.type = 0
                                    nativeOrVideoBean.ringEntities = null
                                    datas?.add(nativeOrVideoBean)
                                }else{
                                    gameEntitys.add(list[j])
                                }

                                addPositionIndex ++
                            }

                            // Whatever did not fill a group becomes a trailing row. Its size is
                            // kept for the next page's first group.
                            currentAddSize = gameEntitys.size
                            if(gameEntitys.size>0){
                                nativeOrVideoBean = NativeOrVideoBean()
                                nativeOrVideoBean.type = 1
                                nativeOrVideoBean.ringEntities = gameEntitys
                                datas?.add(nativeOrVideoBean)
                            }

                            multiAdapter?.addAll(datas)
                            multiAdapter?.notifyDataSetChanged()

                            Log.e("ssss","datas:"+datas?.size+",list.isEmpty():"+list.isEmpty())

                        }else{
                            // First page, including page 0 from the fresh event: rows are rebuilt
                            // from the start, and the adapter's old rows are cleared below.
                            loading = false
                            listDatas.addAll(list)
                            var gameEntitys: ArrayList<VideoEntity> = ArrayList()
                            var nativeOrVideoBean: NativeOrVideoBean? = NativeOrVideoBean()
                            for (j in 0 until  list.size) {
                                list[j].setPosition(addPositionIndex)

                                // j == 1 closes the first row with items 0 and 1. The next close
                                // needs j > 3 and j + 1 divisible by 4, so it comes at j = 7 with
                                // items 2 to 7, six in all. After that, rows hold 4, closing at j
                                // = 11, 15 and so on. For 18 items the rows are 2, 6, 4, 4 and a
                                // trailing 2, so currentAddSize becomes 2.
                                if(j == 1){
                                    gameEntitys.add(list[j])
                                    nativeOrVideoBean = NativeOrVideoBean()
                                    nativeOrVideoBean.type = 1
                                    nativeOrVideoBean.ringEntities = gameEntitys
                                    datas?.add(nativeOrVideoBean)

                                    // Each closed row is followed by an empty type 0 row. The
                                    // trailing short row built after the loop has none.
                                    gameEntitys = ArrayList()
                                    nativeOrVideoBean = NativeOrVideoBean()
                                    nativeOrVideoBean.type = 0
                                    nativeOrVideoBean.ringEntities = null
                                    datas?.add(nativeOrVideoBean)
                                }else{
                                    if(j > 3 &&(j+1) % 4 == 0 && gameEntitys.size>0){
                                        gameEntitys.add(list[j])
                                        nativeOrVideoBean = NativeOrVideoBean()
                                        nativeOrVideoBean.type = 1
                                        nativeOrVideoBean.ringEntities = gameEntitys
                                        datas?.add(nativeOrVideoBean)

                                        gameEntitys = ArrayList()
                                        Log.e(TAG,"gameEntitys = ArrayList():"+gameEntitys.size)
                                        nativeOrVideoBean = NativeOrVideoBean()
                                        nativeOrVideoBean.type = 0
                                        nativeOrVideoBean.ringEntities = null
                                        datas?.add(nativeOrVideoBean)
                                    }else{
                                        gameEntitys.add(list[j])
                                        Log.e(TAG,"gameEntitys.add:"+gameEntitys.size)
                                    }

                                }

                                addPositionIndex ++
                            }

                            currentAddSize = gameEntitys.size
                            Log.e(TAG,"currentAddSize:"+currentAddSize)
                            if(gameEntitys.size>0){
                                nativeOrVideoBean = NativeOrVideoBean()
                                nativeOrVideoBean.type = 1
                                nativeOrVideoBean.ringEntities = gameEntitys
                                datas?.add(nativeOrVideoBean)
                            }

                            multiAdapter?.datas?.clear() // a first page replaces the rows shown
                            multiAdapter?.addAll(datas)
                            multiAdapter?.notifyDataSetChanged()

                            // Ends the pull-to-refresh spinner, as a failure does.
                            binding?.fragmentSmartRefresh?.isRefreshing = false
                        }

                        // Logs the whole received page as JSON on every success, first or later.
                        Log.d(TAG, "initView: " + JsonUtil.toJson(list))
                    }

                    // A failure ends the spinner, and a later page is asked for again on the next
                    // scroll.
                    override fun onFault() {
                        loading = false
                        binding?.fragmentSmartRefresh?.isRefreshing = false
                        if (page > 1) page--
                    }
                })
            }
        }.catch { throwable: Throwable ->
            loading = false
            throwable.printStackTrace()
            Log.d("ssss", "initView: error")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageHomeRingEvent(gameEntityEvent: GameEntityEvent) {

    }

    /**
     * Time of the last progress log in milliseconds. Starting at 0 makes the first progress
     * callback always log.
     */
    private var mLastProgressTimeStamp: Long = 0
    private var mLastSpeedTimeStamp: Long = 0

    //todo 下载监听
    private val mListener: DownloadListener = object : DownloadListener {
        override fun onDownloadDefault(videoTaskItem: VideoTaskItem) {
            Log.e(TAG, "onDownloadDefault: $videoTaskItem")
        }

        override fun onDownloadPending(videoTaskItem: VideoTaskItem) {
            Log.e(TAG, "onDownloadPending: $videoTaskItem")
        }

        override fun onDownloadPrepare(videoTaskItem: VideoTaskItem) {
            Log.e(TAG, "onDownloadPrepare: $videoTaskItem")
        }

        override fun onDownloadStart(videoTaskItem: VideoTaskItem) {
            Log.e(TAG, "onDownloadStart: $videoTaskItem")
        }

        override fun onDownloadProgress(videoTaskItem: VideoTaskItem) {
            val currentTimeStamp = System.currentTimeMillis()
            // Logs at most once per second. For example, callbacks at 0.5 s and 1.2 s after the
            // last log: the first is skipped, and the second is logged and becomes the new stamp.
            if (currentTimeStamp - mLastProgressTimeStamp > 1000) {
                Log.e(TAG, "onDownloadProgress: ${videoTaskItem.percentString}" + ", curTs=" + videoTaskItem.curTs
                        .toString() + ", totalTs=" + videoTaskItem.totalTs)
                mLastProgressTimeStamp = currentTimeStamp
            }

        }

        override fun onDownloadSpeed(videoTaskItem: VideoTaskItem) {
            val currentTimeStamp = System.currentTimeMillis()
            if (currentTimeStamp - mLastSpeedTimeStamp > 1000) {
                mLastSpeedTimeStamp = currentTimeStamp
            }
        }

        // Opens the settings screen with the last tapped item's urls, without the mode argument
        // that onItem passes.
        override fun onDownloadPause(videoTaskItem: VideoTaskItem) {
            Log.e(TAG, "onDownloadPause: " +  videoTaskItem.url)

            // requireActivity throws IllegalStateException when the fragment is not attached. The
            // catch swallows it, so no screen opens then.
            try {
                if(imgVideoListDTO!=null){
                    LDSettingsUiActivity.startActivity(requireActivity(),
                        imgVideoListDTO!!.videoUrl,
                        imgVideoListDTO!!.imgUrl)
                }
            }catch (e:java.lang.Exception){
            }

        }

        override fun onDownloadError(videoTaskItem: VideoTaskItem) {
            Log.e(TAG, "onDownloadError: " +  videoTaskItem.url)

            try {
                if(imgVideoListDTO!=null){
                    LDSettingsUiActivity.startActivity(requireActivity(),
                        imgVideoListDTO!!.videoUrl,
                        imgVideoListDTO!!.imgUrl)
                }
            }catch (e:java.lang.Exception){
            }
        }

        override fun onDownloadSuccess(videoTaskItem: VideoTaskItem) {
            Log.e(TAG, "onDownloadSuccess: " +  videoTaskItem)

            try {
                // The downloaded item is recorded only when the cache list already exists. The
                // screen opens only while the fragment is attached, and the list is then saved as
                // JSON through UserInfoModel.
                if(AppConst.videoCacheInfos!=null){
                    AppConst.videoCacheInfos?.add(videoTaskItem)

                    activity?.let { LDSettingsUiActivity.startActivity(it,videoTaskItem.filePath,videoTaskItem.coverUrl) }

                    if(AppConst.videoCacheInfos!!.size>0){
                        UserInfoModel.setVideoCacheInfo(Gson().toJson(AppConst.videoCacheInfos))
                    }
                }
            }catch (e:Exception){
                // A failure while recording replaces the shared cache list with an empty one in
                // memory. The JSON saved earlier through UserInfoModel is not rewritten here.
                AppConst.videoCacheInfos = ArrayList()
            }

        }
    }

    companion object {
        /**
         * Stores str under "data". loadData reads that key through requireArguments, which throws
         * when no arguments were set, so the fragment is meant to be created here.
         */
        fun newInstance(str: String): HomeBZFragment {
            val fragment = HomeBZFragment()
            fragment.arguments = bundleOf("data" to str)
            return fragment
        }
    }
}
