/*
 * Shows video search results in a two-column grid and opens a settings screen for the video the
 * user picks. Results come from a SearchVideoViewModel shared with the host activity. A search
 * callback starts the pull-to-refresh animation, and each non-null result list is submitted to the
 * adapter and ends that refresh. A tap on a row, or on one of the two buttons in the type-1 row
 * layout, fills the imgVideoListDTO field and then launches LDSettingsUiActivity with its video
 * and image URLs; the button taps reach this fragment as a SettingEvent through EventBus. A feed
 * ad is loaded into the layout's container when ads are enabled.
 */
package com.nordevio.hailiangls.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.gson.Gson
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.RootFragment
import com.nordevio.hailiangls.bean.WHChargingImgVideoBean
import com.nordevio.hailiangls.databinding.FragmentSearchVideoBinding
import com.nordevio.hailiangls.databinding.ItemNewestBzVideoBinding
import com.nordevio.hailiangls.databinding.ItemNewestVideoBinding
import com.nordevio.hailiangls.entity.VideoEntity
import com.nordevio.hailiangls.event.SettingEvent
import com.nordevio.hailiangls.ext.getBinding
import com.nordevio.hailiangls.ui.activity.LDSettingsUiActivity
import com.nordevio.hailiangls.ui.viewmodel.SearchVideoViewModel
import com.nordevio.hailiangls.utils.ggutils.AdFeedSimpleTwoUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchResultSubVideoFragment : RootFragment(R.layout.fragment_search_video) {

    /**
     * Set in initView and cleared in onDestroyView. Reading binding outside that window throws.
     */
    private var _binding: FragmentSearchVideoBinding? = null
    val binding get() = _binding ?: throw IllegalArgumentException("The property of binding has been destroyed.")
    /**
     * Scoped to the activity, so this fragment shares the same searchCallback and result LiveData
     * with the activity and with any of its other fragments that ask for this type.
     */
    val viewModel by activityViewModels<SearchVideoViewModel>()

    val adapter = object : BaseQuickAdapter<VideoEntity, QuickViewHolder>() {

        // AppConst.searchType is each row's view type, so a holder is only bound with the binding
        // class of the layout it was created with.
        override fun getItemViewType(position: Int, list: List<VideoEntity>): Int = AppConst.searchType

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            // Type 1 gets the layout with the two action buttons. Any other value of
            // AppConst.searchType gets item_newest_bz_video.
            if (viewType==1){
                return QuickViewHolder(R.layout.item_newest_video, parent)
            }else{
                return QuickViewHolder(R.layout.item_newest_bz_video, parent)
            }
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VideoEntity?) {

            // This check must match the layout chosen in onCreateViewHolder, because getBinding is
            // asked for the binding class of that same layout.
            if (holder.itemViewType==1){
                item?.let {
                    val binding = holder.itemView.getBinding<ItemNewestVideoBinding>()
                    Glide.with(holder.itemView).load(it.pvurl).into(binding.iv)
                    binding.tvTitle.text = it.nm
                    binding.tvItemSearchVideoCollect.text = it.size

                    // Neither button opens the screen directly. Each posts a SettingEvent, which
                    // onMessageSetting receives on the main thread, and the event's type (0 here,
                    // 1 below) is passed on as the launch type.
                    binding.ldxLl.setOnClickListener {

                        EventBus.getDefault().post(SettingEvent(0,item))
                    }
                    binding.szbzLl.setOnClickListener {

                        EventBus.getDefault().post(SettingEvent(1,item))
                    }
                }
            }else{
                item?.let {
                    val binding = holder.itemView.getBinding<ItemNewestBzVideoBinding>()
                    Glide.with(holder.itemView).load(it.pvurl).into(binding.iv)
                    binding.tvTitle.text = it.nm
                    binding.tvItemSearchVideoCollect.text = it.size

                }
            }
        }
    }
    override fun initView(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentSearchVideoBinding.bind(view)
        // Paired with unregister in onDestroyView. EventBus rejects a second register of the same
        // subscriber, so each view creation must be matched by one destroy.
        EventBus.getDefault().register(this)
        viewModel.searchCallback.observe(viewLifecycleOwner) {
            binding.fragmentSmartRefresh.autoRefresh()
        }

        // A null value leaves the list and the refresh indicator unchanged. Only a non-null list
        // ends the refresh started by searchCallback.
        viewModel.result.observe(viewLifecycleOwner){
            if (it!=null){
                adapter.submitList(it)
                binding.fragmentSmartRefresh.finishRefresh(true)
            }
        }
        // Two columns for either row layout.
        binding.recycleView.layoutManager = GridLayoutManager(getContext(),2)

        binding.recycleView.adapter = adapter



        adapter.setOnItemClickListener { adapter, view, position ->
            adapter.getItem(position)?.let { bean->

                imgVideoListDTO =  WHChargingImgVideoBean.ImgVideoListDTO().also {
                    it.setImgUrl(bean.pvurl)
                }

                // 截取到 .mp4 为止的地址，仅用于日志
                if (!TextUtils.isEmpty(bean.url)){
                    val bUrl = bean.url
                    // For example, with "a/b.mp4?x" the index is 3, so substring(0, 7) gives
                    // "a/b.mp4".
                    val index = bUrl.indexOf(".mp4")
                    Log.e("tttt", ".mp4index:$index" )
                    val substring = bUrl.substring(0, index + 4)
                    Log.e("tttt", "处理url:$substring" )
                }
                imgVideoListDTO?.setVideoUrl(bean.url)
                imgVideoListDTO?.setId(bean.id)

                // The last argument is -1 for search type 1 and 1 otherwise. The button path
                // passes the event's 0 or 1 instead.
                if (AppConst.searchType==1){
                    Log.e("tttt", "获取视频数据："+Gson().toJson(bean) )
                    if (imgVideoListDTO != null) {
                        LDSettingsUiActivity.startActivity(requireActivity(),imgVideoListDTO!!.videoUrl,imgVideoListDTO!!.imgUrl,-1)
                    }
                }else{

                    if (imgVideoListDTO != null) {
                        LDSettingsUiActivity.startActivity(requireActivity(),imgVideoListDTO!!.videoUrl,imgVideoListDTO!!.imgUrl,1)
                    }
                }
            }
        }

        loadSimpleTwoAd(binding.feedContainer)
    }


    fun loadSimpleTwoAd(feedContainer: FrameLayout?) {
        //开启广告时加载信息流广告
        if (AppConst.is_show_ad){
            // initPreloading is called right after init, without waiting for onSuccess. onError is
            // empty, so a failed init simply shows no ad.
            AdFeedSimpleTwoUtils.init(requireContext(), object : AdFeedSimpleTwoUtils.GirdMenuStateListener {
                override fun onSuccess() {
                    if (feedContainer != null) {
                        // The ad is shown only after init reports success, only when a container
                        // was given, and only while the fragment is still attached.
                        activity?.let { AdFeedSimpleTwoUtils.showAd(feedContainer, it) }
                    }
                }

                override fun onError() {
                }
            })
            AdFeedSimpleTwoUtils.initPreloading()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register in initView, so a recreated view can register again.
        EventBus.getDefault().unregister(this)
        _binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageSetting(messageEvent: SettingEvent) {
        // Mirrors the row-click path but takes the launch type from the event. An event with a
        // null item does nothing.
        messageEvent.item?.let {bean ->
            imgVideoListDTO =  WHChargingImgVideoBean.ImgVideoListDTO().also {
                it.setImgUrl(bean.pvurl)
            }

            // 截取到 .mp4 为止的地址，仅用于日志
            if (!TextUtils.isEmpty(bean.url)){
                val bUrl = bean.url
                val index = bUrl!!.indexOf(".mp4")
                Log.e("tttt", ".mp4index:$index" )
                val substring = bUrl.substring(0, index + 4)
                Log.e("tttt", "处理url:$substring" )
            }
            imgVideoListDTO?.setVideoUrl(bean.url)
            imgVideoListDTO?.setId(bean.id)

            Log.e("tttt", "获取视频数据："+Gson().toJson(bean) )
            if (imgVideoListDTO != null) {
                LDSettingsUiActivity.startActivity(requireActivity(), imgVideoListDTO!!.videoUrl,imgVideoListDTO!!.imgUrl,messageEvent.type)
            }


        }

    }

    /**
     * Shared by the row-click path and onMessageSetting. Each path overwrites it before reading
     * it, so a value left from an earlier tap is never used for a launch.
     */
    var imgVideoListDTO: WHChargingImgVideoBean.ImgVideoListDTO? = null

}
