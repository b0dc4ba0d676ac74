/*
 * A text span that, when tapped, opens the service or privacy policy page in WebViewActivity,
 * chosen by the string resource id passed in, and is drawn without an underline.
 */
package com.selnotro.atwork.modules.appstore

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.modules.app.activity.WebViewActivity

class PolicyProtocolClickable(private val strContentRes: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context: Context = widget.context

        // Only the two policy ids act; any other id makes the tap do nothing. Both pages open
        // without sharing and without needing login status, and the privacy URL is resolved with
        // the widget's context.
        when(strContentRes) {
            R.string.policy_service -> {
                val path = UrlConstantManager.getInstance().protocolServiceUrl
                val intent = WebViewActivity.getIntent(context, WebViewControlAction.newAction()
                        .setUrl(path)
                        .setNeedShare(false)
                        .setNeedLoginStatus(false))
                context.startActivity(intent)
            }
            R.string.policy_privacy -> {
                val path = UrlConstantManager.getInstance().getProtocolPrivacyUrl(context)
                val intent = WebViewActivity.getIntent(context, WebViewControlAction.newAction()
                        .setUrl(path)
                        .setNeedShare(false)
                        .setNeedLoginStatus(false))
                context.startActivity(intent)
            }
        }

    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Super keeps the default link styling and only the underline is removed; the color comes
        // from the ForegroundColorSpan applied alongside this span.
        ds.isUnderlineText = false
    }

}
