/*
 * Declares the routes into the meeting module for the router library, which generates the
 * implementation. Each parameter is passed to the target under its annotation's name, and the
 * resulting Intent comes back through the BiCallback.
 */
package com.selnotro.zoom.api

import android.content.Context
import android.content.Intent
import com.selnotro.zoom.api.model.MeetingUser
import com.selnotro.zoom.api.model.RouterMeetingInfo
import com.xiaojinzi.component.anno.router.HostAndPathAnno
import com.xiaojinzi.component.anno.router.ParameterAnno
import com.xiaojinzi.component.anno.router.RouterApiAnno
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Navigator

/**
 * Routes into the zoom-style meeting module: create a meeting now, join one by number, or book one.
 */
@RouterApiAnno
interface ZoomRouter {

    @HostAndPathAnno("zoom/createMeet")
    fun createMeet(context: Context, @ParameterAnno("type") type: String, @ParameterAnno("meetingUser") meetingUser: MeetingUser, callback: BiCallback<Intent>)

    @HostAndPathAnno("zoom/joinMeet")
    fun joinMeet(context: Context, @ParameterAnno("type") type: String, @ParameterAnno("meetingUser") meetingUser: MeetingUser, callback: BiCallback<Intent>)

    /**
     * Uses the same route as the callback form, but returns the Navigator so the caller can add to
     * the request and start it.
     */
    @HostAndPathAnno("zoom/joinMeet")
    fun joinMeet(context: Context, @ParameterAnno("type") type: String, @ParameterAnno("meetingUser") meetingUser: MeetingUser): Navigator

    @HostAndPathAnno("zoom/reservationMeet")
    fun reservationMeet(context: Context, @ParameterAnno("meetingUser") meetingUser: MeetingUser, callback: BiCallback<Intent>)

    /**
     * Uses the same route as the other reservationMeet and also passes meetingInfo.
     */
    @HostAndPathAnno("zoom/reservationMeet")
    fun reservationMeet(context: Context, @ParameterAnno("meetingInfo") meetingInfo: RouterMeetingInfo, @ParameterAnno("meetingUser") meetingUser: MeetingUser, callback: BiCallback<Intent>)
}
