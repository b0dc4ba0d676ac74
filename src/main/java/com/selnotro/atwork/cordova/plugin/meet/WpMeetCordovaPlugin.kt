/*
 * Bridges Cordova web calls to native meeting features: a "start" action opens either a one-to-one
 * VoIP call or an immediate multi-party meeting, and a "join" action enters a meeting by its
 * number. The execute method dispatches the action, while the start and join helpers parse the
 * JSON arguments, build the current meeting state and launch the native screens or router calls.
 * The canEnterMeeting flag and the stored callback context are shared by all of these paths. The
 * flag is cleared on entry, and every completion path must set it back to true, or later calls are
 * ignored.
 */
package com.selnotro.atwork.cordova.plugin.meet

import android.content.Intent
import android.text.TextUtils
import com.velbevan.workplus.api.w6s.UserSelectData
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.cordova.plugin.meet.model.WpMeetJoinRequest
import com.selnotro.atwork.cordova.plugin.meet.model.WpMeetStartRequest
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.model.user.UserHandleBasic
import com.selnotro.atwork.infrastructure.model.voip.CallParams
import com.selnotro.atwork.infrastructure.model.voip.CurrentVoipMeeting
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember
import com.selnotro.atwork.infrastructure.model.voip.VoipType
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.CommonUtil
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.voip.support.meet.MeetVoipMeetingController
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.WpMeetHelper
import com.selnotro.meet.api.IMeetListener
import com.selnotro.meet.api.IWpMeetTaskManager
import com.selnotro.meet.api.MeetRouter
import com.selnotro.meet.api.model.WpMeetUser
import com.selnotro.meet.api.util.WpErrorMessageUtils
import com.w6s.ctxApp
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.RouterRequest
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.impl.service.ServiceManager
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import java.util.Locale

/**
 * Cordova plugin whose asynchronous results reach the web side through the callback context saved
 * in execute.
 */
class WpMeetCordovaPlugin : CordovaPlugin() {

    /**
     * Holds the callback of the one request in flight; each accepted execute call replaces it, and
     * the canEnterMeeting lock keeps a second request from replacing it mid-flight.
     */
    var mCallbackContext: CallbackContext? = null
    /**
     * Re-entrancy lock: execute sets it false, and each listener or early return must restore it,
     * because a value left false makes every later execute return true with no callback.
     */
    var canEnterMeeting = true

    override fun execute(action: String?, args: String?, callbackContext: CallbackContext?): Boolean {
        //点击过快不处理回调
        if (CommonUtil.isFastTrigger(500))  {
            // Taps within the 500 ms window are reported as handled, so Cordova raises no
            // invalid-action error, but the callback is never invoked.
            return true
        }

        if (!canEnterMeeting) {
            // A request is still running, so this one is dropped without a callback.
            return true
        }
        // The lock must be taken before dispatch, because start and join finish asynchronously in
        // listeners.
        canEnterMeeting = false
        mCallbackContext = callbackContext
        if (action == "join") {
            joinWpMeet(args)
            return true
        } else if (action == "start") {
            // A VoIP call or a system phone call already in progress blocks starting a new one,
            // and the web side receives error code -2.
            if (CurrentVoipMeetingManager.isVoipHandlingCall() || AtworkUtil.isSystemCalling()){
                canEnterMeeting = true
                mCallbackContext?.error(-2, "当前正在会议中")
                return true
            }
            startWpMeet(args)
            return true
        }
        // Unknown actions release the lock, and returning false lets Cordova report the action as
        // unsupported.
        canEnterMeeting = true
        return false
    }

