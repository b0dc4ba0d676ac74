/*
 * Invites people to an existing meeting from a screen that sets no content view. onCreate loads
 * the meeting's details into mMeetingInfo, either from ZoomMeetingCache or through the
 * IMeetingMainPlugin service. If the meeting carries a discussionId, it opens the discussion
 * member picker; otherwise it opens the general user picker for the current organization.
 * onActivityResult sends invite messages for the picked contacts, adds them as participants
 * through the plugin, and then finishes. Steps after loading dereference mMeetingInfo with !!, so
 * it must be set before either picker opens.
 */
package com.selnotro.atwork.modules.meeting.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.velbevan.cache.ZoomMeetingCache
import com.velbevan.workplus.api.w6s.W6sMeetingInfo
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.model.orgization.Organization
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.manager.OrganizationManager
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.modules.meeting.api.ZoomApiHelper
import com.selnotro.atwork.utils.ZoomHelper
import com.selnotro.zoom.api.IMeetingListener
import com.selnotro.zoom.api.IMeetingMainPlugin
import com.selnotro.zoom.api.INetMeetingListener
import com.selnotro.zoom.api.model.MeetingUser
import com.selnotro.zoom.api.model.ParticipantsData
import com.selnotro.zoom.api.model.response.ResponseMeetingInfo
import com.selnotro.zoom.api.util.getMeetingActionUrl
import com.w6s.ctxApp
import com.xiaojinzi.component.impl.service.ServiceManager

class ZoomMeetingInviteBasicActivity : FragmentActivity() {

    /**
     * Taken from the meeting's params in onCreate. When it is non-empty,
     * sendMeetingTemplateMessage sends invites to the discussion instead of to a single user.
     */
    private var discussionId: String? = null
    /**
     * Filled by getMeetingInfo. The picker launch, participant add and invite code all read it,
     * mostly with !!.
     */
    private var mMeetingInfo: ResponseMeetingInfo? = null
    /**
     * Set only on the first organization callback, so any later callback does not open the user
     * picker a second time.
     */
    private var selectOrg: Organization? = null
    /**
     * This code and the next one tell onActivityResult which picker returned.
     */
    private var REQUEST_ADD_MEMBERS = 17
    private var REQUEST_DISCUSSION_ADD_MEMBERS = 18
    /**
     * Contacts shown as already selected in either picker. They are seeded from the meeting's
     * parts, and in the discussion path the login user is appended.
     */
    private val selectUserList = arrayListOf<User>()
    private val mRefreshListLock = Any()
    /**
     * String form of the meetingId extra. It is the cache key and part of the enter URL, and
     * becomes "0" when the extra is absent.
     */
    private var meetingNo: String = ""

