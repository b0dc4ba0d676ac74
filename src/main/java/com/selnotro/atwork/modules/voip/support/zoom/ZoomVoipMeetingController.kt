/*
 * Wraps a Zoom token key into a HandleMeetingInfo and either starts a meeting or joins one, then
 * brings the user back to the Zoom call screen. startCallByJoinKey checks the current meeting,
 * moves the call state held by CurrentVoipMeetingManager to StartCall, and sends the URL to
 * ZoomManager. URLs containing "token" are started at once; any other URL gets the login user's
 * name added as "uname" when missing, is joined, and the state becomes Calling. initController
 * registers a meeting-finished listener, and stopCall runs the base stop and then clearData.
 */
package com.selnotro.atwork.modules.voip.support.zoom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.manager.zoom.ZoomManager
import com.selnotro.atwork.infrastructure.model.voip.CallState
import com.selnotro.atwork.infrastructure.model.zoom.HandleMeetingInfo
import com.selnotro.atwork.infrastructure.model.zoom.ZoomJoinMeetingHistoryDataItem
import com.selnotro.atwork.infrastructure.plugin.zoom.IZoomMeetingFinishedListenerProxy
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.UrlHandleHelper
import com.selnotro.atwork.modules.voip.activity.zoom.ZoomCallActivity
import com.selnotro.atwork.modules.voip.manager.VoipNoticeManager
import com.selnotro.atwork.modules.voip.support.StrategyVoipMeetingController
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.w6s.ctxApp
import com.w6s.uiHandler

object ZoomVoipMeetingController : StrategyVoipMeetingController() {

    /**
     * Public and nullable; nothing in this object reads or writes it.
     */
    var zoomJoinMeetingHistoryDataItemTempSaved: ZoomJoinMeetingHistoryDataItem? = null

    private var isMeetingCalling: Boolean = false


    override fun tipToast(tip: String?) {
        // Posting with a zero delay puts the toast on the UI handler's queue, so tipToast can be
        // called from any thread.
        uiHandler.postDelayed({
            AtworkToast.showToast(tip)
        }, 0)

    }

    /**
     * The key is stored as the meeting URL as it is, with no parsing, so an empty key gives an
     * empty URL, which startCallByJoinKey skips.
     */
    fun getHandleMeetingInfo(tokenKey: String): HandleMeetingInfo {
        val handleMeetingInfo = HandleMeetingInfo()
        handleMeetingInfo.meetingUrl = tokenKey
        return handleMeetingInfo
    }

    override fun initController(context: Context) {
        super.initController(context)
        // The listener object has no body, so every interface member must have a default that
        // applies; it is registered with ctxApp, not the given context.
        ZoomManager.addMeetingFinishedListener(ctxApp, object : IZoomMeetingFinishedListenerProxy{})
    }

    override fun startCallByJoinKey(workplusVoipMeetingId: String?, tokenKey: String?) {
        super.startCallByJoinKey(workplusVoipMeetingId, tokenKey)
        // When the current meeting is not valid, nothing runs after the base call.
        if (isCurrentVoipMeetingValid()) {

            // This keeps a meeting that is already Calling from dropping back to StartCall.
            if (CallState.CallState_Calling != CurrentVoipMeetingManager.callState) {
                changeCallState(CallState.CallState_StartCall)
            }

            // tokenKey!! throws NullPointerException if the key is null while the meeting is
            // valid.
            val handleMeetingInfo = getHandleMeetingInfo(tokenKey!!)

            if (!StringUtils.isEmpty(handleMeetingInfo.meetingUrl)) {
                if (handleMeetingInfo.meetingUrl!!.contains("token" )) { // 默认为直接创建
                    ZoomManager.startMeeting(ctxApp, handleMeetingInfo)
                    return

                } else {

                    //如果 web 跳转页面 然后加入 未带有 uname ,需要手动带上
                    val unameParam = Uri.parse(handleMeetingInfo.meetingUrl).getQueryParameter("uname")
                    if (unameParam == null) {
                        handleMeetingInfo.meetingUrl = UrlHandleHelper.addParam(handleMeetingInfo.meetingUrl, "uname",
                                LoginUserInfo.getInstance().getLoginUserName(ctxApp))
                    }

                    ZoomManager.joinMeeting(ctxApp, handleMeetingInfo)
                }
            }
            // Reached after a join and also when the URL is empty, in which case no Zoom call is
            // made.
            changeCallState(CallState.CallState_Calling)
        }
    }




    override fun stopCall() {
        super.stopCall()
        isMeetingCalling = false
        clearData()
    }

    /**
     * 跳回通话界面
     */
    fun goToCallActivity(context: Context, isFromNotification: Boolean) {
        // While a call is being handled, this returns before any intent or notification is built.
        if (VoipHelper.isHandlingCall()) {
            return
        }
        val intent = getCallActivityIntent(context)

        // A launch from the notification does not rebuild that same notification.
        if (!isFromNotification) {
            VoipNoticeManager.getInstance().initCallNotificationShow(context, CurrentVoipMeetingManager.voipType, CurrentVoipMeetingManager.invitor, intent)
        }
        VoipHelper.checkPlayRing()
        context.startActivity(intent)
        // Only an Activity can override its transition; (0, 0) turns off the animation, matching
        // the NO_ANIMATION flag.
        if (context is Activity) {
            context.overridePendingTransition(0, 0)
        }
    }

    fun getCallActivityIntent(context: Context): Intent {
        val intent = ZoomCallActivity.getIntent(context)
        // NEW_TASK allows launching from a non-Activity context, and CLEAR_TOP removes activities
        // above an existing ZoomCallActivity, so that instance is reused.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        return intent
    }


}
