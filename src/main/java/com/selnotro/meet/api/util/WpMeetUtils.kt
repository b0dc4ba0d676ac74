/*
 * Converts between contact list items and meet participant records, formats meeting numbers, and
 * builds meet links and web URLs. It also decides when a meeting notice dialog may show and
 * assembles join info. The short getHandleMeetInfo overload first fixes the current subject
 * through ensureMeetSubject. It then reads the call type, mic and voice flags from
 * CurrentVoipMeetingManager and passes them to the full overload, which fills a HandleMeetInfo.
 */
package com.selnotro.meet.api.util

import com.velbevan.ktx.string.subStringSafely
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.model.voip.VoipType
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.UrlHandleHelper
import com.selnotro.meet.api.R
import com.selnotro.meet.api.model.HandleMeetInfo
import com.selnotro.meet.api.model.MeetInfoData
import com.selnotro.meet.api.model.MeetParticipantsData
import com.selnotro.meet.api.model.MeetUserInfo
import com.w6s.ctxApp

object WpMeetUtils {

@JvmStatic
fun transferContactList(contactList: List<ShowListItem>): ArrayList<MeetParticipantsData> {
    // participantTitle fills both the name and the account, so the account field carries the
    // displayed title.
    return contactList.asSequence().map { item ->
        MeetParticipantsData().also {
            it.participantId = item.id
            it.participantName = item.participantTitle
            it.participantAccount= item.participantTitle
            it.avatar = item.avatar
        }
    }.toCollection(ArrayList())
}

@JvmStatic
fun transfer2ContactList(participants: List<MeetParticipantsData>): ArrayList<ShowListItem> {
    // Each participant becomes a User with its name copied into both username and nickname. The
    // list is typed as ShowListItem to mirror transferContactList's input.
    return participants.asSequence().map {
        User().also{user ->
            user.mUserId = it.participantId
            user.mUsername = it.participantName
            user.mNickname = it.participantName
            user.mAccountName = it.participantAccount
            user.mAvatar = it.avatar
        }
    }.toCollection(ArrayList<ShowListItem>())
}


@JvmStatic
fun getWpMeetNoShow(meetingNo: String): String {
    // Inserts a space after the third character and, for longer numbers, after the seventh:
    // "123456789" becomes "123 456789", then "123 456 789". Four to seven digits get one space;
    // three or fewer stay unchanged.
    var result = meetingNo
    if (meetingNo.length > 3) {
        val head = meetingNo.substring(0, 3)
        val tail = meetingNo.substring(3, meetingNo.length)
        result = "$head $tail"
    }
    // The length check uses the original number but indexes the spaced result, so "12345678"
    // yields "123 456 78".
    if (meetingNo.length > 7) {
        val head = result.substring(0, 7)
        val tail = result.substring(7, result.length)
        result = "$head $tail"
    }
    return result
}

@JvmStatic
fun getWpMeetApiBasicUrl() : String {
    return UrlHandleHelper.checkEndPath(AtworkConfig.VOIP_CONFIG.wpMeetApiBasicUrl)
}

@JvmStatic
fun getWpMeetWebBasicUrl() : String {
    return UrlHandleHelper.checkEndPath(AtworkConfig.VOIP_CONFIG.wpMeetWebBasicUrl)
}

@JvmStatic
fun wpMeetDomainUrlGet(): String {
    return UrlHandleHelper.checkEndPath(AtworkConfig.VOIP_CONFIG.wpMeetDomainUrl)
}

@JvmStatic
fun getMeetEnterUrl(meetingNo: String): String {
    // A missing configured scheme falls back to workplus. Meeting 123 gives a link ending in
    // action=join&meeting_no=123.
    val scheme = BeeWorks.getInstance().config.scheme ?: "workplus"
    return (scheme) + "://" + "meeting?type=wp_meet&action=join&meeting_no=" + meetingNo
}

@JvmStatic
fun getMeetViewUrl(meetingNo : String) : String {
    // Same as getMeetEnterUrl except for action=detail.
    val scheme = BeeWorks.getInstance().config.scheme ?: "workplus"
    return (scheme) + "://" + "meeting?type=wp_meet&action=detail&meeting_no=" + meetingNo
}

@JvmStatic
fun getRoomUrl(): String {
    val meetingNo = CurrentVoipMeetingManager.conferenceId
    //#/meetLink?no=123456789
    return getWpMeetWebBasicUrl() + "#/meetLink?no=" + meetingNo
}

@JvmStatic
fun canShowWpMeetNoticeDialog(meetInfoData: MeetInfoData): Boolean {
    // Instant meetings always qualify. Any type other than Instant or Reserve never does.
    if (meetInfoData.meetingType == "Instant") {
        return true
    }
    if (meetInfoData.meetingType == "Reserve") {
        if (meetInfoData.status == "Started") {
            return true
        }
        // 15 * 60 * 1000 is 900000 ms. A start ten minutes away gives 600000 and passes, and past
        // start times give negative differences and pass too.
        if ((meetInfoData.status == "Waiting" || meetInfoData.reserveStartTime > 0) && meetInfoData.reserveStartTime - System.currentTimeMillis() <= 15 * 60 * 1000) {
            return true
        }
        // A recorded actual start time also qualifies.
        if (meetInfoData.startTime > 0) {
            return true
        }
    }
    return false
}

@JvmStatic
fun ensureMeetSubject() {
    val oldSubject = CurrentVoipMeetingManager.joinSubject
    val loginUserName = LoginUserInfo.getInstance().getLoginUserName(ctxApp)

    // An existing joinSubject is kept; otherwise the default title template is filled with the
    // login user's name.
    val subject = oldSubject ?: String.format(ctxApp.getString(R.string.default_meet_title), loginUserName)
    // Caps the subject at 50 characters: a 60-character subject keeps its first 50, and a
    // 20-character one is unchanged.
    val endIndex = if (subject.length < 50) {
        subject.length
    } else {
        50
    }
    val useSubject = subject.subStringSafely(0, endIndex)
    CurrentVoipMeetingManager.joinSubject = useSubject
}

@JvmStatic
fun getHandleMeetInfo(roomNo: String, avatarPath: String?, loginName: String?): HandleMeetInfo {
    // Runs first so that joinSubject is set before it is read below. Note that loginName and
    // avatarPath are passed on in name-then-avatar order.
    ensureMeetSubject()
    val voipType = CurrentVoipMeetingManager.voipType
    val mute = CurrentVoipMeetingManager.isCloseMic
    val muteWithOthers = CurrentVoipMeetingManager.isCloseVoice
    return getHandleMeetInfo(roomNo,voipType, loginName, avatarPath, CurrentVoipMeetingManager.joinSubject, mute, muteWithOthers)
}

/**
 * 组装入会所需的会议信息
 */
@JvmStatic
fun getHandleMeetInfo(roomNo: String,
                      type: VoipType?, name: String?, avatar: String?, useSubject : String?,
                      mute: Boolean?, muteWithOthers: Boolean?): HandleMeetInfo {
    val handleMeetInfo = HandleMeetInfo()
    handleMeetInfo.room = roomNo
    handleMeetInfo.userInfo = MeetUserInfo().also {
        it.displayName = name
        it.avatar = avatar
    }
    // A null subject leaves HandleMeetInfo's own default untouched.
    if (useSubject != null) {
        handleMeetInfo.subject = useSubject
    }
    // Video is closed only for VOICE calls; a null or any other type keeps it open.
    handleMeetInfo.isCloseVideo = type == VoipType.VOICE
    handleMeetInfo.isCloseMic = mute
    handleMeetInfo.isCloseVoice = muteWithOthers

    return handleMeetInfo

}
}
