/*
 * Shows the logged-in user's own documents as one tab of the documents portal, building on
 * DocsCenterPortalBaseFragment for the request, adapter, list and action views. initData finds the
 * employee for the current organization, builds the shared request, creates a MyDocsRepository
 * registered under "MyDocsRepositoryTag" and hands it to a DocListVM. Two LiveData streams are
 * then observed: the document list is filtered, sorted and pushed into the adapter, and the
 * current document result drives permission-based views and a Volume snapshot. The same repository
 * is reloaded after an organization switch, on the "RECEIVER_ACTION_REFRESH" broadcast and when
 * request 10053 returns.
 */
package com.prirator.ui.protal

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.infrastructure.manager.employee.EmployeeManager
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.CustomerHelper
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mikepenz.iconics.utils.setColorInt
import com.prirator.R
import com.prirator.databinding.FragmentDocsListBinding
import com.prirator.model.CheckRole
import com.prirator.model.Doc
import com.prirator.model.Volume
import com.prirator.repository.DocListRepository
import com.prirator.repository.MyDocsRepository
import com.prirator.repository.RepositoryManager
import com.prirator.ui.inter.IEmployeeListListener
import com.prirator.ui.inter.IEmployeeQueryedListener
import com.prirator.utli.canInviteUser
import com.prirator.utli.canManagerUser
import com.prirator.utli.canVolumeSettings
import com.prirator.utli.startActivity
import com.prirator.utli.startActivityForResult
import com.prirator.viewmodel.DocListVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * description: 我的文档列表
 */
