/*
 * Picks a share target by ExternalShareType.ShareType and sends plain text to it. Each target
 * first checks that its app is installed, and shows a toast instead of sharing when it is not.
 */
package com.selnotro.atwork.manager.share

import android.app.Activity
import android.content.Intent
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.model.share.ExternalShareType
import com.selnotro.atwork.modules.app.util.isQQInstalled
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velbevan.workplus.ui.component.AtworkToast

/**
 * Shares to another app: a WeChat chat through the WeChat SDK (with the app id of the BeeWorks
 * share settings), a QQ chat by handing the text to QQ.
 */
object ShareFactory {

    interface IExternalShare {
        fun shareTxt(text: String)
    }

    /**
     * The when has no else branch, so a new ShareType value needs a branch here for this to
     * compile.
     */
    @JvmStatic
    fun factory(activity: Activity, type: ExternalShareType.ShareType): IExternalShare = when (type) {
        ExternalShareType.ShareType.WXSession -> WxSessionShare(activity)
        ExternalShareType.ShareType.QQ -> QQShare(activity)
    }

    private class WxSessionShare(private val activity: Activity) : IExternalShare {
        override fun shareTxt(text: String) {
            // The API is created for each share, with the app id from the BeeWorks share settings.
            // shareWX may be absent, which gives a null id.
            val api = WXAPIFactory.createWXAPI(activity, BeeWorks.getInstance().config.beeWorksShare.shareWX?.appId)
            if (!api.isWXAppInstalled) {
                AtworkToast.showToast("未安装微信")
                return
            }
            val req = SendMessageToWX.Req()
            // The transaction tag is unique per millisecond: "text" followed by the current epoch
            // millis.
            req.transaction = "text" + System.currentTimeMillis()
            req.message = WXMediaMessage(WXTextObject(text)).apply { description = text }
            // WXSceneSession sends the text to a chat rather than to another scene.
            req.scene = SendMessageToWX.Req.WXSceneSession
            api.sendReq(req)
        }
    }

    private class QQShare(private val activity: Activity) : IExternalShare {
        override fun shareTxt(text: String) {
            if (!isQQInstalled(activity)) {
                AtworkToast.showToast("未安装QQ")
                return
            }
            activity.startActivity(Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
                // Binding the intent to the QQ package stops other apps from receiving the text.
                setPackage("com.tencent.mobileqq")
            })
        }
    }
}
