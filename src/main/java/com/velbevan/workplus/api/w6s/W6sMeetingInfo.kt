package com.velbevan.workplus.api.w6s

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * w6s SDK 发起或加入会议时使用，不要改变变量名，否则影响内部解析。
 */
@Parcelize
class W6sMeetingInfo(
    @SerializedName("meetingId")
    var meetingId: String? = null,

    @SerializedName("meetingNo")
    var meetingNo: String? = null,

    @SerializedName("meetingName")
    var meetingName: String? = null,

    @SerializedName("meetingType")
    var meetingType: String? = null,

    @SerializedName("templateType")
    var templateType: String? = null,

    @SerializedName("templateTitle")
    var templateTitle: String? = null,

    @SerializedName("meetingEnterUrl")
    var meetingEnterUrl: String? = null,

    @SerializedName("meetingViewUrl")
    var meetingViewUrl: String? = null,

    @SerializedName("domainId")
    var domainId: String? = null,

    @SerializedName("toIdentifier")
    var toIdentifier: String? = null,

    @SerializedName("sessionType")
    var sessionType: String? = null,

    @SerializedName("startTime")
    var startTime: Long? = null,

    @SerializedName("reserveStartTime")
    var reserveStartTime: Long? = null,

    @SerializedName("reserveEndTime")
    var reserveEndTime: Long? = null,

    @SerializedName("meetingBizType")
    var meetingBizType: Int? = null,

    @SerializedName("wpMeetBizType")
    var wpMeetBizType: String? = null
) : Parcelable
