/*
 * Shows the contents of one document folder or volume root, based on a DocIntentParams read from
 * the fragment arguments. After the view is created, initData builds the shared docCommonReq,
 * registers a DocDirRepository under the folder's key and observes two DocDirVM streams. The first
 * is the item list, which is filtered by move mode, sorted and handed to the adapter; the second
 * is the current folder result, whose acl decides which header actions and settings entry appear.
 * The Volume comes from the arguments or is fetched off the main thread, and is passed on to the
 * settings and member screens. Two broadcast receivers update the transfer red dot and trigger
 * reloads; onDestroy unregisters them and drops the repository registration.
 */
package com.prirator.ui.protal

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.CustomerHelper
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.mikepenz.iconics.utils.setColorInt
import com.prirator.R
import com.prirator.api.request.DocIntentParams
import com.prirator.databinding.FragmentDocDirBinding
import com.prirator.model.CheckRole
import com.prirator.model.Doc
import com.prirator.model.Volume
import com.prirator.repository.CommonRepository
import com.prirator.repository.DocDirRepository
import com.prirator.repository.DocListRepository
import com.prirator.repository.RepositoryManager
import com.prirator.utli.canInviteUser
import com.prirator.utli.canManagerUser
import com.prirator.utli.canVolumeSettings
import com.prirator.utli.startActivity
import com.prirator.utli.startActivityForResult
import com.prirator.viewmodel.DocDirVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * moveMode is passed to the base class and returned by getMoveMode; 0 is the normal browsing mode,
 * while a nonzero value hides the transfer icon and changes how the list is filtered.
 */
class DocDirFragment(private val moveMode: Int) : DocsCenterPortalBaseFragment(null, moveMode) {
    private val binding by binding(FragmentDocDirBinding::bind)

    private lateinit var titleBar: View
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var ivTransfer: ImageView
    private lateinit var ivRedDot: ImageView
    /**
     * Assigned in initData from the INTENT_PARAMS argument; if arguments are absent initData
     * returns first, and any later read of this lateinit field throws.
     */
    private lateinit var intentParams: DocIntentParams
    /**
     * Stays null until it arrives in the arguments, finishes loading in initData, or is replaced
     * by the settings screen result; the member icon's click handler does nothing while it is
     * null.
     */
    private var volume: Volume? = null

    private lateinit var myDocsVM: DocDirVM
    /**
     * These three flags keep their defaults when the matching argument key is absent.
     */
    private var showSettingHeader = true
    private var isDirPath = false
    private var globalSearch = false


    override fun getMoveMode(): Int {
        return moveMode
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_doc_dir
    }

