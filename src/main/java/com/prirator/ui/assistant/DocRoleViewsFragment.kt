/*
 * Shows how members and roles are spread over one folder or document, and lets the user invite
 * members, delete or reset a member's role, and turn role inheritance on or off. onViewCreated
 * runs initViews, then initData, then initListener. initData must go after initViews because it
 * sets the visibility of views that initViews looks up. initData reads the arguments into
 * checkRole, which makeRequest and every handler use. It then connects the repository to the view
 * model, loads the grantable roles and the role spread, and lets a LiveData observer rebuild the
 * list adapter. The adapter calls back through onDelete and onRoleReset, which send repository
 * requests built by makeRequest.
 */
package com.prirator.ui.assistant

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.skin.theme.core.skin.support.SkinThemeCompatSupportable
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.w6s.ctxApp
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocRolesResp
import com.prirator.api.resp.RoleViewsResp
import com.prirator.model.CheckRole
import com.prirator.repository.RoleViewsRepository
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.ui.common.DocRoleViewsAdapter
import com.prirator.ui.inter.IDeleteDocRoleViewItemListener
import com.prirator.utli.canInviteUser
import com.prirator.utli.canManagerUser
import com.prirator.utli.startActivityForResult
import com.prirator.utli.toastMessage
import com.prirator.viewmodel.RoleViewsVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Role View Management
 */
class DocRoleViewsFragment : DocsCenterBaseFragment(), IDeleteDocRoleViewItemListener, SkinThemeCompatSupportable {

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var ivInviteMember: ImageView
    private lateinit var tvFolderName: TextView
    private lateinit var tvPinStatus: TextView
    private lateinit var ivRolePin: ImageView
    private lateinit var rvRoleViews: RecyclerView

    private lateinit var viewPinLayout: View

    /**
     * Roles the folder can grant, loaded once in initData; popupAllRolesToSelect fetches them
     * again if the list is still empty when a reset is asked for.
     */
    var allRoles = ArrayList<DocRolesResp.Result>()
    /**
     * Comes from the fragment arguments in initData. If that argument is absent, the lateinit
     * stays unset and the first read, at the latest in makeRequest, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkRole: CheckRole
    lateinit var repository: RoleViewsRepository
    private lateinit var roleViewsVM: RoleViewsVM

    /**
     * Set to true by the role-views observer when the logged-in user is an owner node; it is never
     * set back to false. It decides which options the inheritance dialog offers.
     */
    private var isOwnerProperty = false
    private var adapter: DocRoleViewsAdapter? =null
    /**
     * Stays true unless the arguments say otherwise; when false, the invite and inheritance
     * buttons stay hidden whatever the ACL allows.
     */
    private var canOps: Boolean = true

    override fun getLayoutResId(): Int {
        return R.layout.fragment_role_views
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initData()
        initListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 10057 is the request code that addMember passes, so only a successful return from the
        // add-member screen reloads the role spread.
        if (requestCode==10057&& resultCode == Activity.RESULT_OK){
            val makeRequest = makeRequest()
            lifecycleScope.launch(Dispatchers.Main) {
                // The return value is not used; in this file, the list changes only through the
                // observer registered in initData.
                repository.getRoleViews(
                    makeRequest,
                    checkRole.checkRoleType
                )
            }
        }
    }

    private fun initViews(view: View) {
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.text = getString(R.string.doc_more_item_assist_member)
        rvRoleViews = view.findViewById(R.id.rv_role_views)

        ivInviteMember = view.findViewById(R.id.title_bar_common_right_img) // 邀请成员
        // The invite button uses the "more" icon font glyph, sized like the other title icons by
        // getTitleIconSize.
        ivInviteMember.setImageDrawable(SkinThemeResource.getIconfontDrawableBySizePx(view.context, view.context.getString(R.string.w6s_skin_icf_nav_popup_more), getTitleIconSize()))

        ivRolePin = view.findViewById(R.id.title_bar_common_right_img2) // 设置置顶
        refreshTitleBarHandleUI()

        viewPinLayout = view.findViewById(R.id.view_pin_layout)
        tvFolderName = viewPinLayout.findViewById(R.id.tv_folder_name)
        tvPinStatus = viewPinLayout.findViewById(R.id.tv_pin_status)
    }

    private fun refreshTitleBarHandleUI() {
        // Tints both title icons with the current skin's primary icon colour; applySkin calls this
        // again so a theme change re-tints them.
        ivInviteMember.setColorFilter(toSkinColor(R.color.skin_icf_primary, ctxApp))
        ivRolePin.setColorFilter(toSkinColor(R.color.skin_icf_primary, ctxApp))
    }

