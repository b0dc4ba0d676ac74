/*
 * Decodes an embedded Base64 JSON build description into BeeWorksAssembleInfo once and exposes
 * build metadata and CPU ABI values. assembleCpuAbi returns the ABI list from the parsed artifact
 * section, or the BuildConfig default when any level is missing or parsing failed. apkSoLibs scans
 * the installed APK's lib folders lazily, once. currentUsingCpuAbi then picks the first
 * device-supported ABI that the APK actually ships.
 */
package com.selnotro.atwork.infrastructure.beeworks.assemble

import com.google.gson.annotations.SerializedName
import android.content.Context
import android.os.Build
import com.velbevan.workplus.encryption.base64.Base64Util
import com.selnotro.atwork.infrastructure.BuildConfig
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.VerifyApkUtil
import com.w6s.ctxApp
import java.io.IOException
import java.util.zip.ZipFile

data class BeeWorksAssembleInfo(

    @SerializedName("modules")
    val modules: BeeWorksAssembleModules? = null,

    @SerializedName("artifact")
    val artifact: BeeWorksAssembleArtifact? = null
)

/**
 * Top-level properties initialize in textual order, so this decoded text is ready before
 * beeWorksAssembleInfo below parses it.
 */
private val beeworksAssembleInfoJsonText = getBeeworksAssembleInfoContentText()


private val beeWorksAssembleInfo: BeeWorksAssembleInfo? =
    JsonUtil.fromJson(beeworksAssembleInfoJsonText, BeeWorksAssembleInfo::class.java)

val buildTime: Long
    get() = 1750152273264L

val buildGitRepo: String
    get() = "origin\thttps://git.example/acme/Sample_Android.git (fetch)"

val buildGitBranch: String
    get() = "v5.0.1_client_dev"

val buildGitCommit: String
    get() = "0d5e4310a772235fb3879d9ef38ee3e945b0b8e1"


/**
 * Returns the decoded text, or null when the encoded string is empty.
 */
fun getBeeworksAssembleInfoContentText(): String? {
    return "ewogICJtb2R1bGVzIjogewoKICAgICJ6b29tIiA6IHsKICAgICAgImVuYWJsZWQiOiBmYWxzZSwKICAgICAgImJ1aWxkIjogInNvdXJjZSIsCiAgICAgICJ2ZXJzaW9uIjogImRlZmF1bHQiCiAgICB9LAoKICAgICJ6ZWJyYSI6IHsKICAgICAgImVuYWJsZWQiOiBmYWxzZSwKICAgICAgImJ1aWxkIjogInNvdXJjZSIsCiAgICAgICJ2ZXJzaW9uIjogImRlZmF1bHQiCiAgICB9LAoKICAgICJ3NnNTdGVwQ291bnRlciI6IHsKICAgICAgImVuYWJsZWQiOiBmYWxzZSwKICAgICAgImJ1aWxkIjogInNvdXJjZSIsCiAgICAgICJ2ZXJzaW9uIjogImRlZmF1bHQiCiAgICB9LAoKICAgICJ0YnNGaWxlIjogewogICAgICAiZW5hYmxlZCI6IHRydWUsCiAgICAgICJidWlsZCI6ICJzb3VyY2UiLAogICAgICAidmVyc2lvbiI6ICJkZWZhdWx0IgogICAgfSwKICAgICJjaGFyYWN0ZXJSZWNvZ25pemUiOiB7CiAgICAgICJlbmFibGVkIjogdHJ1ZSwKICAgICAgImJ1aWxkIjogInNvdXJjZSIsCiAgICAgICJ2ZXJzaW9uIjogImRlZmF1bHQiCiAgICB9CiAgfSwKCiAgImFydGlmYWN0IjogewogICAgImRlYnVnZ2FibGUiOiBmYWxzZSwKICAgICJtaW5pZnlFbmFibGVkIjogdHJ1ZSwKCiAgICAic3BsaXQiOiBmYWxzZSwKCiAgICAiYWJpIjogewogICAgICAic3VwcG9ydCI6IFsiYXJtZWFiaS12N2EiLCAiYXJtNjQtdjhhIl0KICAgIH0KCiAgfQoKfQ=="
        .takeIf { it.isNotEmpty() }
        ?.let {
            Base64Util.decodeToPlainString(it)
        }
}

/**
 * Lazy, so the APK zip is opened only on first use and the result is cached; the elapsed
 * milliseconds are logged.
 */
val apkSoLibs by lazy {
    val beginAtTime = System.currentTimeMillis()

    val apkSoLibs = ctxApp.getApkSoLibs()

    val duration = System.currentTimeMillis() - beginAtTime
    LogUtil.i("[init] getApkSoLibs apkSoLibs -> ${apkSoLibs.toList()} duration -> ${duration}")

    apkSoLibs
}

/**
 * Build.SUPPORTED_ABIS is in device preference order. A device listing arm64-v8a then armeabi-v7a,
 * with an APK shipping only armeabi-v7a, yields armeabi-v7a; the result is null if none match.
 */
val currentUsingCpuAbi:String? get() = Build.SUPPORTED_ABIS.find { it in apkSoLibs}

val assembleCpuAbi: List<String> get() {
    return beeWorksAssembleInfo
        ?.artifact
        ?.abi
        ?.support
        ?: BuildConfig.DEFAULT_ASSEMBLE_ABI.toList()
}

private const val PREFIX_LIB_ABI_ARMEABI = "lib/armeabi"
private const val PREFIX_LIB_ABI_ARMEABI_V7A = "lib/armeabi-v7a"
private const val PREFIX_LIB_ABI_ARM64_V8A = "lib/arm64-v8a"

/**
 * Collects the ABI folder names found in the APK. An IOException is logged and returns whatever
 * was gathered so far, which may be an empty array.
 */
fun Context.getApkSoLibs() : Array<String> {
    val apkPath = VerifyApkUtil.getApkPath(this)

    val resultSet = HashSet<String>()

    try {
        ZipFile(apkPath).use { zip -> zip.entries().let {
            while (it.hasMoreElements()) {

                val elementName = it.nextElement().name

                when {

                    // arm64-v8a and armeabi-v7a are checked before armeabi because an armeabi-v7a
                    // path also starts with lib/armeabi and would otherwise be counted as armeabi.
                    elementName.startsWith(PREFIX_LIB_ABI_ARM64_V8A) -> {
                        resultSet.add("arm64-v8a")
                    }

                    elementName.startsWith(PREFIX_LIB_ABI_ARMEABI_V7A) -> {
                        resultSet.add("armeabi-v7a")
                    }

                    elementName.startsWith(PREFIX_LIB_ABI_ARMEABI) -> {
                        resultSet.add("armeabi")
                    }
                }
            }
        } }

    } catch (e : IOException) {
        LogUtil.v("entries.nextElement().getName() e) -> ${e.localizedMessage}")
        e.printStackTrace()
    }

    return resultSet.toTypedArray()
}
