package com.selnotro.meet.api

import android.content.Context
import android.content.Intent
import com.selnotro.meet.api.model.WpMeetUser
import com.xiaojinzi.component.anno.router.HostAndPathAnno
import com.xiaojinzi.component.anno.router.ParameterAnno
import com.xiaojinzi.component.anno.router.RouterApiAnno
import com.xiaojinzi.component.impl.BiCallback

/**
 * Routes into the jitsi-style meeting module.
 */
@RouterApiAnno
interface MeetRouter {

    @HostAndPathAnno("meet/createMeet")
    fun createMeet(context: Context, @ParameterAnno("type") type: String, @ParameterAnno("meetUser") meetUser: WpMeetUser, callback: BiCallback<Intent>)
}
