package com.selnotro.meet.api

import android.content.Context
import android.content.Intent
import com.selnotro.meet.api.model.WpMeetUser
import com.xiaojinzi.component.anno.router.ParameterAnno
import com.xiaojinzi.component.anno.router.PathAnno
import com.xiaojinzi.component.anno.router.RouterApiAnno
import com.xiaojinzi.component.impl.BiCallback

/**
 * Routes into the jitsi-style meeting module: the meeting start screen (MeetGroupVoipActivity) takes
 * the organizer with the picked members under "MEET_USER_DATA".
 */
@RouterApiAnno
interface MeetRouter {

    @PathAnno("ROUTE_MEET_INITIATE_WP_MEET")
    fun createMeet(context: Context, @ParameterAnno("type") type: String, @ParameterAnno("MEET_USER_DATA") meetUser: WpMeetUser, callback: BiCallback<Intent>)
}
