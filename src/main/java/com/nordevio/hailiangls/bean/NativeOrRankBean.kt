/*
 * type starts at 0, so an unset row renders as an ad.
 */
package com.nordevio.hailiangls.bean

import com.nordevio.hailiangls.entity.RankEntity

/**
 * 列表行：type 1 一组排行，0 信息流广告
 */
class NativeOrRankBean {
    var type: Int = 0
    var ringEntities: List<RankEntity>? = null
}
