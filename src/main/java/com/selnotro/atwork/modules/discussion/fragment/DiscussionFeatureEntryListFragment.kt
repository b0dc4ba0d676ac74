/*
 * Lists the feature entries of a discussion, keeping only those that pass isLegalEntry against the
 * installed app IDs and the first layout value passed in. onViewCreated reads the Discussion and
 * layout list from the arguments, builds the adapter and views, then wires clicks. The query
 * starts later, in onActivityCreated, so discussion, layouts and adapter are already set when it
 * runs. Tapping an entry's route view either hands the feature back to the calling activity as a
 * result or routes its URL.
 */
package com.selnotro.atwork.modules.discussion.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentDiscussionFeatureEntryListBinding
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.discussion.activity.DiscussionFeatureEntryListActivity
import com.selnotro.atwork.modules.discussion.adapter.DiscussionFeaturesInEntryListAdapter
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.DiscussionTemplateManger
import com.selnotro.atwork.modules.discussion.manager.extension.queryDiscussionFlow
import com.selnotro.atwork.support.BackHandledPushOrPullFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 *
 * Module:
 *
 * DiscussionFeatureEntryListActivity
 *
 * Description:
 *
 * 讨论组在 chat detail 内展示的入口列表
 *
 */
class DiscussionFeatureEntryListFragment : BackHandledPushOrPullFragment(R.layout.fragment_discussion_feature_entry_list) {

    //views
    private val binding: FragmentDiscussionFeatureEntryListBinding by binding(FragmentDiscussionFeatureEntryListBinding::bind)


    // vars
    private lateinit var discussion: Discussion
    /**
     * Wraps appFeatureList by reference, so each change to that list needs a notify call to show
     * up.
     */
    private lateinit var adapter: DiscussionFeaturesInEntryListAdapter

    /**
     * Only index 0 is read, in the query's filter, so the argument list must be present and
     * non-empty before onActivityCreated.
     */
    lateinit var layouts: ArrayList<Int>

    /**
     * Cleared and refilled on every emission of the query flow; click positions index straight
     * into it.
     */
    private val appFeatureList = ArrayList<ChatDetailFeature>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must run before registerListener, because the listener setup uses the adapter
        // it creates.
        initData()
        initViews()

        registerListener()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Relies on discussion, layouts, adapter and binding from onViewCreated, which runs before
        // this callback.
        queryAppFeaturesRemote()
    }

    override fun getAnimationRoot(): View {
        return binding.llContentRoot
    }

    override fun findViews(view: View) {
    }

    override fun applySkin() {
        super.applySkin()
        // Redraws every row so the new skin is applied; the adapter must already exist.
        adapter.notifyDataSetChanged()
    }

    private fun initData() {
        arguments?.run {
            // The key is the class's toString() text; without it, discussion stays uninitialized
            // and the query throws.
            getParcelable<Discussion>(Discussion::class.java.toString())?.apply {
                discussion = this
            }

            getIntegerArrayList(DiscussionFeatureEntryListActivity.DATA_LAYOUT)?.apply {
                layouts = this
            }
        }
    }

    private fun initViews() {
        adapter = DiscussionFeaturesInEntryListAdapter(appFeatureList)
        binding.rvEntries.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvEntries.adapter = adapter

        adapter.setEmptyView(R.layout.layout_common_nothing)
        val tvEmpty = adapter.emptyLayout?.findViewById<TextView>(R.id.tv_no_data)
        val imgEmpty = adapter.emptyLayout?.findViewById<ImageView>(R.id.nothing_img)

        //设置 rv 最大高度
        binding.rvEntries.maxListViewHeight = ScreenUtils.getScreenHeight(ctxApp) * 3/ 4

        //设置最小高度, 避免 空数据页面顶不起来
        binding.rvEntries.minimumHeight = ScreenUtils.getScreenHeight(ctxApp) / 2
        // On a 1920 px tall screen the list is capped at 1440 px, and both containers are at least
        // 960 px tall, so the empty view has room.
        binding.flContent.minimumHeight = ScreenUtils.getScreenHeight(ctxApp) / 2
        ViewUtil.setTopMargin(imgEmpty, 0)
        (binding.rlRoot.layoutParams as? RelativeLayout.LayoutParams)?.run {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        // 100 dp is converted to pixels before it is applied as the empty text's bottom margin.
        ViewUtil.setBottomMargin(tvEmpty, 100f.getDp2px())
        tvEmpty?.setText(R.string.common_empty_apps)
    }

    private fun queryAppFeaturesRemote() {
        // Collected before the flow starts and captured by the filter below.
        val appsInstalled = AppManager.getInstance().appBundleList.map {
            it.id
        }

        DiscussionManager.getInstance().queryDiscussionFlow(ctxApp, discussion.id)
        .map {
            // A null features list maps to null, so onEach only clears the list and the empty view
            // shows.
            it.discussionTemplate.features?.filter { feature ->
                feature.isLegalEntry(appsInstalled, layouts[0])
            }
        }.flowOn(Dispatchers.IO).onStart {
            // Runs on the collector's main-thread scope; flowOn moves only the upstream map to IO.
            binding.pbLoading.visibility = View.VISIBLE
            binding.rvEntries.visibility = View.GONE
        }.onEach { appFeatures ->
            appFeatureList.clear()
            appFeatures?.run {
                DiscussionTemplateManger.assembleDiscussionFeaturesName(ctxApp, this)
                // Names are filled in first, then the features are added in their natural sort
                // order.
                appFeatureList.addAll(this.sorted())
            }
            adapter.notifyDataSetChanged()
        }.onCompletion { throwable ->
            if (throwable is CancellationException) {
                return@onCompletion
            }

            binding.pbLoading.visibility = View.GONE
            binding.rvEntries.visibility = View.VISIBLE
        }.catch { throwable ->
            ErrorHandleUtil.handleError(throwable)
        }.launchIn(lifecycleScope)
    }

    private fun registerListener() {
        adapter.addChildClickViewIds(R.id.tvRoute)

        binding.tvCancel.setOnClickListener {
            onBackPressed()
        }

        // A tap outside the content closes the page. The empty listener on llContentRoot stops
        // taps inside from reaching here.
        binding.rlRoot.setOnClickListener {
            onBackPressed()
        }

        // consumes clicks so they don't reach rlRoot and close the page
        binding.llContentRoot.setOnClickListener {

        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.tvRoute -> {
                    // Chat-detail-only features go back to the caller under "DiscussionFeature"
                    // and the page closes; all others are routed directly.
                    if (appFeatureList[position].isOnlyChatDetailEntryFeatures) {
                        val intent = Intent().apply {
                            putExtra("DiscussionFeature", appFeatureList[position])
                        }

                        activity?.setResult(Activity.RESULT_OK, intent)
                        onBackPressed()

                    } else {
                        DiscussionTemplateManger.routeUrl(requireActivity(), appFeatureList[position])
                    }
                }
            }
        }

    }


}
