package com.selnotro.atwork.infrastructure.model.zoom

import com.google.gson.annotations.SerializedName

/**
 * What a web page (bizconf plug-in), a join link or a voip call hands the zoom meeting SDK to start
 * or join a meeting: who joins, the meeting's id or status, and the meeting URL.
 */
class HandleMeetingInfo(
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("user_name") var userName: String? = null,
    @SerializedName("user_avatar") var userAvatar: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("meeting_id") var meetingId: String? = null,
    @SerializedName("meeting_password") var meetingPassword: String? = null,
    @SerializedName("meeting_url") var meetingUrl: String? = null
)
