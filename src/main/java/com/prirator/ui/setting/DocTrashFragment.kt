/*
 * Shows the trash list for the owner given in the fragment arguments, and lets the user run
 * reverseDoc or permanently delete an item. onViewCreated binds the views, builds a "trash"
 * DocCommonReq and repository, and observes the view model's list to fill the adapter or show the
 * empty label. A "more" click on an item opens a bottom popup whose choice leads to the property
 * screen, reverseDoc or a delete confirmation. Both item actions reuse the one shared request,
 * setting its id and itemId just before launching.
 */
package com.prirator.ui.setting

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.prirator.DocExecutors
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.api.request.DocIntentParams
import com.prirator.api.request.DocItemParams
import com.prirator.data.DocDaoManager
import com.prirator.model.Doc
import com.prirator.model.DocCollection
import com.prirator.model.DocShower
import com.prirator.repository.DocTrashRepository
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.ui.common.CommonDocsAdapter
import com.prirator.ui.inter.IDocItemFunctionListener
import com.prirator.utli.toastMessage
import com.prirator.viewmodel.DocTrashVM

import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 回收站
 */
class DocTrashFragment : DocsCenterBaseFragment(), IDocItemFunctionListener {

    private val daoManager: DocDaoManager = DocDaoManager.getInstance()

