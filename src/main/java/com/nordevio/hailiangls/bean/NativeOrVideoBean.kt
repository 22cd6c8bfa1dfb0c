/*
 * type starts at 0; a null list gives an empty group row.
 */
package com.nordevio.hailiangls.bean

import com.nordevio.hailiangls.entity.VideoEntity

/**
 * 列表行：type 1 一组视频，0 信息流广告
 */
class NativeOrVideoBean {
    var type: Int = 0
    var ringEntities: List<VideoEntity>? = null
}
