/*
 * Bridges calls from the web page to the app's native meeting features. execute receives an action
 * name and JSON arguments, drops repeated taps, checks that a meeting base URL is configured, and
 * sends each action to its own handler. The canEnterMeeting flag is shared by every path: execute
 * clears it before dispatch, and each handler or one of its callbacks sets it back to true. Join
 * and open-native requests first pass a chained runtime permission check. Inviting loads meeting
 * info and then either hands a template message to the transfer screen or, when the meeting is
 * tied to a discussion, opens member selection; the result of that screen returns through
 * onActivityResult, which builds and sends the messages.
 */
package com.selnotro.atwork.cordova.plugin.zoom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.velbevan.cache.ZoomMeetingCache
import com.velbevan.workplus.api.w6s.W6sMeetingInfo
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.cordova.plugin.zoom.model.JoinMeetingData
import com.selnotro.atwork.cordova.plugin.zoom.model.OpenNativeMeetingData
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.CommonUtil
import com.selnotro.atwork.modules.chat.service.ChatService
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.modules.group.module.TransferMessageMode
import com.selnotro.atwork.utils.WorkplusApiHelper
import com.selnotro.atwork.utils.ZoomHelper
import com.selnotro.zoom.api.IMeetingListener
import com.selnotro.zoom.api.IMeetingMainPlugin
import com.selnotro.zoom.api.INetMeetingListener
import com.selnotro.zoom.api.IZoomConfMeetingServiceListenerProxy
import com.selnotro.zoom.api.ZoomRouter
import com.selnotro.zoom.api.ZoomShareDialogListener
import com.selnotro.zoom.api.model.MeetingUser
import com.selnotro.zoom.api.model.RouterMeetingInfo
import com.selnotro.zoom.api.model.ShareMeetingData
import com.selnotro.zoom.api.model.response.ResponseMeetingInfo
import com.selnotro.zoom.api.util.MeetingSharedPreferencesUtils
import com.w6s.ctxApp
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.RouterRequest
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.impl.service.ServiceManager
import com.yanzhenjie.permission.AndPermission

import java.util.Locale

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin

/**
 * Fields live as long as this plugin instance, so values set during one call, such as discussionId
 * and mMeetingInfo, are still present for later calls and for onActivityResult.
 */
class ZoomMeetingCordovaPlugin: CordovaPlugin() {

    /**
     * group id
     * 群聊id
     */
    private var discussionId: String? = null

    /**web中的回调*/
    var mCallbackContext: CallbackContext? = null

    /**视频会议信息*/
    private var mMeetingInfo: ResponseMeetingInfo? = null

    /**
     * 启动会议
     * true 可继续执行
     * false 不可在执行，防止重复点击频繁开启会议入口
     * */
    private var canEnterMeeting = true

    /**选择群成员的请求码*/
    private var REQUEST_DISCUSSION_ADD_MEMBERS = 1

    private var REQUEST_RESERVATION = 2

    /**
     * Passed as the meeting ID to each template message built in onActivityResult.
     */
    private var meetingId = ""

    /**
     * Passed in onActivityResult as both the enter and the view URL of each template message.
     */
    private var meetingUrl = ""


