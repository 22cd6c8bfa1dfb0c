package com.nordevio.hailiangls

import android.os.Looper
import apiserver.ApiServer
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/** Helpers shared by the tests: the API stand-in on loopback, a server with short pages, a silent one, and waiting for work from other threads. */
object TestSupport {

    /** Starts the API stand-in (once per JVM) and points the app at it. */
    fun startApi(): String {
        val url = ApiServer.start()
        System.setProperty("api.url", url)
        return url
    }

    /** Runs the main looper until [cond] holds; fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The list requests ("videos 1001 p2") that the [pages] server got. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** While set, the [pages] server answers every request with HTTP 500, as a server that is down does. */
    @Volatile var down = false

    /** The [pages] server waits this long (ms) before each list answer, as a slow network does. */
    @Volatile var delay = 0L
    private var pagesServer: HttpServer? = null

    /**
     * Points the app at a server in front of the API stand-in whose list pages (videos, rings) hold sizes[page - 1]
     * items, page 0 counting as 1 and pages past the sizes being empty, as a server that returns short pages does.
     */
    fun pages(vararg sizes: Int) {
        val api = startApi()
        requests.clear()
        down = false
        delay = 0
        pagesServer?.stop(0)
        pagesServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.substring(1)
                val query = ex.requestURI.rawQuery.orEmpty().split("&")
                val p = query.associate { it.substringBefore("=") to it.substringAfter("=") }
                val list = path == "videos" || path == "rings"
                if (list) {
                    requests += "$path ${p["categoryId"]} p${p["page"]}"
                    Thread.sleep(delay)
                }
                val rest = query.filterNot { it.startsWith("page=") || it.startsWith("size=") }.joinToString("&")
                var answer = if (down) "{}" else URL(api + path + "?" + rest + if (list) "&size=1000" else "").readText()
                if (list && !down) {
                    val root = JsonParser.parseString(answer).asJsonObject
                    val all = root["data"].asJsonArray
                    val page = maxOf(1, p["page"]!!.toInt())
                    val from = sizes.take(page - 1).sum()
                    root.add("data", JsonArray().apply { for (i in from until minOf(all.size(), from + sizes.getOrElse(page - 1) { 0 })) add(all[i]) })
                    answer = root.toString()
                }
                val bytes = answer.toByteArray()
                ex.sendResponseHeaders(if (down) 500 else 200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        System.setProperty("api.url", "http://127.0.0.1:${pagesServer!!.address.port}/")
    }

    /** The connections that the [silent] server took. */
    val silentCalls = AtomicInteger()
    private val silentSockets: MutableList<java.io.Closeable> = CopyOnWriteArrayList()

    /**
     * Starts a server that takes every request and answers none: it sends one letter of a status line every 2 s, so
     * no read times out, until [stopSilent]. Returns its URL.
     */
    fun silent(): String {
        val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        silentSockets += server
        silentCalls.set(0)
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                silentSockets += socket
                silentCalls.incrementAndGet()
                thread(isDaemon = true) {
                    runCatching { socket.getOutputStream().let { out -> while (true) { out.write('H'.code); out.flush(); Thread.sleep(2000) } } }
                }
            }
        }
        return "http://127.0.0.1:${server.localPort}/"
    }

    /** Closes the [silent] servers and their connections, so the requests on them fail and free the client. */
    fun stopSilent() {
        silentSockets.forEach { it.close() }
        silentSockets.clear()
    }
}
