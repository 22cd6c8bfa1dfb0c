package com.nordevio.hailiangls.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nordevio.hailiangls.bean.WHCategoryRingBean
import com.nordevio.hailiangls.entity.RingEntity
import com.nordevio.hailiangls.ext.EntityExt
import com.nordevio.hailiangls.utils.GetHttpDataUtil
import com.nordevio.hailiangls.utils.UserInfoModel
import snow.player.audio.MusicItem

/**
 * 铃声搜索：page 0 为推荐页，1 为结果页
 */
class SearchViewModel : ViewModel() {

    val searchCallback = MutableLiveData<String>()
    val page = MutableLiveData<Int?>()
    val result = MutableLiveData<List<MusicItem>?>()

    /** "" goes back to the recommendations; any other keyword is kept in the history and searched. */
    fun search(keyword: String) {
        searchCallback.value = keyword
        if (keyword.isEmpty()) {
            page.value = 0
            return
        }
        UserInfoModel.setSearchHistory(SearchHistory.add(UserInfoModel.getSearchHistory(), keyword))
        page.value = 1
        GetHttpDataUtil.searchRing(keyword, 0, object : GetHttpDataUtil.OnSuccessAndFaultListener {
            override fun onSuccess(t: Any) {
                result.value = musicItems(t as ArrayList<WHCategoryRingBean>)
            }

            override fun onFault() {
                result.value = emptyList()
            }
        })
    }

    companion object {
        /** Rings of the API as playable items, through RingEntity like the home ring list. */
        fun musicItems(beans: List<WHCategoryRingBean>): List<MusicItem> = beans.map { bean ->
            val ringData = RingEntity()
            ringData.setId(bean.id.toLong())
            ringData.setTitle(bean.title)
            ringData.setAudiourl(bean.audiourl)
            ringData.setDuration(bean.duration)
            ringData.setImgurl(bean.imgurl)
            ringData.setSinger(bean.singer)
            EntityExt.toMusicItem(ringData)
        }
    }
}