    /**
     * Returns true for every known action, and also when a call is dropped by throttling, by the
     * busy flag or by a missing base URL, so the web side sees no failure in those cases; only an
     * unknown action returns false, after the flag is reset.
     */
    override fun execute(action: String?, rawArgs: String?, callbackContext: CallbackContext): Boolean {
        // A call arriving too soon after the previous one is accepted and dropped without touching
        // the flag or the stored callback.
        if (CommonUtil.isFastTrigger(500)) {
            return true
        }
        // While an earlier request has not yet reset canEnterMeeting, every new action is
        // swallowed, so repeated taps cannot open several meeting screens.
        if (!canEnterMeeting) {
            return true
        }

        // Cleared before any handler runs; each branch below must eventually set it back to true,
        // or all later calls are ignored for the life of this instance.
        canEnterMeeting = false

        // Router callbacks report through this field rather than through their own argument, so a
        // newer call replaces the target that earlier pending callbacks will answer.
        mCallbackContext = callbackContext

        // Although declared lazy, it is read on the next line, so a new preferences object is
        // built on every call.
        val preferences by lazy {
            MeetingSharedPreferencesUtils(cordova.activity)
        }
        // The configured meeting URL is copied into the meeting preferences before dispatch; if it
        // is empty, no action runs, the flag is restored and a toast is shown.
        preferences.zoomMeetingBaseUrl = DomainSettingsManager.getInstance().zoomMeetingUrl
        if (TextUtils.isEmpty(preferences.zoomMeetingBaseUrl)) {
            canEnterMeeting = true
            AtworkToast.showToast("\u672a\u5f00\u542f\u8702\u5de2\u4f1a\u8bae")
            return true
        }

        // Each branch returns at once; the real work and any answer to the web callback happen
        // later, inside the handler's callbacks.
        when (action) {
            "startMeeting" -> {
                startMeeting(rawArgs, callbackContext)
                return true
            }
            "joinMeeting" -> {
                // Joining needs storage, camera and audio permission first; a false result only
                // resets the flag, and no answer is sent to the web side.
                permissionListener(object: IMeetingListener<Boolean> {
                    override fun onResult(result: Boolean) {
                        if (!result) {
                            canEnterMeeting = true
                            return
                        }
                        joinMeeting(rawArgs, callbackContext)
                    }
                })
                return true
            }
            "inviteMeeting" -> {
                inviteMeeting(rawArgs, callbackContext)
                return true
            }
            "openNativeMeeting" -> {
                // Uses the same permission gate as joinMeeting before any native screen is routed.
                permissionListener(object: IMeetingListener<Boolean> {
                    override fun onResult(result: Boolean) {
                        if (!result) {
                            canEnterMeeting = true
                            return
                        }
                        openNativeMeeting(rawArgs, callbackContext)
                    }
                })
                return true
            }
            "shareMeeting" -> {
                shareMeeting(rawArgs, callbackContext)
                return true
            }
        }

        // Reached only for an action name not matched above.
        canEnterMeeting = true
        return false
    }


    /**
     * Handles the result of the member-selection screen started by
     * zoomRouteDiscussionMemberSelect; a null intent ends here and nothing is sent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        intent ?: return

        // Each selected contact gets one message; when discussionId is set, one message goes to
        // that discussion instead. mMeetingInfo must already be set by shareToChat, or the !!
        // throws.
        if (REQUEST_DISCUSSION_ADD_MEMBERS == requestCode) {
            // take(1) limits the loop to one pass when a discussion is set; in that pass the
            // session uses the contact's domain ID and title, but its identifier is the discussion
            // ID. For example, three selected contacts give one discussion message, or three
            // direct messages when there is no discussion.
            SelectedContactList.getContactList().let { if (!TextUtils.isEmpty(discussionId)) it.take(1) else it }.forEach {
                val session = Session()
                session.mDomainId = it.domainId
                session.name = it.participantTitle
                // The session type and the participant type are chosen together, so the
                // sessionType written into the template matches the session it is sent to.
                val sessionType =
                    if (!TextUtils.isEmpty(discussionId)) {
                        session.identifier = discussionId
                        session.type = SessionType.Discussion
                        ParticipantType.Discussion
                    } else {
                        session.identifier = it.id
                        session.type = SessionType.User
                        ParticipantType.User
                    }
                val sendMsg =
                    createdMeetingTemplateMessage(
                        cordova.activity,
                        meetingId,
                        meetingUrl,
                        session,
                        sessionType,
                        mMeetingInfo!!
                    )
                // A success toast follows each send call, so N recipients produce N toasts.
                ChatService.sendMessageOnBackground(session, sendMsg)
                AtworkToast.showResToast(R.string.send_success)
            }
        }
    }

    /**
     * 依次获取读写存储、相机与录音权限
     * */
    private fun permissionListener(listener: IMeetingListener<Boolean>) {
        // The camera and audio request starts only after storage permission is granted. When
        // storage is refused, the listener is never called, so this chain resets canEnterMeeting
        // itself.
        AndPermission.with(cordova.activity)
            .runtime()
            .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
            .onGranted {
                AndPermission.with(cordova.activity)
                    .runtime()
                    .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                    .onGranted {
                        listener.onResult(true)
                    }
                    .onDenied {
                        // listener.onResult(false) is called only when the denied list is non-null
                        // and non-empty; the caller then resets the flag.
                        if (it != null && it.isNotEmpty())
                            listener.onResult(false)
                    }
                    .start()
            }
            .onDenied {
                canEnterMeeting = true
            }
            .start()
    }



