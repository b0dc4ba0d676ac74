/*
 * Runs a document search screen with a keyword box, a row of past-search tags and a result list.
 * Views are bound in initView; onViewCreated then wires the listeners and calls initData, which
 * reads the launch arguments, builds the shared request and observes the view model's search list.
 * A search starts from Enter or from a history tag: it first records the keyword and then runs the
 * repository search in the lifecycle scope. History is held newest-first in memory and persisted
 * oldest-first as one comma-joined string.
 */
package com.prirator.ui.protal

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.prirator.R
import com.prirator.api.request.DocIntentParams
import com.prirator.repository.DocSearchRepository
import com.prirator.ui.common.DocSearchTagAdapter
import com.prirator.viewmodel.DocSearchVM
import com.zhy.view.flowlayout.TagFlowLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * <p>
 * 文档搜索界面
 */
public class DocSearchFragment : DocsCenterPortalBaseFragment() {

    /**
     * Exposed read-only and assigned only in initView, so both stay null until the layout is
     * bound.
     */
    var editText: EditText? = null
        private set
    var clearBtn: ImageView? = null
        private set
    private lateinit var docSearchVM: DocSearchVM
    private var backBtn: ImageView? = null
    private var tvSearchLabel: TextView? = null
    private var ivDeleteSearch: ImageView? = null
    private var tflHistories: TagFlowLayout? = null
    private var tvCancel: TextView? = null
    private var searchView: View? = null
    private var noDocsView: TextView? = null
    /**
     * Holds the newest keyword first. initTagData replaces this list as a whole and hands that
     * same list to a new tag adapter.
     */
    private var allTagList: MutableList<String> = ArrayList()
    private var tagAdapter: DocSearchTagAdapter? = null

    override fun getTransferTag(): String? {
        // Returns the parent folder id when it is non-empty, otherwise the volume id. Both come
        // from the request built in initData, so the result depends on that method having run.
        return if (!TextUtils.isEmpty(docCommonReq.parentId)) {
            docCommonReq.parentId
        } else {
            docCommonReq.volumeId
        }
    }
    
    override fun getTabId(): String? {
        return "TAB_ID_DIR"
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_doc_search
    }

    override fun initView(view: View) {
        searchView = view.findViewById(R.id.title_bar_search)
        tvCancel = searchView?.findViewById(R.id.title_bar_common_left_title)
        tvCancel?.setText(R.string.cancel)
        backBtn = searchView?.findViewById<ImageView>(R.id.title_bar_chat_search_back)
        editText = searchView?.findViewById<EditText>(R.id.title_bar_chat_search_key)
        clearBtn = searchView?.findViewById<ImageView>(R.id.title_bar_chat_search_cancel)
        noDocsView = view.findViewById<TextView>(R.id.tv_no_docs)
        tvSearchLabel = view.findViewById<TextView>(R.id.tv_search_history_label)
        ivDeleteSearch = view.findViewById<ImageView>(R.id.iv_delete_searched_histories)
        tflHistories = view.findViewById<TagFlowLayout>(R.id.tfl_search_history_tags)
        rvDocList = view.findViewById<RecyclerView>(R.id.rv_doc_search_history)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initData()
    }

