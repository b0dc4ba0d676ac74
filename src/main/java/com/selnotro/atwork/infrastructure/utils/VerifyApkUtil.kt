package com.selnotro.atwork.infrastructure.utils

import android.content.Context
import com.selnotro.atwork.infrastructure.utils.encryption.MD5Utils

/**
 * 本应用安装包的位置与校验值
 */
object VerifyApkUtil {

    /**
     * 安装包 (base apk) 的路径
     */
    @JvmStatic
    fun getApkPath(context: Context): String = context.applicationInfo.sourceDir ?: context.packageCodePath

    /**
     * 安装包的 MD5 (十六进制), 读不到时为空串
     */
    @JvmStatic
    fun getApkMd5(context: Context): String = MD5Utils.getDigestHex(getApkPath(context)) ?: ""
}
