/*
 * Request parameters whose @SerializedName fields map a JSON payload. At construction, rawData
 * becomes dataMap only when it is a JSONObject and otherwise yields an empty map. rawHeader
 * becomes headersMap with null values dropped and the remaining values turned into strings.
 * timeout falls back to 30 * 1000, i.e. 30000, when none is set.
 */
package com.selnotro.atwork.api.sdk.net.model

import com.selnotro.atwork.infrastructure.utils.UrlHandleHelper
import com.selnotro.atwork.infrastructure.utils.extension.mapMap
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * 网络请求参数的数据结构
 *
 *
 * @property url 请求的url
 * @property rawData 网络请求时所用的body数据无论是get还是post的请求，数据都放在该字段中
 * @property rawHeader 网络请求时所用到的请求头
 * @property _timeout 网络超时设置，默认30s
 * @property method 网络请求的类型，默认为get请求
 * @property needAuth 网络请求中请求头中是否需要带入auth验证，默认为true
 * @property requestId 网络请求的id
 * @property dataMap 将原始的请求数据转换为了kotlin中的map
 * @property headersMap 将原始的请求头转换为了kotlin中的map
 * @property timeout 用于返回真正的网络设置请求超时时间
 */
class NetRequestParams constructor(

    /**
     * 请求基础参数
     */
    @SerializedName("url")
    var url: String = "",

    @SerializedName("data")
    val rawData: Any?,

    /**
     * 网络请求时所用到的请求头
     */
    @SerializedName("header")
    private val rawHeader: JSONObject?,

    /**
     * 网络请求时追加的请求头
     */
    var additionalHeader: HashMap<String, List<String>>? = null,


    /**
     * 网络请求时的超时设置
     */
    @SerializedName("timeout")
    private var _timeout: Int?,

    /**
     * 网络请求的请求方式
     */
    @SerializedName("method")
    val method: String = "GET",

    /**
     * 是否需要处理set cookie
     */
    @SerializedName("consider_set_cookie")
    val considerSetCookie: Boolean = false

) {

    /**
     * 网络请求的id
     */
    var requestId: String? = null


    /**
     * 网络请求时的真正的请求数据
     */
    val dataMap: Map<String, Any?> = if (rawData is JSONObject) rawData.mapMap() else HashMap()

    /**
     * 请求头中的真正数据
     */
    val headersMap: MutableMap<String, String> = rawHeader?.mapMap()?.filterValues { it != null }?.mapValues { it.value.toString() }?.toMutableMap()
        ?: hashMapOf()

    /**
     * 是否需要对网络请求加入auth验证
     */
    var needAuth: Boolean = true

    /**
     * 返回真正的网络设置请求超时时间
     */
    val timeout: Int
        get() = _timeout ?: 30 * 1000

    /**
     * 重新生成url，通过对url进行拼装
     */
    fun reAssembleUrl() {
        // Passes the current url through UrlHandleHelper.addParams with dataMap, so a second call
        // works on the url already rewritten by the first.
        this.url = UrlHandleHelper.addParams(url, dataMap)
    }

    /**
     * 判断当前的请求方式，比如根据某框架规定如果是get的请求方式，则其中的body应该置空
     */
    fun noNeedBody(): Boolean {

        // The match is case-insensitive, so "get" and "Delete" also count as requests without a
        // body.
        if (method.equals("GET", true)) {
            return true
        }

        if (method.equals("DELETE", true)) {
            return true
        }

        return false
    }

    fun needBody(): Boolean {
        return !noNeedBody()
    }


    /**
     * 请求头(含追加的请求头)中是否没有Content-Type
     */
    fun noContentType(): Boolean {

        // Additional header names are included, so a Content-Type supplied only through
        // additionalHeader is found too.
        val headerKeys = headersMap.keys + (additionalHeader?.keys ?: setOf())

        // A key matches when it is a case-insensitive substring of "Content-Type", so
        // "content-type" matches and so does "Type".
        return headerKeys.none {
            "Content-Type".contains(it, true)
        }
    }

}
