/*
 * Builds a MeetingUser for the logged-in user and hands it to the meeting plugin found through
 * ServiceManager. The plugin then either shows a meeting-type dialog or enters a meeting by
 * number. Building the user is a chain of callbacks: a login-user query, then a ticket request,
 * then the listener. If either request fails, the listener gets an empty MeetingUser instead of an
 * error. Both meeting entry points set the current VoIP SDK type to Zoom before they call the
 * plugin, and they do nothing if no plugin is registered.
 */
package com.selnotro.atwork.utils

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.selnotro.atwork.api.sdk.app.GetUserTicketListener
import com.selnotro.atwork.api.sdk.app.TicketAsyncNetService
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.OrganizationSettings
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.VoipSdkType
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.zoom.api.IMeetingListener
import com.selnotro.zoom.api.IMeetingMainPlugin
import com.selnotro.zoom.api.model.MeetingListenerComData
import com.selnotro.zoom.api.model.MeetingUser
import com.selnotro.zoom.api.model.response.ResponseMeetingInfo
import com.selnotro.zoom.api.util.MeetingSharedPreferencesUtils
import com.xiaojinzi.component.impl.service.ServiceManager
import com.yanzhenjie.permission.AndPermission

object ZoomHelper {

    @JvmStatic
    fun jumpToMeeting(activity: FragmentActivity) {
        val currentOrg = PersonalShareInfo.getInstance().getCurrentOrg(activity)
        getMeetingUserData(activity, currentOrg, object : IMeetingListener<MeetingUser> {
            override fun onResult(result: MeetingUser) {
                CurrentVoipMeetingManager.setCurVoipSdkType(VoipSdkType.ZOOM)
                val beeWorksUrl =
                    OrganizationSettingsManager.getInstance().getBeeWorksMeetingBasicUrl(PersonalShareInfo.getInstance().getCurrentOrg(activity))
                val plugin = ServiceManager.get(IMeetingMainPlugin::class.java)
                // The dialog flag is true only when the current organization has a non-empty
                // BeeWorks meeting base URL. The org is read again here rather than reusing
                // currentOrg, so a switch of org during the network calls changes this value.
                plugin?.showMeetingTypeDialog(activity, result, !TextUtils.isEmpty(beeWorksUrl))
            }
        })
    }

    @JvmStatic
    fun getMeetingUserData(context: Context, orgCode: String, listener: IMeetingListener<MeetingUser>) {
        //先去拿到user  ticket后，才能将MeetingUser全部拿到
        val preferences: MeetingSharedPreferencesUtils by lazy { MeetingSharedPreferencesUtils(context) }
        // The lazy preferences object is created here, on first access. The Zoom base URL is
        // written before any network call, so it is stored even when the user or ticket request
        // later fails.
        preferences.zoomMeetingBaseUrl = DomainSettingsManager.getInstance().zoomMeetingUrl

        ApplicationHelper.getLoginUser(object : UserAsyncNetService.OnQueryUserListener {
            override fun onSuccess(loginUser: User) {
                // The ticket is requested only after the login user arrives, because the
                // MeetingUser needs fields from both responses.
                TicketAsyncNetService.getUserTicket(context, listener = object : GetUserTicketListener {
                    override fun getUserTicketSuccess(userTicket: String) {
                        val user = MeetingUser().apply {
                            userId = loginUser.mUserId
                            domainId = loginUser.mDomainId
                            username = loginUser.showName

                            this.orgCode = orgCode
                            // The avatar field holds a media URL built from the user's avatar id,
                            // not the raw id.
                            userAvatar = ImageCacheHelper.getMediaUrl(loginUser.mAvatar)
                            ticket = userTicket
                        }
                        listener.onResult(user)
                    }

                    override fun networkFail(errorCode: Int, errorMsg: String?) {
                        // A ticket failure still calls the listener, with a blank MeetingUser.
                        // Callers can tell failure from success only by the empty fields.
                        listener.onResult(MeetingUser())
                    }
                })
            }

            override fun networkFail(errorCode: Int, errorMsg: String) {
                // A failed login-user query is handled the same way: the listener gets a blank
                // MeetingUser, and no ticket is requested.
                listener.onResult(MeetingUser())
            }

        })
    }

