// Stand-in for JeffMony's video downloader (com.jeffmony.downloader, not served here): the download callbacks, all on
// the main thread.
package com.jeffmony.downloader.listener

import com.jeffmony.downloader.model.VideoTaskItem

interface DownloadListener {
    fun onDownloadDefault(item: VideoTaskItem) {}
    fun onDownloadPending(item: VideoTaskItem) {}
    fun onDownloadPrepare(item: VideoTaskItem) {}
    fun onDownloadStart(item: VideoTaskItem) {}
    fun onDownloadProgress(item: VideoTaskItem) {}
    fun onDownloadSpeed(item: VideoTaskItem) {}
    fun onDownloadPause(item: VideoTaskItem) {}
    fun onDownloadError(item: VideoTaskItem) {}
    fun onDownloadSuccess(item: VideoTaskItem) {}
}
