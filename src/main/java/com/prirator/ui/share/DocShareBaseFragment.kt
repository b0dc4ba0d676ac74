/*
 * Shows the share records for a document in a list, and lets the user view a share's link, share
 * the item again, or expire a share from a bottom menu. onViewCreated builds the adapter and then
 * calls the subclass's findViews, initData and initListener in that order, because the last two
 * read the view fields that findViews sets. initData builds the request, repository and view model
 * from the fragment arguments, starts the list load, and observes the view model's shareList to
 * fill the adapter or show the empty text. Returning from the reshare screen with request code
 * 10059 reloads the list.
 */
package com.prirator.ui.share

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.api.request.DocIntentParams
import com.prirator.api.request.DocItemParams
import com.prirator.model.Doc
import com.prirator.model.DocCollection
import com.prirator.model.DocShare
import com.prirator.model.DocShower
import com.prirator.repository.CommonRepository
import com.prirator.repository.DocShareListRepository
import com.prirator.repository.RepositoryManager
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.ui.common.CommonDocsAdapter
import com.prirator.ui.inter.IDocItemFunctionListener
import com.prirator.utli.canShareItem
import com.prirator.utli.makeCommonRequest
import com.prirator.utli.startActivity
import com.prirator.utli.startActivityForResult
import com.prirator.utli.toastMessage
import com.prirator.viewmodel.DocShareListVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

abstract class DocShareBaseFragment : DocsCenterBaseFragment(), IDocItemFunctionListener {

    /**
     * Assigned only when the arguments contain "INTENT_DOC_PARAMS", and initData reads it right
     * after, so a subclass's arguments must carry that key.
     */
    internal lateinit var params: DocIntentParams

    /**
     * Shared with showExpireDocDialog, which replaces its params with the ids JSON before calling
     * makeShareOverdue.
     */
    internal lateinit var request: DocCommonReq

    internal lateinit var repository: DocShareListRepository

    internal lateinit var docShareListVM: DocShareListVM

    /**
     * Updated only by non-empty emissions, so after an empty emission it still holds the previous
     * list.
     */
    private var docShareList: MutableList<DocShare> = mutableListOf()

    /**
     * Created in onViewCreated with this fragment as listener, so the adapter's item callbacks
     * reach onDocItemMoreClick and onDocFavoriteClick.
     */
    internal var adapter: CommonDocsAdapter? = null
        private set

    /**
     * 是否对外分享页面
     */
    abstract fun isDocShare(): Boolean

    /**
     * Passed to DocItemParams.showShare when the adapter is built.
     */
    abstract fun getShowShareType(): String

    internal lateinit var ivBack: ImageView

    internal lateinit var tvTitle: TextView

    internal lateinit var tvNoDocs: TextView

    internal lateinit var rvDocShareList: RecyclerView

    /**
     * Must assign ivBack, tvTitle, tvNoDocs and rvDocShareList, because initListener and
     * showNoDocs use them without checks.
     */
    abstract fun findViews(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CommonDocsAdapter(
            listener = this,
            docItemParams = DocItemParams.Builder().showDocPath(false)
                .itemAdapterType("Share")
                .showShare(getShowShareType()).build()
        )

        findViews(view)
        initData()
        initListener()
    }

