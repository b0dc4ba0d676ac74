/*
 * Fills a profile page from the User parcelled into the host activity's intent, then replaces it
 * with the server's copy when that arrives. The user field is the shared state: the send-message
 * button, the remark button and onResume all read whichever copy is current. With no user in the
 * intent, the page stays empty and those buttons do nothing. Positions load separately in a
 * coroutine, and each employee record adds rows for organization, job titles, mobile and email to
 * one container.
 */
package com.selnotro.atwork.modules.contact.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.manager.employee.EmployeeManager
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.orgization.Department
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.chat.LabelViewWrapper
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.contact.activity.ModifyRemarkActivity
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.modules.contact.component.ContactInfoItemView
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.modules.workStatus.ui.refreshPersonalInfoWorkStatusSnapshotUI
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.workplus.module.contact.activity.ShowDepartmentActivity
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the user passed in, then refreshes it from the server and lists the user's positions
 * (organization and job title) with phone and email.
 */
class PersonalInfoFragment : BackHandledFragment() {

    private var user: User? = null

    private lateinit var ivAvatar: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvUsername: TextView
    private lateinit var llInfo: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_personal_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvName = view.findViewById(R.id.tv_name)
        tvUsername = view.findViewById(R.id.tv_username)
        llInfo = view.findViewById(R.id.ll_container)

        // Back closes the whole host activity.
        view.findViewById<View>(R.id.title_bar_common_back).setOnClickListener { mActivity.finish() }
        view.findViewById<View>(R.id.tv_send_message).setOnClickListener { chat() }
        view.findViewById<View>(R.id.tv_remark).setOnClickListener {
            user?.let { ModifyRemarkActivity.startActivity(mActivity, it.mUserId, it.mDomainId) }
        }

        // This read comes after the listeners are set. The listeners look up user only when
        // tapped, so they see the server's copy once it has replaced this one.
        user = mActivity.intent.getParcelableExtra(PersonalInfoActivity.DATA_USER)
        user?.let {
            // The local copy is drawn at once, so the page is not blank while the server query and
            // the position load run.
            refreshUser(it)
            refreshRemote(it)
            loadEmployees(it)
            LabelViewWrapper(view.findViewById(R.id.rl_work_status_area), view.findViewById(R.id.iv_work_status), null, view.findViewById(R.id.tv_work_status))
                .refreshPersonalInfoWorkStatusSnapshotUI(view.findViewById(R.id.tv_work_status_agent), it.mUserId)
        }
    }

    override fun onResume() {
        super.onResume()
        // a remark saved meanwhile shows at once
        user?.let { tvName.text = it.commonShowName }
    }

    private fun refreshUser(user: User) {
        tvName.text = user.commonShowName
        tvUsername.text = user.mUsername
        ImageCacheHelper.displayImageByMediaId(user.mAvatar, ivAvatar, ImageCacheHelper.getRoundOptionsConsiderMultiBehavior(R.mipmap.w6s_skin_img_icon_user_default))
    }

    private fun refreshRemote(user: User) {
        UserManager.getInstance().queryUserByUserId(mActivity, user.mUserId, user.mDomainId, object : UserAsyncNetService.OnQueryUserListener {
            override fun networkFail(errorCode: Int, errorMsg: String?) {
                // the local user stays shown
            }

            override fun onSuccess(resultUser: User) {
                // The answer can come after the fragment is detached. Without this check, views of
                // a closed page would be written.
                if (!isAdded) return
                this@PersonalInfoFragment.user = resultUser
                refreshUser(resultUser)
            }
        })
    }

    private fun loadEmployees(user: User) {
        // lifecycleScope ties the coroutine to the fragment, so it is cancelled when the fragment
        // is destroyed. The isAdded check below still covers the time when the fragment is
        // detached but not yet destroyed.
        lifecycleScope.launch {
            val employees: List<Employee> = withContext(Dispatchers.IO) {
                try {
                    // the user's positions in the viewer's organisations, fetched and stored; the stored ones offline
                    EmployeeManager.getInstance().queryOrgAndEmpListRemoteSync(ctxApp, user.mUserId, true)
                        .ifEmpty { EmployeeManager.getInstance().queryUserEmployeeListSync(user.mUserId) ?: emptyList() }
                } catch (e: Throwable) {
                    // A failure in either query leaves the container with no rows instead of
                    // ending the page.
                    emptyList()
                }
            }
            if (!isAdded) return@launch
            // The container is cleared first, so the rows describe only this load.
            llInfo.removeAllViews()
            employees.forEach { employee -> addEmployeeInfo(employee) }
        }
    }

    private fun addEmployeeInfo(employee: Employee) {
        // Each addInfo call skips empty values, and the ?. then skips the styling too. Rows are
        // added in this order: organization, job titles, mobile, email.
        addInfo(getString(R.string.user_info_org), employee.orgInfo?.orgName)?.revertTvInfoValueUI()
        employee.positions?.forEach { position ->
            addInfo(getString(R.string.user_info_job_title), employee.getThreeShowJobTitleFromPosition(position))?.apply {
                // revertTvInfoValueUI clears the click listener, so it must run before the
                // listener below, not after it.
                revertTvInfoValueUI()
                // the position's department, with the departments above it
                setOnClickListener {
                    val path = position.fullNamePath ?: ""
                    // The department's name is the last part of the slash path: "A/B/C/" trims to
                    // "A/B/C" and gives "C". A path without a slash is used whole, and a missing
                    // path gives an empty name and path.
                    ShowDepartmentActivity.startActivity(mActivity, Department(path.trimEnd('/').substringAfterLast('/'), position.path ?: "", path))
                }
            }
        }
        // Mobile and email rows only appear when non-empty, and they are the only rows with a dial
        // or mail tap action.
        employee.mobile?.takeIf { it.isNotEmpty() }?.let { mobile ->
            addInfo(getString(R.string.user_info_mobile), mobile)?.registerMobileListenerAndRefreshUI(mobile)
        }
        employee.email?.takeIf { it.isNotEmpty() }?.let { email ->
            addInfo(getString(R.string.user_info_email), email)?.registerEmailListenerRefreshUI(email)
        }
    }

    private fun addInfo(label: String, value: String?): ContactInfoItemView? {
        // Returns null for a missing or empty value so that no empty row is added; callers chain
        // with ?.
        if (value.isNullOrEmpty()) return null
        return ContactInfoItemView(mActivity).apply {
            setInfoData(label, value)
            llInfo.addView(this)
        }
    }

    private fun chat() {
        val user = user ?: return
        // The chat session for this user is entered first, and then the chat screen opens for the
        // user's id.
        ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(SessionType.User, user))
        startActivity(ChatDetailActivity.getIntent(mActivity, user.mUserId))
    }

}