    /**
     * 通过本地路由打开蜂巢会议
     * type 1 立即会议, 2 加入会议, 3 预约会议
     * */
    private fun openNativeMeeting(rawArgs: String?, context: CallbackContext) {
        // The parsed data may be null. In that case orgCode falls back to the current org, and the
        // type match below hits no branch, so only the flag is reset.
        val openNativeMeetingData = NetGsonHelper.fromCordovaJson(rawArgs, OpenNativeMeetingData::class.java)

        val orgCode =
            if (TextUtils.isEmpty(openNativeMeetingData?.orgCode)) {
                PersonalShareInfo.getInstance().getCurrentOrg(cordova.activity)
            } else {
                openNativeMeetingData?.orgCode
            }

        // orgCode!! throws if neither the argument nor getCurrentOrg supplies a non-null code.
        ZoomHelper.getMeetingUserData(cordova.activity, orgCode!!, object : IMeetingListener<MeetingUser> {
            override fun onResult(meetingUser: MeetingUser) {
                // An empty userId means no usable meeting user, so no screen is routed and only
                // the flag is reset.
                if (TextUtils.isEmpty(meetingUser.userId)) {
                    canEnterMeeting = true
                    return
                }

                // A type outside 1 to 3, or a null type, starts no screen. In every branch the
                // router callbacks answer the stored mCallbackContext: success when the screen
                // returns, error on cancel or routing failure.
                when (openNativeMeetingData?.type) {
                    1 -> {
                        Router.withApi(ZoomRouter::class.java)
                            .createMeet(cordova.activity, "ZOOM_IMMEDIATELY_TYPE", meetingUser, object: BiCallback<Intent> {
                                override fun onSuccess(result: RouterResult, t: Intent) {
                                    mCallbackContext?.success()
                                }

                                override fun onCancel(request: RouterRequest) {
                                    mCallbackContext?.error()
                                }

                                override fun onError(errorResult: RouterErrorResult) {
                                    mCallbackContext?.error()
                                }
                        })
                    }
                    2 -> {
                        Router.withApi(ZoomRouter::class.java)
                            .joinMeet(cordova.activity, "ZOOM_JUMP_TYPE", meetingUser, object: BiCallback<Intent> {
                                override fun onSuccess(result: RouterResult, t: Intent) {
                                    mCallbackContext?.success()
                                }

                                override fun onCancel(request: RouterRequest) {
                                    mCallbackContext?.error()
                                }

                                override fun onError(errorResult: RouterErrorResult) {
                                    mCallbackContext?.error()
                                }
                        })
                    }
                    3 -> {
                        Router.withApi(ZoomRouter::class.java)
                            .reservationMeet(cordova.activity, meetingUser, object: BiCallback<Intent> {
                                override fun onSuccess(result: RouterResult, t: Intent) {
                                    mCallbackContext?.success()
                                }

                                override fun onCancel(request: RouterRequest) {
                                    mCallbackContext?.error()
                                }

                                override fun onError(errorResult: RouterErrorResult) {
                                    mCallbackContext?.error()
                                }
                            })
                    }
                }
                // The flag is reset as soon as routing has been requested, without waiting for the
                // router callbacks.
                canEnterMeeting = true
            }
        })
    }



