/*
 * Shows the attributes of one document or folder. The name and type icon come from the fragment
 * arguments. A label list is filled once the item's current data and access rights have been
 * fetched from the common repository. initViews must run before initData, because initData writes
 * into those views and the adapter. initListener then wires the back, rename and path-row clicks.
 * buildListData rebuilds the rows from whatever doc holds, so it runs after the fetch and after
 * each successful rename, which also sends a local broadcast.
 */
package com.prirator.ui.protal

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.adapter.CommonTextLabelAdapter
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.utils.FileMediaTypeUtil
import com.velbevan.workplus.vo.CommonTextLabel
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.api.request.DocIntentParams
import com.prirator.model.Doc
import com.prirator.repository.RepositoryManager
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.utli.canEditItem
import com.prirator.utli.getDocCreateDateViewTime
import com.prirator.utli.getDocDirNameInPath
import com.prirator.utli.rebuildNamePath
import com.prirator.utli.startActivityForResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DocAttrFragment : DocsCenterBaseFragment() {
    /**
     * Must come from the "INTENT_DOC_PARAMS" argument before initData reads it; if that argument
     * is missing, the first access in initData throws.
     */
    private lateinit var doc: Doc
    /**
     * Drives two things: the indicator icon on the path row, and whether tapping that row opens
     * the directory screen.
     */
    private var openDocPath: Boolean = false

    private val infoList = ArrayList<CommonTextLabel>()
    /**
     * The adapter holds this same list instance, so buildListData only clears and refills infoList
     * and then notifies the adapter.
     */
    private var adapter = CommonTextLabelAdapter(infoList)

    private lateinit var ivBack: ImageView

    private lateinit var tvTitle: TextView

    private lateinit var ivFileType: ImageView

    private lateinit var tvFileName: TextView

    private lateinit var ivFileRenameArrow: ImageView

    private lateinit var rvDocInfoList: RecyclerView

    override fun getLayoutResId(): Int = R.layout.fragment_doc_attr

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        initData()
        initListener()
    }

    private fun initViews(view: View) {
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.text = getString(R.string.doc_more_item_attri)

        ivFileType = view.findViewById(R.id.iv_file_type)
        tvFileName = view.findViewById(R.id.tv_file_name)
        ivFileRenameArrow = view.findViewById(R.id.iv_rename_arrow)
        rvDocInfoList = view.findViewById(R.id.rv_doc_info_list)
        rvDocInfoList.adapter = adapter
    }

    private fun initData() {
        // With no arguments, initData returns before setting the name, the icon or starting the
        // fetch, so the screen stays empty.
        val arguments: Bundle = arguments ?: return
        if (null != arguments.get("INTENT_DOC_PARAMS")) {
            doc = arguments.get("INTENT_DOC_PARAMS") as Doc
        }
        if (null != arguments.get("INTENT_OPEN_FILE_PATH")) {
            openDocPath = arguments.get("INTENT_OPEN_FILE_PATH") as Boolean
        }
        tvFileName.text = doc.docDisplayName
        // Only a docType equal to "file" (ignoring case) gets an icon looked up from the extension
        // of the display name. Any other type gets the folder icon.
        val iconRes = if (doc.docType.equals("file", ignoreCase = true)) {
            FileMediaTypeUtil.getFileTypeByExtension(FileData.getFileExtension(doc.docDisplayName))
        } else {
            R.mipmap.icon_doc_folder
        }
        ivFileType.setImageResource(iconRes)

        // 获取doc的最新数据信息
        lifecycleScope.launch(Dispatchers.Main) {
            // The coroutine is tied to the fragment's lifecycle and runs on Main.
            // getCurrentItemAcl is called from it directly, without switching dispatchers.
            val commonRepository = RepositoryManager.getInstance().commonRepository
            val response = commonRepository.getCurrentItemAcl(makeRequest())
            // The fetched doc replaces the argument copy, so the edit check and the list use the
            // latest data.
            doc = response.doc
            // The rename arrow is shown only when the acl allows editing. Its click listener is
            // attached anyway, but a GONE view cannot be tapped.
            ivFileRenameArrow.visibility = if (doc.acl.canEditItem()) View.VISIBLE else View.GONE
            buildListData()
        }
    }

    /**
     * Builds five rows, or seven when an editor exists, in this order: creator, create time,
     * optional editor and edit time, size, path, downloads.
     */
    private fun buildListData() {
        infoList.clear()

        infoList.add(
            CommonTextLabel(
                leftText = getString(R.string.doc_creator),
                rightText = doc.displayOwnerName() ?: ""
            )
        )
        infoList.add(
            CommonTextLabel(
                leftText = getString(R.string.doc_create_time),
                rightText = getDocCreateDateViewTime(doc.createTime, "yyyy-MM-dd HH:mm")
            )
        )
        // The latest-editor rows appear only when editor is non-null, and they also require
        // editor.name to be non-null.
        if (doc.editor != null) {
            infoList.add(
                CommonTextLabel(
                    leftText = getString(R.string.doc_latest_editor),
                    rightText = doc.editor?.name!!
                )
            )
            infoList.add(
                CommonTextLabel(
                    leftText = getString(R.string.doc_latest_edit_time),
                    rightText = getDocCreateDateViewTime(doc.modifyTime, "yyyy-MM-dd HH:mm")
                )
            )
        }
        infoList.add(
            CommonTextLabel(
                leftText = getString(R.string.doc_file_size),
                rightText = FileUtil.formatFromSize(doc.fileSize()).toString()
            )
        )
        // This is the only row with an itemType, which is how the click handler tells it apart.
        // When openDocPath is false, it passes -1 instead of the indicator drawable.
        infoList.add(
            CommonTextLabel(
                itemType = "ItemTypeDocPath",
                leftText = getString(R.string.doc_file_path),
                rightText = rebuildNamePath(doc.namePath),
                rightDrawableRes = if (openDocPath) R.mipmap.icon_common_text_item_indicator else -1,
                rightDrawablePos = 3
            )
        )
        infoList.add(
            CommonTextLabel(
                leftText = getString(R.string.doc_download_times),
                rightText = doc.downloads.toString()
            )
        )

        adapter.notifyDataSetChanged()
    }

    /**
     * Reads doc, so it can only be called after doc has been set. It also needs the fragment's
     * activity for the builder.
     */
    private fun makeRequest(): DocCommonReq {
        return DocCommonReq.Builder(activity)
            .volumeId(doc.volumeId)
            .volumeType(doc.volumeType)
            .ownerCode(doc.getOwnerCode())
            .itemId(doc.itemId)
            .build()
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            activity?.finish()
        }

        ivFileRenameArrow.setOnClickListener {
            renameFileDialog(tvFileName.text.toString())
        }

        // Three guards must all pass before navigating: the list is not empty, the tapped row has
        // an itemType (only the path row), and openDocPath is true.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (ListUtil.isEmpty(infoList)) {
                return@setOnItemClickListener
            }
            if (TextUtils.isEmpty(infoList.get(position).itemType)) {
                return@setOnItemClickListener
            }

            if (!openDocPath) {
                return@setOnItemClickListener
            }
            // Points the directory screen at the doc's parent folder. The folder title is taken
            // from namePath by getDocDirNameInPath.
            val intent = Intent()
            intent.putExtra(
                "INTENT_PARAMS",
                DocIntentParams(
                    doc.volumeId,
                    volumeType = doc.volumeType,
                    ownerCode = doc.getOwnerCode(),
                    parentId = doc.parentId,
                    displayName = getDocDirNameInPath(doc.namePath),
                    pin = doc.pin,
                )
            )
            intent.putExtra("INTENT_DOC_IS_DIR_PATH", true)
            intent.putExtra("INTENT_IS_GLOBAL_SEARCH", true)

            // The target activity is named by class-name string and started for a result with
            // request code 10051.
            startActivityForResult(
                this,
                "com.velbevan.workplus.module.docs_center.activity.DocDirActivity",
                intent,
                10051
            )
        }
    }

    /**
     * Prefills the input with FileData.getFileDisplayName applied to the name currently shown.
     */
    private fun renameFileDialog(fileDisplayName: String?) {
        val dialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.INPUT)
        with(dialog) {
            setTitleText(R.string.doc_more_item_rename)
            setInputHint(R.string.docs_please_input_folder_name)
            setCancelable(true)
            setEditTextLabel(FileData.getFileDisplayName(fileDisplayName), true)
            // Null or empty input is ignored and no rename request is made.
            setOnEditInputListener { inputContent ->
                if (TextUtils.isEmpty(inputContent)) {
                    return@setOnEditInputListener
                }
                rename(inputContent!!)
            }
            // Hides the soft keyboard.
            setClickBrightColorListener {
                this.hideInput(activity)
            }
            showInput(activity)
            show()
        }

    }

    private fun rename(newName:String) {
        val req = makeRequest()
        // Sets itemId again to the value makeRequest already used.
        req.itemId = doc.itemId
        lifecycleScope.launch(Dispatchers.Main) {
            val commonRepository = RepositoryManager.getInstance().commonRepository
            // renameFile runs on the IO dispatcher and also receives openDocPath. The UI updates
            // below resume on Main.
            val renameDoc = withContext(Dispatchers.IO) {
                commonRepository.renameFile(req, newName, openDocPath)
            }
            // A null result leaves doc, the title and the list unchanged, and no broadcast is
            // sent.
            if (null != renameDoc) {
                // 重命名成功
                doc = renameDoc
                // Shows the name exactly as the user typed it, not the display name carried by
                // renameDoc.
                tvFileName.text = newName
                buildListData()

                // The refresh broadcast is sent only while the fragment still has a context.
                context?.let {
                    LocalBroadcastManager.getInstance(it)
                        .sendBroadcast(Intent("RECEIVER_ACTION_REFRESH"))
                }
            }
        }
    }
}
