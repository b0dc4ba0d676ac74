/*
 * Queues incoming meeting-invite cards, asks the matching meeting backend which of those meetings
 * are live, and pops at most one notice per kind of meeting. addMeetingNotify sorts cards into a
 * Zoom queue or a WorkPlus Meet queue, then showMeetingNotify sends each non-empty queue through a
 * check step that queries the backend and a result callback that pairs answers back to cards.
 * popNewWindow shows each notice once per deliveryId, keeps it in a shared list and broadcasts it
 * locally. Both queues are emptied inside the result callback, so the backend call must be made
 * before the queue is read.
 */
package com.selnotro.atwork.modules.meeting.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.coroutine.launchChainIO
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetTemplateMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingNoticeData
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.meet.api.IMeetListener
import com.selnotro.meet.api.IWpMeetController
import com.selnotro.meet.api.model.MeetInfoData
import com.selnotro.meet.api.util.WpMeetUtils
import com.selnotro.zoom.api.IMeetingListener
import com.selnotro.zoom.api.IMeetingMainPlugin
import com.selnotro.zoom.api.model.response.ResponseMeetingInfo
import com.selnotro.zoom.api.util.canShowMeetingNoticeDialog
import com.w6s.ctxApp
import com.xiaojinzi.component.impl.service.ServiceManager

object W6sMeetingNotifyManager {

    /**
     * Cards that are not MeetTemplateMessage; they go through the Zoom lookup and are matched to
     * answers by meetingId.
     */
    private val mMeetingMessageList = ArrayList<MeetingTemplateMessage>()
    /**
     * MeetTemplateMessage cards; they go through the WorkPlus Meet lookup and are matched to
     * answers by meetingNum.
     */
    private val mWpMeetMessageList = ArrayList<MeetTemplateMessage>()
    /**
     * Notices that popNewWindow has broadcast; they stay here until clearMeetingNoticeDataNotify
     * empties the list.
     */
    private val mMeetingNoticeDataList = ArrayList<MeetingNoticeData>()


    /**
     * Resolved once when the object is first used; when it is null, check4Zoom does nothing, no
     * callback runs and the Zoom queue keeps its cards.
     */
    private val zoomApi: IMeetingMainPlugin? = ServiceManager.get(IMeetingMainPlugin::class.java)

    private val wpMeetController: IWpMeetController? = ServiceManager.get(IWpMeetController::class.java)

    /**
     * Only queues cards; nothing is shown until showMeetingNotify runs.
     */
    @Synchronized
    fun addMeetingNotify(postMessages: List<MeetingTemplateMessage>) {
        postMessages.forEach {
            if (it is MeetTemplateMessage) {
                mWpMeetMessageList.add(it)
            } else {
                mMeetingMessageList.add(it)
            }
        }
    }

    /**
     * Returns the backing list itself, not a copy, so a caller's changes alter the list that
     * popNewWindow appends to.
     */
    val meetingNoticeDataList: ArrayList<MeetingNoticeData> get() = mMeetingNoticeDataList

    private fun addMeetingNoticeDataNotify(pToAddMeetingNoticeData: MeetingNoticeData) {
        mMeetingNoticeDataList.add(pToAddMeetingNoticeData)
    }

    fun clearMeetingNoticeDataNotify(){
        mMeetingNoticeDataList.clear()
    }

    /**
     * Cards arrive on the IM thread and the lookups answer on worker threads: the queues and the
     * once-only check are used under this object's lock, so invites to one meeting that arrive
     * together pop one notice.
     */
    @Synchronized
    fun showMeetingNotify(context: Context) {
        if (mWpMeetMessageList.isNotEmpty()) {
            showWpMeetingNotify(context)
        }
        if (mMeetingMessageList.isNotEmpty()) {
            showZoomMeetingNotify(context)
        }
    }


    /**
     * The callback clears the whole Zoom queue once it has walked the answers, so a card with no
     * matching live meeting is dropped rather than kept for a later call.
     */
    private fun showZoomMeetingNotify(context: Context) {
        checkShowMeetingNotice(context, object : IMeetingListener<ArrayList<MeetingNoticeData>> {
            override fun onResult(items: ArrayList<MeetingNoticeData>) = synchronized(this@W6sMeetingNotifyManager) {
                items.forEach { item ->
                    val itemId = item.meetingId ?: return@forEach
                    // Takes only the first card with that meetingId; the card is removed after its
                    // notice pops, so a later answer with the same id cannot reuse it.
                    val msgMeeting = mMeetingMessageList.find { it.meetingId == itemId }
                    msgMeeting?.run {
                        item.templateActions = templateActionsList
                        item.templateDatas = templateDataList
                        item.templateTitle = title
                        popNewWindow(context, msgMeeting, item)
                        mMeetingMessageList.remove(msgMeeting)
                    }
                }
                mMeetingMessageList.clear()
            }
        })
    }


