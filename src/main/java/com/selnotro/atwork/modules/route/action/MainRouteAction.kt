/*
 * Routes to the main screen after login. When LoginHelper.handleActionCheckLogin returns true, it
 * only clears the pending route state. Otherwise it starts MainActivity with either a pending
 * schema route intent or the calling BaseActivity's action intent on top of it. Every path ends in
 * clear, which drops the pending state and triggers the login finish chain.
 */
package com.selnotro.atwork.modules.route.action

import android.content.Context
import android.content.Intent
import com.selnotro.atwork.modules.login.service.HandleLoginService
import com.selnotro.atwork.modules.login.util.LoginHelper
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.support.BaseActivity

class MainRouteAction : RouteAction() {

    override fun action(context: Context) {

        if (LoginHelper.handleActionCheckLogin(context)) {
            clear(context)
            return
        }


        val schemaRouteIntent = HandleLoginService.getInstance().getSchemaRouteIntent(context)
        val actionIntent = getActionIntent(context)

        if (schemaRouteIntent != null) {
            // startActivities places the last intent on top, so the schema route screen appears
            // above MainActivity.
            context.startActivities(arrayOf(actionIntent, schemaRouteIntent))

        } else {
            val intents = arrayListOf(actionIntent)

            (context as? BaseActivity)?.actionIntent?.run {
                intents.add(this)
            }

            context.startActivities(intents.toTypedArray())
        }


        clear(context)
    }

    private fun clear(context: Context) {
        HandleLoginService.getInstance().clearSchemaRouteAction()
        (context as? BaseActivity)?.clearActionIntent()

        BaseActivity.triggerFinishChain("TAG_FINISH_LOGIN")
    }

    override fun getActionIntent(context: Context): Intent {
        return Intent(context, MainActivity::class.java)
    }
}