    @JvmStatic
    fun actionEnterMeeting(context: Context, orgCode: String, meetingNum: String, listener: IMeetingListener<Boolean>) {
        getMeetingUserData(context, orgCode, object : IMeetingListener<MeetingUser> {
            override fun onResult(meetingUser: MeetingUser) {
                CurrentVoipMeetingManager.setCurVoipSdkType(VoipSdkType.ZOOM)

                val plugin = ServiceManager.get(IMeetingMainPlugin::class.java)
                val nickName = LoginUserInfo.getInstance().getLoginUserName(context)
                val loginUserId = LoginUserInfo.getInstance().getLoginUserId(context)
                // The stored login user name must be non-null, because the !! operator throws a
                // NullPointerException otherwise. The refresh looks up the external meeting by its
                // number.
                plugin?.getExternalMeetingRefresh(context, meetingNum, nickName!!, object : IMeetingListener<ResponseMeetingInfo> {
                    override fun onResult(responseMeetingInfo: ResponseMeetingInfo) {
                        // An empty meeting id ends the flow, and the caller gets false without any
                        // join attempt.
                        if (TextUtils.isEmpty(responseMeetingInfo.meetingId)) {
                            listener.onResult(false)
                            return
                        }

                        val tentantId = responseMeetingInfo.tenantId
                        val organizationsSettingMap = PersonalShareInfo().getCurrentUserOrganizationsSettings(context)
                        // The meeting's tenant id is looked up in the current user's organization
                        // settings. If the user has no settings for that tenant, they join through
                        // the app by meeting number, and no MeetingUser is set on the plugin.
                        val settings: OrganizationSettings? = organizationsSettingMap[tentantId]
                        if (null == settings) {
                            plugin.joinMeetingByApp(context, responseMeetingInfo.meetingNo, nickName, listener)
                            return
                        }

                        // The tenant's org code overrides the org code passed in, so the plugin
                        // gets a user bound to the meeting's organization.
                        meetingUser.orgCode = settings.mOrgCode
                        plugin.setMeetingUser(meetingUser)

                        // When the login user organizes the meeting, they start it. Any other user
                        // joins by number first.
                        if (responseMeetingInfo.organizerId == loginUserId) {
                            plugin.startMeeting(context, true, 0, settings.mOrgCode, responseMeetingInfo, object : IMeetingListener<MeetingListenerComData> {
                                override fun onResult(result: MeetingListenerComData) {
                                    if (!result.resultBoolean) {
                                        listener.onResult(false)
                                        return
                                    }

                                    // On this result code the organizer joins by number instead.
                                    // The caller is told the result of that join.
                                    if (result.resultInt == 50001) {
                                        plugin.joinMeetingByNo(context, true, 0, settings.mOrgCode, meetingNum, nickName, false, false, false, object : IMeetingListener<Boolean> {
                                            override fun onResult(result: Boolean) {
                                                listener.onResult(result)
                                            }
                                        })
                                        return
                                    }

                                    // After a successful start with any result code other than
                                    // 50001, the final outcome comes from joinMeetingByApp. That
                                    // call reports to the caller's listener directly.
                                    plugin.joinMeetingByApp(context, responseMeetingInfo.meetingNo, nickName, listener)
                                }
                            })

                        } else {
                            // Here the join by number works as a gate. Only when it succeeds does
                            // joinMeetingByApp run, and its result goes to the caller. A failure
                            // reports false at once.
                            plugin.joinMeetingByNo(context, true, 0, settings.mOrgCode, meetingNum, nickName, false, false, false, object : IMeetingListener<Boolean> {
                                override fun onResult(result: Boolean) {
                                    if (!result) {
                                        listener.onResult(false)
                                        return
                                    }

                                    plugin.joinMeetingByApp(context, responseMeetingInfo.meetingNo, nickName, listener)
                                }
                            })
                        }


                    }
                })
            }

        })
    }

    @JvmStatic
    fun permissionGetMeetingUserData(mContext: Context, listener: IMeetingListener<MeetingUser>) {
        permissionListener(mContext, object : IMeetingListener<Boolean> {
            override fun onResult(result: Boolean) {
                if (!result) {
                    // If permissions are not granted, the listener gets a blank MeetingUser, the
                    // same as after a network failure, and no user data is requested.
                    listener.onResult(MeetingUser())
                    return
                }

                val currentOrg = PersonalShareInfo.getInstance().getCurrentOrg(mContext)
                // The user data is loaded for the org that is current at the moment the
                // permissions are granted.
                getMeetingUserData(mContext, currentOrg, listener)
            }
        })
    }

    @JvmStatic
    fun permissionListener(mContext: Context, listener: IMeetingListener<Boolean>) {
        // The permissions are requested in two stages. Storage comes first, and camera and audio
        // are asked for only inside the storage grant callback. The listener receives true only
        // when both stages are granted.
        AndPermission.with(mContext)
                .runtime()
                .permission(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
                .onGranted { _ ->
                    AndPermission.with(mContext)
                            .runtime()
                            .permission(CAMERA, RECORD_AUDIO)
                            .onGranted { listener.onResult(true) }
                            .onDenied {
                                // On denial of camera or audio, false is reported only when the
                                // denied list is non-null and non-empty.
                                if (it != null && !it.isEmpty()) {
                                    listener.onResult(false)
                                }
                            }.start()
                }
                .start()
    }
}
