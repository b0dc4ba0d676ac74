/*
 * A WebViewActivity that slides its root view in on start and slides it out before finishing,
 * launched through getRouteIntent.
 */
package com.selnotro.atwork.modules.app.activity

import android.content.Context
import android.content.Intent
import android.view.View

import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.utils.animation.finishByPullAnimation
import com.selnotro.atwork.utils.animation.startByPushAnimation

class PushOrPullWebViewActivity : WebViewActivity() {

    /**
     * Uses mRlRoot from WebViewActivity as the target of both animations.
     */
    val animationRoot: View
        get() = mRlRoot

    override fun onStart() {
        super.onStart()
        // onStart runs on each return to the foreground, so the push animation replays then as
        // well.
        startByPushAnimation(animationRoot)
    }


    override fun finish() {
        // super.finish is the completion callback, so the activity closes only when
        // finishByPullAnimation invokes it.
        finishByPullAnimation(animationRoot) { super.finish() }
    }

    companion object {

        @JvmStatic
        fun getRouteIntent(context: Context, webViewControlAction: WebViewControlAction): Intent {
            val intent = Intent()
            intent.setClass(context, PushOrPullWebViewActivity::class.java)
            // The Parcelable cast selects the Parcelable overload of putExtra.
            intent.putExtra("DATA_WEBVIEW_CONTROL_ACTION", webViewControlAction as android.os.Parcelable)
            return intent
        }

    }

}
