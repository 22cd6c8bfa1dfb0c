package com.nordevio.hailiangls.bean

/**
 * 安装的应用信息
 */
class WHAppBean(var appName: String, var packageName: String, var versionName: String)