    //开始会议
    private fun startWpMeet(args: String?) {
        val meetStartRequest: WpMeetStartRequest? = NetGsonHelper.fromCordovaJson(args, WpMeetStartRequest::class.java)
        // Missing or unparseable JSON arguments yield a null request, which is reported as invalid
        // arguments.
        if (meetStartRequest == null) {
            canEnterMeeting = true
            mCallbackContext?.errorInvalidArguments()
            return
        }

        // The type value selects the flow: "voip" starts a direct call, "meeting" creates a
        // conference, and any other value is rejected as invalid.
        if (meetStartRequest.type == "voip") {

            //获取用户信息
            ApplicationHelper.getLoginUser(object : UserAsyncNetService.OnQueryUserListener {
                // The logged-in user is needed for its domain and for its own entry in the call's
                // user list.
                override fun onSuccess(contextUser: User) {
                    // Removes the current user and keeps only the first remaining participant, so
                    // this is a one-to-one call. For example, participants [self, B, C] gives B.
                    val participants = meetStartRequest.participants?.asSequence()
                        ?.filterNot { it.userid == LoginUserInfo.getInstance().getLoginUserId(cordova.activity)}
                        ?.map {
                            val participants = VoipMeetingMember()
                            participants.userId = it.userid
                            participants.mShowName = it.name
                            participants.mAvatar = it.avatar
                            participants.domainId = contextUser.domainId
                            participants
                        }?.firstOrNull()

                    // If no other participant remains, only the lock is released before leaving.
                    participants ?: run {
                        canEnterMeeting = true
                        return
                    }

                    // The call list holds exactly two users, the callee and then the caller.
                    val callUsers: MutableList<UserHandleBasic> = mutableListOf()
                    callUsers.add(participants)
                    callUsers.add(contextUser.toUserHandleInfo())
                    //构建MeetingInfo
                    val meetingInfo = MeetingInfo()
                    meetingInfo.mType = MeetingInfo.Type.USER
                    // For a USER-type meeting, the meeting id is the callee's user id.
                    meetingInfo.mId = participants.userId
                    meetingInfo.mOrgCode = PersonalShareInfo.getInstance().getCurrentOrg(ctxApp)
                    // Upper-casing with Locale.ROOT turns "video" into "VIDEO" whatever the device
                    // locale; VOICE is passed to parse as the fallback type.
                    val typeStr = meetStartRequest.voipType?.uppercase(Locale.ROOT)
                    val voipType: VoipType = VoipType.parse(typeStr, VoipType.VOICE)

                    val newVoipMeeting: CallParams = CallParams.getCallParams(cordova.activity, false, true, callUsers)
                    val currentVoipMeeting = CurrentVoipMeeting()
                    currentVoipMeeting.fillCallParams(newVoipMeeting)
                    currentVoipMeeting.meetingInfo = meetingInfo
                    // Video stays on only when the parsed type is VIDEO.
                    currentVoipMeeting.isCloseVideo = (VoipType.VIDEO != voipType)
                    // The meeting must be stored in the manager before goToCallActivity, which
                    // opens the call screen for this stored meeting.
                    CurrentVoipMeetingManager.currentVoipMeeting = currentVoipMeeting
                    MeetVoipMeetingController.goToCallActivity(cordova.activity, true)
                    canEnterMeeting = true
                    mCallbackContext?.success()
                }

                override fun networkFail(errorCode: Int, error: String) {
                    // Token errors are handled globally before the error code is passed back to
                    // the page.
                    ErrorHandleUtil.handleTokenError(errorCode, error)
                    canEnterMeeting = true
                    mCallbackContext?.error(errorCode, error)
                }
            })
        } else if (meetStartRequest.type == "meeting") {
            //请求入会token接口，成功创建会议
            WpMeetHelper.getMeetUserData(
                cordova.activity,
                PersonalShareInfo.getInstance().getCurrentOrg(cordova.activity),
                object : IMeetListener<WpMeetUser> {
                    override fun onResult(result: WpMeetUser) {
                        //工作圈创建者
                        val workCircleCreatorId: String? = result.userId
                        // Without a creator id from the meeting-user lookup, the lock is released
                        // and nothing is created.
                        if (TextUtils.isEmpty(workCircleCreatorId)) {
                            canEnterMeeting = true
                            return
                        }

                        //参与者
                        val participants: ArrayList<VoipMeetingMember> = meetStartRequest.participants?.asSequence()?.filterNot {
                            it.userid == workCircleCreatorId
                        }?.map {
                            val meetingMember = VoipMeetingMember()
                            meetingMember.userId = it.userid
                            meetingMember.mShowName = it.name
                            meetingMember.mAvatar = it.avatar
                            meetingMember.domainId = AtworkConfig.DOMAIN_ID
                            meetingMember
                        }?.toCollection(ArrayList()) ?: ArrayList()

                        //语音会议还是视频会议
                        val typeStr: String? = meetStartRequest.voipType?.uppercase(Locale.ROOT)
                        val voipType: VoipType = VoipType.parse(typeStr, VoipType.VOICE)

                        //更新当前会议
                        val newVoipMeeting = CurrentVoipMeeting()
                        val callParams = CallParams.getCallParams(cordova.activity, true, true, participants)
                        newVoipMeeting.fillCallParams(callParams)
                        // In this branch video is closed only when the parsed type equals VOICE,
                        // whereas the voip branch opens video only for VIDEO.
                        newVoipMeeting.isCloseVideo = (VoipType.VOICE == voipType)
                        CurrentVoipMeetingManager.currentVoipMeeting = newVoipMeeting

                        //会议参与者
                        val userSelectDataList: ArrayList<UserSelectData> =
                            meetStartRequest.participants?.asSequence()?.filterNot{
                                it.userid == workCircleCreatorId
                            }?.map {
                                val meetingData = UserSelectData()
                                meetingData.userId = it.userid
                                meetingData.userName = it.name
                                meetingData.avatar = it.avatar
                                meetingData.domainId = AtworkConfig.DOMAIN_ID
                                return@map meetingData
                            }?.toCollection(ArrayList()) ?: ArrayList()
                        result.userSelectDataList = userSelectDataList
                        // Each router outcome, whether cancel, error or success, completes the
                        // callback and releases the lock.
                        Router.withApi(MeetRouter::class.java).createMeet(cordova.activity, "MEE_IMMEDIATELY_TYPE", result, object :BiCallback<Intent> {
                            override fun onCancel(request: RouterRequest?) {
                                mCallbackContext?.error()
                                canEnterMeeting = true
                            }

                            override fun onError(errorResult: RouterErrorResult) {
                                mCallbackContext?.error()
                                canEnterMeeting = true
                            }

                            override fun onSuccess(result: RouterResult, t: Intent) {
                                mCallbackContext?.success()
                                canEnterMeeting = true
                            }
                        })
                    }
                })
        } else {
            canEnterMeeting = true
            mCallbackContext?.errorInvalidArguments()
        }
    }