    private fun initData() {
        // The !! throws if the fragment was created without arguments.
        arguments!!.let {
            if (it.get("INTENT_CHECK_ROLE_PARAMS")!=null){
                checkRole = it.get("INTENT_CHECK_ROLE_PARAMS") as CheckRole
            }

            if (it.get("INTENT_DOC_CAN_ADD_FAVORITE")!=null){
                canOps = it.get("INTENT_DOC_CAN_ADD_FAVORITE") as Boolean
            }

            // 如果该用户拥有邀请成员的权限
            if (canInviteUser(checkRole.acl)&&canOps)
                ivInviteMember.visibility = View.VISIBLE

            if (canManagerUser(checkRole.acl)&&canOps){
                ivRolePin.visibility = View.VISIBLE
            }
            // Runs after the permission checks, so discussion volumes hide both buttons even when
            // the ACL and canOps would show them.
            if (checkRole.volumeType == "discussion"){
                ivRolePin.visibility = View.GONE
                ivInviteMember.visibility = View.GONE
            }
            // Cast without a null check: the INTENT_SHOW_EXPAND argument must be present, or the
            // cast throws.
            val showExpand = it.get("INTENT_SHOW_EXPAND") as Boolean
            if (canManagerUser(checkRole.acl)&&showExpand){
                viewPinLayout.visibility = View.VISIBLE
                showPinStatus()
            }

        }

        roleViewsVM = ViewModelProvider(this).get(RoleViewsVM::class.java)

        // 初始化仓库
        repository = RoleViewsRepository()

        // 设置仓库
        roleViewsVM.repository = repository

        val makeRequest = makeRequest()

        // Grantable roles are fetched on the IO dispatcher first, then the role spread is
        // requested, so allRoles is normally filled before the user can open the reset dialog.
        lifecycleScope.launch(Dispatchers.Main) {
            // 获取文件夹可授予的所有角色
            allRoles = withContext(Dispatchers.IO) {
                repository.getAllRoles(makeRequest)
            }

            // 获取文件夹成员角色分布
            repository.getRoleViews(
                makeRequest,
                checkRole.checkRoleType
            )
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Each emission
        // builds a new adapter with the current ACL and this fragment as delete/reset listener.
        roleViewsVM.getRoleViews().observe(viewLifecycleOwner) { result ->
            val loginUserId = LoginUserInfo.getInstance().getLoginUserId(context)
            result.nodes.forEach {
                // Both the role property and the user id are compared ignoring case.
                if (it.roleProperty.equals("owner",true) && it.userId.equals(loginUserId,true))
                    isOwnerProperty = true
            }

            adapter = DocRoleViewsAdapter(result.docRoles, result.nodes, true,checkRole.acl,this)
            rvRoleViews.adapter =adapter
        }
    }

    private fun showPinStatus() {
        tvFolderName.text = checkRole.displayName

        // pin true shows the bracketed "disable inheritance" label in red and the
        // inheritance-enabled icon. false shows the plain "enable inheritance" label in the skin's
        // secondary colour and the inheritance-closed icon.
        if (checkRole.pin) {
            ivRolePin.setImageDrawable(SkinThemeResource.getIconfontDrawableBySizePx(context!!, context!!.getString(R.string.w6s_skin_icf_dc_inheritance_enable), getTitleIconSize()))
            tvPinStatus.text = "[" + getString(R.string.doc_disable_extend) + "]"
            tvPinStatus.setTextColor(ContextCompat.getColor(context!!, R.color.red))
        } else {
            ivRolePin.setImageDrawable(SkinThemeResource.getIconfontDrawableBySizePx(context!!, context!!.getString(R.string.w6s_skin_icf_dc_inheritance_close), getTitleIconSize()))
            tvPinStatus.text = getString(R.string.doc_enable_extend)
            tvPinStatus.setTextColor(ContextCompat.getColor(context!!, R.color.skin_secondary))
        }
    }

    private fun getTitleIconSize(): Int {
        // Every title-bar icon uses this one dimension, converted to whole pixels.
        return DensityUtil.getDimenPx(R.dimen.w6s_skin_icf_nav_popup_more).toInt()
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            onBackPress()
        }
        ivInviteMember.setOnClickListener {
            addMember(0)
        }
        ivRolePin.setOnClickListener { //禁用或启用角色继承
            val showMoreItemView = WorkplusBottomPopDialog()
            // When pinned, the only option is OK, which sends "delete". Otherwise owners get the
            // string-array options, and other users get only the copy-from-parent option, which
            // sends "block".
            val items = if (checkRole.pin) arrayOf(getString(R.string.ok))
            else if (isOwnerProperty) resources.getStringArray(R.array.doc_disable_extend_arrays)
            else arrayOf(getString(R.string.doc_disable_extend_copy_upper))

            val title = if (checkRole.pin) R.string.doc_enable_extend_statement
            else R.string.doc_disable_extend_statement

            showMoreItemView.refreshData(items)
            showMoreItemView.setTitle(getString(title))
            showMoreItemView.setItemOnListener {
                showMoreItemView.dismiss()
                // The choice is matched by its displayed, localized text, so the three strings
                // must stay distinct. "empty" can only be sent if the owner array contains the
                // clear-authority string.
                when (it) {
                    getString(R.string.ok) -> extendOps("delete")
                    getString(R.string.doc_disable_extend_copy_upper) -> extendOps("block")
                    getString(R.string.doc_disable_extend_clear_auth) -> extendOps("empty")
                }
            }
            showMoreItemView.show(parentFragmentManager, "Show_more_item")
        }
    }