    private fun initListener() {
        backBtn?.setOnClickListener { activity?.finish() }
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // The clear button shows only while the box holds text, so any change that empties
                // the box also hides the button, including the one made by resetView.
                clearBtn?.setVisibility(if (TextUtils.isEmpty(editable)) View.GONE else View.VISIBLE);
            }
        })

        editText?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (!TextUtils.isEmpty(editText?.text)) {
                    search()
                }
            }
            // 返回 false 表示没有消费这个事件，让系统继续处理
            // 如果你希望处理完回车后不再后续处理，可以返回 true
           false
        }

        clearBtn?.setOnClickListener { resetView() }

        tflHistories?.setOnTagClickListener(TagFlowLayout.OnTagClickListener { view, position, parent ->
            editText?.setText(allTagList[position])
            search()
            true
        })
        ivDeleteSearch?.setOnClickListener {
            // Empties both the in-memory and the stored history, so the following initTagData
            // finds nothing and hides the tag layout.
            allTagList.clear()
            LoginUserInfo.getInstance().setDocSearchHistory(context, "")
            initTagData()
        }
    }

    private fun initData() {
        val arguments = arguments ?: return
        // Without this entry the method stops before loading history tags, building the request
        // and creating the repository and view model.
        if (null == arguments["INTENT_DOC_PARAMS"]) {
            return
        }
        initTagData()
        val intentDoc:DocIntentParams = arguments["INTENT_DOC_PARAMS"] as DocIntentParams
        // isGlobalSearch keeps its current value unless the arguments carry the flag.
        if(null!=arguments["INTENT_IS_GLOBAL_SEARCH"]){
            isGlobalSearch = arguments["INTENT_IS_GLOBAL_SEARCH"] as Boolean;
        }
        makeDocCommonRequest(
            intentDoc.volumeId, intentDoc.volumeType, intentDoc.ownerCode, intentDoc.parentId,
            intentDoc.collectionType, getMoveMode()
        )

        repository = DocSearchRepository()
        docSearchVM = ViewModelProvider(this).get(DocSearchVM::class.java)
        docSearchVM.repository = repository as DocSearchRepository
        // The observer is tied to the view's lifecycle. A null or empty list shows the no-results
        // notice. Otherwise the list is kept in docList and replaces the adapter's data.
        docSearchVM.getSearchList().observe(viewLifecycleOwner) { searchList ->
            if (ListUtil.isEmpty(searchList)) {
                showSearchNoResult(true)
                return@observe
            }
            docList = searchList!!
            showSearchNoResult(false)
            adapter?.setNewData(searchList)
            adapter?.loadMoreEnd()
        }
    }

    private fun showSearchNoResult(noResult: Boolean) {
        // The history label, tags and delete icon are hidden in both branches; the flag only
        // chooses between the notice and the result list.
        tvSearchLabel?.visibility = View.GONE
        tflHistories?.visibility = View.GONE
        ivDeleteSearch?.visibility = View.GONE

        if (noResult) {
            noDocsView?.visibility = View.VISIBLE
            rvDocList?.visibility = View.GONE
        } else {
            noDocsView?.visibility = View.GONE
            rvDocList?.visibility = View.VISIBLE
        }
    }

    private fun resetView() {
        // Undoes showSearchNoResult: it shows the history section, hides both the results and the
        // notice, and reloads the tags from storage.
        editText?.setText("")
        tvSearchLabel?.visibility = View.VISIBLE
        tflHistories?.visibility = View.VISIBLE
        ivDeleteSearch?.visibility = View.VISIBLE

        noDocsView?.visibility = View.GONE
        rvDocList?.visibility = View.GONE
        initTagData()
    }

    private fun search() {
        addSearchHistory()
        // The launched call's return value is not read here, so the screen changes only through
        // the observer set up in initData.
        lifecycleScope.launch(Dispatchers.Main) {
            (repository as DocSearchRepository).search(
                docCommonReq,
                editText?.text.toString(), isGlobalSearch
            )
        }
    }

    private fun addSearchHistory() {
        val keyWords = editText?.text.toString()
        // Trimming runs before the new keyword is added and drops at most one entry, and only when
        // more than 20 are held. For example, with 21 entries one is removed, and adding the new
        // keyword brings the count back to 21.
        if (allTagList.size > 20) {
            allTagList.removeLast()
        }
        // A case-insensitive match is removed first, so a repeated keyword keeps a single copy and
        // moves to the front instead of being duplicated.
        allTagList.find { it.equals(keyWords, true) }?.let { allTagList.remove(it) }
        allTagList.add(0, keyWords)
        // Saved oldest-first. For example, the list [b, a] is stored as "a,b", which initTagData
        // splits and reverses back to [b, a].
        LoginUserInfo.sInstance.setDocSearchHistory(context, allTagList.asReversed().joinToString(","))
    }

    private fun initTagData() {
        val docSearchHistory = LoginUserInfo.sInstance.getDocSearchHistory(context)
        // When nothing is stored, the tag layout is hidden and allTagList is left as it is.
        if (TextUtils.isEmpty(docSearchHistory)) {
            tflHistories?.visibility = View.GONE
            return
        }
        tflHistories?.visibility = View.VISIBLE
        allTagList = docSearchHistory!!.split(",").toMutableList()
        allTagList.reverse()
        // Builds a new adapter on every call. The activity!! call requires the fragment to be
        // attached when tags load.
        tagAdapter = DocSearchTagAdapter(
            activity!!,
            layoutInflater,
            allTagList,
            tflHistories
        )
        tflHistories?.setAdapter(tagAdapter)
    }

    override fun onOrganizationSwitched(orgCode: String) {

    }

}
