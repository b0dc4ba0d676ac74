/*
 * Runs a keyword search over tasks and shows the matches in a list. A search starts from the
 * keyboard's search key, or 800 ms after voice input is cancelled. `startSearch` asks
 * `TaskSearchVM` for results and gets them back through a callback. It fills `searchList`, the one
 * list shared by the adapter and the item-click handler. Visibility toggles move the screen
 * between the welcome panel, a waiting hint, the no-data view and the results. `resetStatus`
 * returns to the welcome state.
 */
package com.selnotro.atwork.modules.task.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.common.OnKeyboardStateChangeListener
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.databinding.FragmentSearchTaskBinding
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskDBData
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.search.component.searchVoice.OnSearchVoiceViewHandleListener
import com.selnotro.atwork.modules.task.activity.TaskDetailActivity
import com.selnotro.atwork.modules.task.adapter.TaskSearchAdapter
import com.selnotro.atwork.modules.task.vm.TaskSearchVM
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import java.util.ArrayList

class TaskSearchFragment : BackHandledFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    private var _binding:FragmentSearchTaskBinding? = null

    /**
     * Non-null view of `_binding`; it throws if used before `onCreateView` or after `onDestroy`
     * clears it.
     */
    private val binding get() = _binding!!

    private val taskSearchVm:TaskSearchVM by viewModels()

    private lateinit var adapter: TaskSearchAdapter

    /**
     * The same instance is handed to the adapter, so changing it and then calling
     * `notifyDataSetChanged` updates the list on screen.
     */
    private val searchList = arrayListOf<TaskDBData>()

    /**
     * Carries the delayed keyboard show and the delayed voice search; `onDestroy` removes both.
     */
    private val mHandler = Handler()

    /**
     * Kept as one instance so that each voice cancel posts the same delayed search.
     */
    private val runnbale = Runnable {
        startSearch()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSearchTaskBinding.inflate(inflater,container,false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `initData` must run before `registerListener`, because `registerListener` uses the
        // lateinit `adapter` that `initData` assigns.
        initView()
        initData()
        registerListener()
        // The keyboard was already requested in `initData`; this asks again 500 ms later.
        mHandler.postDelayed({
            AtworkUtil.showInput(mActivity,binding.vSearchBar.etSearchContent)
        },500)
    }

    private fun initView(){
        binding.vSearchBar.etSearchContent.hint  = getString(R.string.common_search_action)
        binding.vNoData.tvNoData.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mActivity, R.mipmap.w6s_skin_img_nothing), null, null)
        binding.vNoData.tvNoData.text = getString(R.string.no_data_temp)
    }

    private fun initData(){
        AtworkUtil.showInput(mActivity,binding.vSearchBar.etSearchContent)
        binding.vSearchVoiceFloatView.handleInit()
        adapter = TaskSearchAdapter(mActivity,searchList)
        adapter.setOnLoadMoreListener(this, binding.rvSearchResults)
        binding.rvSearchResults.adapter = adapter
    }

    private fun registerListener(){
        adapter.setOnItemClickListener { _, _, i ->
            val data = searchList[i]
            // The click position indexes `searchList` directly, and each item must have a non-null
            // id.
            TaskDetailActivity.startActivity(mActivity,data.id!!)
        }

        binding.vSearchBar.tvCancel.setOnClickListener {
            onBackPressed()
        }

        binding.vSearchBar.ivIconClear.setOnClickListener {
            resetStatus()
        }

        binding.vSearchBar.etSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Any edit hides the results and the no-data view, so stale results never sit beside
            // changed text. Only empty text brings back the welcome panel.
            override fun afterTextChanged(editable: Editable?) {
                binding.vSearchBar.ivIconClear.visibility = if (null != editable && editable.isNotEmpty()) View.VISIBLE else View.GONE
                binding.vNoData.root.visibility = View.GONE
                binding.rvSearchResults.visibility = View.GONE
                if (editable.toString().isEmpty()) {
                    binding.rlSearchWelcome.visibility = View.VISIBLE
                    binding.rlTopTab.visibility = View.GONE
                }
            }
        })

        binding.vSearchBar.etSearchContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch()
            }
            // Returning false leaves the editor's default handling in place.
            false
        }

        // The voice button shows only while the keyboard is up, and only when voice is enabled in
        // the config.
        binding.rlSearchWelcome.setOnKeyboardStateListener(object : OnKeyboardStateChangeListener{
            override fun onKeyBoardShow(keyboardHeight: Int) {
                if (AtworkConfig.VOICE_CONFIG.isEnabled) {
                    binding.vSearchVoiceFloatView.visibility = View.VISIBLE
                }
            }

            override fun onKeyBoardHide() {
                binding.vSearchVoiceFloatView.visibility = View.GONE
            }
        })

        binding.vSearchVoiceFloatView.setOnSearchVoiceViewHandleListener(object : OnSearchVoiceViewHandleListener {
            override fun onStart() {

            }

            override fun onCancel() {
                if (StringUtils.isEmpty(binding.vSearchBar.etSearchContent.text.toString())) {
                    binding.vSearchBar.ivIconClear.visibility = View.GONE
                } else {
                    binding.vSearchBar.ivIconClear.visibility = View.VISIBLE
                }

                // Searches 800 ms later with whatever text the voice input left; `startSearch`
                // resets the screen if that text is empty.
                mHandler.postDelayed(runnbale,800)
            }

            override fun noPermission() {
                AtworkUtil.hideInput(mActivity,binding.vSearchBar.etSearchContent)
            }

        })
    }

    /**
     * Empty text resets the screen instead of searching.
     */
    private fun startSearch(){
        if (binding.vSearchBar.etSearchContent.text.toString().isEmpty()) {
            resetStatus()
            return
        }

        // The old matches are dropped before the request, but the adapter is only notified once
        // the result arrives.
        searchList.clear()
        binding.rlSearchWelcome.visibility = View.GONE

        binding.rvSearchResults.visibility = View.GONE
        binding.rlTopTab.visibility = View.GONE
        binding.vNoData.root.visibility = View.VISIBLE
        // The no-data view shows a waiting hint until the callback replaces its text.
        binding.vNoData.root.text = getString(R.string.hint_search)

        AtworkUtil.hideInput(activity,binding.vSearchBar.etSearchContent)

        taskSearchVm.searchTask(mActivity,binding.vSearchBar.etSearchContent.text.toString(),object :TaskSearchVM.OnSearchTaskDbListener{
            override fun result(dataList: ArrayList<TaskDBData>) {
                // The highlight keyword is read from the field when the result arrives, not when
                // the request was made.
                adapter.kw = binding.vSearchBar.etSearchContent.text.toString()
                searchList.addAll(dataList)
                // With 3 matches, the no-data view hides and is blanked, and the list and tab bar
                // show. With 0 matches, the no-data label shows and the list and tab bar stay
                // hidden.
                binding.vNoData.root.visibility = if (searchList.isEmpty()) View.VISIBLE else View.GONE
                binding.vNoData.root.text = if (searchList.isEmpty()) getString(R.string.no_data_label) else ""
                binding.rvSearchResults.visibility = if (searchList.isEmpty()) View.GONE else View.VISIBLE
                binding.rlTopTab.visibility = if (searchList.isEmpty()) View.GONE else View.VISIBLE
                // All results come in one batch, so paging is ended at once; `onLoadMoreRequested`
                // has nothing to do.
                adapter.loadMoreEnd(true)
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun resetStatus() {
        searchList.clear()
        // Clearing the text also fires `afterTextChanged`, which hides the results and shows the
        // welcome panel.
        binding.vSearchBar.etSearchContent.setText("")
        binding.vSearchBar.ivIconClear.visibility = View.GONE
        binding.rvSearchResults.visibility = View.GONE
        binding.rlTopTab.visibility = View.GONE
        binding.vNoData.root.visibility = View.GONE
        binding.rlSearchWelcome.visibility = View.VISIBLE
    }

    override fun onLoadMoreRequested() {

    }

    override fun onDestroy() {
        // Pending runnables are removed before `_binding` is nulled, because each of them reads
        // `binding`.
        mHandler.removeCallbacksAndMessages(null)
        // This runs before `_binding` is cleared, since it reaches the voice view through
        // `binding`.
        binding.vSearchVoiceFloatView.handleDestroy()
        _binding = null
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        // Hides the keyboard, then leaves the back handling to `BackHandledFragment`.
        AtworkUtil.hideInput(activity,binding.vSearchBar.etSearchContent)
        return super.onBackPressed()
    }
}
