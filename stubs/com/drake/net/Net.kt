// Stand-in for drake Net (com.drake.net, not served here): Get<File>, a file download over OkHttp run in the
// calling scope, so that it is cancelled with that scope.
package com.drake.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.io.File
import java.io.IOException

inline fun <reified M> CoroutineScope.Get(path: String, noinline block: UrlRequest.() -> Unit): Deferred<M> =
    async(Dispatchers.IO) {
        val request = UrlRequest(path)
        request.block()
        M::class.java.cast(request.download(coroutineContext[Job]!!))
    }

class UrlRequest(private val path: String) {
    private var fileName: String? = null
    private var dir: String? = null
    private var renameOnConflict = false

    fun setDownloadFileName(name: String) {
        fileName = name
    }

    fun setDownloadDir(dir: String) {
        this.dir = dir
    }

    /** true: a name already taken gets a "(n)" suffix; false: the file is overwritten. */
    fun setDownloadFileNameConflict(enabled: Boolean) {
        renameOnConflict = enabled
    }

    /** Downloads path (absolute, or relative to NetConfig.host) into dir/fileName; throws on HTTP errors. */
    fun download(job: Job): File {
        val url = if (path.startsWith("http")) path else NetConfig.host + path
        val call = NetConfig.okHttpClient.newCall(Request.Builder().url(url).build())
        job.invokeOnCompletion { call.cancel() }
        call.execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} $url")
            val name = fileName ?: url.toHttpUrl().pathSegments.last()
            val folder = File(dir.takeUnless { it.isNullOrEmpty() } ?: NetConfig.app.cacheDir.absolutePath)
            var file = File(folder, name)
            var n = 1
            while (renameOnConflict && file.exists()) {
                file = File(folder, "${name.substringBeforeLast('.')}(${n++})" + name.removePrefix(name.substringBeforeLast('.')))
            }
            folder.mkdirs()
            file.outputStream().use { response.body!!.byteStream().copyTo(it) }
            return file
        }
    }
}
