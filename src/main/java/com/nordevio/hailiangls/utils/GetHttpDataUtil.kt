package com.nordevio.hailiangls.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.nordevio.hailiangls.App
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.bean.CategoryBean
import com.nordevio.hailiangls.bean.WHCategoryRingBean
import com.nordevio.hailiangls.entity.VideoEntity
import com.nordevio.hailiangls.event.ActiveEvent
import com.nordevio.hailiangls.event.IpRiskEvent
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.lang.reflect.Type

/**
 * 后台接口。Answers are {"code":0,"msg":..,"data":..}; listeners get the parsed data on the main thread,
 * or onFault on a network error, an HTTP error or a code other than 0.
 */
object GetHttpDataUtil {
    private const val TAG = "GetHttpDataUtil"

    /** The system property "api.url" (set by tests and the start script) points the app at another server. */
    val baseUrl: String
        get() = System.getProperty("api.url") ?: AppConst.request_url

    private val client = OkHttpClient()
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    interface OnSuccessAndFaultListener {
        fun onSuccess(t: Any)
        fun onFault()
    }

    /** 分类树 → CategoryBean */
    fun getCategoryHttp(appKey: String, id: String, l: OnSuccessAndFaultListener) {
        get("category", mapOf("appKey" to appKey, "id" to id), CategoryBean::class.java, l)
    }

    /** 分类视频，一页 AppConst.PAGE_SIZE 条 → ArrayList<VideoEntity> */
    fun getCategoryVideoHttp(categoryId: String, page: Int, l: OnSuccessAndFaultListener) {
        get("videos", pageParams("categoryId", categoryId, page), videoList, l)
    }

    /** 分类铃声 → ArrayList<WHCategoryRingBean> */
    fun getCategoryRingHttp(categoryId: String, page: Int, l: OnSuccessAndFaultListener) {
        get("rings", pageParams("categoryId", categoryId, page), ringList, l)
    }

    /** 搜索铃声 → ArrayList<WHCategoryRingBean> */
    fun searchRing(keyword: String, page: Int, l: OnSuccessAndFaultListener) {
        get("search/ring", pageParams("keyword", keyword, page), ringList, l)
    }

    /** 搜索视频 → ArrayList<VideoEntity> */
    fun searchVideo(keyword: String, page: Int, l: OnSuccessAndFaultListener) {
        get("search/video", pageParams("keyword", keyword, page), videoList, l)
    }

    /** 热门搜索词 → ArrayList<String> */
    fun getHotSearch(l: OnSuccessAndFaultListener) {
        get("hotSearch", emptyMap(), object : TypeToken<ArrayList<String>>() {}.type, l)
    }

    /** 黑名单检测; always ends in an IpRiskEvent, a failed check counting as a risk user. */
    fun ipRisk() {
        val params = mapOf(
            "androidId" to DeviceInfoUtil.getAndroidId(App.instance),
            "ip" to AppConst.DEVICE_OUT_NET_ID,
            "channel" to AppConst.CHANNEL
        )
        post("ipRisk", params, JsonObject::class.java, object : OnSuccessAndFaultListener {
            override fun onSuccess(t: Any) {
                EventBus.getDefault().post(IpRiskEvent((t as JsonObject).get("isRisk").asBoolean))
            }

            override fun onFault() {
                EventBus.getDefault().post(IpRiskEvent(true))
            }
        })
    }

