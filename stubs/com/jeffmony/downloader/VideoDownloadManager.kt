// Stand-in for JeffMony's video downloader (com.jeffmony.downloader, not served here): downloads a video over HTTP
// into the app's files on a background thread and reports start, progress, success or error on the main thread.
package com.jeffmony.downloader

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.jeffmony.downloader.listener.DownloadListener
import com.jeffmony.downloader.model.VideoTaskItem
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.Executors

class VideoDownloadManager private constructor() {
    private lateinit var dir: File
    private var listener: DownloadListener? = null
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun initConfig(context: Context) {
        dir = File(context.filesDir, "video_download")
    }

    fun setGlobalDownloadListener(listener: DownloadListener) {
        this.listener = listener
    }

    /** The file is named after the url's MD5, without an extension. */
    fun startDownload(item: VideoTaskItem) {
        val md5 = MessageDigest.getInstance("MD5").digest(item.url.toByteArray())
        item.filePath = File(dir, md5.joinToString("") { "%02x".format(it) }).path
        post { it.onDownloadPending(item) }
        // Only one plain HTTP GET of the url is saved, and tasks run one at a time. An HLS (.m3u8)
        // url is therefore stored as the playlist text, while the library downloads and merges its
        // segments. Pause, resume and speed callbacks are never posted here.
        executor.execute { download(item) }
    }

    private fun download(item: VideoTaskItem) {
        post { it.onDownloadStart(item) }
        try {
            val conn = URL(item.url).openConnection() as HttpURLConnection
            conn.connectTimeout = 15000
            conn.readTimeout = 15000
            if (conn.responseCode !in 200..299) throw IOException("HTTP " + conn.responseCode)
            item.totalTs = conn.contentLength.toLong() // getContentLengthLong needs API 24
            val tmp = File(item.filePath + ".tmp")
            dir.mkdirs()
            var percent = -1
            conn.inputStream.use { input ->
                tmp.outputStream().use { out ->
                    val buffer = ByteArray(16 * 1024)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        item.curTs += n
                        if (item.totalTs > 0 && (item.curTs * 100 / item.totalTs).toInt() != percent) {
                            percent = (item.curTs * 100 / item.totalTs).toInt()
                            item.percentString = "$percent%"
                            post { it.onDownloadProgress(item) }
                        }
                    }
                }
            }
            if (!tmp.renameTo(File(item.filePath))) throw IOException("cannot move " + tmp)
            item.percentString = "100%"
            post { it.onDownloadSuccess(item) }
        } catch (e: IOException) {
            post { it.onDownloadError(item) }
        }
    }

    private fun post(callback: (DownloadListener) -> Unit) {
        mainHandler.post { listener?.let(callback) }
    }

    companion object {
        private val instance = VideoDownloadManager()

        @JvmStatic
        fun getInstance(): VideoDownloadManager = instance
    }
}
