/*
 * Runs an app search screen made of a search bar, a flow of history tags and a result list.
 * Pressing the keyboard search key or tapping a history tag calls startSearchLocalApp, which
 * stamps a fresh random searchKey and asks AppSearchHistoryVM to search. The result observer in
 * initData drops any result whose key no longer matches, so only the newest request reaches the
 * screen. Accepted results are stored in appBundles, which the adapter and the item click handler
 * both read, and which the local broadcast receiver updates in place when an app is installed or
 * removed. Emptying the text field resets searchKey and returns to the history view.
 */
package com.selnotro.atwork.modules.appstore.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.module.chat.activity.ServiceMainActivity
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentSearchAppBinding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.modules.app.adapter.SearchAppResultAdapter
import com.selnotro.atwork.modules.appstore.ui.activity.AppDetailActivity
import com.selnotro.atwork.modules.appstore.vm.AppSearchHistoryVM
import com.selnotro.atwork.modules.search.model.SearchAction
import com.selnotro.atwork.modules.search.util.SearchHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.w6s.ctxApp
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import java.util.UUID

class AppSearchFragment: BackHandledFragment(R.layout.fragment_search_app) {

    val binding: FragmentSearchAppBinding by binding(FragmentSearchAppBinding::bind)

    private val appSearchHistoryVM: AppSearchHistoryVM by viewModels<AppSearchHistoryVM>()

    private lateinit var inflater: LayoutInflater

    private var searchAdapter: SearchAppResultAdapter? = null

    /**
     * Token of the newest search request, compared case-insensitively with each result's key. It
     * is empty when no search is pending, so no result carrying a UUID key can match it.
     */
    private var searchKey: String = ""

    /**
     * Last accepted result list. Adapter rows index into this same list, because
     * showSearchedResult builds the adapter from it.
     */
    private var appBundles:List<AppBundles> = ArrayList()

    private var tagList: ArrayList<String> = arrayListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        registerListener()

