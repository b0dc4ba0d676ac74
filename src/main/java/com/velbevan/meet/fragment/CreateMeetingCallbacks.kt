package com.velbevan.meet.fragment

import com.velbevan.meet.manager.WpMeetNetService
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.meet.api.model.MeetInfoData
import com.selnotro.meet.api.model.MeetParticipantsData
import com.selnotro.meet.api.model.request.CreateMeetRequest
import com.selnotro.meet.api.model.request.JoinMeetRequest
import com.selnotro.meet.api.model.request.StartMeetRequest
import com.selnotro.meet.api.util.WpErrorMessageUtils
import com.w6s.ctxApp

/**
 * Creates the meeting on the meeting server, then starts it and joins its organizer. The result is
 * the created meeting and the start/join status (0 on success, -1 when nothing was created).
 */
class CreateMeetingOnRequest(
    private val fragment: MeetGroupVoipFragment,
    private val request: CreateMeetRequest
) : suspend () -> Pair<MeetInfoData, Int> {

    override suspend fun invoke(): Pair<MeetInfoData, Int> {
        val meetInfo = WpMeetNetService.INSTANCE.remoteCreateMeeting(ctxApp, request)
        val meetingNo = meetInfo?.meetingNo ?: return Pair(MeetInfoData(), -1)
        val user = fragment.wpMeetUser
        val startRequest = StartMeetRequest().apply {
            this.meetingNo = meetingNo
            participantId = user?.userId
        }
        val joinRequest = JoinMeetRequest().apply {
            this.meetingNo = meetingNo
            participant = MeetParticipantsData(user?.userId, user?.username, user?.userAccount, user?.userAvatarId)
        }
        val code = WpMeetNetService.INSTANCE.remoteStartAndJoinMeetingByNo(ctxApp, startRequest, joinRequest) ?: -1
        return Pair(meetInfo, code)
    }
}

/**
 * On a started meeting: the invite goes to the selected members, the organizer enters the meeting
 * and the create screen closes. Otherwise the server's error is shown and the screen stays.
 */
class CreateMeetingOnSuccess(
    private val fragment: MeetGroupVoipFragment
) : (Pair<MeetInfoData, Int>) -> Unit {

    override fun invoke(result: Pair<MeetInfoData, Int>) {
        fragment.progressHelper?.dismiss()
        val (meetInfo, code) = result
        if (0 != code) {
            WpErrorMessageUtils.showErrorMessage(ctxApp, code)
            return
        }
        CurrentVoipMeetingManager.updateCurrentMeetingId(meetInfo.meetingId)
        CurrentVoipMeetingManager.updateCurrentConferenceId(meetInfo.meetingNo)
        fragment.sendTemplateMessages(fragment.mUserSelectDataList, meetInfo)
        fragment.realJoinMeet4Sdk(meetInfo.meetingNo!!)
        fragment.activity?.finish()
    }
}

class CreateMeetingOnError(
    private val fragment: MeetGroupVoipFragment
) : (Throwable) -> Unit {

    override fun invoke(exception: Throwable) {
        fragment.progressHelper?.dismiss()
        WpErrorMessageUtils.showErrorMessage(ctxApp, -1, exception.message)
    }
}
