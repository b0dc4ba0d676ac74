package com.selnotro.atwork.modules.route.pay

import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.modules.route.other.OtherAppRouteAction

/**
 * A WeChat business link (weixin://dl/business...): opens the mini program in the WeChat app, as any other app's link (a toast when there is no app for it).
 */
class WxMiniProgramRouteAction(params: RouteParams?) : OtherAppRouteAction(params)
