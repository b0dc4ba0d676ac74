/*
 * Shows the edit history of one document passed in the fragment arguments and offers actions on
 * each entry. When the view is created, the views are bound first. The Doc argument then builds a
 * request, a repository registered with RepositoryManager, and a fragment-scoped view model whose
 * LiveData drives the list or the empty label. Tapping an entry's more button fetches the item's
 * ACL off the main thread and fills a bottom popup with the allowed actions. Preview opens an
 * image-preview or detail activity with the history id, and set-as-latest asks for confirmation
 * before calling the repository.
 */
package com.prirator.ui.share

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.velbevan.workplus.utils.FileMediaTypeUtil
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.model.Doc
import com.prirator.model.DocEditHistory
import com.prirator.model.VolumeInfo
import com.prirator.repository.CommonRepository
import com.prirator.repository.DocEditHistoryListRepository
import com.prirator.repository.RepositoryManager
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.ui.common.DocEditHistoryAdapter
import com.prirator.ui.inter.IDocHistoryItemListener
import com.prirator.utli.canEditItem
import com.prirator.utli.canViewItem
import com.prirator.utli.startActivity
import com.prirator.utli.toastMessage
import com.prirator.viewmodel.DocEditHistoryListVM

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * @Desc 编辑历史记录列表
 */
