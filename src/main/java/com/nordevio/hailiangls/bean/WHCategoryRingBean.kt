/*
 * Each field, including counts and duration, is a String that starts empty, so a new item holds no
 * nulls.
 */
package com.nordevio.hailiangls.bean

/**
 * 分类铃声接口返回的一项
 */
class WHCategoryRingBean {
    var id: String = ""
    var title: String = ""
    var audiourl: String = ""
    var duration: String = ""
    var listencount: String = ""
    var aword: String = ""
    var icon: String = ""
    var mp3sz: String = ""
    var imgurl: String = ""
    var charge: String = ""
    var singer: String = ""
}
