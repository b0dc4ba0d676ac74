package com.selnotro.atwork.modules.route.pay

import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.modules.route.other.OtherAppRouteAction

/**
 * A WeChat pay link (weixin://.../pay...): handed to the WeChat app, as any other app's link (a toast when there is no app for it).
 */
class WxPayRouteAction(params: RouteParams?) : OtherAppRouteAction(params)