    /**
     * 新增文件夹成员
     */
    private fun addMember(addType: Int) {
        val intent = Intent()
        intent.putExtra("INTENT_ADD_MEMBER_TYPE", addType)
        intent.putExtra("INTENT_CHECK_ROLE_PARAMS", checkRole)
        // Type 0 is the only add type used here; the result returns to onActivityResult under
        // 10057.
        startActivityForResult(this, "com.velbevan.workplus.module.docs_center.activity.DocAddMemberActivity", intent, 10057)
    }

    fun makeRequest(): DocCommonReq {
        // Document role checks also carry itemId and parentId; any other checkRoleType sends only
        // volume, owner and role id. A fresh request is built on each call, so later changes to
        // checkRole are picked up.
        if (checkRole.checkRoleType == "CheckDocRole"){
            return  DocCommonReq.Builder(activity)
                .volumeId(checkRole.volumeId)
                .volumeType(checkRole.volumeType)
                .ownerCode(checkRole.ownerCode)
                .roleId(checkRole.role.roleId.id)
                .itemId(checkRole.itemId).parentId(checkRole.parentId)
                .build()
        }else {
            return DocCommonReq.Builder(activity)
                .volumeId(checkRole.volumeId)
                .volumeType(checkRole.volumeType)
                .ownerCode(checkRole.ownerCode)
                .roleId(checkRole.role.roleId.id)
                .build()
        }
    }

    override fun onDelete(node: RoleViewsResp.DocRoleNode) {
        // 删除角色视图
        val makeRequest = makeRequest()
        lifecycleScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                repository.deleteRoleView(
                    makeRequest,
                    checkRole.checkRoleType,
                    node
                )
            }

            // Only a toast follows; the list is not reloaded here.
            if (result)
                toastMessage(getString(R.string.doc_ops_success))
            else
                toastMessage(getString(R.string.doc_ops_fail))
        }
    }

    override fun onRoleReset(node: RoleViewsResp.DocRoleNode) {
        // 重置角色
        popupAllRolesToSelect(node)
    }

    /**
     * 禁用或启用角色继承
     */
    private fun extendOps(ops: String) {
        val makeRequest = makeRequest()
        // ops is set on this fresh request only, so other requests built by makeRequest carry no
        // ops.
        makeRequest.ops = ops

        lifecycleScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                repository.extensionByOps(
                    makeRequest,
                    checkRole.checkRoleType
                )
            }

            if (result) {
                // On success the pin flag flips locally and the label and icon are redrawn, with
                // no reload from the server.
                checkRole.pin = !checkRole.pin
                showPinStatus()
                toastMessage(getString(R.string.doc_ops_success))
            } else {
                toastMessage(getString(R.string.doc_ops_fail))
            }
        }
    }

    private fun popupAllRolesToSelect(node: RoleViewsResp.DocRoleNode) {
        lifecycleScope.launch(Dispatchers.Main) {
            // 获取文件夹可授予的所有角色
            if (ListUtil.isEmpty(allRoles))
                allRoles = withContext(Dispatchers.IO) {
                    repository.getAllRoles(makeRequest())
                }


            if (allRoles.isEmpty()) {
                toastMessage(getString(R.string.doc_no_roles_to_choose))
                return@launch
            }

            val showMoreItemView = WorkplusBottomPopDialog()

            // The LinkedHashSet drops duplicate role names and keeps their first-seen order.
            showMoreItemView.refreshData(allRoles.mapTo(LinkedHashSet()) { it.docRole.name }.toTypedArray())
            showMoreItemView.setItemOnListener {
                showMoreItemView.dismiss()

                lifecycleScope.launch(Dispatchers.Main) {
                    // find returns the first role with the chosen name, so when two roles share a
                    // name, the first one in allRoles is used.
                    val role = allRoles.find { result -> result.docRole.name == it}
                    val makeRequest = makeRequest()
                    val result = withContext(Dispatchers.IO) {
                        repository.resetRoleView(
                            makeRequest,
                            checkRole.checkRoleType,
                            node,
                            role?.docRole?.roleId?.id ?: return@withContext null
                        )
                    }

                    if (result!!)
                        toastMessage(getString(R.string.doc_ops_success))
                    else
                        toastMessage(getString(R.string.doc_ops_fail))

                }
            }
            showMoreItemView.show(parentFragmentManager, "Show_more_item")
        }
    }

    fun onBackPress() {
        val intent = Intent()
        // checkRole is sent back even on cancel, so the caller gets a pin state changed here.
        intent.putExtra("INTENT_CHECK_ROLE_PARAMS",checkRole)
        activity?.setResult(Activity.RESULT_CANCELED,intent)
        activity?.finish()
    }

    override fun applySkin() {
        // Called by the skin framework when the theme changes; only the title icon tints depend on
        // it.
        refreshTitleBarHandleUI()
    }

}
