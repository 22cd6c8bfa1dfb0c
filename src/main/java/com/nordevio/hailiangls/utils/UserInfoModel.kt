package com.nordevio.hailiangls.utils

import android.content.Context
import android.content.SharedPreferences
import com.nordevio.hailiangls.App

/**
 * 用户信息（SharedPreferences "user_info"）
 */
object UserInfoModel {

    private val sp: SharedPreferences
        get() = App.instance!!.getSharedPreferences("user_info", Context.MODE_PRIVATE)

    private fun getString(key: String, def: String = ""): String = sp.getString(key, def) ?: def
    private fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()
    private fun getBoolean(key: String, def: Boolean = false): Boolean = sp.getBoolean(key, def)
    private fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
    private fun getLong(key: String): Long = sp.getLong(key, 0L)
    private fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    var showChapingYynTime: Long
        get() = getLong("show_chaping_yyn_time")
        set(value) = putLong("show_chaping_yyn_time", value)

    var showChapingHomeYynTime2: Long
        get() = getLong("show_chaping_home_yyn_time2")
        set(value) = putLong("show_chaping_home_yyn_time2", value)

    fun getIsFirstTime(): Boolean = getBoolean("is_first_time", true)
    fun setIsFirstTime(value: Boolean) = putBoolean("is_first_time", value)

    fun getIsFirstNormal(): Boolean = getBoolean("is_first_normal", true)
    fun setIsFirstNormal(value: Boolean) = putBoolean("is_first_normal", value)

    fun getDjid(): String = getString("djid")
    fun setDjid(value: String) = putString("djid", value)

    fun getIsInfoMainactivity(): Boolean = getBoolean("is_info_mainactivity")
    fun setIsInfoMainactivity(value: Boolean) = putBoolean("is_info_mainactivity", value)

    fun getRiseId(): String = getString("rise_id")
    fun setRiseId(value: String) = putString("rise_id", value)

    fun getIsShowAd(): Boolean = getBoolean("is_show_ad")
    fun setIsShowAd(value: Boolean) = putBoolean("is_show_ad", value)

    fun getIsCheckFlag(): Boolean = getBoolean("is_check_flag")
    fun setIsCheckFlag(value: Boolean) = putBoolean("is_check_flag", value)

    fun getShowKpYynTime(): Long = getLong("show_kp_yyn_time")
    fun setShowKpYynTime(value: Long) = putLong("show_kp_yyn_time", value)

    fun getIsWhiteListState(): String = getString("is_white_list_state")
    fun setIsWhiteListState(value: String) = putString("is_white_list_state", value)

    fun getIsFirstVip(): Boolean = getBoolean("is_first_vip", true)
    fun setIsFirstVip(value: Boolean) = putBoolean("is_first_vip", value)

    fun getIsCurrChannel(): String = getString("is_curr_channel", "0")
    fun setIsCurrChannel(value: String) = putString("is_curr_channel", value)

    fun getLdVideoUrl(): String = getString("ld_video_url")
    fun setLdVideoUrl(value: String) = putString("ld_video_url", value)

    fun getSettingChargeUrl(): String = getString("setting_charge_url")

    fun getEveryDayTime(): Long = getLong("every_day_time")
    fun setEveryDayTime(value: Long) = putLong("every_day_time", value)

    fun setCurrentDayTime(value: Long) = putLong("current_day_time", value)

    fun getVideoCacheInfo(): String = getString("video_cache_info")
    fun setVideoCacheInfo(json: String) = putString("video_cache_info", json)

    fun getIsTeenageMode(): Boolean = getBoolean("is_teenage_mode")
    fun setIsTeenageMode(value: Boolean) = putBoolean("is_teenage_mode", value)

    fun getTeenagePassword(): String = getString("teenage_password")
    fun setTeenagePassword(value: String) = putString("teenage_password", value)

    fun getSearchHistory(): String = getString("search_history")
    fun setSearchHistory(value: String) = putString("search_history", value)

    fun getSearchVideoHistory(): String = getString("search_video_history")
    fun setSearchVideoHistory(value: String) = putString("search_video_history", value)
}
