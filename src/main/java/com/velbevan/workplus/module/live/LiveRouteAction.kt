/*
 * Turns a route URI into a live-playback launch: action reads four query parameters, copies each
 * one that is present into a new TCVideoInfo, and passes the result to
 * LivePlayActivity.startActivity.
 */
package com.velbevan.workplus.module.live

import android.content.Context

import com.velbevan.workplus.encryption.base64.Base64Util
import com.selnotro.atwork.infrastructure.model.live.TCVideoInfo
import com.selnotro.atwork.modules.route.action.RouteAction
import com.selnotro.atwork.modules.route.model.RouteParams

open class LiveRouteAction(routeParams: RouteParams?): RouteAction(routeParams) {
    override fun action(context: Context) {
        // If routeParams or its uri is null, all four values are null, so the TCVideoInfo keeps
        // every default field.
        val creatorId = routeParams?.uri?.getQueryParameter("creatorId")
        val creatorName = routeParams?.uri?.getQueryParameter("creatorName")
        val creatorRoomId = routeParams?.uri?.getQueryParameter("roomId")
        val basePlayUrl = routeParams?.uri?.getQueryParameter("basePlayUrl")
        val tcVideoInfo = TCVideoInfo().apply {
            // An absent parameter is skipped rather than written as null, so the field keeps its
            // default value.
            creatorId?.let{
                pusherId = creatorId
            }
            creatorName?.let{
                pusherName = creatorName
            }
            creatorRoomId?.let{
                roomId = creatorRoomId
            }
            // the play url arrives Base64 encoded
            basePlayUrl?.let {
                playUrl = Base64Util.decodeToPlainString(basePlayUrl)
            }
        }
        LivePlayActivity.startActivity(context, tcVideoInfo)
    }
}
