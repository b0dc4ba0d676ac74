/*
 * Shows the share-space and associated volumes in a list and handles opening, configuring and
 * deleting them. initData builds the query requests and registers a VolumeCompatRepository under a
 * shared tag. It also hands that repository to the view model and starts a local load on the IO
 * dispatcher. Each emission of the view model's volume LiveData replaces volumeList and the
 * adapter data. Tapping a volume opens the directory screen for a result, and the more action
 * offers settings or delete by the user's ACL on that volume.
 */
package com.prirator.ui.protal

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.selnotro.atwork.infrastructure.manager.employee.EmployeeManager
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.api.request.DocIntentParams
import com.prirator.model.Volume
import com.prirator.repository.RepositoryManager
import com.prirator.repository.VolumeCompatRepository
import com.prirator.repository.VolumeRolesRepository
import com.prirator.ui.common.CommonVolumeAdapter
import com.prirator.ui.inter.IEmployeeListListener
import com.prirator.ui.inter.IEmployeeQueryedListener
import com.prirator.ui.inter.IVolumeItemListener
import com.prirator.utli.canDeleteVolume
import com.prirator.utli.canVolumeSettings
import com.prirator.utli.startActivityForResult
import com.prirator.utli.toastMessage
import com.prirator.viewmodel.ShareSpaceAndAssociatesVM

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 共享空间&关联卷宗
 */
class ShareSpaceAndAssociateFragment(button: FloatingActionButton?, private val listener: IEmployeeListListener?, private val moveMode: Int) : DocsCenterPortalBaseFragment(button, moveMode), IVolumeItemListener {

    // The system recreates the fragment (rotation, process restore) through this constructor.
    constructor() : this(null, null, 0)

    /**
     * Assigned in initView; it must be set before onViewCreated uses it, or the lateinit access
     * throws.
     */
    private lateinit var rvExpandableView: RecyclerView
    private lateinit var shareSpaceAndAssociatesVM: ShareSpaceAndAssociatesVM
    private lateinit var volumeCompatRepository: VolumeCompatRepository
    private lateinit var volumeRolesRepository: VolumeRolesRepository
    private lateinit var volumeCompatReq: DocCommonReq
    /**
     * Replaced by each LiveData emission; the item click handler indexes into this field, so it
     * must stay the same list the adapter was last given.
     */
    private var volumeList = arrayListOf<Volume>()

    /**
     * Built during construction with the initial empty list and this fragment as the item
     * listener, so it exists before any view is created.
     */
    private val volumeAdapter = CommonVolumeAdapter(volumeList, this, moveMode)

