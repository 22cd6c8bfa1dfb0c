/*
 * Plain holder of a ranked ring's fields, each with a default. EntityExt reads id, title, singer,
 * audiourl, imgurl and duration to build a MusicItem.
 */
package com.nordevio.hailiangls.entity

/**
 * 排行铃声
 */
class RankEntity {
    var id: Long = 0
    var title: String = ""
    var audiourl: String = ""
    var duration: String = ""
    var listencount: Int = 0
    var aword: String = ""
    var icon: String = ""
    var mp3sz: String = ""
    var imgurl: String = ""
    var charge: String = ""
    var singer: String = ""
    var position: Int = 0
}
