/*
 * Extracts a file name from a video URL string.
 */
package com.nordevio.hailiangls.videowallpaper.utils

/**
 * 视频地址里的文件名：最后一个 / 之后、? 之前的部分
 */
fun getVideoUrlFileName(url: String): String {
    // Cutting the query first keeps any slash inside it from counting, e.g. "h/v.mp4?p=a/b" gives
    // "v.mp4".
    return url.substringBefore('?').substringAfterLast('/')
}
