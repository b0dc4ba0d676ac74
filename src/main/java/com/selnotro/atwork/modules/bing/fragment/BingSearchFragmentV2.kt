/*
 * Runs a search screen for Bing items: a query is submitted either with the keyboard's search
 * action or by cancelling voice input while text is present. startSearch clears the shared result
 * list, shows a pending message in the no-data view and asks BingSearchVM to search. Each page the
 * view model posts to searchBingList is appended to searchList, which the adapter shares, and its
 * size decides whether load-more stays enabled. Editing the text hides the results, and the clear
 * button brings back the welcome panel. The binding is valid only from onCreateView until
 * onDestroy sets it to null.
 */
package com.selnotro.atwork.modules.bing.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.velbevan.workplus.module.contact.component.BaseContactItemLoadMoreView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.common.OnKeyboardStateChangeListener
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.databinding.FragmentSearchBingBinding
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.bing.activity.BingDetailActivityV2
import com.selnotro.atwork.modules.bing.adapter.BingSearchAdapterV2
import com.selnotro.atwork.modules.bing.vm.BingSearchVM
import com.selnotro.atwork.modules.search.component.searchVoice.OnSearchVoiceViewHandleListener
import com.selnotro.atwork.utils.AtworkUtil
import com.w6s.model.bing.Bing

class BingSearchFragmentV2 : BingBaseFragment(), BaseQuickAdapter.RequestLoadMoreListener {
    private var _binding: FragmentSearchBingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy has cleared _binding.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: BingSearchAdapterV2
    /**
     * A page is taken to have more data when it holds at least this many items: 20 results enable
     * load-more, while 7 end it.
     */
    private val SEARCH_LIMIT = 20
    private val bingSearchVM: BingSearchVM by viewModels()
    /**
     * The adapter is built on this same list, so any change here must be followed by
     * notifyDataSetChanged before it is shown.
     */
    private var searchList = ArrayList<Bing>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchBingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before registerListener, because it creates the lateinit adapter that
        // registerListener uses.
        initView()
        initData()
        registerListener()

        binding.vSearchVoiceFloatView.handleInit()
    }

    private fun initView() {
        binding.vSearchBar.etSearchContent.hint = getString(R.string.common_search_action)
        binding.vNoData.tvNoData.setCompoundDrawablesWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(mActivity, R.mipmap.w6s_skin_img_nothing),
            null,
            null
        )
        binding.vNoData.tvNoData.text = getString(R.string.no_data_temp)
    }

    private fun initData() {
        AtworkUtil.showInput(mActivity, binding.vSearchBar.etSearchContent)
        adapter = BingSearchAdapterV2(mActivity, searchList)
        adapter.setOnLoadMoreListener(this, binding.rvSearchResults)
        binding.rvSearchResults.adapter = adapter
        // Results are appended, not replaced; startSearch empties the list first, so a new query
        // starts from nothing and later pages add to it.
        bingSearchVM.searchBingList.observe(viewLifecycleOwner) {
            searchList.addAll(it)
            if (it.size>=SEARCH_LIMIT){
                adapter.setOnLoadMoreListener(this,binding.rvSearchResults)
                adapter.setEnableLoadMore(true)
                adapter.setLoadMoreView(BaseContactItemLoadMoreView())
            }else{
                adapter.loadMoreEnd(true)
            }
            // The results list and the no-data view are toggled opposite to each other, based on
            // the total accumulated so far rather than the latest page.
            binding.rvSearchResults.visibility = if (searchList.isNotEmpty()) View.VISIBLE else View.GONE
            adapter.notifyDataSetChanged()
            binding.vNoData.root.apply {
                visibility = if (searchList.isEmpty()) View.VISIBLE else View.GONE
                text = if (searchList.isEmpty()) getString(R.string.no_data_temp) else ""
            }
        }
    }

    private fun registerListener() {
        adapter.setOnItemClickListener { adapter, view, position ->
            val bing = searchList[position]
            BingDetailActivityV2.startActivity(requireContext(), bing.bingId)
        }

        binding.vSearchBar.tvCancel.setOnClickListener {
            onBackPressed()
        }
        binding.vSearchBar.ivIconClear.setOnClickListener { resetStatus() }
        binding.vSearchBar.etSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Any edit hides both the results and the no-data view, so results from an earlier
            // query are not shown under changed text; the welcome panel is left as it is.
            override fun afterTextChanged(editable: Editable?) {
                binding.vSearchBar.ivIconClear.visibility =
                    if (editable != null && editable.isNotEmpty()) View.VISIBLE else View.GONE
                binding.vNoData.root.visibility = View.GONE
                binding.rvSearchResults.visibility = View.GONE
            }
        })

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search starts.
        binding.vSearchBar.etSearchContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch()
            }
            false
        }

        // The voice button appears only while the keyboard is showing and voice is enabled in the
        // configuration.
        binding.rlSearchWelcome.setOnKeyboardStateListener(object : OnKeyboardStateChangeListener {
            override fun onKeyBoardShow(height: Int) {
                if (AtworkConfig.VOICE_CONFIG.isEnabled)
                    binding.vSearchVoiceFloatView.visibility = View.VISIBLE
            }

            override fun onKeyBoardHide() {
                binding.vSearchVoiceFloatView.visibility = View.GONE
            }

        })

        binding.vSearchVoiceFloatView.setOnSearchVoiceViewHandleListener(object :
            OnSearchVoiceViewHandleListener {
            override fun onStart() {}
            // Ending voice input triggers a search only when the field holds text; with an empty
            // field it only hides the clear icon.
            override fun onCancel() {
                if (StringUtils.isEmpty(binding.vSearchBar.etSearchContent.text.toString())) {
                    binding.vSearchBar.ivIconClear.visibility = View.GONE
                } else {
                    binding.vSearchBar.ivIconClear.visibility = View.VISIBLE
                    startSearch()
                }
            }

            override fun noPermission() {
                AtworkUtil.hideInput(mActivity, binding.vSearchBar.etSearchContent)
            }

        })
    }

    override fun onLoadMoreRequested() {

    }

    private fun startSearch() {
        // Clearing before the request matters because the observer appends, not replaces.
        searchList.clear()
        binding.rlSearchWelcome.visibility = View.GONE
        binding.rvSearchResults.visibility = View.GONE
        // The no-data view doubles as a progress message until the observer sets its final state.
        binding.vNoData.root.apply {
            visibility = View.VISIBLE
            text = getString(R.string.common_search_action)
        }
        AtworkUtil.hideInput(activity, binding.vSearchBar.etSearchContent)
        bingSearchVM.searchBing(
            mActivity,
            adapter,
            binding.vSearchBar.etSearchContent.text.toString()
        )
    }

    private fun resetStatus() {
        // The list view is hidden here, so the adapter is not refreshed after clearing.
        searchList.clear()
        binding.vSearchBar.etSearchContent.setText("")
        binding.vSearchBar.ivIconClear.visibility = View.GONE
        binding.rvSearchResults .visibility = View.GONE
        binding.vNoData.root.visibility = View.GONE
        binding.rlSearchWelcome.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Hides the keyboard and releases the voice view while the binding still exists; clearing
        // it first would make these calls throw.
        AtworkUtil.hideInput(activity, binding.vSearchBar.etSearchContent)
        binding.vSearchVoiceFloatView.handleDestroy()
        _binding = null
        super.onDestroy()
    }
}
