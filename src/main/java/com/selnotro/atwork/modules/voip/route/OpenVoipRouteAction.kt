/*
 * Opens the voice call history screen when this route runs. It starts the activity only when the
 * route is given an Activity context and does nothing for any other context.
 */
package com.selnotro.atwork.modules.voip.route

import android.app.Activity
import android.content.Context
import com.selnotro.atwork.modules.route.action.RouteAction
import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.modules.voip.activity.VoipHistoryActivity

/**
 * 打开语音通话记录页
 */
class OpenVoipRouteAction(params: RouteParams) : RouteAction(params) {


    /**
     * A non-Activity context is ignored, so no screen opens.
     */
    override fun action(context: Context) {
        (context as? Activity)?.let {
            it.handleMorePopClickStartVoip()
        }
    }

    private fun Activity.handleMorePopClickStartVoip() {
        startActivity(VoipHistoryActivity.getIntent(this))
    }
}
