/*
 * Parcelable meeting-join parameters: user, subject, room, token and close-video, mic and voice
 * flags, as accepted by IMeetPlugin.joinMeetSdk.
 */
package com.selnotro.meet.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class HandleMeetInfo(
    var userInfo: MeetUserInfo? = null,
    var subject: String? = null,
    var room: String = "",
    var token: String? = null,
    var isCloseVideo: Boolean? = false,
    var isCloseMic: Boolean? = false,
    var isCloseVoice: Boolean? = false
) : Parcelable {

}
