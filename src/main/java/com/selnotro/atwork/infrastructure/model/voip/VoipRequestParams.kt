/*
 * Carries the call type, members and meeting info for a VoIP request. Members start as an empty
 * list.
 */
package com.selnotro.atwork.infrastructure.model.voip

import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo

class VoipRequestParams {

    var voipType: VoipType? = null
    var members: List<UserHandleInfo> = ArrayList()
    var meetingInfo: MeetingInfo? = null


}