    /**
     * 加入蜂巢会议
     * */
    private fun joinMeeting(rawArgs: String?, context: CallbackContext) {
        // The flag is reset before parsing, so bad arguments and later failures still leave the
        // plugin ready for the next call.
        canEnterMeeting = true

        val joinMeetingData = NetGsonHelper.fromCordovaJson(rawArgs, JoinMeetingData::class.java)?: return

        val orgCode =
            if (TextUtils.isEmpty(joinMeetingData.orgCode)) {
                PersonalShareInfo.getInstance().getCurrentOrg(cordova.activity)
            } else {
                joinMeetingData.orgCode
            }

        // The progress dialog stays up until actionEnterMeeting reports a result, whether that
        // result is true or false.
        val zoomLoadingDialog = ProgressDialogHelper(cordova.activity)
        zoomLoadingDialog.show(false)
        ZoomHelper.actionEnterMeeting(cordova.activity, orgCode,
            joinMeetingData.meetingNo, object : IMeetingListener<Boolean> {
                override fun onResult(result: Boolean) {
                    // Only success is reported to the web side; a false result sends neither
                    // success nor error.
                    if (result) {
                        context.success()
                    }
                    zoomLoadingDialog.dismiss()
                    // 蜂巢会议服务监听
                    var mServise = ServiceManager.get(IMeetingMainPlugin::class.java)
                    // The service lookup may return null, and the safe call then skips
                    // registration; the proxy passed here overrides no methods.
                    mServise?.zoomCordovarMeetingServiceListener(cordova.activity, object : IZoomConfMeetingServiceListenerProxy {})
                }
            })
    }


    /**
     * 发起会议
     * */
    private fun startMeeting(rawArgs: String?, context: CallbackContext) {
        // Unparseable arguments reset the flag and return without answering the web callback.
        val routerMeetingInfo = NetGsonHelper.fromCordovaJson(rawArgs, RouterMeetingInfo::class.java)
        if (null == routerMeetingInfo) {
            canEnterMeeting = true
            return
        }

        val orgCode =
            if (TextUtils.isEmpty(routerMeetingInfo.orgCode)) {
                PersonalShareInfo.getInstance().getCurrentOrg(cordova.activity)
            } else {
                routerMeetingInfo.orgCode
            }

        // Same rule as in openNativeMeeting: orgCode!! throws when no org code can be found.
        ZoomHelper.getMeetingUserData(cordova.activity, orgCode!!, object : IMeetingListener<MeetingUser> {
            override fun onResult(meetingUser: MeetingUser) {
                if (TextUtils.isEmpty(meetingUser.userId)) {
                    canEnterMeeting = true
                    return
                }
                canEnterMeeting = true
                // The current user is removed from the participants before routing; for
                // participant IDs a, b and the user's own ID, only a and b are kept.
                val list = routerMeetingInfo.participants.filter {
                    it.participantId != meetingUser.userId
                }
                routerMeetingInfo.participants = ArrayList(list)
                // Opens the reservation route with the trimmed meeting info and the fetched user,
                // and answers the stored callback from the route's result.
                Router.withApi(ZoomRouter::class.java)
                    .reservationMeet(
                        cordova.activity,
                        routerMeetingInfo,
                        meetingUser,
                        object : BiCallback<Intent> {
                            override fun onSuccess(result: RouterResult, t: Intent) {
                                mCallbackContext?.success()
                            }

                            override fun onCancel(request: RouterRequest) {
                                mCallbackContext?.error()
                            }

                            override fun onError(errorResult: RouterErrorResult) {
                                mCallbackContext?.error()
                            }
                        })
            }

        })
    }


    /**
     * 邀请加入会议
     * */
    private fun inviteMeeting(rawArgs: String?, context: CallbackContext) {
        // The flag is reset first. Invalid JSON just returns, and shareToChat continues
        // asynchronously without answering the callback.
        canEnterMeeting = true

        val shareMeetingData = NetGsonHelper.fromCordovaJson(rawArgs, ShareMeetingData::class.java)?: return

        shareToChat(shareMeetingData)
    }


