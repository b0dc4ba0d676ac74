/*
 * Error codes and their Chinese messages. PayPlugin sends code 3 when WeChat is missing.
 */
package com.selnotro.atwork.cordova.plugin.pay.model

class CordovaWxConstant {

    companion object {

        @JvmField
        val errorCodeInfos = mapOf(
                Pair(3, "没有安装微信"),
                Pair(4, "文件分享只支持会话的场景"))
    }

}