        // The receiver treats the install action by name and any other received action as an
        // uninstall.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(appListRefreshReceiver, IntentFilter().apply {
            addAction("INTENT_APP_INSTALL_ACTION")
            addAction("INTETN_APP_UNINSTALL_ACTION")
        })
    }

    private fun registerListener() {
        binding.appSearchBar.tvCancel.setOnClickListener {
            ScreenUtils.hideInput(mActivity, binding.appSearchBar.etSearchContent)
            finish()
        }

        binding.appSearchBar.ivIconClear.setOnClickListener {
            binding.appSearchBar.etSearchContent.setText("")
            binding.appSearchBar.ivIconClear.visibility = View.GONE
        }
        binding.appSearchBar.etSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Resetting searchKey here makes any search still in flight stale, so its result
                // is ignored once it arrives.
                if (TextUtils.isEmpty(editable)) {
                    binding.appSearchBar.ivIconClear.visibility = View.GONE
                    searchKey = ""
                    showInitialView()
                } else {
                    binding.appSearchBar.ivIconClear.visibility = View.VISIBLE
                }
            }
        })
        binding.appSearchBar.etSearchContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AtworkUtil.hideInput(activity, binding.appSearchBar.etSearchContent)
                startSearchLocalApp(binding.appSearchBar.etSearchContent.text.toString(),true)
            }
            // Returning false leaves the editor's default action handling in place.
            false
        }
    }

    override fun findViews(view: View) {
        inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding.appSearchBar.etSearchContent.requestFocus()
        // Queries are capped at 20 characters.
        binding.appSearchBar.etSearchContent.filters = arrayOf(InputFilter.LengthFilter(20))
        AtworkUtil.showInput(mActivity, binding.appSearchBar.etSearchContent)
        // The first adapter starts with the empty list. A new adapter replaces it for each
        // accepted result.
        searchAdapter = SearchAppResultAdapter(requireActivity(),searchKey,appBundles)
        binding.rvAppSearchResult.adapter = searchAdapter
    }

    private fun initData() {
        appSearchHistoryVM.historyList.observe(viewLifecycleOwner) { list ->
            updateHistoryTag(list)
        }

        appSearchHistoryVM.appSearchResultCompat.observe(
            viewLifecycleOwner
        ) { result ->
            // ignore results of outdated searches
            if (!searchKey.equals(result.searchKey, true))
                return@observe

            // History is updated for every accepted result, including empty ones. appBundles is
            // assigned before the empty check so the receiver always sees the latest list.
            appSearchHistoryVM.updateSearchHistoryTag(result.searchValue)
            appBundles = result.resultList

            if (result.resultList.isNullOrEmpty()){
                showEmptySearchResult()
                return@observe
            }

            showSearchedResult(result.searchValue)

        }
    }

    private fun startSearchLocalApp(searchValue: String, directSearch: Boolean) {
        // A new UUID on each call makes every earlier pending callback stale.
        searchKey = UUID.randomUUID().toString()
        context?.let { appSearchHistoryVM.appSearchLog(it, searchValue) }
        if (directSearch) {
            appSearchHistoryVM.searchApp(mActivity, searchKey,searchValue)
        } else {
            // The delayed search runs 800 ms later with the key captured now. If another search
            // starts meanwhile, this result no longer matches and is dropped.
            binding.appSearchBar.etSearchContent.postDelayed( {
                appSearchHistoryVM.searchApp(mActivity, searchKey,searchValue)
            }, 800L)
        }
    }

    private fun updateHistoryTag(tagList: ArrayList<String>) {
        this.tagList = tagList
        // This only hides the tag area. It is made visible again solely by showInitialView.
        if (tagList.isNullOrEmpty()) {
            binding.appSearchHistoryTagView.visibility = View.GONE
        }
        binding.flHistoryTags.adapter = object : TagAdapter<String>(this.tagList) {
            override fun getView(parent: FlowLayout, position: Int, t: String): View {
                val view = inflater.inflate(R.layout.tv_app_search_tag, parent, false)
                view.findViewById<TextView>(R.id.appSearchTagName).also {
                    it.text = t
                    // Setting the text fires afterTextChanged, which shows the clear icon, and
                    // then the search starts at once without the delay.
                    it.setOnClickListener { _ ->
                        binding.appSearchBar.etSearchContent.setText(t)
                        AtworkUtil.hideInput(activity, binding.appSearchBar.etSearchContent)
                        startSearchLocalApp(t,true)
                    }
                }
                view.findViewById<ImageView>(R.id.deleteTag).also {
                    it.setOnClickListener {
                        // The tags shown here redraw only when historyList emits a new list.
                        appSearchHistoryVM.deleteSearchHistoryTag(t)
                    }
                }
                return view

            }
        }
    }

    private fun showSearchedResult(searchValue: String) {

        // If the box was emptied while the search ran, the history view is shown instead of the
        // results.
        if (TextUtils.isEmpty(binding.appSearchBar.etSearchContent.text.toString())) {
            showInitialView()
            return
        }

        binding.noDataView.visibility = View.GONE
        binding.rvAppSearchResult.visibility = View.VISIBLE
        binding.appSearchHistoryTagView.visibility = View.GONE
        searchAdapter = SearchAppResultAdapter(requireActivity(),searchValue,appBundles)
        binding.rvAppSearchResult.adapter = searchAdapter

        // index is applied directly to appBundles, which matches the adapter's rows because both
        // come from the same list.
        searchAdapter?.setOnItemClickListener { _, _, index ->

            val appBundle = appBundles.get(index)

            // Branch order matters: a service bundle opens the service screen whatever its install
            // state. An app that is not installed opens its detail page, and an installed app goes
            // to the shared search-result handler with the current searchKey.
            when {
                appBundle.isServiceAppBundle() -> {
                    ServiceMainActivity.startActivity(requireContext(), appBundle, null)
                }
                appBundle.mIsAppInstalled.not() -> {
                    AppDetailActivity.startActivity(requireContext(), appBundle)
                }
                else -> {
                    SearchHelper.handleSearchResultCommonClick(requireActivity(),searchKey, appBundle, SearchAction.DEFAULT, null)
                }
            }

        }

    }

    private fun showEmptySearchResult() {
        binding.noDataView.visibility = View.VISIBLE
        binding.rvAppSearchResult.visibility = View.GONE
        binding.appSearchHistoryTagView.visibility = View.GONE
    }

    private fun showInitialView() {
        binding.noDataView.visibility = View.GONE
        binding.rvAppSearchResult.visibility = View.GONE
        // Visibility is based on the tags already held. loadHistoryTags then asks for fresh tags,
        // which arrive through the historyList observer.
        binding.appSearchHistoryTagView.visibility = if (tagList.isNullOrEmpty()) View.GONE else View.VISIBLE
        appSearchHistoryVM.loadHistoryTags()
    }

    override fun onBackPressed(): Boolean {
        ScreenUtils.hideInput(mActivity, binding.appSearchBar.etSearchContent)
        finish()
        // The screen is finished first, then the base class's result is returned.
        return super.onBackPressed()
    }

    override fun onDestroy() {
        // LocalBroadcastManager.getInstance works from the application context, so ctxApp reaches
        // the same manager the receiver was registered with.
        LocalBroadcastManager.getInstance(ctxApp).unregisterReceiver(appListRefreshReceiver)
        super.onDestroy()
    }

    private val appListRefreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val appId = intent?.getStringExtra("INTENT_APP_ID")
            // Only the first bundle with the broadcast appId is changed. It becomes installed for
            // the install action and uninstalled for any other action, and the adapter is then
            // redrawn to show the new state.
            appBundles.firstOrNull { bundle -> bundle.appId == appId }?.apply {
                this.mIsAppInstalled = "INTENT_APP_INSTALL_ACTION".equals(intent?.action, ignoreCase = true)
            }
            searchAdapter?.notifyDataSetChanged()
        }
    }
}