    /**
     * 分享会议到微信或会话
     * */
    private fun shareMeeting(rawArgs: String?, context: CallbackContext) {
        // The flag is reset first. Nothing happens unless the arguments parse and the host
        // activity is a FragmentActivity, which the dialog call needs after the cast.
        canEnterMeeting = true

        val shareMeetingData = NetGsonHelper.fromCordovaJson(rawArgs, ShareMeetingData::class.java)
        if (null == shareMeetingData) {
            return
        }
        if (cordova.activity is FragmentActivity) {
            // 获取蜂巢会议服务
            var mServise = ServiceManager.get(IMeetingMainPlugin::class.java)
            // The third argument turns the shareWX option on only when the share config is present
            // and its enable flag is exactly true; a missing config counts as off.
            mServise?.showZoomShareDialog(cordova.activity as FragmentActivity,
                shareMeetingData,
                BeeWorks.getInstance().config.beeWorksShare?.shareWX?.enable == true,
                object : ZoomShareDialogListener {})
        }
    }


    /**
     * 分享会议到聊天会话
     * */
    private fun shareToChat(shareMeetingData: ShareMeetingData) {
        // All four fields must be non-empty; any missing one ends the invitation silently, and
        // these checks are why the !! on them below cannot throw.
        if (TextUtils.isEmpty(shareMeetingData.meetingId)) {
            return
        }
        if (TextUtils.isEmpty(shareMeetingData.innerUrl)) {
            return
        }
        if (TextUtils.isEmpty(shareMeetingData.meetingNo)) {
            return
        }
        if (TextUtils.isEmpty(shareMeetingData.orgCode)) {
            return
        }

        // On the cache path, getMeetingInfo stores mMeetingInfo before reporting true, and both
        // the message and the discussion check read it.
        getMeetingInfo(shareMeetingData.orgCode!!, shareMeetingData.meetingNo!!,
            object : IMeetingListener<Boolean> {
                override fun onResult(result: Boolean) {
                    if (!result) { return }

                    // The message is built without a session, so it has no target identifier or
                    // session type; recipients are chosen later.
                    val sendMsg =
                        createdMeetingTemplateMessage(
                            cordova.activity,
                            shareMeetingData.meetingId!!,
                            shareMeetingData.innerUrl!!,
                            null,
                            null,
                            this@ZoomMeetingCordovaPlugin.mMeetingInfo!!
                        )

                    /**会议关联了群聊时, 进入选择群成员页面*/
                    if (this@ZoomMeetingCordovaPlugin.mMeetingInfo!!.params != null &&
                        !TextUtils.isEmpty(this@ZoomMeetingCordovaPlugin.mMeetingInfo!!.params!!.discussionId)) {
                        // Stored on the plugin because the selection screen answers later in
                        // onActivityResult, which reads discussionId to decide the target.
                        this@ZoomMeetingCordovaPlugin.discussionId = this@ZoomMeetingCordovaPlugin.mMeetingInfo!!.params!!.discussionId
                        zoomRouteDiscussionMemberSelect()
                    } else {
                        // Without a discussion, the message goes to the transfer screen in SEND
                        // mode as a one-item list, with the intent built from the application
                        // context and started from the Cordova activity.
                        val list = ArrayList<MeetingTemplateMessage>()
                        list.add(sendMsg)
                        val action = TransferMessageControlAction()
                        action.sendMessageList = list
                        action.sendMode = TransferMessageMode.SEND
                        val intent = TransferMessageActivity.getIntent(ctxApp, action)
                        cordova.activity.startActivity(intent)
                    }

                }
            })


    }



