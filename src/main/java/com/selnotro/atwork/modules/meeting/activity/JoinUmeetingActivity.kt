/*
 * Joins a meeting described by a protocol URI, choosing the provider from its case-insensitive
 * "type" and "action" query parameters. onCreate sends the URI to one of four join paths:
 * umeeting, ketianyun, wp_meet, or bizconf/zoom. Each path reads the meeting id ("id" or
 * "meeting_no") and the logged-in user's details, then hands off to that provider's service,
 * helper or router. Most paths end by calling finishActivity, which closes the task after a short
 * delay. If the intent carries no URI, no path runs and the activity is not finished here.
 */
package com.selnotro.atwork.modules.meeting.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.velbevan.workplus.ketianyun.api.IKetianyunPlugin
import com.velbevan.workplus.ketianyun.api.IMeetingCallback
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.manager.zoom.ZoomManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.umeeting.UmeetingJoinRequest
import com.selnotro.atwork.infrastructure.model.zoom.HandleMeetingInfo
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.meeting.service.UmeetingReflectService
import com.selnotro.atwork.utils.WpMeetHelper
import com.selnotro.atwork.utils.ZoomHelper
import com.selnotro.meet.api.IMeetListener
import com.selnotro.meet.api.util.WpErrorMessageUtils
import com.selnotro.zoom.api.IMeetingListener
import com.selnotro.zoom.api.ZoomRouter
import com.selnotro.zoom.api.model.MeetingUser
import com.selnotro.zoom.api.util.MeetingSharedPreferencesUtils
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager

class JoinUmeetingActivity : FragmentActivity() {