    /**
     * 安装激活: stores what the server answers and ends in ActiveEvent(isActive, from), so the splash shows its
     * refresh button (from 2) or retries at once (from 1) when activation fails.
     */
    fun setInstall(context: Context, from: Int) {
        val params = mapOf(
            "androidId" to DeviceInfoUtil.getAndroidId(context),
            "oaid" to AppConst.oaid,
            "channel" to AppConst.CHANNEL,
            "from" to from.toString(),
            "ip" to AppConst.DEVICE_OUT_NET_ID,
            "ua" to AppConst.getWebViewUserAgent,
            "referrer" to AppConst.myInstallReferrer,
            "riskInfo" to AppConst.riskInfo
        )
        post("install", params, JsonObject::class.java, object : OnSuccessAndFaultListener {
            override fun onSuccess(t: Any) {
                val data = t as JsonObject
                val active = data.get("active").asBoolean
                if (active) {
                    UserInfoModel.setDjid(data.get("djid").asString)
                    UserInfoModel.setRiseId(data.get("riseId").asString)
                    UserInfoModel.setIsShowAd(data.get("isShowAd").asBoolean)
                    UserInfoModel.setIsCheckFlag(data.get("isCheckFlag").asBoolean)
                    UserInfoModel.setIsWhiteListState(data.get("whiteListState").asString)
                    UserInfoModel.setIsCurrChannel(data.get("currChannel").asString)
                }
                EventBus.getDefault().post(ActiveEvent(active, from))
            }

            override fun onFault() {
                EventBus.getDefault().post(ActiveEvent(false, from))
            }
        })
    }

    /** 外网IP → AppConst.DEVICE_OUT_NET_ID / DEVICE_OUT_NET_LOCATION */
    fun getOutNetIP() {
        get("ip", emptyMap(), JsonObject::class.java, object : OnSuccessAndFaultListener {
            override fun onSuccess(t: Any) {
                val data = t as JsonObject
                AppConst.DEVICE_OUT_NET_ID = data.get("ip").asString
                AppConst.DEVICE_OUT_NET_LOCATION = data.get("location").asString
            }

            override fun onFault() {}
        })
    }

    /** 埋点 */
    fun setBuryingPointLog(event: String) {
        upload("log", mapOf("event" to event, "androidId" to AppConst.Android_Id, "channel" to AppConst.CHANNEL))
    }

    /** Posts a report whose answer nobody reads. */
    fun upload(path: String, params: Map<String, String>) {
        post(path, params, JsonObject::class.java, object : OnSuccessAndFaultListener {
            override fun onSuccess(t: Any) {}
            override fun onFault() {
                Log.e(TAG, "$path not sent")
            }
        })
    }

    private val videoList: Type = object : TypeToken<ArrayList<VideoEntity>>() {}.type
    private val ringList: Type = object : TypeToken<ArrayList<WHCategoryRingBean>>() {}.type

    private fun pageParams(key: String, value: String, page: Int) =
        mapOf(key to value, "page" to page.toString(), "size" to AppConst.PAGE_SIZE.toString())

    private fun get(path: String, params: Map<String, String>, type: Type, l: OnSuccessAndFaultListener) {
        val url = (baseUrl + path).toHttpUrl().newBuilder()
        params.forEach { (k, v) -> url.addQueryParameter(k, v) }
        call(Request.Builder().url(url.build()).build(), type, l)
    }

    private fun post(path: String, params: Map<String, String>, type: Type, l: OnSuccessAndFaultListener) {
        val form = FormBody.Builder()
        params.forEach { (k, v) -> form.add(k, v) }
        call(Request.Builder().url(baseUrl + path).post(form.build()).build(), type, l)
    }

    private fun call(request: Request, type: Type, l: OnSuccessAndFaultListener) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "${request.url}: $e")
                mainHandler.post { l.onFault() }
            }

            override fun onResponse(call: Call, response: Response) {
                val data: Any? = try {
                    val root = JsonParser.parseString(response.body!!.string()).asJsonObject
                    if (response.isSuccessful && root.get("code").asInt == 0) gson.fromJson<Any>(root.get("data"), type) else null
                } catch (e: Exception) {
                    Log.e(TAG, "${request.url}: $e")
                    null
                } finally {
                    response.close()
                }
                mainHandler.post { if (data != null) l.onSuccess(data) else l.onFault() }
            }
        })
    }
}
