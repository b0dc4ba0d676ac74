/*
 * Lets the user pick organizations or employees, choose a document role and submit an "add"
 * authorization for them. onViewCreated reads the member type and CheckRole from the arguments. It
 * then loads the roles on the IO dispatcher and makes the first one the default. The add and role
 * buttons open other activities, and their results under 10055 and 10056 rebuild the member rows
 * and the role label. Confirm validates the state, builds a DocCommonReq with JSON params and
 * posts it. selectedScope, selectedScopePath, viewsMap and the global SelectedContactList must
 * stay in step, and the delete callback removes an id from all of them.
 */
package com.prirator.ui.assistant

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.employee.Position
import com.selnotro.atwork.infrastructure.model.orgization.Organization
import com.selnotro.atwork.infrastructure.model.orgization.Scope
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocRolesResp
import com.prirator.api.resp.RoleViewsResp
import com.prirator.databinding.FragmentDocAddMemberBinding
import com.prirator.model.CheckRole
import com.prirator.model.DocRole
import com.prirator.repository.RoleViewsRepository
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.ui.assistant.component.AddMemberExternalItemView
import com.prirator.ui.assistant.component.AddMemberInternalItemView
import com.prirator.ui.inter.IRoleItemDeleteListener
import com.prirator.utli.startActivityForResult
import com.prirator.utli.toastMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

class DocAddMemberFragment : DocsCenterBaseFragment() , IRoleItemDeleteListener {

    //获取所有权限值
    private var repository = RoleViewsRepository()

    //授权后已选中的用户scope
    private var selectedScope: ArrayList<Scope> = arrayListOf()
    //授权后已选中人的scope的id(共享内容获取 只传scope的path)
    private var selectedScopePath: ArrayList<String> = arrayListOf()

    /**
     * Set only when the arguments carry it, yet makeRequest, the role button and addMemberAction
     * all read it, so the arguments must supply it before any of these run.
     */
    private lateinit var checkRole: CheckRole
    //授权后勾选的权限对象
    private var selectedDocRole: DocRole? = null

    /**
     * Only the value 0 leads to the contact selection activity, a passing checkValid and a
     * submitted request.
     */
    private var addMemberType = 0 // 0：内部添加 1：外部添加