    //加入会议
    private fun joinWpMeet(args: String?) {
        // A request without a meeting number, or with an empty one, is reported as invalid
        // arguments.
        val meetJoinRequest: WpMeetJoinRequest? = NetGsonHelper.fromCordovaJson(args, WpMeetJoinRequest::class.java)
        val conferenceId: String? = meetJoinRequest?.meetingNo
        if (meetJoinRequest == null || conferenceId == null || TextUtils.isEmpty(conferenceId)) {
            canEnterMeeting = true
            mCallbackContext?.errorInvalidArguments()
            return
        }

        // Enters the meeting only when no VoIP call or system call is active.
        if (!CurrentVoipMeetingManager.isVoipHandlingCall() && !AtworkUtil.isSystemCalling()) {
            //请求入会token接口，成功添加人员成功
            val progressDialogHelper = ProgressDialogHelper(cordova.activity)
            // The progress dialog stays up until the enter request reports a result code.
            progressDialogHelper.show(false)
            // The conference id is recorded before the enter request runs, so the manager already
            // knows which meeting is being joined.
            CurrentVoipMeetingManager.setCurrentVoipMeeting(conferenceId)
            WpMeetHelper.actionEnterWpMeet(
                cordova.activity,
                PersonalShareInfo.getInstance().getCurrentOrg(cordova.activity),
                conferenceId,
                object : IMeetListener<Int> {
                    override fun onResult(code: Int) {
                        progressDialogHelper.dismiss()
                        canEnterMeeting = true
                        // Result code 0 means the enter request succeeded; other codes are shown
                        // to the user through WpErrorMessageUtils before the callback fails.
                        if (code == 0) {
                            mCallbackContext?.success()
                        } else {
                            WpErrorMessageUtils.showErrorMessage(cordova.activity, code)
                            mCallbackContext?.error()
                        }
                    }

                })

        } else {
            // When a call is active, asking again for the same conference number reports success
            // and reopens that meeting. A different number fails with code -2.
            if (CurrentVoipMeetingManager.conferenceId == conferenceId) {
                canEnterMeeting = true
                mCallbackContext?.success()
                ServiceManager.get(IWpMeetTaskManager::class.java)?.enterExistWpMeet(cordova.activity)
            } else {
                canEnterMeeting = true
                mCallbackContext?.error(-2,"当前正在会议中")
            }
        }
    }
}