    /**
     * Only RESULT_OK results are processed. The selection is read from the shared
     * SelectedContactList, not from the returned intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_ADD_MEMBERS) {
                //增加 zoom 会议成员
                val contactList = SelectedContactList.getContactList()
                val participantsDataList = arrayListOf<ParticipantsData>()
                for (showListItem in contactList) {
                    val participantsData = ParticipantsData()
                    participantsData.participantId = showListItem.id
                    participantsData.participantName = showListItem.participantTitle
                    participantsData.participantAccount = showListItem.participantTitle
                    participantsDataList.add(participantsData)

                    // 发送信令
                    sendMeetingTemplateMessage(showListItem.domainId, showListItem.id, null)
                }
                // 添加参会成员
                if (TextUtils.isEmpty(mMeetingInfo?.tenantId)) {
                    return
                }
                // First the tenant's MeetingUser is fetched, then meetingPartAdd is called with
                // it, the meeting id and every picked contact in one call.
                ZoomHelper.getMeetingUserData(
                    this, mMeetingInfo?.tenantId!!, object : IMeetingListener<MeetingUser> {
                        override fun onResult(result: MeetingUser) {
                            ServiceManager.get(IMeetingMainPlugin::class.java)?.meetingPartAdd(
                                this@ZoomMeetingInviteBasicActivity,
                                result,
                                0,
                                mMeetingInfo!!.meetingId!!,
                                participantsDataList,
                                object : IMeetingListener<Boolean> {
                                    override fun onResult(success: Boolean) {
                                    }
                                }
                            )
                        }
                    }
                )
            } else if (requestCode == REQUEST_DISCUSSION_ADD_MEMBERS) {
                // In the discussion path, one invite covers the whole group rather than one invite
                // per contact.
                val contactList = SelectedContactList.getContactList()
                val participantsDataList = arrayListOf<ParticipantsData>()
                val userIds = ArrayList<String>()
                // This ends up as the last contact's domain, or stays empty if nothing was picked.
                // For example, picks from domains A then B send the invite under B.
                var domainId = ""
                for (showListItem in contactList) {
                    domainId = showListItem.domainId
                    val participantsData = ParticipantsData()
                    participantsData.participantId = showListItem.id
                    participantsData.participantName = showListItem.participantTitle
                    participantsData.participantAccount = showListItem.participantTitle
                    participantsDataList.add(participantsData)
                    userIds.add(showListItem.id)
                }
                // 发送信令
                sendMeetingTemplateMessage(
                    domainId, null, StringUtils.appendSeparatorStr(
                        userIds, ","
                    )
                )

                if (TextUtils.isEmpty(mMeetingInfo?.tenantId)) {
                    return
                }
                // 添加参会成员
                ZoomHelper.getMeetingUserData(
                    this, mMeetingInfo?.tenantId!!, object : IMeetingListener<MeetingUser> {
                        override fun onResult(result: MeetingUser) {
                            ServiceManager.get(IMeetingMainPlugin::class.java)?.meetingPartAdd(
                                this@ZoomMeetingInviteBasicActivity,
                                result,
                                0,
                                mMeetingInfo!!.meetingId!!,
                                participantsDataList,
                                object : IMeetingListener<Boolean> {
                                    override fun onResult(success: Boolean) {
                                    }
                                }
                            )
                        }
                    }
                )
            }
        }
        // Reached for non-OK results and after either branch completes, closing this screen behind
        // the picker flow.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields 0.
        val meetingId = intent.getLongExtra("meetingId", 0)
        selectUserList.clear()
        meetingNo = meetingId.toString()
        // Either picker opens only after the meeting info has loaded successfully. A failed load
        // just closes the screen.
        getMeetingInfo(object : IMeetingListener<Boolean> {
            override fun onResult(success: Boolean) {
                if (!success) {
                    finish()
                    return
                }
                // A non-empty discussionId decides the discussion path. Any other meeting falls
                // back to picking from the local current organization.
                if (!TextUtils.isEmpty(mMeetingInfo!!.params?.discussionId)) {
                    discussionId = mMeetingInfo?.params?.discussionId
                    zoomRouteDiscussionMemberSelect()
                } else {
                    OrganizationManager.getInstance().getLocalCurrentOrg(ctxApp) {
                        if (selectOrg == null) {
                            selectOrg = it
                            addMember()
                        }
                    }
                }
            }
        })
    }
    /**
     * On a cache hit, mMeetingInfo is set, the selection is seeded and success is reported
     * synchronously. On a miss, the lookup by meetingNo is handed to the plugin.
     */
    private fun getMeetingInfo(listener: IMeetingListener<Boolean>) {
        val meetingCache = ZoomMeetingCache.getInstance().getMeetingCache(meetingNo)
        if (meetingCache != null) {
            mMeetingInfo = meetingCache
            setSelectUser()
            listener.onResult(true)
            return
        }
        ServiceManager.get(IMeetingMainPlugin::class.java)?.getExternalMeetingInfoByNo(this, meetingNo,
            object : INetMeetingListener {

            })
    }

    /**
     * Each meeting part becomes a User carrying only an id and a name. If there are no parts, the
     * existing selection is left untouched.
     */
    private fun setSelectUser() {
        val parts = mMeetingInfo?.parts
        if (parts.isNullOrEmpty()) {
            return
        }
        selectUserList.clear()
        for (part in parts) {
            User().let { user ->
                user.mUserId = part.participantId
                user.mUsername = part.participantName
                selectUserList.add(user)
            }
        }
    }