class DocEditHistoryFragment : DocsCenterBaseFragment(), IDocHistoryItemListener {

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var rvDocEditHistory: RecyclerView
    private lateinit var docEditHistoryListVM: DocEditHistoryListVM
    private lateinit var repository: DocEditHistoryListRepository
    private var doc: Doc? = null
    lateinit var request: DocCommonReq
    private lateinit var tvFileInfo: TextView
    private lateinit var tvNoDocs: TextView
    /**
     * Built with this fragment as its IDocHistoryItemListener, so taps on an entry's more button
     * arrive in onDocItemMoreClick.
     */
    private val adapter = DocEditHistoryAdapter(
        listener = this
    )
    /**
     * Holds the last non-empty list from the observer; an empty result leaves the previous value
     * in place.
     */
    private var docShareList: List<DocEditHistory> = java.util.ArrayList()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_doc_edit_history
    }

    /**
     * initView must run before initData, because initData writes tvFileInfo and its observer
     * toggles tvNoDocs and rvDocEditHistory.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        initListener()
    }

    private fun initView(view: View) {
        tvFileInfo = view.findViewById(R.id.tv_file_info)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.text = getString(R.string.doc_edit_history)

        rvDocEditHistory = view.findViewById(R.id.rv_doc_edit_history)
        tvNoDocs = view.findViewById(R.id.tv_no_docs)
        rvDocEditHistory.adapter = adapter
    }

    private fun initData() {
        // 获取参数中的doc
        if(arguments == null) return
        // If the key is absent, doc stays null and the whole run block is skipped, so request,
        // repository and docEditHistoryListVM are never assigned; later actions that read them
        // need a Doc here.
        if (arguments?.get("INTENT_DOC_PARAMS") != null) {
            // The cast throws ClassCastException if the argument holds another type.
            doc = arguments?.get("INTENT_DOC_PARAMS") as Doc
        }
        doc?.run {
            // 设置标题
            val fileExt = FileData.getFileExtension(docDisplayName())
            val resId: Int = FileMediaTypeUtil.getFileTypeByExtension(fileExt)
            tvFileInfo.text = docDisplayName
            tvFileInfo.setCompoundDrawablesWithIntrinsicBounds(
                tvFileInfo.resources.getDrawable(resId),
                null,
                null,
                null
            )

            // 设置参数，解析参数
            request = DocCommonReq.Builder(activity)
                .volumeId(volumeId)
                .volumeType(volumeType)
                .ownerCode(ownerCode)
                .itemId(itemId)
                .build()

            // 获取仓库
            repository = DocEditHistoryListRepository(request)
            // Registering under this tag lets other code look the same repository up through
            // RepositoryManager.
            RepositoryManager.getInstance().setRepository("HistoryVersionRepositoryTag",repository)

            // vm

            docEditHistoryListVM = ViewModelProvider(this@DocEditHistoryFragment)[DocEditHistoryListVM::class.java]
            docEditHistoryListVM.setRepository(repository)

            // 获取网络数据
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // The fetch is started inside the coroutine before the observer is attached.
                repository.callApiEditHistoryList()
                // Bound to viewLifecycleOwner so the observer is removed with the view; if the
                // LiveData is null, nothing is observed and neither view is toggled.
                docEditHistoryListVM.docEditHistoryList?.observe(viewLifecycleOwner) {
                    // A null or empty list shows the empty label and keeps the adapter's old data.
                    if(ListUtil.isEmpty(it)){
                        showNoDocs(true)
                        return@observe
                    }
                    showNoDocs(false)
                    docShareList = it
                    adapter.setNewData(docShareList)
                }
            }

        }
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     *【空状态操作】
     */
    private fun showNoDocs(noData: Boolean){
        // The two views are always opposite, so exactly one is visible.
        tvNoDocs.visibility = if(noData) View.VISIBLE else View.GONE
        rvDocEditHistory.visibility = if(noData) View.GONE else View.VISIBLE
    }

    override fun onDocItemMoreClick(history: DocEditHistory, position: Int) {

        lifecycleScope.launch(Dispatchers.Main){
            val dialog = WorkplusBottomPopDialog()
            // The ACL lookup runs on the IO dispatcher; makePermissionPopUpList dereferences doc
            // with !!, so it needs initData to have set it.
            val popUpList = withContext(Dispatchers.IO){
                makePermissionPopUpList(position)
            }

            // Empty when the user can neither view nor edit, or can only edit while tapping the
            // entry at position 0.
            if(ListUtil.isEmpty(popUpList)){
                toastMessage(getString(R.string.doc_ops_no_auth))
                return@launch
            }

            dialog.refreshData(popUpList.toTypedArray())
            dialog.setItemOnListener {
                dialog.dismiss()
                // Matches on the label text, so these strings must equal the ones added in
                // makePermissionPopUpList.
                when (it) {
                    getString(R.string.doc_more_item_preview) -> previewDocHistoryByVersion(history)
                    getString(R.string.doc_set_as_latest_edit_version) -> {
                        showAlertDialog(history, position)
                    }
                }
            }
            dialog.show(parentFragmentManager, "Show_more_item")
        }
    }

    /**
     * 组建权限为弹窗数据列表
     * @param position 列表位置信息:0-最新
     */
    suspend fun makePermissionPopUpList(position: Int): ArrayList<String> {
        // Lazy local delegate; the list is created on first access.
        val popUpList: ArrayList<String> by lazy { arrayListOf() }
        // A CommonRepository must already be registered under this tag, otherwise the cast fails.
        val repository =
            RepositoryManager.getInstance().getRepository("CommonRepositoryTag") as CommonRepository
        // The ACL is fetched for the document item, not for the history entry, so it is the same
        // for every position.
        val item = repository.getCurrentItemAcl(
            DocCommonReq.Builder(activity!!)
                .volumeId(doc!!.volumeId())
                .volumeType(doc!!.volumeType())
                .ownerCode(doc!!.ownerCode())
                .itemId(doc!!.itemId)
                .build()
        )

        // 读权限
        if(item.acl.canViewItem()) popUpList.add(getString(R.string.doc_more_item_preview))
        // 写权限
        if(item.acl.canEditItem() && position!=0) popUpList.add(getString(R.string.doc_set_as_latest_edit_version))

        return popUpList
    }

    private fun showAlertDialog(history: DocEditHistory, position: Int) {
        val dialog = AtworkAlertDialog(context)
        dialog.setType(AtworkAlertDialog.Type.SIMPLE)
        dialog.setContent(R.string.doc_set_doc_history_latest_tip)
        dialog.setBrightBtnTextColor(ContextCompat.getColor(dialog.context, R.color.skin_secondary))
        // Confirming with the bright button sends the request, then closes the dialog.
        dialog.setClickBrightColorListener {
            setPreviewHistoryVersion(history)
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun setPreviewHistoryVersion(history: DocEditHistory) {
        val params = JSONObject()
        // The history entry's id is sent as a JSON string in the request params.
        params.put("history_id",history.id)
        // Volume fields come from the history entry while the item id comes from doc.
        val req = makeDocRequest(history).params(params.toString()).build()
        lifecycleScope.launch(Dispatchers.Main){
            // The call's return value is not read here.
            repository.setDocHistoryAsLatestVersion(req)
        }
    }

    /**
     * 数据详情预览
     */
    private fun previewDocHistoryByVersion(history: DocEditHistory) {

        lifecycleScope.launch(Dispatchers.Main) {
            // Mutates the shared doc so the preview sees this entry's size, time and md5; the
            // values stay on doc for later previews.
            doc?.size = history.size
            doc?.modifyTime = history.modifyTime
            doc?.md5 = history.md5
            // 获取文件信息
            val volumeInfo: VolumeInfo = withContext(Dispatchers.IO){
                val repository = RepositoryManager.getInstance().getRepository(
                    "CommonRepositoryTag"
                ) as CommonRepository

                // Uses the request built in initData, so this is the volume info of the document's
                // own volume.
                return@withContext repository.getCurrentVolumeInfo(request)
            }

            // Only the type "image" goes to the preview activity; every other type goes to the
            // detail activity, and both receive the same three extras.
            if(doc?.fileType() == "image"){
                val bundle = Intent()
                bundle.putExtra("INTENT_DOC_PARAMS", doc)
                bundle.putExtra("INTENT_VOLUME_INFO", volumeInfo)
                bundle.putExtra("INTENT_DOC_HISTORY_ID", history.id)
                context.startActivity("com.velbevan.workplus.module.docs_center.activity.DocPreviewActivity", bundle)
                return@launch
            }

            val bundle = Intent()
            bundle.putExtra("INTENT_DOC_PARAMS", doc)
            bundle.putExtra("INTENT_VOLUME_INFO", volumeInfo)
            bundle.putExtra("INTENT_DOC_HISTORY_ID", history.id)
            context.startActivity(
                "com.velbevan.workplus.module.docs_center.activity.DocDetailActivity",
                bundle
            )
        }
    }

    /**
     * 构造基本请求信息
     */
    private fun makeDocRequest(it: DocEditHistory): DocCommonReq.Builder {
        // Returns the unbuilt builder so the caller can add params before calling build.
        return DocCommonReq.Builder(activity)
            .volumeId(it.volumeId)
            .volumeType(it.volumeType)
            .ownerCode(it.ownerCode)
            .itemId(doc!!.itemId)
    }
}
