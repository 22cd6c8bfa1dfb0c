/*
 * Fills the video search start page. Hot words and history chips run viewModel.search, and two
 * two-column grids show recommended call-show videos and wallpapers. The category ids live in
 * AppConst. When ldVideoId is empty, one category request stores the first column as ldVideoId and
 * the second, if there is one, as ldVideoBZId. loadData then requests page 0 of each known
 * category through loadVideos. Tapping a cell opens LDSettingsUiActivity with the item's url, its
 * preview url and the grid's type.
 */
package com.nordevio.hailiangls.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.RootFragment
import com.nordevio.hailiangls.bean.CategoryBean
import com.nordevio.hailiangls.databinding.FragmentSearchRecommendVideoBinding
import com.nordevio.hailiangls.databinding.ItemNewestBzVideoBinding
import com.nordevio.hailiangls.entity.VideoEntity
import com.nordevio.hailiangls.ext.getBinding
import com.nordevio.hailiangls.ui.activity.LDSettingsUiActivity
import com.nordevio.hailiangls.ui.viewmodel.SearchVideoViewModel
import com.nordevio.hailiangls.utils.GetHttpDataUtil
import com.nordevio.hailiangls.utils.UserInfoModel

/**
 * 视频搜索推荐页：热门搜索、搜索历史、推荐来电秀与壁纸
 */
class SearchRecommendVideoFragment : RootFragment(R.layout.fragment_search_recommend_video) {

    private var binding: FragmentSearchRecommendVideoBinding? = null
    val viewModel by activityViewModels<SearchVideoViewModel>()

    /** Call-show videos open the preview as call-show (-1), wallpapers as wallpaper (1), like the home lists. */
    val ldAdapter = VideoAdapter(-1)
    /**
     * The adapters are fields, not tied to the view, so each new view reattaches them in initView
     * and requests fresh data.
     */
    val bzAdapter = VideoAdapter(1)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSearchRecommendVideoBinding.bind(view)
        SearchWords.showHotWords(binding!!.flowLayout) { viewModel.search(it) }
        // Every search passes through searchCallback and may have added a word to the history.
        viewModel.searchCallback.observe(viewLifecycleOwner) { showHistory() }
        showHistory()
        // Clearing triggers no search and so no searchCallback; the history is redrawn here
        // instead.
        binding!!.clearHistory.setOnClickListener {
            UserInfoModel.setSearchVideoHistory("")
            showHistory()
        }
        binding!!.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding!!.recyclerView.adapter = ldAdapter
        binding!!.recyclerView2.layoutManager = GridLayoutManager(requireContext(), 2)
        binding!!.recyclerView2.adapter = bzAdapter
        getCategoryHttpData()
    }

    private fun showHistory() {
        binding?.let {
            SearchWords.showHistory(UserInfoModel.getSearchVideoHistory(), it.shapeConstraintLayout, it.llSearchHistory) { word ->
                viewModel.search(word)
            }
        }
    }

    /** The same call-show and wallpaper categories as the home lists (ids kept in AppConst). */
    fun getCategoryHttpData() {
        if (TextUtils.isEmpty(AppConst.ldVideoId)) {
            GetHttpDataUtil.getCategoryHttp("YOUR_APP_KEY", "318109", object : GetHttpDataUtil.OnSuccessAndFaultListener {
                override fun onSuccess(t: Any) {
                    val cols = (t as CategoryBean).cols
                    // An empty reply stores nothing and loads nothing. Example: columns [X] set
                    // ldVideoId to X's id and leave ldVideoBZId untouched. loadData then fills the
                    // call-show grid, and fills the wallpaper grid only if ldVideoBZId was already
                    // set.
                    if (cols.isNotEmpty()) {
                        AppConst.ldVideoId = cols[0].id
                        if (cols.size > 1) {
                            AppConst.ldVideoBZId = cols[1].id
                        }
                        loadData()
                    }
                }

                override fun onFault() {}
            })
        } else {
            loadData()
        }
    }

    fun loadData() {
        loadVideos(AppConst.ldVideoId, ldAdapter)
        // The wallpaper id is optional: if ldVideoBZId is empty, the wallpaper grid gets no data
        // while the call-show grid still loads.
        if (!TextUtils.isEmpty(AppConst.ldVideoBZId)) {
            loadVideos(AppConst.ldVideoBZId, bzAdapter)
        }
    }

    /**
     * Both grids share this request; only the category id and the adapter that receives the page
     * differ. onFault does nothing, so a failed request leaves that grid as it was.
     */
    private fun loadVideos(categoryId: String, adapter: VideoAdapter) {
        GetHttpDataUtil.getCategoryVideoHttp(categoryId, 0, object : GetHttpDataUtil.OnSuccessAndFaultListener {
            override fun onSuccess(t: Any) {
                adapter.submitList(t as ArrayList<VideoEntity>)
            }

            override fun onFault() {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * type is not stored as a property; the click listener set in init captures it.
     */
    class VideoAdapter(type: Int) : BaseQuickAdapter<VideoEntity, QuickViewHolder>() {

        init {
            // getItem is nullable, and a null item makes the click do nothing.
            setOnItemClickListener { adapter, view, position ->
                adapter.getItem(position)?.let {
                    LDSettingsUiActivity.startActivity(view.context, it.url, it.pvurl, type)
                }
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
            QuickViewHolder(R.layout.item_newest_bz_video, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VideoEntity?) {
            // Binds the preview image from pvurl, the title from nm, and size into the collect
            // text. A null item leaves the holder as it was.
            item?.let {
                val binding = holder.itemView.getBinding<ItemNewestBzVideoBinding>()
                Glide.with(holder.itemView).load(it.pvurl).into(binding.iv)
                binding.tvTitle.text = it.nm
                binding.tvItemSearchVideoCollect.text = it.size
            }
        }
    }
}