class MyDocsFragment(button: FloatingActionButton?, private val listener: IEmployeeListListener?, private var moveMode : Int) :
    DocsCenterPortalBaseFragment(button, moveMode) {

  // The system recreates the fragment (rotation, process restore) through this constructor.
  constructor() : this(null, null, 0)

  /**
   * Set only in initData, after an employee is found; nothing else in this class reads it before
   * that point.
   */
  private lateinit var myDocsVM: DocListVM

  /**
   * Holds a default Volume until the first current-document result arrives; it is what the volume
   * settings screen receives.
   */
  private var volume: Volume = Volume()

  override fun getMoveMode(): Int {
    return moveMode
  }

  /**
   * Same key under which initData registers the repository with RepositoryManager.
   */
  override fun getTransferTag(): String {
    return "MyDocsRepositoryTag"
  }

  /**
   * Binds the fragment's inflated layout lazily, so it is usable only while the view exists.
   */
  private val binding: FragmentDocsListBinding by binding(FragmentDocsListBinding::bind)
  override fun getLayoutResId(): Int = R.layout.fragment_docs_list

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // initData registers observers with viewLifecycleOwner, so it has to run here, after the view
    // is created.
    initData()
    registerListener()

    // 注册广播接收器
    val intentFilter = IntentFilter("RECEIVER_ACTION_REFRESH")
    registerReceiver(receiver, intentFilter)
  }

  override fun initView(view: View) {
    // The same visibility rule is applied again each time a new current-document result arrives.
    binding.viewSwitchLayout.ivAssistantMemberNum.text = getString(R.string.doc_more_item_assist_member)
    this.rvDocList = view.findViewById(R.id.rv_my_doc)

    // 特定客户下，无邀请及管理用户权限时隐藏该入口
    binding.viewSwitchLayout.ivAssistantMemberNum.visibility = if (
      !currentDocResult.acl.canInviteUser() && !currentDocResult.acl.canManagerUser() && CustomerHelper.isRfchina(
        activity
      )
    ) View.GONE else View.VISIBLE

    // All three action icons are tinted from skin colors, 16 dp in size, and set as start
    // drawables; a null drawable leaves its view unchanged.
    val drawable =
      SkinThemeResource.getIconfontDrawableBySizeDp(context!!, "w6s_skin_icf_dc_mkdir", 16)
    drawable?.setColorInt(SkinThemeResource.getColor(context!!, R.color.skin_secondary))
    tvOpsNewFolder?.setCompoundDrawables(drawable, null, null, null)

    val drawable2 = SkinThemeResource.getIconfontDrawableBySizeDp(
      context!!, "w6s_skin_icf_dc_copy_to_dir", 16
    )

    drawable2?.setColorInt(SkinThemeResource.getColor(context!!, R.color.skin_secondary))
    tvDocCopyToFolder?.setCompoundDrawables(drawable2, null, null, null)

    val drawable3 = SkinThemeResource.getIconfontDrawableBySizeDp(
      context!!, "w6s_skin_c_accent0_icf_chat_item_menu_delete", 16
    )

    drawable3?.setColorInt(SkinThemeResource.getColor(context!!, R.color.skin_accent0))
    tvDeleteItem?.setCompoundDrawables(drawable3, null, null, null)

  }

  private fun initData() {
    // With no context, or no matching employee, no request is made and no observers are attached.
    context ?: return
    val currentOrgCode = PersonalShareInfo.getInstance().getCurrentOrg(context)
    val loginUserId = LoginUserInfo.getInstance().getLoginUserId(context)

    val employee = EmployeeManager.getInstance().queryEmpInSync(context!!, loginUserId!!, currentOrgCode!!)
    employee ?: return

    // Builds the base class's docCommonReq for the employee's volume, which the repository, role
    // check and volume snapshot all read later.
    makeDocCommonRequest(employee.id!!, "employee", currentOrgCode, "", "", moveMode)
    setSelectedSendData()

    this.myDocsVM = ViewModelProvider(this)[DocListVM::class.java]
    this.repository = MyDocsRepository(docCommonReq)
    RepositoryManager.getInstance().setRepository("MyDocsRepositoryTag", this.repository)
    this.myDocsVM.repository = (this.repository as MyDocsRepository)


    // Observes only if the view model returns LiveData; each emission rebuilds the whole visible
    // list.
    this.myDocsVM.getMyDocs(adapter)?.observe(viewLifecycleOwner) { docResult ->
      if (!isSelectMode) {
        fab?.show()
      }

      // 过滤掉 directory 为新建文件夹的 Doc 对象
      if (moveMode in 1..3) {
        // In move modes 1 to 3, the first Doc whose showWithoutAddFile is false is removed before
        // anything is displayed.
        docResult?.data?.firstOrNull { !it.showWithoutAddFile }?.let {
          docResult?.data?.remove(it)
        }
      }

      // A null or empty list switches to the empty view and returns before the adapter is touched.
      if (docResult?.data == null || ListUtil.isEmpty(docResult.data)) {
        showNoDocs(true)
        return@observe
      } else {
        showNoDocs(false)
      }

      // 过滤掉 directory 为新建文件夹的 Doc 对象
      if (moveMode in 1..3) {
        docResult?.data?.firstOrNull { !it.showWithoutAddFile }?.let {
          docResult.data.remove(it)
        }
      }

      if (isSortByTime) {
        // Files sort before directories, with older items first; reversing then puts directories
        // on top with the newest first. Example: file A (time 1), file B (time 3), directory D
        // (time 2) sort to A, B, D and show as D, B, A.
        docResult?.data?.sortWith(compareBy<Doc>({ it.docType == "directory" }, { it.modifyTime }))
      } else {
        docResult?.data?.sortWith(
          compareBy<Doc>({ it.docType == "directory" }).thenByDescending { it.pinYin })
      }
      this.docList = docResult?.data?.reversed() ?: listOf()

      // 更新adapter数据
      adapter?.selectMode = isSelectMode
      adapter?.setNewData(docList)
      adapter?.loadMoreEnd(true)

    }

    this.myDocsVM.getCurrentDocResult().observe(viewLifecycleOwner) {

      // Assumes every emission is non-null; the stored result is read later by click handlers and
      // the role check.
      this.currentDocResult = it!!

      // 调用父类的方法，根据权限显示相关功能
      showFabView()
      this.showMoveModeFunction(currentDocResult.acl)

      // 记录卷宗信息
      val volume = Volume()
      volume.volumeId = docCommonReq.volumeId
      volume.volumeType = docCommonReq.volumeType
      volume.ownerCode = docCommonReq.ownerCode
      volume.shareable = currentDocResult.shareable
      volume.watermark = currentDocResult.watermark
      volume.readonly = currentDocResult.readOnly
      volume.maxSize = currentDocResult.maxSize
      volume.totalSize = currentDocResult.totalSize
      volume.name = getString(R.string.my_docs)
      this.volume = volume

      // 特定客户下，无邀请及管理用户权限时隐藏该入口
      binding.viewSwitchLayout.ivAssistantMemberNum.visibility =
        if (
          !currentDocResult.acl.canInviteUser() && !currentDocResult.acl.canManagerUser() && CustomerHelper.isRfchina(
            activity
          )
        ) View.GONE else View.VISIBLE

      // 判断该角色是否有卷宗设置权限
      if (currentDocResult.acl.canVolumeSettings()) {
        binding.viewSwitchLayout.tvSwitcherTitle.visibility = View.VISIBLE
        if (currentDocResult.acl.canVolumeSettings()) {
          binding.viewSwitchLayout.tvSwitcherTitle.setOnClickListener { _ ->
            val intent = Intent()
            intent.putExtra("INTENT_VOLUME_PARAMS", this.volume)
            intent.putExtra("INTENT_VOLUME_ACL", currentDocResult.acl)
            // Request code 111 is matched in onActivityResult to take back the edited volume.
            startActivityForResult(
              this,
              "com.velbevan.workplus.module.docs_center.activity.DocVolumeSettingActivity",
              intent,
              111
            )
          }
        }
      } else {
        binding.viewSwitchLayout.tvSwitcherTitle.visibility = View.GONE
      }
    }
  }

  override fun onOrganizationSwitched(orgCode: String) {

    val userId = LoginUserInfo.getInstance().getLoginUserId(context)
    // Does nothing if the fragment was built without a listener, as the no-argument constructor
    // does.
    listener?.OnEmployeeQuery(userId!!, orgCode, object : IEmployeeQueryedListener {

      override fun OnEmployeeQueryed(employee: Employee?) {
        // An organization with no matching employee shows the empty view and sends no request.
        employee ?: let {
          showNoDocs(true)
          return
        }

        showNoDocs(false)

        makeDocCommonRequest(employee.id!!, "employee", orgCode, "", "", moveMode)
        setSelectedSendData()

        if (repository is DocListRepository) {
          // Reloads with the new request and then calls the API again, in that order, on the main
          // dispatcher.
          this@MyDocsFragment.lifecycleScope.launch(Dispatchers.Main) {
            (repository as DocListRepository).reloadData(docCommonReq)
            (repository as DocListRepository).recallApi(docCommonReq)
          }
        }
      }
    })
  }

  override fun getTabId(): String {
    return "TAB_ID_MY"
  }

  private fun registerListener() {
    // 协作成员入口点击事件
    binding.viewSwitchLayout.ivAssistantMemberNum.setOnClickListener {
      val intent = Intent()
      val checkRole = CheckRole()
      checkRole.volumeId = this.docCommonReq.volumeId
      checkRole.volumeType = this.docCommonReq.volumeType
      checkRole.ownerCode = this.docCommonReq.ownerCode
      checkRole.checkRoleType = "CheckVolumeRole"
      // The role and acl come from the latest current-document result when the entry is clicked.
      checkRole.role = this.currentDocResult.role
      checkRole.acl = this.currentDocResult.acl
      intent.putExtra("INTENT_CHECK_ROLE_PARAMS", checkRole)
      intent.putExtra("INTENT_SHOW_EXPAND", false)
      startActivity(
        context,
        "com.velbevan.workplus.module.docs_center.activity.DocRoleViewsActivity",
        intent
      )
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
      // A successful settings result replaces the snapshot, so the next settings click sends the
      // edited volume.
      this.volume = data!!.getParcelableExtra<Volume>("INTENT_VOLUME_INFO")!!
    }

    // 刷新文档列表
    if (requestCode == 10053 && repository is DocListRepository) {
      this.lifecycleScope.launch(Dispatchers.IO) {
        (repository as DocListRepository).reloadData(docCommonReq)
      }
    }

    if (requestCode == 10051 && resultCode == Activity.RESULT_OK && data != null) {
      val dismissActivity = data.getBooleanExtra("INTENT_DISMISS_ACTIVITY", false)
      if (dismissActivity) {
        // Passes the returned data on to the host activity and closes it, so a dismiss request
        // reaches the screen that started it.
        activity?.setResult(Activity.RESULT_OK, data)
        activity?.finish()
      }
    }

    if (requestCode == 10060) {

      if (data == null) return

      val checkRole = data.getParcelableExtra<CheckRole>("INTENT_CHECK_ROLE_PARAMS") ?: return

      if (ListUtil.isEmpty(docList)) return

      // Only the first document whose itemId matches gets the returned pin value, which is changed
      // in place on the shown list.
      val doc = docList?.firstOrNull {
        it.itemId == checkRole.itemId
      }

      doc?.pin = checkRole.pin

    }

  }

  private fun repositoryRefresh() {
    if (repository is DocListRepository) {
      this.lifecycleScope.launch(Dispatchers.IO) {
        (repository as DocListRepository).reloadData(docCommonReq)
      }
    }
  }


  /**
   * Reloads the repository when a broadcast with the refresh action arrives; other actions are
   * ignored.
   */
  private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      if ("RECEIVER_ACTION_REFRESH" == intent?.action) {
        repositoryRefresh()
      }
    }
  }

  override fun onDestroy() {
    // Unregisters before the base class tears down, matching the registration made in
    // onViewCreated.
    unRegisterReceiver(receiver)
    super.onDestroy()
  }
}