    /**
     * 创建会议消息模版
     * */
    public fun createdMeetingTemplateMessage(
        context: Context, meetingId: String,
        meetingUrl: String,
        session: Session?,
        type: ParticipantType?,
        mMeetingInfo: ResponseMeetingInfo): MeetingTemplateMessage {
        // The payload takes the meeting number, name and business type from the meeting info; the
        // single given URL is used as the enter link, the view link and the value of both actions.
        val template = W6sMeetingInfo()
        template.templateType = "MEETING"
        template.meetingNo = mMeetingInfo.meetingNo
        template.meetingName = mMeetingInfo.meetingName
        template.meetingId = meetingId
        template.meetingType = "ZOOM"
        // The title is a localized string formatted with the logged-in user's name.
        template.templateTitle =
            context.getString(R.string.meeting_action_invite_from_sb, LoginUserInfo.getInstance().getLoginUserName(ctxApp))
        template.meetingEnterUrl = meetingUrl
        template.meetingViewUrl = meetingUrl
        // 会议业务类型
        template.meetingBizType = mMeetingInfo.meetingType
        val actions = ArrayList<TemplateMessage.TemplateAction>()
        val actionEnter = TemplateMessage.TemplateAction()
        actionEnter.property = "meeting_enter"
        actionEnter.name = context.getString(R.string.meeting_enter)
        actionEnter.color = "#434DF4"
        actionEnter.value = meetingUrl
        actions.add(actionEnter)

        val actionViewInfo = TemplateMessage.TemplateAction()
        actionViewInfo.property = "meeting_view"
        actionViewInfo.name = context.getString(R.string.app_meeting_notify_info)
        actionViewInfo.color = "#666666"
        actionViewInfo.value = meetingUrl
        actions.add(actionViewInfo)

        // Without a session, toIdentifier and sessionType stay unset. With one, sessionType is the
        // participant type's enum name in lower case: Discussion becomes discussion, User becomes
        // user, and a null type gives null.
        session?.let {
            template.toIdentifier = it.identifier
            template.sessionType = type?.name?.lowercase(Locale.ROOT)
        }
        // The finished message object is produced from the filled template by WorkplusApiHelper.
        return WorkplusApiHelper().createMeetingTemplateMessage(context, template)
    }


    /**
     * A cached entry for meetingNo is stored in mMeetingInfo and reported as true right away, on
     * the calling thread.
     */
    private fun getMeetingInfo(orgCode: String, meetingNo: String, listener: IMeetingListener<Boolean>) {
        // 优先读取缓存
        val responseMeetingInfo = ZoomMeetingCache.getInstance().getMeetingCache(meetingNo)
        if (responseMeetingInfo != null) {
            this@ZoomMeetingCordovaPlugin.mMeetingInfo = responseMeetingInfo
            listener.onResult(true)
            return
        }

        // Without a cache entry, the meeting user for orgCode is fetched first, and then the
        // meeting service, if one is available, is asked for the meeting by its number.
        ZoomHelper.getMeetingUserData(cordova.activity, orgCode, object : IMeetingListener<MeetingUser> {
            override fun onResult(result: MeetingUser) {
                // 获取蜂巢会议服务
                var mServise = ServiceManager.get(IMeetingMainPlugin::class.java)
                mServise?.getMeetingInfoByNo(cordova.activity, result, 0,meetingNo, object : INetMeetingListener {})
            }
        })
    }


    /**
     * 进入选择群成员页面
     * */
    private fun zoomRouteDiscussionMemberSelect() {
        // The logged-in user is preselected. The screen is started through cordova with this
        // plugin, so its result comes back to this plugin's onActivityResult under
        // REQUEST_DISCUSSION_ADD_MEMBERS.
        ApplicationHelper.getLoginUser(object : UserAsyncNetService.OnQueryUserListener {
            override fun onSuccess(user: User) {
                val users = ArrayList<User>()
                users.add(user)
                val action = DiscussionMemberSelectControlAction()
                action.selectedContacts = users
                action.discussionId = discussionId
                action.setSelectMode(3)
                val intent = DiscussionMemberSelectActivity.getIntent(ctxApp, action)
                cordova.startActivityForResult(this@ZoomMeetingCordovaPlugin, intent, REQUEST_DISCUSSION_ADD_MEMBERS)
            }

            // If the login user cannot be loaded, the selection screen is not opened and nothing
            // is reported.
            override fun networkFail(errorCode: Int, errorMsg: String) {}
        })
    }
}
