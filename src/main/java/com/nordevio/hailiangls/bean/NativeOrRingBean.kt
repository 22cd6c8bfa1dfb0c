/*
 * A group row whose ringEntities stays null renders with no rings.
 */
package com.nordevio.hailiangls.bean

import com.nordevio.hailiangls.entity.RingEntity

/**
 * 列表行：type 1 一组铃声，0 信息流广告
 */
class NativeOrRingBean {
    var type: Int = 0
    var ringEntities: List<RingEntity>? = null
}