    override fun getTransferTag(): String {
        // The tag is the folder id when there is one, otherwise the volume id; for example,
        // parentId "" with volumeId "v1" gives "v1", and both null gives "".
        return if (docCommonReq.parentId.isNullOrEmpty()) {
            docCommonReq.volumeId ?: ""
        } else {
            docCommonReq.parentId ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData writes to titleBar and tvTitle, which are lateinit fields assigned in initView,
        // so initView must have run before this call.
        initData()
        initListener()
        // Runs after initData so that a broadcast arriving right away already finds docCommonReq
        // and the repository in place.
        registerLocalReceiver()
    }

    override fun initView(view: View) {
        titleBar = view.findViewById(R.id.doc_dir_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)

        fab = view.findViewById(R.id.fab_doc)
        fab?.setOnClickListener {
            onFabClick()
        }

        rvDocList = view.findViewById(R.id.rv_my_doc)
        val rightView = view.findViewById<View>(R.id.right_compat_view)
        rightView.visibility = View.VISIBLE
        ivTransfer = rightView.findViewById(R.id.iv_compat_right_icon)
        // In any move mode the transfer entry is hidden, because the screen is then used to pick a
        // target rather than to browse.
        if (getMoveMode() > 0) {
            ivTransfer.visibility = View.GONE
        }
        ivTransfer.setImageResource(R.mipmap.icon_docs_transfer)

        ivRedDot = rightView.findViewById(R.id.view_red_dot)

        // This is only the initial state; the currentDocResult observer recomputes it once the
        // folder's acl arrives.
        binding.viewSettingHeader.ivAssistantMemberNum.isVisible = isAssistantMemberVisible()
        val context = requireContext()
        // The icon-font drawable is sized at 16dp and tinted with the secondary skin colour; each
        // step is null-safe, so a missing glyph leaves the text without an icon.
        val mkDocDrawable = SkinThemeResource.getIconfontDrawableBySizeDp(context, "w6s_skin_icf_dc_mkdir", 16)
        mkDocDrawable?.setColorInt(SkinThemeResource.getColor(context, R.color.skin_secondary))
        tvOpsNewFolder?.setCompoundDrawables(mkDocDrawable, null, null, null)

        val copyDocToFolderDrawable =
                SkinThemeResource.getIconfontDrawableBySizeDp(context, "w6s_skin_icf_dc_copy_to_dir", 16)
        copyDocToFolderDrawable?.setColorInt(SkinThemeResource.getColor(context, R.color.skin_secondary))
        tvDocCopyToFolder?.setCompoundDrawables(copyDocToFolderDrawable, null, null, null)
    }

    private fun registerLocalReceiver() {
        if (activity == null) {
            return
        }
        // Both receivers are removed again in onDestroy; without an activity neither is
        // registered.
        registerReceiver(redDotReceiver, IntentFilter("ACTION_REFRESH_TRANSFER_DOT"))
        registerReceiver(receiver, IntentFilter("RECEIVER_ACTION_REFRESH"))
    }

    private fun isAssistantMemberVisible(): Boolean {
        // Outside mode 0 the member entry is always hidden; otherwise it shows if the acl allows
        // inviting or managing users, or if the customer check returns false.
        if (getMoveMode() != 0) return false

        return canInviteUser(currentDocResult.acl) ||
                canManagerUser(currentDocResult.acl) ||
                !CustomerHelper.isRfchina(activity)
    }

    private fun initData() {
        if (context == null) {
            return
        }
        if (arguments == null) {
            return
        }

        val bundle = requireArguments()
        // A cast failure here throws, so callers must put a DocIntentParams under this key.
        intentParams = bundle["INTENT_PARAMS"] as DocIntentParams
        if (bundle["INTENT_DOC_DIR_SHOW_SET_HEADER"] != null) {
            showSettingHeader = bundle["INTENT_DOC_DIR_SHOW_SET_HEADER"] as Boolean
        }
        if (bundle["INTENT_DOC_IS_DIR_PATH"] != null) {
            isDirPath = bundle["INTENT_DOC_IS_DIR_PATH"] as Boolean
        }
        if (bundle["INTENT_IS_GLOBAL_SEARCH"] != null) {
            globalSearch = bundle["INTENT_IS_GLOBAL_SEARCH"] as Boolean
        }
        if (bundle["INTENT_HIDE_TITLE_BAR"] != null) {
            val hideTitleBar = bundle["INTENT_HIDE_TITLE_BAR"] as Boolean
            if (hideTitleBar) {
                // titleBar must already be bound here, which is why initView has to precede
                // initData.
                titleBar.visibility = View.GONE
            }
        }
        // docCommonReq has to exist before setSelectedSendData, the volume lookup and the
        // DocDirRepository below, because all of them read it.
        makeDocCommonRequest(
            intentParams.volumeId,
            intentParams.volumeType,
            intentParams.ownerCode,
            intentParams.parentId,
            intentParams.collectionType,
            getMoveMode()
        )
        setSelectedSendData()
        if (bundle["INTENT_VOLUME_PARAMS"] != null) {
            volume = bundle["INTENT_VOLUME_PARAMS"] as Volume
        } else {
            // The volume is loaded asynchronously, so the rest of initData continues while volume
            // is still null.
            lifecycleScope.launch(Dispatchers.Main) {
                val volumeResp = withContext(Dispatchers.IO) {
                    val commonRepository =
                        RepositoryManager.getInstance().getRepository("CommonRepositoryTag") as CommonRepository
                    return@withContext commonRepository.getCurrentVolumeInfo(docCommonReq)
                }
                // Only the listed fields are copied from the response into a fresh Volume.
                val newVolume = Volume()
                newVolume.volumeId = volumeResp.volumeId
                newVolume.volumeType = volumeResp.volumeType
                newVolume.ownerCode = volumeResp.ownerCode
                newVolume.shareable = volumeResp.shareable
                newVolume.readonly = volumeResp.readonly
                newVolume.name = volumeResp.name
                newVolume.maxSize = volumeResp.maxSize
                newVolume.totalSize = volumeResp.totalSize
                newVolume.watermark = volumeResp.watermark
                volume = newVolume
            }
        }
        if (!showSettingHeader) {
            binding.viewSettingHeader.root.visibility = View.GONE
        }

        tvTitle.text = intentParams.displayName

        myDocsVM = ViewModelProvider(this)[DocDirVM::class.java]
        repository = DocDirRepository(docCommonReq)
        // The repository is registered under parentId when it is non-empty, else under volumeId;
        // for parentId null and volumeId "v1" the key is "v1".
        RepositoryManager.getInstance().setRepository((if (intentParams.parentId.isNullOrEmpty()) intentParams.volumeId else intentParams.parentId).orEmpty(), repository)
        myDocsVM.repository = repository as DocDirRepository
        // Each emission rebuilds the adapter contents from the full list, so the filtering and
        // sorting below are applied to every refresh.
        myDocsVM.getDocDirList(adapter).observe(viewLifecycleOwner) {
            if (!isSelectMode && getMoveMode() == 0) {
                showFabView()
            } else {
                fab?.hide()
            }
            // not show add file
            if (getMoveMode() in (1..3)) {
                // Only the first matching entry is removed, since firstOrNull picks a single item.
                val item = it.data?.firstOrNull { !it.showWithoutAddFile }
                item?.let { info -> it.data?.remove(info) }
            }
            if (getMoveMode() == 3) {
                // In mode 3 the entry whose itemId equals docOpsParams.itemId is dropped from the
                // list.
                val item = it.data?.firstOrNull { it.itemId == docOpsParams?.itemId }
                item?.let { info -> it.data?.remove(info) }
            }
            showNoDocs(false)
            if (getMoveMode() in (1..3)) {
                val item = it.data?.firstOrNull { !it.showWithoutAddFile }
                item?.let { info -> it.data?.remove(info) }
            }
            // The empty check comes after filtering, so a folder holding only removed entries also
            // shows the empty view.
            if (ListUtil.isEmpty(it.data)) {
                showNoDocs(true)
                return@observe
            }
            if (isSortByTime) {
                // false sorts before true, so files come first, each group by ascending
                // modifyTime; after the reversal below, folders appear first, newest first.
                it.data?.sortWith(compareBy<Doc> { info ->
                    info.docType == "directory"
                }.thenBy { info ->
                    info.modifyTime
                })
            } else {
                // Within each group pinYin is descending, so after the reversal folders come first
                // and names run in ascending pinyin order.
                it.data?.sortWith(compareBy<Doc> { info ->
                    info.docType == "directory"
                }.thenByDescending { info ->
                    info.pinYin
                })
            }
            // The non-null assertion relies on the empty check above, which has already returned
            // when data was null or empty.
            docList = it.data!!.reversed()
            adapter?.selectMode = isSelectMode
            adapter?.setNewData(docList)
            // The whole list arrives in one emission, so load-more is ended at once.
            adapter?.loadMoreEnd(true)
        }
        myDocsVM.getCurrentDocResult().observe(viewLifecycleOwner) {
            currentDocResult = it
            showFabView()

            // By De Morgan this equals canInvite or canManage or not the customer check, the same
            // rule as isAssistantMemberVisible but without the move-mode test.
            binding.viewSettingHeader.ivAssistantMemberNum.isVisible =
                !(!canInviteUser(currentDocResult.acl) &&
                        !canManagerUser(currentDocResult.acl) &&
                        CustomerHelper.isRfchina(activity))

            showMoveModeFunction(currentDocResult.acl)
            // Without settings permission, or when this screen shows a directory path, the
            // settings entry stays hidden and no click handler is attached.
            if (!canVolumeSettings(currentDocResult.acl) || isDirPath) {
                binding.viewSettingHeader.tvSwitcherTitle.visibility = View.GONE
                return@observe
            }
            binding.viewSettingHeader.tvSwitcherTitle.visibility = View.VISIBLE
            if (canVolumeSettings(currentDocResult.acl)) {
                binding.viewSettingHeader.tvSwitcherTitle.setOnClickListener {
                    val intent = Intent().apply {
                        putExtra("INTENT_VOLUME_PARAMS", volume)
                        putExtra("INTENT_VOLUME_ACL", currentDocResult.acl)
                    }
                    // Request code 111 is matched in onActivityResult to take the updated volume.
                    startActivityForResult(this,
                        "com.velbevan.workplus.module.docs_center.activity.DocVolumeSettingActivity", intent, 111)
                }
            }
        }
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            activity?.finish()
        }
        binding.viewSettingHeader.ivAssistantMemberNum.setOnClickListener {
            // Taps are ignored until the volume has loaded or been supplied.
            if (volume == null) {
                return@setOnClickListener
            }
            val bundle = Intent().apply {
                putExtra("INTENT_CHECK_ROLE_PARAMS", CheckRole().apply {
                    isRoot = true
                    itemId = docCommonReq.parentId
                    volumeId = docCommonReq.volumeId
                    volumeType = docCommonReq.volumeType
                    ownerCode = docCommonReq.ownerCode
                    parentId = docCommonReq.parentId
                    // A blank parentId means the root of a volume, so volume roles are checked;
                    // otherwise the roles of the folder are checked.
                    checkRoleType = if (docCommonReq.parentId.isNullOrEmpty())
                        "CheckVolumeRole" else "CheckDocRole"

                    acl = currentDocResult.acl
                    role = currentDocResult.role
                    pin = intentParams.pin
                    displayName = intentParams.displayName
                })
                putExtra(
                    "INTENT_SHOW_EXPAND", true
                )
                putExtra("INTENT_DOC_CAN_ADD_FAVORITE", canAddFavorite)
            }
            // Request code 10060 returns a CheckRole whose pin is copied back in onActivityResult.
            startActivityForResult(
                this,
                "com.velbevan.workplus.module.docs_center.activity.DocRoleViewsActivity", bundle, 10060
            )
        }

        ivTransfer.setOnClickListener {
            val intent = Intent()
            startActivity(context,
                "com.velbevan.workplus.module.docs_center.activity.DocTransferActivity", intent)
        }
    }