    companion object {

        /**
         * Builds an explicit intent for this activity and attaches the URI as intent data only
         * when it is non-null.
         */
        fun start(context: Context, umeetingProtocolUri: Uri?) {
            val intent = Intent(context, JoinUmeetingActivity::class.java)
            umeetingProtocolUri?.let {
                intent.data = it
            }

            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uri = intent?.data
        if (uri != null) {
            val type = uri.getQueryParameter("type")
            val action = uri.getQueryParameter("action")
            // Every branch needs action "join", compared ignoring case. For example,
            // type=Zoom&action=JOIN goes to the zoom path, while type=zoom&action=view falls to
            // finishActivity.
            if("umeeting".equals(type, true) && "join".equals(action, true)) {
                //优会议
                joinUmeeting(uri, this)

            } else if("ketianyun".equals(type, true) && "join".equals(action, true)) {
                joinKetianyun(uri, this)

            } else if ("wp_meet".equals(type, true) && "join".equals(action, true)) {
                joinWpMeet(uri, this)

            } else if (("bizconf".equals(type, true) || "zoom".equals(type, true)) && "join".equals(action, true)) {
                joinZoomMeeting(uri, this)

            } else {
                finishActivity()

            }



        }


    }

    private fun joinWpMeet(uri: Uri, activity: FragmentActivity) {
        // A missing meeting_no returns before any dialog is shown or the meeting is recorded.
        val meetingNo = uri.getQueryParameter("meeting_no") ?: return

        val domainId = PersonalShareInfo.getInstance().getCurrentOrg(activity)
        val progressDialogHelper = ProgressDialogHelper(activity)
        progressDialogHelper.show(false)
        // The meeting number is recorded as current before entry is tried, and the callback never
        // clears it.
        CurrentVoipMeetingManager.setCurrentVoipMeeting(meetingNo)
        WpMeetHelper.actionEnterWpMeet(activity, domainId!!, meetingNo, object: IMeetListener<Int> {
            override fun onResult(code: Int) {

                progressDialogHelper.dismiss()

                // A code of 0 counts as success, and any other code shows its error message. In
                // both cases the dialog has already been dismissed and the activity then finishes.
                if(code != 0) {
                    WpErrorMessageUtils.showErrorMessage(activity, code)
                }

                finishActivity()
            }
        })
    }

    /**
     * bizconf, zoom
     */
    private fun joinZoomMeeting(uri: Uri, activity: FragmentActivity) {
        if (!ZoomManager.isInitialized(activity)) {
            return
        }


        val viewStr = uri.getQueryParameter("view")
        val viewInt: Int? = viewStr?.toInt()
        // If there is no "view" parameter, viewInt is null and this branch is skipped.
        if (viewInt == 1) {
            val confId = uri.getQueryParameter("id")

            ZoomHelper.permissionGetMeetingUserData(activity, object : IMeetingListener<MeetingUser> {
                override fun onResult(meetingUser: MeetingUser) {

                    // The fetched user is given the URI's "id" as its meeting number. The domain's
                    // zoom base URL is stored in meeting preferences before navigating.
                    meetingUser.meetingNo = confId

                    val preferences by lazy { MeetingSharedPreferencesUtils(activity) }
                    preferences.zoomMeetingBaseUrl = DomainSettingsManager.getInstance().zoomMeetingUrl

                    Router.withApi(ZoomRouter::class.java).joinMeet(activity, "ZOOM_JUMP_TYPE", meetingUser).navigate()

                    finishActivity()
                }

            })

            return
        }

        // On the non-view path, "id" decides what happens next. A non-empty id opens a detail web
        // page with sharing off and the title shown; for example, id=123 opens detailUrl +
        // "?confId=123".
        val nativeStatusStr = uri.getQueryParameter("id")

        val userId = LoginUserInfo.getInstance().getLoginUserId(activity)
        val userName = LoginUserInfo.getInstance().getLoginUserUserName(activity)
        val registerUrl: String = uri.toString()
        if (!StringUtils.isEmpty(nativeStatusStr)) {
            val actionDetailUrl: String =
                AtworkConfig.ZOOM_CONFIG.detailUrl + "?confId=" + nativeStatusStr
            val action = WebViewControlAction.newAction().setUrl(actionDetailUrl).setNeedShare(false)
                .setHideTitle(false)
            UrlRouteHelper.routeUrl(activity, action)

            finishActivity()
            return
        }

        // This is reached only when id is empty. It takes the raw text after the last "url=" in
        // the full URI string, so "...&url=abc&x=1" gives "abc&x=1", not a decoded parameter
        // value.
        var urlData: String = ""
        if (registerUrl.contains("url=")) {
            urlData = registerUrl.substring(registerUrl.lastIndexOf("url=") + "url=".length)
        }

        // The user id, user name, the empty id and the extracted url are passed on. An empty
        // urlData is passed as null.
        val handleMeetingInfo: HandleMeetingInfo = HandleMeetingInfo(
            userId,
            userName,
            null,
            nativeStatusStr,
            null,
            null,
            if (urlData.isNotEmpty()) urlData else null
        )
        ZoomManager.joinMeeting(activity, handleMeetingInfo)

        finishActivity()

    }

    /**
     * umeeting
     */
    private fun joinUmeeting(uri: Uri, activity: FragmentActivity) {

        // The join runs at once if the service is already initialized. Otherwise it runs from the
        // initialize callback.
        if (UmeetingReflectService.isInitialized()) {
            doJoinUmeeting(uri, activity)
        } else {
            UmeetingReflectService.initialize(context = activity, config = AtworkConfig.ZOOM_CONFIG) {
                doJoinUmeeting(uri, activity)
            }
        }

    }

    private fun doJoinUmeeting(uri: Uri, activity: FragmentActivity) {
        val userName = LoginUserInfo.getInstance().getLoginUserName(activity)
        val mettingId = uri.getQueryParameter("id")
        // The meeting number comes from "id" and may be null, and the display name is the
        // logged-in user's name.
        val umeetingJoinRequest = UmeetingJoinRequest.newInstance()
                .setContext(activity)
                .setMeetingNo(mettingId)
                .setDisplayName(userName)

        UmeetingReflectService.joinMeeting(umeetingJoinRequest)
        finishActivity()
    }

    /**
     * ketianyun, via the plugin service
     */
    private fun joinKetianyun(uri: Uri, activity: FragmentActivity) {

        val userName = LoginUserInfo.getInstance().getLoginUserName(activity)
        val mettingId = uri.getQueryParameter("id") ?: return

        val progressDialogHelper = ProgressDialogHelper(activity)
        progressDialogHelper.show(false)
        // The call is made only when ServiceManager supplies an IKetianyunPlugin; the callback
        // overrides nothing.
        ServiceManager.get(IKetianyunPlugin::class.java)?.joinMeeting(activity, userName!!, mettingId, null, object: IMeetingCallback {
        })
    }


    /**
     * Posts finishAndRemoveTask to the main looper after 500 ms, so the activity's task is removed
     * as well as the activity. Early returns and the ketianyun path do not call this.
     */
    fun finishActivity() {
        Handler(Looper.getMainLooper()).postDelayed({
            finishAndRemoveTask()
        }, 500)
    }
}