    private fun initData() {
        // When arguments is null, the elvis returns from initData, so no request, repository or
        // observer is set up and the list stays unloaded.
        arguments?.let { b ->
            if (null != b.get("INTENT_DOC_PARAMS")) {
                params =
                    b.get("INTENT_DOC_PARAMS") as DocIntentParams
            }
        } ?: return

        request = makeCommonRequest(activity, params)
        repository = DocShareListRepository(request)
        docShareListVM = ViewModelProvider(this).get(DocShareListVM::class.java)
        docShareListVM.setRepository(repository)

        // The observer is attached only after callApiShareList returns. Observing with
        // viewLifecycleOwner removes it when the view is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            repository.callApiShareList(isDocShare = isDocShare())
            // If shareList is null, no observer is attached and neither the list nor the empty
            // text is updated.
            docShareListVM.shareList?.observe(viewLifecycleOwner) { list ->
                if (ListUtil.isEmpty(list)) {
                    showNoDocs(true)
                    return@observe
                }
                showNoDocs(false)
                // Kept so showExpireDocDialog can find the share record by its shareId (an
                // item may have several shares).
                docShareList = list!!
                adapter?.setNewData(docShareList as MutableList<DocShower>)
            }
        }

    }

    private fun initListener() {
        ivBack.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * The ACL lookup runs on the IO dispatcher, and the dialog is shown back on main. Choices are
     * matched by comparing the tapped text with the same string resources used to build the menu,
     * so labels and branches must stay in sync.
     */
    override fun onDocItemMoreClick(docShower: DocShower, docItemParams: DocItemParams) {
        lifecycleScope.launch(Dispatchers.Main) {
            val dialog = WorkplusBottomPopDialog()
            val list = withContext(Dispatchers.IO) {
                makePermissionPopUpList(docShower)
            }
            if (ListUtil.isEmpty(list)) {
                toastMessage(getString(R.string.doc_ops_no_auth))
                return@launch
            }

            dialog.refreshData(list.toTypedArray())
            dialog.setItemOnListener { text ->
                dialog.dismiss()

                if (text == getString(R.string.doc_view_share_link)) {
                    showShareResult(docShower)
                } else if (text == getString(R.string.doc_reshare)) {
                    reShare(docShower)
                } else if (text == getString(R.string.doc_set_share_invalid)) {
                    showExpireDocDialog(docShower)
                }
            }
            dialog.show(parentFragmentManager, "Show_more_item")
        }
    }

    /**
     * 根据权限生成更多菜单的列表
     */
    suspend fun makePermissionPopUpList(docShower: DocShower): ArrayList<String> {
        // Example: with share permission and an expiry ten minutes away, the menu is view link,
        // reshare, set invalid. Once expired, it is reshare only. Without share permission, the
        // menu is empty and the caller shows a toast. activity!! throws if the fragment is
        // detached.
        val menuList = arrayListOf<String>()
        val roleResult = (RepositoryManager.getInstance().getRepository(
            "CommonRepositoryTag"
        ) as CommonRepository).getCurrentItemAcl(
            DocCommonReq
                .Builder(activity!!)
                .volumeId(docShower.volumeId())
                .volumeType(docShower.volumeType())
                .ownerCode(docShower.ownerCode())
                .itemId(docShower.itemId)
                .build()
        )

        if (!roleResult.acl.canShareItem()) {
            return menuList
        }

        // Holds the milliseconds left before expiry, not the current time. Zero or less counts as
        // expired.
        val currentTimeMill = docShower.expireTime() - TimeUtil.getCurrentTimeInMillis()
        if (currentTimeMill > 0L) {
            menuList.add(getString(R.string.doc_view_share_link))
        }

        menuList.add(getString(R.string.doc_reshare))

        if (currentTimeMill > 0L) {
            menuList.add(getString(R.string.doc_set_share_invalid))
        }

        return menuList
    }

    /**
     * Doc items are left as they are. Any other item must be a DocCollection, or the cast throws
     * ClassCastException.
     */
    override fun onDocFavoriteClick(docShower: DocShower) {
        when (docShower) {
            is Doc -> {
            }
            else -> {
                (docShower as DocCollection).convertToDoc()
            }
        }
    }

    internal fun showExpireDocDialog(docShower: DocShower) {
        // Looks the record up in the last loaded list by shareId. It returns without showing a
        // dialog when nothing matches.
        val shareInfo = docShareList.firstOrNull {
            it.shareId == (docShower as? DocShare)?.shareId
        } ?: return
        val dialog = AtworkAlertDialog(context)
        dialog.run {
            setType(AtworkAlertDialog.Type.SIMPLE)
            setContent(R.string.doc_set_share_invalid_tip)
            setBrightBtnTextColor(ContextCompat.getColor(context, R.color.doc_red_F12525))
            // Example: for share id X the body becomes {"ids":[X]}. The dialog is dismissed right
            // after launching the call, without waiting for makeShareOverdue to finish.
            setClickBrightColorListener {
                val json = JSONObject()
                val ids = JSONArray()
                ids.put(shareInfo.shareId)
                json.put("ids", ids)
                request.params = json.toString()
                lifecycleScope.launch(Dispatchers.Main) {
                    repository.makeShareOverdue(req = request, isDocShare = isDocShare())
                }
                dismiss()
            }
        }
        dialog.show()
    }

    /**
     * The empty text and the list are always toggled in opposite directions, so only one of them
     * is visible.
     */
    private fun showNoDocs(show: Boolean) {
        tvNoDocs.visibility = if (show) View.VISIBLE else View.GONE
        rvDocShareList.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun showShareResult(docShower: DocShower) {
        // Only DocShare items open the result screen; any other type does nothing.
        when (docShower) {
            is DocShare -> {
                val intent = Intent()
                // The !! throws if no admin URL is configured. A slash is appended only when
                // missing, so the link is the admin URL followed by "s/" and the shareId with one
                // separator.
                var adminUrl = AtworkConfig.getAdminUrl()!!
                if (!adminUrl.endsWith("/")) {
                    adminUrl += "/"
                }
                intent.putExtra("INTENT_DOC_SHARE_NAME", docShower.docDisplayName())
                intent.putExtra("INTENT_DOC_SHARE_LINK", "${adminUrl}s/${docShower.shareId}")
                intent.putExtra("INTENT_DOC_SHARE_PASSWORD", docShower.password)

                startActivity(context, "com.velbevan.workplus.module.docs_center.activity.DocShareResultActivity", intent)
            }
        }
    }

    /**
     * 重新分享
     */
    private fun reShare(docShower: DocShower) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The local repository and request shadow the fields of the same name. The volume info
            // is fetched on the IO dispatcher, and request code 10059 is what onActivityResult
            // listens for.
            val doc: Doc = docShower.convertDoc()
            val repository = RepositoryManager.getInstance().getRepository(
                "CommonRepositoryTag"
            ) as CommonRepository
            val request = DocCommonReq.Builder(activity)
                .volumeId(doc.volumeId)
                .volumeType(doc.volumeType())
                .ownerCode(doc.ownerCode)
                .build()
            val info = withContext(Dispatchers.IO) {
                repository.getCurrentVolumeInfo(request)
            }

            val intent = Intent()
            intent.putExtra("INTENT_DOC_PARAMS", doc)
            intent.putExtra("INTENT_VOLUME_INFO", info)
            startActivityForResult(this@DocShareBaseFragment, "com.velbevan.workplus.module.docs_center.activity.DocShareActivity", intent, 10059)
        }
    }

    /**
     * Code 10059 reloads the share list whatever the resultCode is, so a cancelled reshare also
     * refreshes. Other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            10059 -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    repository.callApiShareList(isDocShare = isDocShare())
                }
            }
        }
    }
}