    /**
     * Opens the user picker in SELECT mode with the current members preselected and the current
     * user hidden. The number of picks is capped at the meeting's capacity.
     */
    private fun addMember() {
        SelectedContactList.clear()
        UserSelectControlAction().let { userSelectControlAction ->
            userSelectControlAction.selectMode = UserSelectActivity.SelectMode.SELECT
            userSelectControlAction.selectedContacts = selectUserList
            userSelectControlAction.needSetNotAllowList = false
            userSelectControlAction.suggestiveHideMe = true
            userSelectControlAction.max = mMeetingInfo!!.capacity
            startActivityForResult(
                UserSelectActivity.getIntent(this, userSelectControlAction),
                REQUEST_ADD_MEMBERS
            )
        }
    }
    /**
     * Fetches the login user asynchronously and adds it to the preselection before opening the
     * discussion picker. If the lookup fails on the network, the screen closes.
     */
    private fun zoomRouteDiscussionMemberSelect() {
        ApplicationHelper.getLoginUser(object : UserAsyncNetService.OnQueryUserListener {
            override fun onSuccess(user: User) {
                selectUserList.add(user)
                DiscussionMemberSelectControlAction().let { discussionMemberSelectAction ->
                    discussionMemberSelectAction.selectedContacts = selectUserList
                    discussionMemberSelectAction.discussionId = discussionId
                    discussionMemberSelectAction.selectMode = 3
                    val intent = DiscussionMemberSelectActivity.getIntent(ctxApp, discussionMemberSelectAction)
                    startActivityForResult(intent, REQUEST_DISCUSSION_ADD_MEMBERS)
                }
            }

            override fun networkFail(errorCode: Int, errorMsg: String) {
                finish()
            }
        })
    }
    /**
     * Builds a single invite message from the loaded meeting and sends it through ZoomApiHelper.
     * Nothing is sent if mMeetingInfo is still null.
     */
    private fun sendMeetingTemplateMessage(domainId: String, userId: String?, memberIds: String?) {
        mMeetingInfo ?: return
        // 生成参会链接
        val meetingBasicUrl = OrganizationSettingsManager.getInstance()
            .getBeeWorksMeetingBasicUrl(PersonalShareInfo.getInstance().getCurrentOrg(this))
        // The URL is derived from the current organization's meeting base URL plus meetingNo. The
        // same URL serves as both the enter link and the view link.
        val enterUrl = getMeetingActionUrl(
            meetingBasicUrl!!,
            meetingNo,
            PersonalShareInfo.getInstance().getCurrentOrg(this)
        )

        val meetingInfo = W6sMeetingInfo()
        meetingInfo.meetingId = mMeetingInfo!!.meetingId
        meetingInfo.meetingName = mMeetingInfo!!.meetingName
        meetingInfo.meetingType = "ZOOM"
        meetingInfo.templateType = "MEETING"
        meetingInfo.startTime = mMeetingInfo!!.startTime
        // The title is the invite string resource filled with the login user's name.
        meetingInfo.templateTitle = getString(
            R.string.meeting_action_invite_from_sb,
            LoginUserInfo.getInstance().getLoginUserName(ctxApp)
        )
        meetingInfo.meetingEnterUrl = enterUrl
        meetingInfo.meetingViewUrl = enterUrl
        meetingInfo.domainId = domainId
        meetingInfo.reserveStartTime = mMeetingInfo!!.reserveStartTime
        meetingInfo.reserveEndTime = mMeetingInfo!!.reserveEndTime
        meetingInfo.meetingNo = meetingNo
        // A discussion target takes priority, so userId is ignored whenever discussionId is set.
        if (!TextUtils.isEmpty(discussionId)) {
            meetingInfo.toIdentifier = discussionId
            meetingInfo.sessionType = "Discussion"
        } else {
            meetingInfo.toIdentifier = userId
            meetingInfo.sessionType = "User"
        }

        // The meeting's own type is carried here, separate from the fixed "ZOOM" meetingType
        // above.
        meetingInfo.meetingBizType = mMeetingInfo!!.meetingType
        ZoomApiHelper().sendZoomInviteMessage(this@ZoomMeetingInviteBasicActivity, meetingInfo)
    }
}
