/*
 * Gets the logged-in user ready for a meet SDK session and starts or joins meetings through it.
 * getMeetUserData looks up the logged-in user, gets a user ticket from a per-user cache or the
 * network, and packs both into a WpMeetUser. actionEnterWpMeet passes that user to the controller
 * registered in ServiceManager. Failures are reported as an empty WpMeetUser, not as an error
 * code. The permission helpers ask for storage, then camera and audio, before loading user data,
 * and jumpToWpMeet opens the web meeting page through URL routing.
 */
package com.selnotro.atwork.utils

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.velbevan.cache.UserTicketCache
import com.selnotro.atwork.api.sdk.app.GetUserTicketListener
import com.selnotro.atwork.api.sdk.app.TicketAsyncNetService
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.support.VoipSdkType
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender
import com.selnotro.atwork.modules.chat.util.TemplateHelper
import com.selnotro.atwork.modules.meeting.manager.MeetingStatus
import com.selnotro.atwork.modules.meeting.manager.MeetingType
import com.selnotro.atwork.modules.meeting.manager.getManger
import com.selnotro.meet.api.IMeetListener
import com.selnotro.meet.api.IWpMeetController
import com.selnotro.meet.api.model.WpMeetUser
import com.selnotro.meet.api.util.WpMeetUtils
import com.xiaojinzi.component.impl.service.ServiceManager
import com.yanzhenjie.permission.AndPermission

object WpMeetHelper {

    @JvmStatic
    fun jumpToWpMeet(activity: FragmentActivity) {
        // The "#/meeting" fragment is appended to the web base URL before it goes to
        // TemplateHelper.getActionUrl.
        val url = TemplateHelper.getActionUrl(WpMeetUtils.getWpMeetWebBasicUrl() + "#/meeting")
        val action = WebViewControlAction.newAction()
                .setUrl(url)
                .setNeedClose(true)
                .setNeedShare(true)
                .setNeedChangeStatusBar(true)

        UrlRouteHelper.routeUrl(activity, action!!)
    }


    @JvmStatic
    fun getMeetUserData(context: Context, orgCode: String, listener: IMeetListener<WpMeetUser>) {
        // There are two nested async steps, user lookup and then ticket. Each path ends in exactly
        // one listener.onResult call, so callers tell failure apart from success only by the
        // missing fields.
        ApplicationHelper.getLoginUser(object : UserAsyncNetService.OnQueryUserListener {
            override fun onSuccess(loginUser: User) {
                val userId = loginUser.mUserId
                getUserTicketUseCache(context, orgCode, userId, object: GetUserTicketListener {
                    override fun getUserTicketSuccess(userTicket: String) {
                        val user = WpMeetUser()
                        user.userId = loginUser.mUserId
                        user.domainId = loginUser.mDomainId
                        user.username = loginUser.showName
                        user.userAccount = loginUser.mUsername
                        user.orgCode = orgCode
                        // userAvatarId keeps the raw avatar value, and userAvatar holds the media
                        // URL built from it.
                        user.userAvatarId = loginUser.mAvatar
                        user.userAvatar = ImageCacheHelper.getMediaUrlNoTk(loginUser.mAvatar)
                        user.ticket = userTicket
                        listener.onResult(user)
                    }

                    override fun networkFail(errorCode: Int, errorMsg: String) {
                        // The error code and message are dropped here. Ticket failure looks the
                        // same to callers as a failed user lookup.
                        listener.onResult(WpMeetUser())
                    }
                })


            }

            override fun networkFail(errorCode: Int, errorMsg: String) {
                listener.onResult(WpMeetUser())
            }

        })
    }

    @JvmStatic
    private fun getUserTicketUseCache(context: Context,
                                      orgCode: String,
                                      userId: String,
                                      getUserTicketListener: GetUserTicketListener) {
        // The cache is keyed by userId alone, so a cached ticket is returned for any orgCode
        // passed in.
        val cache = UserTicketCache.getInstance().getTicketCache(userId)
        if (null !== cache) {
            // On a cache hit the listener runs synchronously, before this method returns.
            getUserTicketListener.getUserTicketSuccess(cache)
            return
        }

        TicketAsyncNetService.getUserTicket(context, orgCode, getUserTicketListener = object: GetUserTicketListener {
            override fun getUserTicketSuccess(userTicket: String) {
                // The ticket is stored before it is forwarded, so later calls for the same user
                // are served from the cache.
                UserTicketCache.getInstance().setTicketCache(userId, userTicket)
                getUserTicketListener.getUserTicketSuccess(userTicket)
            }

            // A failed fetch is passed on to getUserTicketListener.
            override fun networkFail(errorCode: Int, errorMsg: String) {
                getUserTicketListener.networkFail(errorCode, errorMsg)
            }
        })
    }

    @JvmStatic
    fun actionEnterWpMeet(context: Context, orgCode: String, meetingNum: String, listener: IMeetListener<Int>?) {

        // No field of the result is checked, so an empty WpMeetUser from a failed lookup still
        // goes on to the controller.
        getMeetUserData(context, orgCode, object: IMeetListener<WpMeetUser> {
            override fun onResult(result: WpMeetUser) {
                // The current VoIP SDK type is set before the controller is fetched or started.
                CurrentVoipMeetingManager.setCurVoipSdkType(VoipSdkType.WORKPLUS_MEET)
                val controller = ServiceManager.get(IWpMeetController::class.java)
                // If ServiceManager has no IWpMeetController, the safe calls skip both init and
                // join, and listener is never called.
                controller?.initController()
                controller?.startAndJoinOrJoinOnly(context, result, meetingNum, object : IMeetListener<Int> {
                    override fun onResult(errorCode: Int) {

                        // Every error code goes to the caller first, before any local
                        // meeting-state update.
                        listener?.onResult(errorCode)

                        // 30001: mark the meeting as ended and refresh the meeting list
                        if (errorCode == 30001) {

                            // When no manager exists for WPMEET, the status update is skipped but
                            // the list refresh below still runs.
                            getManger(MeetingType.WPMEET)?.updateMeetingStatusFast(
                                meetingNum,
                                MeetingStatus.END
                            )

                            ChatDetailExposeBroadcastSender.refreshMeetingListViewUI(arrayListOf(meetingNum))
                        }

                    }
                })
            }
        })
    }

    @JvmStatic
    fun permissionGetMeetUserData(mContext: Context, orgCode: String, listener: IMeetListener<WpMeetUser>) {
        permissionListener(mContext, object : IMeetListener<Boolean> {
            override fun onResult(result: Boolean) {
                // A denied permission is reported as an empty WpMeetUser, the same signal
                // getMeetUserData uses for network failure.
                if (!result) listener.onResult(WpMeetUser())
                else getMeetUserData(mContext, orgCode, listener)
            }

        })
    }

    @JvmStatic
    fun permissionListener(mContext: Context, listener: IMeetListener<Boolean>) {
        AndPermission.with(mContext).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").onGranted {
            // Camera and audio are requested only from inside the storage grant callback, so the
            // two requests run one after the other.
            AndPermission.with(mContext).runtime().permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO").onGranted {
                listener.onResult(true)
            }.onDenied {
                // false is sent only when the denied list holds at least one permission.
                if (!it.isNullOrEmpty()) {
                    listener.onResult(false)
                }
            }.start()
        }.start()
    }
}