    /**
     * Cards whose sender is the logged-in user are left out of the query, and when only such cards
     * are queued the method returns without calling the listener.
     */
    private fun checkShowMeetingNotice(context: Context, listener: IMeetingListener<ArrayList<MeetingNoticeData>>) {
        val localUserId = LoginUserInfo.getInstance().getLoginUserId(context)
        val tempMeetingNums = mMeetingMessageList.filter {
            //过滤掉自己发的新会议消息
            (it.from != localUserId)
        }.map {
            it.meetingNum
        }.toCollection(ArrayList())
        if (tempMeetingNums.isEmpty()) return
        check4Zoom(context, tempMeetingNums, listener)
    }

    /**
     * The listener receives at most two notices: one chosen by latest reserveStartTime and one
     * chosen by latest startTime.
     */
    private fun check4Zoom(context: Context, pseudoMeetingNums: ArrayList<String>, listener: IMeetingListener<ArrayList<MeetingNoticeData>>) {
        zoomApi?.getExternalMeetingsInfo(context, pseudoMeetingNums, object : IMeetingListener<ArrayList<ResponseMeetingInfo>> {
            override fun onResult(meetingInfos: ArrayList<ResponseMeetingInfo>) {
                var dailyMeetingEndTime: ResponseMeetingInfo? = null
                var instantMeetingEndTime: ResponseMeetingInfo? = null
                // Live meetings are walked in order, and each one takes the first slot when its
                // reserveStartTime beats the current pick's (0 when empty), otherwise the second
                // slot when its startTime beats that pick's; for A(reserve 100, start 0) then
                // B(reserve 50, start 200), A fills the first slot and B the second.
                meetingInfos.asSequence()
                    .filter { !TextUtils.isEmpty(it.meetingId) }
                    .filter { "Waiting" == it.status || "Started" == it.status }
                    .filter { canShowMeetingNoticeDialog(it) }
                    .forEach { item ->
                        if ((dailyMeetingEndTime?.reserveStartTime ?: 0) < item.reserveStartTime) {
                            dailyMeetingEndTime = item
                        } else if ((instantMeetingEndTime?.startTime ?: 0)  < item.startTime) {
                            instantMeetingEndTime = item
                        }
                    }
                // Empty slots are filtered out, so the list given to the listener may hold zero,
                // one or two notices.
                listOf(dailyMeetingEndTime, instantMeetingEndTime).asSequence()
                    .filter { it?.meetingId?.isNotEmpty() ?: false }
                    .map {
                        MeetingNoticeData().apply {
                            meetingId = it?.meetingId
                            meetingNo = it?.meetingNo
                            meetingName = it?.meetingName
                            meetingType = "ZOOM"
                            startTime = it?.startTime ?: 0
                            endTime = it?.endTime ?: 0
                            reserveStartTime = it?.reserveStartTime ?: 0
                            reserveEndTime = it?.reserveEndTime ?: 0
                            meetingBizType = it?.meetingType
                            organizerId = it?.organizerId
                            organizerName = it?.organizerName
                            status = it?.status
                        }
                    }.toCollection(arrayListOf()).let { list ->
                        listener. onResult(list)
                    }
            }
        })
    }

    // 显示 Wp Meeting Notify
    private fun showWpMeetingNotify(context: Context) {
        // Same flow as the Zoom path, but answers are matched to cards by meeting number, and the
        // queue is cleared after every callback, matched or not.
        checkShowWpMeetNotice(context, object : IMeetListener<ArrayList<MeetingNoticeData>> {
            override fun onResult(items: ArrayList<MeetingNoticeData>) = synchronized(this@W6sMeetingNotifyManager) {
                items.forEach { item ->
                    val itemId = item.meetingNo ?: return@forEach
                    val msgMeetingId = mWpMeetMessageList.find { it.meetingNum == itemId }
                    msgMeetingId?.run {
                        item.templateActions = templateActionsList
                        item.templateDatas = templateDataList
                        item.templateTitle = title
                        popNewWindow(context, msgMeetingId, item)
                        mWpMeetMessageList.remove(msgMeetingId)
                    }
                }
                mWpMeetMessageList.clear()
            }
        })
    }


    /**
     * Cards sent by the logged-in user are left out; if none remain the listener is never called
     * and the queue is not cleared.
     */
    private fun checkShowWpMeetNotice(context: Context, listener: IMeetListener<ArrayList<MeetingNoticeData>>) {
        val localUserId = LoginUserInfo.getInstance().getLoginUserId(context)
        val tempMeetingNums = mWpMeetMessageList.filter {
            //过滤掉自己发的新会议消息
            (it.from != localUserId)
        }.map {
            it.meetingNum
        }.toCollection(ArrayList())
        if (tempMeetingNums.isEmpty()) return
        check4WpMeet(context, tempMeetingNums, listener)
    }

