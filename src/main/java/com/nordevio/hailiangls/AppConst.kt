/*
 * Holds the app's shared configuration and state in one singleton object. Compile-time constants
 * give the API path, ad scene names and report codes, and mutable vars let other code share flags,
 * ad ids, device and battery values between screens. A const val is copied into callers when they
 * compile, so changing one means rebuilding those callers. @JvmField members appear to Java as
 * plain static fields without getters. The object initializes once, top to bottom, so CHANNEL is
 * set before urls reads it, and urls is set before the two URL fields copy its parts.
 */
package com.nordevio.hailiangls

import android.Manifest
import android.text.TextUtils
import com.jeffmony.downloader.model.VideoTaskItem
import com.nordevio.hailiangls.bean.WHAppBean
import kotlin.jvm.JvmField

object AppConst {
    const val BASE_URL : String ="https://api.vendor.example" //正式环境
    const val PATH_SEGMENTS_URL = "/dj-tools-api/"
    const val request_url = BASE_URL + PATH_SEGMENTS_URL
    const val WX_APP_ID = "YOUR_WX_APP_ID"
    const val TAG ="ad_log"
    const val GuideCPscenarioId1=""
    const val GuideCPscenarioId2=""
    const val GuideCPscenarioId3=""
    const val GuideCPscenarioId4=""
    const val GuideCPscenarioIdEnd1=""
    const val GuideCPscenarioIdEnd2=""
    const val GuideJLscenarioId1=""
    const val GuideJLscenarioId2=""
    const val GuideJLscenarioId3=""
    const val GuideJLscenarioId4=""
    const val CPscenarioIdHome=""
    const val CPscenarioIdChangeTab=""
    const val CPscenarioIdExit=""
    const val GuideJLscenarioIdRed=""
    // 投放摇一摇
    const val VIDEO_ID = "YOUR_VIDEO_ID"
    const val VIDEO_CHANNEL = "YOUR_VIDEO_CHANNEL"
    // 投放铃声
    const val RING_ID = "YOUR_RING_ID"
    const val RING_CHANNEL = "YOUR_RING_CHANNEL"
    /**
     * The tested literal is non-empty, so CHANNEL starts as "XIAOMI". It is a var, so other code
     * can reassign it, but urls below reads it only once, when AppConst is first initialized.
     */
    @JvmField
    var CHANNEL: String = if (TextUtils.isEmpty("XIAOMI")) {
        "HONOR"
    } else {
        "XIAOMI"
    }
    /**
     * Each entry pairs a manifest permission with a Chinese message telling the user the
     * permission was refused and must be enabled in settings or the security center. The two
     * storage entries share one message, and the two location entries share another.
     */
    enum class PERMISSONURL(val value : String, val errorMsg : String){
        WRITE_EXTERNAL(Manifest.permission.WRITE_EXTERNAL_STORAGE,"你已拒绝存储权限，请在设置或安全中心里开启"),
        READ_EXTERNAL(Manifest.permission.READ_EXTERNAL_STORAGE,"你已拒绝存储权限，请在设置或安全中心里开启"),
        READ_PHONE(Manifest.permission.READ_PHONE_STATE,"你已拒绝获取手机设备信息权限，请在设置或安全中心里开启"),
        LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION,"你已拒绝定位权限，请在设置或安全中心里开启"),
        FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION,"你已拒绝定位权限，请在设置或安全中心里开启"),
        CAMERA(Manifest.permission.CAMERA,"你已拒绝拍照权限，请在设置或安全中心里开启")
    }
    const val XINGXINLIU = "xinxiliu"
    const val KAIPING = "kaiping"
    const val CHAPING = "chaping"
    const val QUANPING = "quanping"
    const val JILIVOID = "jilivoid"
    @JvmField
    var currentIsSettingFloatTime :Long =  0L //展示一键启动时间
    @JvmField
    var currentIsBZTab : Boolean = false //展示底部Bar
    var splashInfoShowMainCP : Boolean = false//splash广告 回到Main 时 是否展示CP广告

    const val PAGE_SIZE = 20 // 分页

    const val INSTALL_FROM_APP = 1
    const val INSTALL_FROM_SPLASH = 2
    var is_show_ad : Boolean = false
    /**
     * A property named with a leading "is" already gets a JVM getter called is_show_ad(), so this
     * function needs another JVM name to avoid a clashing signature. Kotlin callers still write
     * is_show_ad(), while Java callers use isShowAdFn().
     */
    @JvmName("isShowAdFn") fun is_show_ad(): Boolean = is_show_ad
    const val IAPP_SCENE = "iapp"
    const val OAPP_SCENE = "oapp"
    //广告类型：0-信息流,1-全屏,2-插屏
    const val AD_TYPE_XINXILIU = "0";      //信息流
    const val AD_TYPE_QUANPING = "1";      //全屏
    const val AD_TYPE_CHAPING = "2";       //插屏
    // 上报类型
    const val REPORT_TYPE_SHOW = 0
    const val REPORT_TYPE_CLICK = 1
    const val REPORT_TYPE_REQUEST = 2
    const val REPORT_TYPE_REQUEST_OK = 3
    /**
     * Has no initial value, so reading it before some code assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var BAIDU_APP_ID: String
    @JvmField
    var Ad_ID = ""
    @JvmField
    var GMCPAd_ID_IN = ""    //插屏广告
    @JvmField
    var GMCPAd_TWO_ID_IN = ""    //插屏广告2
    @JvmField
    var GMCPAd_THREE_ID_IN = ""    //插屏广告3
    @JvmField
    var GMCPAd_FOUR_ID_IN = ""    //插屏广告4
    @JvmField
    var FEEDSIMPLE_ID_ONE = ""    //普通流id
    @JvmField
    var FEEDSIMPLE_ID_TWO = ""    //普通流id
    @JvmField
    var FEEDSIMPLE_ID_THREE = ""    //普通流id
    @JvmField
    var FEEDSIMPLE_ID_FOUR = ""    //普通流id
    const val UM_ID = ""
    var DEFAULT_APPSID= ""
    @JvmField
    var GMSPAd_ID = "" // 接口配置id
    @JvmField
    var GMDDAd_ID = "" // 代码配置id
    @JvmField
    var GMSPAd_TWO_ID = "" // 接口配置id
    @JvmField
    var GMDDAd_TWO_ID = "" // 代码配置id
    @JvmField
    var GMRDAd_ID_IN = ""    //激励广告
    @JvmField
    var moreDialogIsShow = false // 功能框是否展示
    @JvmField
    var freshData: Boolean = false // 回到Main时 是否刷新其他数据
    var endDownloadSpeed = 0f // 消耗流量 结束值
    var upDownloadSpeed = 0f // 消耗流量 差值
    var isPowerUninstalled = false // 流量管家电源是否卸载 true已卸载 false 没有卸载
    var consumptionTimeCount = 0L // 流量统计使用时长
    @JvmField
    var isLoadCpAd = false // 广告是否加载
    @JvmField
    var isOnStart = false // appOpen 是否加载
    var is_adDelay = false // 是否续波
    var continueWPAD = true // 是否开启冷启动
    var getWebViewUserAgent = ""
    var searchType =1//搜索类型
    var myInstallReferrer =""
    @JvmField
    var adsAFlag =0  //A计划开关
    @JvmField
    var adsTabFlag = 0 //台标续波开关
    @JvmField
    var adsCPTabFlag = 0 //台标广告开关
    @JvmField
    var adsCPNormalFlag =0 // 普通广告开关
    @JvmField
    var adsJLFlag =0 // 激励广告开关
    @JvmField
    var adsFlag = 0
    @JvmField
    var adsInfoFlag = 0 // 流量管家信息流开关
    var isCreate = false//台标是否创建
    var is_lockSwitch = false //解锁开关 true开启 false 不开启
    var isSuspendedBoolen = true//悬浮窗是否创建
    var is_ban_status = false //是否被封禁
    var isStopBoolen = false //悬浮窗是否停止
    var isStopped = false//台标是否显示，即界面可见不可见
    var isFront = false//台标前后台
    var userStatus = "0"//是否已认证
    @JvmField
    var showAdHeadTitle: String= ""//台标类型
    var is_AppWidgetBean = false//应用列表是否加载广告
    var is_motivationVideo = false// 激励加载
    var lastSimpleShowTime = -1L
    var is_install = false // 是否在theSecond 中安装
    var installShowActivityisShow = false // True 首次解析广告TheSecond 数据，false 已经加载显示
    @JvmField
    var videoDownloadFilePath = ""//下载的视频存放路径 用于回显
    /**
     * The type allows null even though the field starts as an empty list, so callers reading it
     * must still handle null.
     */
    @JvmField
    var videoCacheInfos: ArrayList<VideoTaskItem>? = ArrayList()
    @JvmField
    var loadSimpleOneOrTwoOrThree = 1 //加载普通广告普通流1、金刚流2、刚刚流3
    var adChainId = "0" //国内广告加载链接
    var isReturnApp = true // 是否返回游览器
    @JvmField
    var ldVideoId = "" //隐身Id
    @JvmField
    var ldVideoBZId = "" //隐身Id播放列表里的
    @JvmField
    var lsMusicId = "" //隐身Id 播放列表内部的
    var sceneDetail = "0"
    var networkLatency ="0"
    var chargingStatus =-1
    var batteryElectricity =-1
    var plugged =0//0每次都执行，1已连接 ，已断开
    var batteryVolt =0
    var batteryRandMinutes =0
    var batteryTemperature =0
    var technology =""
    var battery_health =2
    var appInfosList = ArrayList<WHAppBean>() //安装的应用信息
    var is_curr_channel = "0" // 当前执行的渠道 0 上报 1 更换渠道
    var isLogin =false // 登入还是登出
    var showCallUp = true//是否电话唤端
    @JvmField
    var oaid = ""
    @JvmField
    var oaid_u = ""
    @JvmField
    var oaid_h = ""

    var DEVICE_OUT_NET_ID = "0.0.0.0" //设备外网IP
    var DEVICE_OUT_NET_LOCATION = "0.0.0.0" //设备外网IP地址定位
    @JvmField
    var Android_Id = "" // 设备安卓id
    @JvmField
    var riskInfo = "" //金刚信息流错误码
    /**
     * Evaluated once during object initialization, using CHANNEL's value at that moment. With
     * CHANNEL as "XIAOMI", the else branch supplies the agreement and privacy pages. Only "CSJ"
     * yields two empty strings, and changing CHANNEL later does not recompute this pair.
     */
    val urls = when (CHANNEL) {
        "CSJ" -> { //  渠道为”CSJ“ 时使用空字符串
            Pair("","")
        }
        else -> {
            Pair("https://app.vendor.example/protocol/mould/agreement/9bb337f3-cf04-402e-bbfb-52895d911fdd.html","https://app.vendor.example/protocol/mould/privacy/80886453-bf8a-419b-b21d-99f1caa8621b.html")
        }
    }
    /**
     * Copied from urls at initialization, so both fields keep the pair chosen by CHANNEL's
     * starting value.
     */
    @JvmField
    val URL_USER_AGREEMENT1 = urls.first
    @JvmField
    val URL_PRIVACY_POLICY1 = urls.second
    //  服务协议
    @JvmField
    var URL_USER_AGREEMENT = if (TextUtils.isEmpty("https://app.vendor.example/protocol/mould/agreement/9bb337f3-cf04-402e-bbfb-52895d911fdd.html")){
        // The tested literal is non-empty, so this branch is not taken and URL_USER_AGREEMENT
        // starts as that literal page. Being a var, it can still be replaced at runtime.
        URL_USER_AGREEMENT1
    }else{
        "https://app.vendor.example/protocol/mould/agreement/9bb337f3-cf04-402e-bbfb-52895d911fdd.html"
    }

    //  隐私权政策
    @JvmField
    var URL_PRIVACY_POLICY = if (TextUtils.isEmpty("https://app.vendor.example/protocol/mould/privacy/80886453-bf8a-419b-b21d-99f1caa8621b.html")){
        // As with the agreement URL, the non-empty literal wins, so URL_PRIVACY_POLICY starts as
        // the literal privacy page rather than URL_PRIVACY_POLICY1.
        URL_PRIVACY_POLICY1
    }else{
        "https://app.vendor.example/protocol/mould/privacy/80886453-bf8a-419b-b21d-99f1caa8621b.html"
    }
}
