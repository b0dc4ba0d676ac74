/*
 * Shows the documents that are about to expire and lets the user renew one. When the view is
 * created, the fragment reads DocIntentParams from its arguments and builds a request for the
 * owner with collection type "trash". It gives a DocExpiringRepository to the fragment-scoped view
 * model and observes the list it returns. The rows are sorted newest first into the adapter. Row
 * "more" clicks come back through IDocItemFunctionListener and open a menu whose reupload entry
 * sends a "renew" request on an IO coroutine. initView runs before initData because the observer
 * uses the views it binds.
 */
package com.prirator.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.prirator.DocExecutors
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.api.request.DocIntentParams
import com.prirator.api.request.DocItemParams
import com.prirator.data.DocDaoManager
import com.prirator.model.Doc
import com.prirator.model.DocShower
import com.prirator.repository.DocExpiringRepository
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.ui.common.CommonDocsAdapter
import com.prirator.ui.inter.IDocItemFunctionListener
import com.prirator.utli.toastMessage
import com.prirator.viewmodel.RecentAndFavoriteVM

import java.util.ArrayList
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class DocExpiringFragment : DocsCenterBaseFragment(), IDocItemFunctionListener {
    private val daoManager = DocDaoManager.getInstance()
    /**
     * Assigned in the init block, so it holds an adapter once construction finishes, even though
     * the type allows null.
     */
    private var adapter: CommonDocsAdapter?
    private lateinit var expiringRepository: DocExpiringRepository
    /**
     * Filled only from the "INTENT_DOC_PARAMS" argument; while null, initData returns before
     * building a request or repository.
     */
    private var params: DocIntentParams? = null
    private lateinit var request: DocCommonReq
    private var docExpiringList: MutableList<Doc> = ArrayList()

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var rvExpiringList: RecyclerView
    private lateinit var tvNoDocs: TextView

    private val executors = DocExecutors(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 1), DocExecutors.MainThreadExecutor())
    /**
     * Lazy, so the provider is first asked in initData, after the fragment is attached, and the
     * same view model is reused afterwards.
     */
    private val recentAndFavoriteVM: RecentAndFavoriteVM by lazy { ViewModelProvider(this).get(RecentAndFavoriteVM::class.java) }
    override fun getLayoutResId() = R.layout.fragment_doc_expiring

    init {
        // Rows on this screen show the document's path.
        val params = DocItemParams.Builder().showDocPath(true).build()
        this.adapter = CommonDocsAdapter(listener = this, docItemParams = params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
        initData()
        initListener()
    }

    private fun initView(view: View) {
        with(view) {
            ivBack = findViewById(R.id.title_bar_common_back)
            tvTitle = findViewById(R.id.title_bar_common_title)
            tvTitle.text = getString(R.string.docs_expiring)
            rvExpiringList = findViewById(R.id.rv_doc_expiring)
            tvNoDocs = findViewById(R.id.tv_no_docs)
            // The adapter is attached empty; rows arrive later through setNewData in the observer.
            rvExpiringList.adapter = adapter
        }
    }

    private fun initData() {
        // With no arguments, or no params entry, nothing is loaded and expiringRepository stays
        // uninitialized, which renewExpiringDoc relies on having been set.
        val args = arguments ?: return
        if (args.get("INTENT_DOC_PARAMS") != null) {
            params = args.get("INTENT_DOC_PARAMS") as DocIntentParams
        }

        val params = params ?: return
        request = DocCommonReq.Builder(activity)
            .ownerCode(params.ownerCode)
            .collectionType("trash")
            .build()

        expiringRepository = DocExpiringRepository(request)
        recentAndFavoriteVM.expiringDocRepository = expiringRepository

        // Bound to viewLifecycleOwner so delivery stops when the view is destroyed and resumes for
        // a recreated view.
        recentAndFavoriteVM.getExpiringDocList(getExpiringTime()).observe(viewLifecycleOwner) {
            val expiringDocList = it.data
            // Null or empty data shows the empty-state text instead of the list, and the adapter
            // keeps whatever rows it had.
            if (expiringDocList.isNullOrEmpty() || ListUtil.isEmpty(expiringDocList)) {
                showNoDocs(true)
                return@observe
            } else {
                showNoDocs(false)
            }

            // Newest createTime first: times 300, 100 and 200 become 300, 200, 100.
            val sortedExpiringDocList: List<Doc> = expiringDocList.sortedByDescending { doc ->
                doc.createTime
            }
            docExpiringList = sortedExpiringDocList.toMutableList()

            adapter?.setNewData(docExpiringList as MutableList<DocShower>)
        }
    }

    private fun initListener() {
        ivBack.setOnClickListener { activity?.finish() }
    }

    /**
     * Exactly one of the empty text and the list is visible at a time.
     */
    private fun showNoDocs(show: Boolean) {
        tvNoDocs.visibility = if (show) View.VISIBLE else View.GONE
        rvExpiringList.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun onDocItemMoreClick(docShower: DocShower, docItemParams: DocItemParams) {
        val bottomPopDialog = WorkplusBottomPopDialog()
        val list = makeTrashPermissionPopUpList(docShower)

        if (ListUtil.isEmpty(list)) {
            toastMessage(getString(R.string.doc_ops_no_auth))
            return
        }

        bottomPopDialog.apply {
            refreshData(list.toTypedArray())
            setItemOnListener {
                dismiss()
                // The tapped item is matched by its displayed text, so it must equal the
                // doc_reupload string that makeTrashPermissionPopUpList adds.
                if (it == this@DocExpiringFragment.getString(R.string.doc_reupload)) {
                    renewExpiringDoc(docShower)
                }
            }
        }.show(parentFragmentManager, "Show_more_item")
    }

    private fun makeTrashPermissionPopUpList(doc: DocShower): ArrayList<String> {
        val list = ArrayList<String>()
        list.add(getString(R.string.doc_reupload))
        return list
    }

    /**
     * Favorite clicks do nothing on this screen.
     */
    override fun onDocFavoriteClick(doc: DocShower) {
    }

    private fun renewExpiringDoc(doc: DocShower) {
        // Runs off the main thread and is cancelled with the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            val request = DocCommonReq.Builder(activity)
                .volumeId(doc.volumeId())
                .volumeType(doc.volumeType())
                .ownerCode(doc.ownerCode())
                .ops("renew")
                .params(getRenewJson(doc).toString())
                .build()

            expiringRepository.renewExpireDoc(request)
        }
    }

    /**
     * The body names the item and its parent folder and is sent as a JSON string in the request
     * params.
     */
    private fun getRenewJson(doc: DocShower) = JSONObject().apply {
        put("parent_id", doc.parentId())
        put("id", doc.itemId)
    }

    private fun getExpiringTime(): Long {
        // 2 × 24 × 3600 × 1000 = 172,800,000 ms, so the value passed to getExpiringDocList is two
        // days after the current time.
        return TimeUtil.getCurrentTimeInMillis() + 2 * 24 * 3600 * 1000L
    }
}
