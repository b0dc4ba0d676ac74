/*
 * Shows the collaborators of a document or volume as a list, with each row able to open a role
 * detail screen. The CheckRole and expand flag come from the fragment arguments. They drive a
 * DocCommonReq that the repository uses to fetch roles. RolesVM shares that repository and exposes
 * the roles, which an observer pushes into the adapter. initData must run before initListener,
 * because the click listener is attached to the adapter that initData creates.
 */
package com.prirator.ui.assistant

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.model.CheckRole
import com.prirator.model.DocRole
import com.prirator.repository.DocRolesRepository
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.ui.common.DocItemRolesAdapter
import com.prirator.utli.canInviteUser
import com.prirator.utli.canManagerUser
import com.prirator.viewmodel.RolesVM

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 其他功能入口-协作者页面
 */
class DocRolesFragment : DocsCenterBaseFragment() {

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var rvRoles: RecyclerView
    private lateinit var rolesVM: RolesVM

    private lateinit var repositoryDoc: DocRolesRepository
    private var roleList: ArrayList<DocRole> = arrayListOf()
    private var adapter: DocItemRolesAdapter? = null

    /**
     * Defaults to false when the argument is absent; it is only forwarded unchanged to the next
     * screen.
     */
    private var showExpand = false
    /**
     * Must be supplied under INTENT_CHECK_ROLE_PARAMS, since initData and makeRequest read it
     * right after the optional assignment and an unset lateinit throws on first access.
     */
    private lateinit var checkRole: CheckRole

    override fun getLayoutResId(): Int = R.layout.fragment_doc_assistant_member

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If initListener ran first, adapter would still be null and the safe call would silently
        // skip attaching the click listener.
        initViews(view)
        initData()
        initListener()
    }

    private fun initViews(view: View) {
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.text = getString(R.string.doc_more_item_assist_member)
        rvRoles = view.findViewById(R.id.rv_roles)
    }

    private fun initData() {
        // The non-null assertion throws when the fragment is created without an arguments bundle.
        if (arguments!!.get("INTENT_CHECK_ROLE_PARAMS") != null) {
            checkRole = arguments!!.get("INTENT_CHECK_ROLE_PARAMS") as CheckRole
        }
        if (arguments!!.get("INTENT_SHOW_EXPAND") != null) {
            showExpand = arguments!!.get("INTENT_SHOW_EXPAND") as Boolean
        }
        rolesVM = ViewModelProvider(this).get(RolesVM::class.java)
        repositoryDoc = DocRolesRepository()
        // The view model is given the same repository instance that performs the fetch below.
        rolesVM.repositoryDoc = repositoryDoc
        val request = makeRequest()
        // The adapter is built from checkRole.role before initListener sets its click listener;
        // it receives the list only through the observer below, tied to the view lifecycle.
        adapter = DocItemRolesAdapter(checkDocRole = checkRole.role)
        rvRoles.adapter = adapter
        lifecycleScope.launch(Dispatchers.Main) {
            repositoryDoc.getRoles(request, checkRole.checkRoleType)
            rolesVM.getRoles().observe(viewLifecycleOwner, Observer {
                // roleList is kept in step with the adapter so a click position indexes the same
                // list that is on screen.
                roleList = it
                adapter?.setNewData(it)
            })
        }

    }

    private fun initListener() {
        ivBack.setOnClickListener {
            activity?.finish()
        }
        adapter?.setOnItemClickListener { _, _, position ->
            if (checkRole.acl.canManagerUser() || checkRole.acl.canInviteUser()) {
                // This overwrites role on the fragment's own checkRole before it is sent, so later
                // clicks start from the last chosen role.
                checkRole.role = roleList[position]
                val intent = Intent()
                intent.component = ComponentName(
                    AppUtil.getPackageName(context),
                    "com.velbevan.workplus.module.docs_center.activity.DocRoleViewsActivity"
                )
                intent.putExtra("INTENT_CHECK_ROLE_PARAMS", checkRole)
                intent.putExtra("INTENT_SHOW_EXPAND", showExpand)
                startActivity(intent)
            }
        }
    }

    private fun makeRequest(): DocCommonReq {
        return DocCommonReq.Builder(activity)
            .volumeId(checkRole.volumeId)
            .volumeType(checkRole.volumeType)
            .ownerCode(checkRole.ownerCode)
            .run {
                // Only "CheckDocRole" adds itemId and parentId; any other type builds a request
                // from volume id, volume type and owner code alone.
                if (checkRole.checkRoleType == "CheckDocRole") {
                    this.itemId(checkRole.itemId).parentId(checkRole.parentId).build()
                } else {
                    this.build()
                }
            }
    }

}