    private val redDotReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "ACTION_REFRESH_TRANSFER_DOT") {
                // The dot shows exactly when the stored transfer notice flag is set.
                ivRedDot.visibility = if (PersonalShareInfo.getInstance()
                        .getDocTransferNotice(context)
                ) View.VISIBLE else View.GONE
            }
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "RECEIVER_ACTION_REFRESH") {
                // Reloads run only when the repository is a DocListRepository; see
                // repositoryRefresh.
                repositoryRefresh()
            }
        }
    }

    override fun onDestroy() {
        // Both receivers are unregistered before super.onDestroy, and the repository registration
        // is removed under parentId, or "" when parentId is null.
        unRegisterReceiver(redDotReceiver)
        unRegisterReceiver(receiver)
        super.onDestroy()
        RepositoryManager.getInstance().removeRepository(docCommonReq.parentId ?: "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful settings result replaces volume; with no data the host activity is finished
        // and volume becomes null.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                activity?.finish()
            }
            volume = data?.getParcelableExtra("INTENT_VOLUME_INFO")
        }
        if (requestCode == 10060) {
            // With no data or no role in the result, the method returns without changing any pin.
            val role = data?.getParcelableExtra<CheckRole>("INTENT_CHECK_ROLE_PARAMS") ?: return
            // A root role updates the pin of the current folder; any other role updates the
            // matching list item, if one is found.
            if (role.isRoot) {
                intentParams.pin = role.pin
            } else {
                val item = docList.find { it.itemId == role.itemId }
                item?.pin = role.pin
            }
        }
    }

    private fun repositoryRefresh() {
        // Any other repository type means no reload is triggered.
        if (repository !is DocListRepository) {
            return
        }

        // reloadData runs on the IO dispatcher within the fragment's lifecycle scope, so it is
        // cancelled when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            (repository as DocListRepository).reloadData(docCommonReq)
        }
    }

    /**
     * An organization switch triggers no action on this screen.
     */
    override fun onOrganizationSwitched(orgCode: String) {

    }

    /**
     * Fixed identifier for this fragment's tab.
     */
    override fun getTabId(): String = "TAB_ID_DIR"
}