    override fun getLayoutResId() = R.layout.fragment_share_space_and_relative

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching the adapter before initData means the list renders empty until the first
        // emission arrives.
        rvExpandableView.adapter = volumeAdapter
        initData()
        registerListener()
    }

    override fun initView(view: View) {
        rvExpandableView = view.findViewById(R.id.rv_expandable_list)
    }

    override fun getTabId(): String {
        return "TAB_ID_SHARE_SPACE_AND_RELATIVE"
    }

    override fun getTransferTag(): String? {
        return "MyDocsRepositoryTag"
    }

    /**
     * Every lateinit field except rvExpandableView is assigned here, so it must run before
     * onOrganizationSwitched or the volume dialogs use them.
     */
    fun initData() {
        // Without a context nothing below runs, and no field set here is assigned.
        val currentAct = context ?: return
        val orgCode = PersonalShareInfo.getInstance().getCurrentOrg(currentAct)
        val loginUserId = LoginUserInfo.getInstance().getLoginUserId(currentAct)
        // The !! calls throw if no user or org is set. When the employee is not found only the
        // directory request is skipped; the repositories, view model and request are still set up.
        // Later uses of these lateinit fields need initData to have passed this point.
        val userEmp = EmployeeManager.getInstance().queryEmpInSync(currentAct, loginUserId!!, orgCode!!)

        //初始化目录查询条件
        if (userEmp != null) makeDocCommonRequest(userEmp.id, "employee", orgCode, "", "", moveMode)
        val loginOrgCode = PersonalShareInfo.getInstance().getCurrentOrg(currentAct)
        val curOrgCode = PersonalShareInfo.getInstance().getCurrentOrg(currentAct)
        // The same org code is read twice and passed as the first and third arguments, which
        // makeThisRequest maps to volumeId and ownerCode.
        volumeCompatReq = makeThisRequest(loginOrgCode, "", curOrgCode, "", "")
        // Registering under this tag lets showPasswordDialog fetch the same repository instance
        // later.
        volumeCompatRepository = VolumeCompatRepository(DocCommonReq.Builder(activity).build())
        RepositoryManager.getInstance().setRepository("VolumeCompatRepositoryTag", volumeCompatRepository)
        volumeRolesRepository = VolumeRolesRepository(executors)

        shareSpaceAndAssociatesVM = ViewModelProvider(this).get(ShareSpaceAndAssociatesVM::class.java)
        shareSpaceAndAssociatesVM.volumeCompatRepository = volumeCompatRepository
        // Loading runs on the IO dispatcher; results reach the UI only through the view model's
        // LiveData observed below.
        lifecycleScope.launch(Dispatchers.IO) { volumeCompatRepository.loadLocalCompat(volumeCompatReq, true) }
        // Bound to viewLifecycleOwner, so emissions stop when the view is destroyed.
        shareSpaceAndAssociatesVM.getVolumeCompat().observe(viewLifecycleOwner, Observer {
            // Throws if the LiveData ever emits null.
            volumeList = it!!
            volumeAdapter.setNewData(it)
        })
        this.showFabView()
    }

    fun registerListener() {
        // Looks up the clicked volume by adapter position in volumeList.
        volumeAdapter.setOnItemClickListener { _, _, position -> onVolumeItemClick(volumeList[position]) }
    }

    /**
     * Reloads for a new org: the employee lookup is asynchronous and rebuilds the directory
     * request only if an employee is returned, while the volume request is rebuilt at once with
     * the new org as owner. Throws if no login user id is stored.
     */
    override fun onOrganizationSwitched(orgCode: String) {
        val loginUserId = LoginUserInfo.getInstance().getLoginUserId(context)
        listener?.OnEmployeeQuery(loginUserId!!, orgCode, object : IEmployeeQueryedListener {
            override fun OnEmployeeQueryed(empData: Employee?) {
                empData?: return
                makeDocCommonRequest(empData.id, "employee", orgCode, "", "", moveMode)
            }
        })

        volumeCompatReq = makeThisRequest("", "", orgCode, "", "")
        lifecycleScope.launch(Dispatchers.IO) { volumeCompatRepository.loadLocalCompat(volumeCompatReq, true) }
    }

    /**
     * The fourth argument goes to parentId and the fifth to collectionType, so callers must pass
     * values in that order.
     */
    private fun makeThisRequest(volumeId: String, volumeType: String, ownerCode: String, parentDomainId: String, parentId: String): DocCommonReq {
        return DocCommonReq.Builder(activity)
                .volumeId(volumeId)
                .volumeType(volumeType)
                .ownerCode(ownerCode)
                .parentId(parentDomainId)
                .collectionType(parentId)
                .build()
    }

    /**
     * Builds the popup labels from the ACL. Either, both or neither entry can appear, and an empty
     * list means the user may do nothing.
     */
    private fun makePopupDialogList(acl: Int): ArrayList<String> {
        val itemList = arrayListOf<String>()
        if (acl.canVolumeSettings()) {
            itemList.add(getString(R.string.docs_setting))
        }
        if (acl.canDeleteVolume()) {
            itemList.add(getString(R.string.docs_delete))
        }

        return itemList
    }

    /**
     * The popup is shown only after the role lookup returns; a null volume or an ACL granting
     * neither action shows the no-permission toast instead.
     */
    override fun onVolumeMoreClick(volume: Volume?) {
        if (volume == null) {
            toastMessage(getString(R.string.doc_ops_no_auth))
            return
        }
        val workplusBottomPopDialog = WorkplusBottomPopDialog()
        val commonRequest = DocCommonReq.Builder(activity).volumeId(volume.volumeId).volumeType(volume.volumeType).ownerCode(volume.ownerCode).build()
        // Runs on the main dispatcher so the dialog can be built and shown right after
        // getCurrentVolumeRole returns.
        lifecycleScope.launch(Dispatchers.Main) {
            val data = volumeRolesRepository.getCurrentVolumeRole(commonRequest)
            val refreshData = makePopupDialogList(data.acl)
            if (ListUtil.isEmpty(refreshData)) {
                toastMessage(getString(R.string.doc_ops_no_auth))
                return@launch
            }
            workplusBottomPopDialog.refreshData(refreshData.toTypedArray())
            workplusBottomPopDialog.setItemOnListener { itemText ->
                workplusBottomPopDialog.dismiss()
                // Matches by label text against the same string resources used in
                // makePopupDialogList, so the two must stay identical.
                when (itemText) {
                    getString(R.string.docs_setting) -> {
                        val intent = Intent()
                        // The settings screen is resolved by class name inside this app's package,
                        // and it receives the volume and the ACL read above.
                        intent.component = ComponentName(AppUtil.getPackageName(context), "com.velbevan.workplus.module.docs_center.activity.DocVolumeSettingActivity")
                        intent.putExtra("INTENT_VOLUME_PARAMS", volume)
                        intent.putExtra("INTENT_VOLUME_ACL", data.acl)
                        startActivity(intent)
                    }
                    getString(R.string.docs_delete) -> showDeleteVolumeAlertDialog(volume)
                }
            }
            // context!! throws if the fragment was detached while the role lookup ran.
            workplusBottomPopDialog.setItemTextValueColor(getString(R.string.docs_delete), ContextCompat.getColor(context!!, R.color.doc_red_F12525))
            workplusBottomPopDialog.show(parentFragmentManager, "delete_volume")
        }
    }

    /**
     * Confirming the alert does not delete anything yet; it only opens the password prompt.
     */
    private fun showDeleteVolumeAlertDialog(volume: Volume) {
        val dialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.CLASSIC)
        dialog.setTitle(R.string.doc_delete_volume)
        dialog.setContent(R.string.doc_delete_volume_tip)
        dialog.setCancelable(true)
        dialog.setOnCancelListener {
        }
        dialog.setBrightBtnTextColor(ContextCompat.getColor(dialog.context, R.color.doc_red_F12525))
        dialog.setClickBrightColorListener {
            showPasswordDialog(volume)
        }
        dialog.show()
    }

    /**
     * Asks for a password and sends the delete request with it; an empty input sends nothing.
     */
    private fun showPasswordDialog(volume: Volume) {
        val atworkAlertDialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.INPUT)
        val textId = R.string.doc_please_input_password
        atworkAlertDialog.setTitleText(textId)
        atworkAlertDialog.setInputHint(textId)
        atworkAlertDialog.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        atworkAlertDialog.setCancelable(true)
        atworkAlertDialog.setOnEditInputListener { textContent ->
            if (TextUtils.isEmpty(textContent)) {
                return@setOnEditInputListener
            }
            val commonRequest = DocCommonReq.Builder(activity).volumeId(volume.volumeId)
                    .volumeType(volume.volumeType)
                    .ownerCode(volume.ownerCode)
                    .build()
            // Fetches the repository that initData registered; the cast throws if something else
            // is stored under this tag.
            val exRepository = RepositoryManager.getInstance().getRepository("VolumeCompatRepositoryTag") as VolumeCompatRepository
            lifecycleScope.launch(Dispatchers.IO) {
                // Runs on the IO dispatcher; activity!! throws if the fragment was detached before
                // the coroutine ran.
                exRepository.deleteVolume(commonRequest, textContent!!, activity!!)
            }

        }
        // The bright button only hides the keyboard; the delete itself is driven by the input
        // listener above.
        atworkAlertDialog.setClickBrightColorListener { ScreenUtils.hideInput(activity) }
        atworkAlertDialog.show()
    }

    /**
     * Opens the directory screen for the tapped volume and forwards the move mode. The chat
     * message and doc-ops extras are added only when they are set.
     */
    override fun onVolumeItemClick(volume: Volume?) {
        if (volume == null) {
            return
        }
        val intent = Intent()
        val params = DocIntentParams(volume.volumeId, "", volume.volumeType, volume.ownerCode, "", volume.name, "", false)
        intent.putExtra("INTENT_PARAMS", params)
        intent.putExtra("INTENT_MOVE_MODE", moveMode)
        if (null != chatPostMessage) {
            intent.putExtra("INTENT_DOC_SAVE_MESSAGE", chatPostMessage)
        }
        if (null != docOpsParams) {
            intent.putExtra("INTENT_DOC_OPS_PARAMS", docOpsParams)
        }
        // Request code 10051 is the one onActivityResult checks.
        startActivityForResult(this, "com.velbevan.workplus.module.docs_center.activity.DocDirActivity", intent, 10051)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All four conditions must hold: the matching request code, data present, RESULT_OK and
        // the dismiss flag set true. Only then does the host activity pass the same data back and
        // finish; otherwise nothing happens.
        if (10051 == requestCode && data != null && Activity.RESULT_OK == resultCode && data.getBooleanExtra("INTENT_DISMISS_ACTIVITY", false)) {
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }
    }
}
