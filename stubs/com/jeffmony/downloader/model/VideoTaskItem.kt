// Stand-in for JeffMony's video downloader (com.jeffmony.downloader, not served here): one download task and its progress.
package com.jeffmony.downloader.model

class VideoTaskItem(var url: String = "") {
    var coverUrl: String = ""
    var filePath: String = ""
    var percentString: String = ""
    /** Bytes written so far and the size the server announced (-1 when it gave none). */
    var curTs: Long = 0
    var totalTs: Long = 0
}
