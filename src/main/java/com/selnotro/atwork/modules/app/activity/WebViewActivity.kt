package com.selnotro.atwork.modules.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.velbevan.workplus.nanxing.R

/**
 * The web app screen: loads the page the WebViewControlAction names in a Cordova web view, whose
 * pages call the plug-ins that res/xml/config.xml registers.
 */
open class WebViewActivity : WebViewBaseActivity() {

    /** The root that holds the web view (subclasses animate it). */
    lateinit var mRlRoot: RelativeLayout
        protected set

    protected var mWebViewControlAction: WebViewControlAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mWebViewControlAction = intent.extras?.get(DATA_WEBVIEW_CONTROL_ACTION) as? WebViewControlAction
        val url = mWebViewControlAction?.mUrl
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        // a widget's local:// page is a file of its downloaded release, else of the app's www assets
        val localRoot = mWebViewControlAction?.mLocalReleaseDataPath ?: "/android_asset/www/"
        loadUrl(if (url.startsWith("local://")) "file://" + localRoot + url.removePrefix("local://") else url)
    }

    override fun createViews() {
        mRlRoot = RelativeLayout(this).apply { id = R.id.rl_webview_root }
        val webView = appView.view
        webView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mRlRoot.addView(webView)
        setContentView(mRlRoot)
        webView.requestFocusFromTouch()
    }

    companion object {

        const val DATA_WEBVIEW_CONTROL_ACTION = "DATA_WEBVIEW_CONTROL_ACTION"

        @JvmStatic
        fun getIntent(context: Context, webViewControlAction: WebViewControlAction): Intent {
            val intent = Intent()
            intent.setClass(context, WebViewActivity::class.java)
            intent.putExtra(DATA_WEBVIEW_CONTROL_ACTION, webViewControlAction as Parcelable)
            return intent
        }
    }
}
