/*
 * A route action that holds a prepared intent and, when next-activity info is given, adds that
 * activity's tags to the intent before running the base action.
 */
package com.selnotro.atwork.modules.biometricAuthentication.route

import android.content.Context
import android.content.Intent

import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.route.action.RouteAction
import com.selnotro.atwork.modules.route.model.ActivityInfo

open class BiometricAuthenticationRouteAction @JvmOverloads constructor(val nextActivityInfo: ActivityInfo? = null, private val intent: Intent? = null, val contact: ShowListItem? = null,val must:Boolean = false) : RouteAction() {
    override fun action(context: Context) {
        if (getActionIntent(context) != null && nextActivityInfo != null) {
            // The cast needs tags to be an ArrayList at runtime. Each getActionIntent call returns
            // the same stored intent, so the extra is put on that object.
            getActionIntent(context)?.putStringArrayListExtra("activity_tags", nextActivityInfo.tags as ArrayList<String>)
        }
        super.action(context)
    }

    override fun getActionIntent(context: Context): Intent? {
        return intent
    }
}
