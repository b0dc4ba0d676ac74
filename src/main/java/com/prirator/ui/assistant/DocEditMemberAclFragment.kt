/*
 * Lists every role for a volume or document item and lets the user pick one, then hands the pick
 * back to the host activity. onViewCreated reads the arguments first and builds the request from
 * them. It then fetches the roles on the IO dispatcher and binds them to the list with the current
 * pick highlighted. Each tap updates the pick. The back button writes the pick into the result
 * intent and finishes the activity.
 */
package com.prirator.ui.assistant

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.model.CheckRole
import com.prirator.model.DocRole
import com.prirator.repository.RoleViewsRepository
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.ui.common.CommonRolesAdapter
import com.prirator.viewmodel.EditRolesVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 描述:
 * 编辑权限成员
 */
class DocEditMemberAclFragment : DocsCenterBaseFragment() {

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var rvRolesList: RecyclerView

    /**
     * This is assigned only when the arguments carry INTENT_CHECK_ROLE_PARAMS. makeRequest reads
     * it, so without that argument it throws UninitializedPropertyAccessException.
     */
    private lateinit var checkRole: CheckRole
    /**
     * Starts from the INTENT_SELECTED_DOC_ROLE argument and changes on each tap. It is sent back
     * as the result extra, and may still be null then.
     */
    private var selectedDocRole: DocRole? = null
    private lateinit var editRolesVM: EditRolesVM
    private lateinit var repository: RoleViewsRepository


    override fun getLayoutResId(): Int {
        return R.layout.fragment_doc_edit_member_acl
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        initData()
        initListener()
    }

    private fun initViews(view: View) {
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.text = getString(R.string.doc_has_auth)
        rvRolesList = view.findViewById(R.id.rv_role_list)
    }

    private fun initData() {
        // With no arguments, the method returns before the view model, repository and list are set
        // up, so the list stays empty.
        val params = arguments ?: return
        if (params.get("INTENT_CHECK_ROLE_PARAMS") != null) {
            checkRole = params.get("INTENT_CHECK_ROLE_PARAMS") as CheckRole
        }
        if (params.get("INTENT_SELECTED_DOC_ROLE") != null) {
            selectedDocRole = params.get("INTENT_SELECTED_DOC_ROLE") as DocRole
        }
        editRolesVM = ViewModelProvider(this).get(EditRolesVM::class.java)
        repository = RoleViewsRepository()
        editRolesVM.repository = repository
        val docCommonReq = makeRequest()

        // The coroutine runs on the main dispatcher, so the adapter is built and attached on the
        // UI thread. Only getAllRoles moves to IO.
        lifecycleScope.launch(Dispatchers.Main) {
            val listRole = withContext(Dispatchers.IO) {
                repository.getAllRoles(docCommonReq)
            }
            val rolesAdapter = CommonRolesAdapter(listRole)
            // Marks the passed-in role by its id before the adapter is attached, so the first draw
            // already shows it selected.
            selectedDocRole?.let { it -> rolesAdapter.selectedRoleId = it.roleId.id }

            rvRolesList.adapter = rolesAdapter
            rolesAdapter.setOnItemClickListener { adapter, view, position ->
                selectedDocRole = listRole[position].docRole
                // notifyDataSetChanged rebinds every row, which redraws both the previously
                // selected row and the newly tapped one.
                rolesAdapter.selectedRoleId = selectedDocRole!!.roleId.id
                rolesAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            activity?.apply {
                val intent = Intent()
                // RESULT_OK is set even when no role was chosen; in that case the extra carries
                // null.
                activity?.setResult(
                    Activity.RESULT_OK, intent.apply {
                        putExtra("INTENT_SELECTED_DOC_ROLE", selectedDocRole)
                    }
                )
            }
            activity?.finish()
        }
    }

    private fun makeRequest(): DocCommonReq {
        val docCommonReqBuilder: DocCommonReq.Builder = DocCommonReq.Builder(activity)
            .volumeId(checkRole.volumeId)
            .volumeType(checkRole.volumeType)
            .ownerCode(checkRole.ownerCode)
            .roleId(checkRole.role.roleId.id)
            .let {
                // Only the CheckDocRole type adds the item and parent ids. Any other type sends
                // just the volume, owner and role ids.
                if (checkRole.checkRoleType == "CheckDocRole") {
                    it.itemId(checkRole.itemId)
                        .parentId(checkRole.parentId)
                } else {
                    it
                }
            }
        return docCommonReqBuilder
            .build()
    }

}