    private val executors: DocExecutors = DocExecutors(
        Executors.newSingleThreadExecutor(),
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 1),
        DocExecutors.MainThreadExecutor()
    )

    /**
     * Passes this fragment as the listener, so item callbacks come back to onDocItemMoreClick and
     * onDocFavoriteClick; each row shows the document path.
     */
    private var adapter: CommonDocsAdapter? = CommonDocsAdapter(
        listener = this,
        docItemParams = DocItemParams.Builder().showDocPath(true).build()
    )

    /**
     * Holds the last non-empty list the observer received, sorted newest collectionTime first.
     */
    private var docTrashList: List<DocCollection> = ArrayList()

    private lateinit var docTrashVM: DocTrashVM

    private lateinit var ivBack: ImageView

    private lateinit var tvTitle: TextView

    private lateinit var rvTrashList: RecyclerView

    private lateinit var tvNoDocs: TextView

    /**
     * Set only in initData when arguments carry params; reverseDoc and the delete dialog read it,
     * as they do request.
     */
    lateinit var repository: DocTrashRepository

    private var params: DocIntentParams? = null

    lateinit var request: DocCommonReq

    override fun getLayoutResId(): Int = R.layout.fragment_doc_trash

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run before initData, because the observer calls showNoDocs, which touches
        // tvNoDocs and rvTrashList.
        initView(view)

        initData()

        initListener()
    }

    private fun initView(view: View) {
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.text = getString(R.string.docs_junk_file)
        rvTrashList = view.findViewById(R.id.rv_doc_trash)
        tvNoDocs = view.findViewById(R.id.tv_no_docs)

        rvTrashList.adapter = adapter
    }

    private fun initData() {
        if (arguments?.get("INTENT_DOC_PARAMS") != null) {
            params = arguments?.get("INTENT_DOC_PARAMS") as DocIntentParams
        }
        // Without params the method returns here, leaving request and repository uninitialized and
        // nothing observed.
        params?:return
        request = DocCommonReq.Builder(activity)
            .ownerCode(params!!.ownerCode)
            .collectionType("trash")
            .build()
        repository = DocTrashRepository(request)
        docTrashVM = ViewModelProvider(this).get(DocTrashVM::class.java)
        docTrashVM.repository = repository
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        docTrashVM.getTrashList()?.observe(viewLifecycleOwner, Observer { resource ->
            val data = resource.data
            // Null or empty data shows the empty label instead of the list.
            if (data != null && !ListUtil.isEmpty(data)) {
                showNoDocs(false)
                // For collectionTime values 5, 9 and 1, the adapter gets them in the order 9, 5,
                // 1.
                docTrashList = data.sortedByDescending { it.collectionTime }
                adapter?.setNewData(docTrashList)
                return@Observer
            }
            showNoDocs(true)
        })
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            activity?.finish()
        }
    }

    override fun onDocItemMoreClick(docShower: DocShower, docItemParams: DocItemParams) {
        lifecycleScope.launch(Dispatchers.Main) {
            val itemOptionFragment = WorkplusBottomPopDialog()
            val popUpList = makeTrashPermissionPopUpList(docShower)
            popUpList.remove(getString(R.string.docs_delete))
            if (ListUtil.isEmpty(popUpList)) {
                getString(R.string.doc_ops_no_auth).toastMessage()
                return@launch
            }
            itemOptionFragment.refreshData(popUpList.toTypedArray())
            // The selection is matched against localized strings, so the labels must equal those
            // built in makeTrashPermissionPopUpList.
            itemOptionFragment.setItemOnListener { s ->
                itemOptionFragment.dismiss()
                when (s) {
                    getString(R.string.doc_more_item_attri) -> viewDocProperty(docShower)
                    getString(R.string.doc_reverse) -> reverseDoc(docShower)
                    getString(R.string.doc_delete_complete) -> deleteDocComplete(docShower)
                }
            }
            // Shown inside a Main-dispatcher coroutine tied to the fragment lifecycle, so it does
            // not appear after the fragment is destroyed.
            itemOptionFragment.show(parentFragmentManager, "Show_more_item")
        }
    }

    override fun onDocFavoriteClick(docShower: DocShower) {
        val doc = docShower as? Doc ?: (docShower as DocCollection).convertToDoc()

    }

    private fun showNoDocs(showEmpty: Boolean) {
        // Exactly one of the empty label and the list is visible at a time.
        tvNoDocs.visibility = if (showEmpty) View.VISIBLE else View.GONE
        rvTrashList.visibility = if (showEmpty) View.GONE else View.VISIBLE
    }

    private fun makeTrashPermissionPopUpList(docShower: DocShower): ArrayList<String> {
        val trashOptions = ArrayList<String>()

        // The reverse option needs a DocCollection with reachable set; any other item gets only
        // the permanent-delete option. For example, an unreachable collection yields a list with
        // one entry.
        if (docShower is DocCollection) {
            docShower.run {
                if (reachable) trashOptions.add(getString(R.string.doc_reverse))
            }
        }
        trashOptions.add(getString(R.string.doc_delete_complete))
        return trashOptions
    }

    private fun viewDocProperty(docShower: DocShower) {
        // A DocCollection is converted; any other DocShower is cast to Doc and throws
        // ClassCastException if it is neither.
        val doc = if (docShower is DocCollection) docShower.convertToDoc() else docShower as Doc
        val intent = Intent()
        // The activity is addressed by class name inside this app's own package, with the doc
        // passed under the same key used for arguments.
        intent.component = ComponentName(
            AppUtil.getPackageName(context),
            "com.velbevan.workplus.module.docs_center.activity.DocAttrActivity"
        )
        intent.putExtra("INTENT_DOC_PARAMS", doc)
        startActivity(intent)
    }

    private fun reverseDoc(docShower: DocShower) {
        // A null collectionId becomes an empty string; the shared request is overwritten on every
        // action, so it always carries the last selected item.
        request.id = docShower.collectionId().orEmpty()
        request.itemId = docShower.itemId
        // Runs on the IO dispatcher within lifecycleScope, so the call is cancelled if the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { 
            repository.reverseDoc(request, docShower)
        }
    }

    private fun deleteDocComplete(docShower: DocShower) {
        showDeleteDocDialog(docShower)
    }

    private fun showDeleteDocDialog(docShower: DocShower) {
        val alertDialog = AtworkAlertDialog(context)
        alertDialog.setType(AtworkAlertDialog.Type.SIMPLE)
        alertDialog.setContent(R.string.doc_delete_doc_tip)
        alertDialog.setBrightBtnTextColor(
            ContextCompat.getColor(
                alertDialog.context,
                R.color.skin_accent0
            )
        )
        // Only the confirming button deletes; the request is filled the same way as in reverseDoc.
        alertDialog.setClickBrightColorListener {
            request.id = docShower.collectionId().orEmpty()
            request.itemId = docShower.itemId
            lifecycleScope.launch(Dispatchers.IO) {
                repository.deleteDoc(request)
            }
            // The dialog closes right away, without waiting for deleteDoc to finish.
            alertDialog.dismiss()
        }
        alertDialog.show()
    }
}
