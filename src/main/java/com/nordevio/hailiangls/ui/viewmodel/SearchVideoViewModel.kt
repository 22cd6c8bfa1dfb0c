package com.nordevio.hailiangls.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nordevio.hailiangls.entity.VideoEntity
import com.nordevio.hailiangls.utils.GetHttpDataUtil
import com.nordevio.hailiangls.utils.UserInfoModel

/**
 * 视频搜索：page 0 为推荐页，1 为结果页
 */
class SearchVideoViewModel : ViewModel() {

    val searchCallback = MutableLiveData<String>()
    val page = MutableLiveData<Int>()
    val result = MutableLiveData<List<VideoEntity>?>()

    /** "" goes back to the recommendations; any other keyword is kept in the history and searched. */
    fun search(keyword: String) {
        searchCallback.value = keyword
        if (keyword.isEmpty()) {
            page.value = 0
            return
        }
        UserInfoModel.setSearchVideoHistory(SearchHistory.add(UserInfoModel.getSearchVideoHistory(), keyword))
        page.value = 1
        GetHttpDataUtil.searchVideo(keyword, 0, object : GetHttpDataUtil.OnSuccessAndFaultListener {
            override fun onSuccess(t: Any) {
                result.value = t as ArrayList<VideoEntity>
            }

            override fun onFault() {
                result.value = emptyList()
            }
        })
    }
}