    /**
     * Only tvSelectAuth, viewStartGetAuth and tvConfirm are reached through this binding; the
     * other views are looked up with findViewById in initViews.
     */
    private val binding: FragmentDocAddMemberBinding by binding(FragmentDocAddMemberBinding::bind)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_doc_add_member
    }

    //存储授权对象部门
    private var viewsMap:HashMap<String, View> = hashMapOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must run before initListener, because the listeners use the lateinit views it
        // assigns.
        initViews(view)
        initData()
        initListener()

    }

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var viewAddMemberLayout: LinearLayout
    private lateinit var tvAddMember: TextView

    private fun initViews(view: View) {
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.text = getString(R.string.doc_add_associate_member)
        viewAddMemberLayout = view.findViewById(R.id.view_add_member)
        tvAddMember = view.findViewById(R.id.tv_add_member)
    }


    private fun initData() {
        // Returning here skips loading the roles, and checkRole stays unassigned.
        if (arguments == null) {
            return
        }

        arguments?.run {
            if(this.get("INTENT_ADD_MEMBER_TYPE") != null){
                addMemberType = (this.get("INTENT_ADD_MEMBER_TYPE")) as Int
            }

            if(this.get("INTENT_CHECK_ROLE_PARAMS") != null)
                checkRole = (this.get("INTENT_CHECK_ROLE_PARAMS")) as CheckRole
        }

        // The roles are fetched on IO and applied on Main. With roles [A, B], A becomes
        // selectedDocRole and its name is shown. With no roles, selectedDocRole stays null and
        // confirm shows the no-auth toast.
        lifecycleScope.launch(Dispatchers.Main) {
            val roles: ArrayList<DocRolesResp.Result> = withContext(Dispatchers.IO) {
                repository.getAllRoles(makeRequest())
            }

            if (ListUtil.isEmpty(roles)) {
                return@launch
            }
            selectedDocRole = roles[0].docRole
            binding.tvSelectAuth.text = selectedDocRole!!.name
        }
    }


    private fun initListener() {
        ivBack.setOnClickListener {
            // Clears the shared selection so that a later screen does not start with these picks.
            SelectedContactList.clear()
            activity?.finish()
        }

        tvAddMember.setOnClickListener {
            // Type 0 opens the contact selector, whose result arrives under 10055. Any other type
            // appends one more external row on each tap.
            if(addMemberType == 0){
                startActivityForResult("com.selnotro.atwork.modules.group.activity.UserSelectActivity", Intent(), 10055)
                return@setOnClickListener
            }

            viewAddMemberLayout.addView(AddMemberExternalItemView(context!!))
        }

        // Sends the current CheckRole and role to the picker; the chosen role comes back under
        // request 10056.
        binding.viewStartGetAuth.setOnClickListener {
            val roleIntent = Intent()
            roleIntent.putExtra("INTENT_CHECK_ROLE_PARAMS", checkRole)
            roleIntent.putExtra("INTENT_SELECTED_DOC_ROLE", selectedDocRole)
            startActivityForResult("com.velbevan.workplus.module.docs_center.activity.DocEditMemberAclActivity", roleIntent, 10056)
        }

        binding.tvConfirm.setOnClickListener {
            // The member check runs before the role check, so an empty member list is reported
            // first.
            if(!checkValid()){
                return@setOnClickListener
            }

            if(selectedDocRole == null){
                toastMessage(getString(R.string.doc_add_member_no_auth))
                return@setOnClickListener
            }

            addMemberAction()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A new selection replaces the old one: paths and rows are cleared, then rebuilt one row
        // per scope. convertShowItem refills selectedScopePath as a side effect.
        if(requestCode == 10055 && resultCode == Activity.RESULT_OK){
            // The scopes are copied into a new list, so removing one from selectedScope does not
            // change SelectedContactList's own list.
            val scopeList = arrayListOf<Scope>()
            scopeList.addAll(SelectedContactList.getScopeList())
            selectedScope = scopeList
            selectedScopePath.clear()
            viewAddMemberLayout.removeAllViews()
            if(ListUtil.isEmpty(selectedScope)){
                return
            }

            for (scope in selectedScope) {
                val itemView = AddMemberInternalItemView(context!!, this)
                itemView.setData(convertShowItem(scope))
                viewsMap[scope.id] = itemView
                viewAddMemberLayout.addView(itemView)
            }
            return
        }

        if(requestCode == 10056 && resultCode == Activity.RESULT_OK && data != null){
            // A missing extra leaves the previously chosen role and its label unchanged.
            data.getParcelableExtra<DocRole>("INTENT_SELECTED_DOC_ROLE")?.run {
                selectedDocRole = this
                binding.tvSelectAuth.text = this.name
            }
        }
    }

    /**
     * Builds the display node and adds the scope's path to selectedScopePath. An organization adds
     * its mPath; an employee adds scope.path. A scope with both set runs both branches: the
     * employee fields overwrite the node, and two paths are added.
     */
    private fun convertShowItem(scope: Scope): RoleViewsResp.DocRoleNode {
        val item = RoleViewsResp.DocRoleNode()
        if (scope.isOrg && scope.organization != null) {
            val org = scope.organization as Organization
            item.id = scope.id ?: ""
            item.logo = org.avatar ?: ""
            item.name = org.title ?: ""
            item.fullNamePath = org.info ?: ""
            item.type = "org"
            selectedScopePath.add(org.mPath)
        }

        if (scope.employee != null) {
            val employee = scope.employee as Employee
            item.id = scope.id ?: ""
            item.avatar = employee.avatar ?: ""
            item.name = employee.title ?: ""
            item.fullNamePath = employee.info ?: ""
            // The first position's path wins over info; an employee with positions [P1, P2] shows
            // P1.fullNamePath.
            if (!ListUtil.isEmpty(employee.positions)) {
                item.fullNamePath = employee.positions[0].fullNamePath
            }

            item.type = "employee"

            val positionList = arrayListOf<Position>()
            positionList.addAll(employee.positions)
            item.positions = positionList
            selectedScopePath.add(scope.path)
        }
        return item
    }

    /**
     * Returns true only for type 0 with at least one selected path; it shows the empty-selection
     * toast when none is selected.
     */
    private fun checkValid(): Boolean {
        if(addMemberType == 0){
            if(ListUtil.isEmpty(selectedScopePath)){
                toastMessage(getString(R.string.doc_add_member_no_allow_empty_tip))
                return false
            }else{
                return true
            }
        }

        return false
    }

    private fun addMemberAction() {
        val req = makeRequest()
        setParams(req)

        // On result code 0 the shared selection is cleared, RESULT_OK is set and the activity
        // finishes. Any other code only shows the failure toast and keeps the screen.
        lifecycleScope.launch(Dispatchers.Main) {
            if (addMemberType != 0) return@launch

            val code = withContext(Dispatchers.IO) {
                repository.authorizationToMember(req, checkRole.checkRoleType)
            }

            if (code == 0) {
                toastMessage(getString(R.string.doc_auth_success))
                SelectedContactList.clear()
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            } else {
                toastMessage(getString(R.string.doc_ops_fail))
            }
        }
    }

    /**
     * For type 0, params becomes, for example,
     * {"role_id":R,"scopes":["p1"],"metadata":[{"scope":"p1","metadata":"Dept/Team","type":1}]}.
     * Type 2 marks an organization and type 1 an employee. "scopes" comes from selectedScopePath
     * while "metadata" comes from selectedScope, so the two lists must hold the same members.
     */
    private fun setParams(req: DocCommonReq) {
        req.ops = "add"

        if (addMemberType == 0) {
            val obj = JSONObject()

            obj.put("role_id", selectedDocRole?.roleId?.id)

            val selectedScopeArr = JSONArray()
            for (path in selectedScopePath) {
                selectedScopeArr.put(path)
            }

            obj.put("scopes", selectedScopeArr)

            val metadatas = JSONArray()

            for (scope in selectedScope) {
                val metadataObj = JSONObject()
                if (scope.isOrg && scope.organization != null) {
                    val org = scope.organization as Organization
                    metadataObj.put("scope", org.mPath)
                    metadataObj.put("metadata", org.info ?: "")
                    metadataObj.put("type", 2)
                }

                if (scope.employee != null) {
                    val employee = scope.employee as Employee
                    var metadata: String = employee.info ?: ""
                    // This picks the metadata text the same way convertShowItem picks
                    // fullNamePath, so the request matches the row.
                    if (!ListUtil.isEmpty(employee.positions)) {
                        metadata = employee.positions[0].fullNamePath
                    }

                    metadataObj.put("scope", scope.path)
                    metadataObj.put("metadata", metadata)
                    metadataObj.put("type", 1)
                }
                metadatas.put(metadataObj)
            }

            obj.put("metadata", metadatas)

            req.params = obj.toString()
        }
    }

    /**
     * Volume, owner and role come from checkRole on every request. The item and parent ids are
     * added only when checkRoleType is "CheckDocRole".
     */
    private fun makeRequest(): DocCommonReq {
        val req = DocCommonReq.Builder(activity)
            .volumeId(checkRole.volumeId)
            .volumeType(checkRole.volumeType)
            .ownerCode(checkRole.ownerCode)
            .roleId(checkRole.role.roleId.id)

        if (checkRole.checkRoleType == "CheckDocRole") {
            req.itemId(checkRole.itemId)
            req.parentId(checkRole.parentId)
        }
        return req.build()
    }

    /**
     * Removes the scope with this id from the path list, selectedScope, the row layout, and the
     * global contact and scope lists. Each list loses at most one matching entry per call.
     */
    override fun onInternalItemDelete(id: String) {
        //从对象里面删除
        val deleteSelectedScope:Scope? = selectedScope.firstOrNull { it.id ==  id}
        val deleteOrg = deleteSelectedScope?.organization
        // An organization is listed by its mPath and an employee by scope.path, so both removals
        // are tried.
        if (deleteSelectedScope?.isOrg == true && deleteOrg != null)
            selectedScopePath.remove((deleteOrg as Organization).mPath)
        val path = deleteSelectedScope?.path
        if(selectedScopePath.contains(path))
            selectedScopePath.remove(path)

        deleteSelectedScope?.run {
            selectedScope.remove(this)
        }

        //从视图中删除
        viewAddMemberLayout.removeView(viewsMap[id])

        //从授权对象中删除
        var contactItem = SelectedContactList.getContactList().firstOrNull { it.id == id }
        contactItem?.run {
            SelectedContactList.getContactList().remove(this)
        }

        //从子节点SelectedContactList中删除
        var scopeItem = SelectedContactList.getScopeList().lastOrNull { it.id == id }
        scopeItem?.run {
            SelectedContactList.getScopeList().remove(this)
        }
    }
}