    /**
     * The request block builds the notice list and its return value reaches the setOnSuccess
     * block, which hands it to the listener.
     */
    private fun check4WpMeet(context: Context, pseudoWpMeetIds: ArrayList<String>, listener: IMeetListener<ArrayList<MeetingNoticeData>>) {
        launchChainIO(getCoroutineScope(context)) {
            setOnRequest {
                // With no controller this is an empty list, so the listener gets no notices and
                // the callback still clears the queue.
                val wpMeetInfos = wpMeetController?.getWpMeetInfosByNosOpen(context,pseudoWpMeetIds)?:ArrayList()
                var instantWpMeet: MeetInfoData? = null
                var reserveWpMeet: MeetInfoData? = null
                // From the batch answer the last live Instant meeting is picked, then looked up
                // again by its number, and dropped when canShowWpMeetNoticeDialog rejects that
                // lookup's result.
                wpMeetInfos.asSequence()
                    .filter { !TextUtils.isEmpty(it.meetingNo) }
                    .filter { "Waiting" == it.status || "Started" == it.status }
                    .filter { "Instant" == it.meetingType }
                    .lastOrNull()?.let {
                        instantWpMeet = wpMeetController?.getWpMeetInfoByNoOpen(context, it.meetingNo ?: String())
                        if (instantWpMeet?.run { !WpMeetUtils.canShowWpMeetNoticeDialog(this) } == true) {
                            instantWpMeet = null
                        }
                    }
                // Same selection for Reserve meetings, so at most one reserve notice is produced
                // alongside the instant one.
                wpMeetInfos.asSequence()
                    .filter { !TextUtils.isEmpty(it.meetingNo) }
                    .filter { "Waiting" == it.status || "Started" == it.status }
                    .filter { "Reserve" == it.meetingType }
                    .lastOrNull()?.let {
                        reserveWpMeet = wpMeetController?.getWpMeetInfoByNoOpen(context, it.meetingNo ?: String())
                        if (reserveWpMeet?.run { !WpMeetUtils.canShowWpMeetNoticeDialog(this) } == true) {
                            reserveWpMeet = null
                        }
                    }
                // The instant meeting is added before the reserve one, which sets the order in
                // which their notices pop.
                val wpMeetList = ArrayList<MeetInfoData>()
                instantWpMeet?.let { wpMeetList.add(it) }
                reserveWpMeet?.let { wpMeetList.add(it) }
                wpMeetList.asSequence()
                    .map {
                        MeetingNoticeData().apply {
                            meetingId = it.meetingId
                            meetingNo = it.meetingNo
                            meetingName = it.meetingName
                            meetingType = "WORKPLUS_MEET"
                            startTime = it.startTime
                            endTime = it.endTime
                            reserveStartTime = it.reserveStartTime
                            reserveEndTime = it.reserveEndTime
                            wpMeetBizType = it.meetingType
                            organizerId = it.organizerId
                            organizerName = it.organizerName
                            status = it.status
                        }
                    }.toCollection(arrayListOf())
            }
            // A null result is turned into an empty list so the callback, and its queue clear,
            // still runs.
            setOnSuccess { wpMeetNotices ->
                listener.onResult(wpMeetNotices ?: ArrayList())
            }
        }
    }

    /**
     * Runs inside the callback's lock, which keeps the check and the record of a deliveryId as one
     * step.
     */
    private fun popNewWindow(context: Context, meetingMsg: MeetingTemplateMessage, meetingNoticeData: MeetingNoticeData) {
        meetingMsg.run {
            // A card with no deliveryId cannot be recorded as shown, so its notice is neither
            // stored nor broadcast.
            if (TextUtils.isEmpty(deliveryId)) return
            // The set of shown deliveryIds is kept in PersonalShareInfo, so a card already shown
            // is skipped again on later calls.
            if (PersonalShareInfo.getInstance().getShowMeetingMessage(context).contains(deliveryId)) {
                return
            }
            // The id is recorded before the broadcast, so a repeat card arriving during this call
            // is turned away by the check above.
            PersonalShareInfo.getInstance().setShowMeetingMessageId(context, deliveryId)
        }
        addMeetingNoticeDataNotify(meetingNoticeData)
        // Receivers registered with LocalBroadcastManager for this action get the notice in the
        // extra under the key below.
        val intent = Intent("action_show_meeting_notify_view")
        intent.putExtra("action_show_meeting_notify_data", meetingNoticeData)
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
    }
}
