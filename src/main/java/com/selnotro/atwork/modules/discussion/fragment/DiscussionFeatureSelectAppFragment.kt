/*
 * Shows the app entry features a discussion can still add and returns the one the user picks to
 * the hosting activity. Three flows are merged: features from the discussion template fetched
 * remotely, features built from the bundles of the organisation's accessible apps, and the
 * features the discussion already has in its stored record. Arguments must be read before the
 * adapter is built, and the adapter must exist before listeners are attached. The query starts in
 * onActivityCreated, after those steps have filled the lateinit fields it reads.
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
import com.velbevan.db.service.repository.AppRepository
import com.velbevan.ktx.flow.asSafeNullableFlow
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentDiscussionFeatureSelectAppBinding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.chatDetail.transferChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px
import com.selnotro.atwork.modules.discussion.adapter.DiscussionFeaturesInSelectAppAdapter
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.DiscussionTemplateManger
import com.selnotro.atwork.modules.discussion.manager.extension.queryDiscussionFlow
import com.selnotro.atwork.support.BackHandledPushOrPullFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class DiscussionFeatureSelectAppFragment : BackHandledPushOrPullFragment(R.layout.fragment_discussion_feature_select_app) {

    private val binding by binding(FragmentDiscussionFeatureSelectAppBinding::bind)

    /**
     * Assigned only when the arguments carry it; both feature queries read it, so a missing
     * argument throws UninitializedPropertyAccessException when the query starts.
     */
    private lateinit var discussion: Discussion

    /**
     * The feature that starts out selected; shouldDisplay keeps it listed even when the discussion
     * already contains it.
     */
    private var originalChatDetailFeature: ChatDetailFeature? = null

    /**
     * The same list instance is handed to the adapter, so the query refills it in place rather
     * than replacing it.
     */
    private val appFeatureList = arrayListOf<ChatDetailFeature>()

    private lateinit var adapter: DiscussionFeaturesInSelectAppAdapter

    private lateinit var orgCodeContext: String

    override fun findViews(view: View) {
        // do nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initViews reads originalChatDetailFeature for the initial selection, and
        // registerListener uses the lateinit adapter that initViews creates.
        initData()
        initViews()
        registerListener()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        queryAppFeaturesRemote()
    }

    override fun getAnimationRoot(): View {
        return binding.llContentRoot
    }

    private fun initViews() {
        adapter = DiscussionFeaturesInSelectAppAdapter(appFeatureList).also {
            it.selectFeature = originalChatDetailFeature
        }

        binding.rvEntries.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvEntries.adapter = adapter

        adapter.setEmptyView(R.layout.layout_common_nothing)

        val tvNoData = adapter.emptyLayout?.findViewById<TextView>(R.id.tv_no_data)
        val ivNothing = adapter.emptyLayout?.findViewById<ImageView>(R.id.nothing_img)

        val screenHeight: Int = ScreenUtils.getScreenHeight(ctxApp)

        // Caps the list between half and three quarters of the screen; for a 2000 px screen the
        // minimum is 1000 and the maximum 1500.
        binding.rvEntries.maxListViewHeight = screenHeight * 3 / 4
        binding.rvEntries.minimumHeight = screenHeight / 2

        binding.flContent.minimumHeight = screenHeight / 2

        ViewUtil.setTopMargin(ivNothing, 0)
        (binding.rlRoot.layoutParams as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.CENTER_VERTICAL)

        ViewUtil.setBottomMargin(tvNoData, 100f.getDp2px())
        tvNoData?.setText(R.string.common_empty_apps_to_add)

    }

    private fun initData() {
        // Keys are the Class.toString() text of each type; the confirm button writes its result
        // under the same kind of key for ChatDetailFeature.
        arguments?.getParcelable<Discussion?>(Discussion::class.java.toString())?.let {
            this.discussion = it
        }

        arguments?.getParcelable<ChatDetailFeature?>(ChatDetailFeature::class.java.toString())?.let {
            this.originalChatDetailFeature = it
        }

        arguments?.getString("org_code_context")?.let {
            this.orgCodeContext = it
        }

    }

    private fun queryDiscussionFeatures(): Flow<List<ChatDetailFeature>?> {
        return DiscussionManager.getInstance().queryDiscussionFlow(ctxApp, discussion.mDiscussionId).map {
            it.discussionTemplate?.features
        }
    }

    private fun queryDiscussionFeaturesRemote(): Flow<List<ChatDetailFeature>> {
        return DiscussionTemplateManger.queryDiscussionFeaturesRemote(ctxApp, discussion.discussionTemplate.id).asSafeNullableFlow().map {
            it?.toMutableList() ?: mutableListOf()
        }
    }

    private fun registerListener() {
        binding.tvCancel.setOnClickListener {
            onBackPressed()
        }

        binding.rlRoot.setOnClickListener {
            onBackPressed()
        }

        // Handles clicks on the content so they do not fall through to rlRoot, whose listener
        // closes the fragment.
        binding.llContentRoot.setOnClickListener {

        }

        adapter.setOnItemClickListener { adapter, _, position ->
            this.adapter.selectFeature = appFeatureList[position]
            this.adapter.notifyDataSetChanged()
        }

        binding.tvSure.setOnClickListener {
            // When nothing is selected the result is still RESULT_OK, with an intent that carries
            // no feature extra.
            val data = Intent()
            adapter.selectFeature?.let {
                data.putExtra(ChatDetailFeature::class.java.toString(), it)
            }

            activity?.setResult(Activity.RESULT_OK, data)
            onBackPressed()
        }
    }

    private fun queryAppFeaturesRemote() {
        // combine waits for one emission from each flow and recomputes on every later one. Remote
        // features come first, then app features not already present by equals, then filtering;
        // with remote [A,B], apps [B,C] and discussion [A], the merge gives [A,B,C] and A is
        // dropped, leaving [B,C] if both are entry features.
        combine(queryDiscussionFeaturesRemote(), queryDiscussionFeaturesFromApps(orgCodeContext), queryDiscussionFeatures()) { featuresFromRemote, featuresFromApps, featuresFromDiscussion ->
            LogUtil.d("featuresFromRemote: ${featuresFromRemote}, featuresFromApp: ${featuresFromApps}, featuresFromDiscussion: ${featuresFromDiscussion}")

            featuresFromRemote.toMutableList().also {
                it.addAll(featuresFromApps.filterNot { feature ->
                    featuresFromRemote.contains(feature)
                })
            }.filter { feature ->
                shouldDisplay(feature, featuresFromDiscussion)
            }
        }.flowOn(Dispatchers.IO)
            .onStart {
                // flowOn affects only the upstream, so onStart, onEach and onCompletion run in
                // lifecycleScope on the main thread and may touch views.
                binding.pbLoading.visibility = View.VISIBLE
                binding.rvEntries.visibility = View.GONE
            }
            .onEach { appFeatures ->
                appFeatureList.clear()
                appFeatureList.addAll(appFeatures)

                adapter.notifyDataSetChanged()
            }.onCompletion {
                // A null cause means normal completion; after a failure the spinner stays visible
                // and catch passes the error to ErrorHandleUtil.
                if (it == null) {
                    binding.pbLoading.visibility = View.GONE
                    binding.rvEntries.visibility = View.VISIBLE
                }
            }.catch {
                ErrorHandleUtil.handleError(it)
            }.launchIn(lifecycleScope)
    }

    private fun queryDiscussionFeaturesFromApps(orgCode: String): Flow<List<ChatDetailFeature>> {
        // The suspend block becomes a flow that emits one list, flattened from the bundles of
        // every accessible app.
        return suspend {
            val appBundles: MutableList<AppBundles> = mutableListOf()
            AppRepository.getInstance().queryAccessApps(orgCode).forEach {
                appBundles.addAll(it.mBundles)
            }

            appBundles.map { it.transferChatDetailFeature() }
        }.asFlow().flowOn(Dispatchers.IO)
    }

    /**
     * Non-entry features are always hidden, even the originally selected one, because this check
     * comes first; otherwise the original stays, and any other feature is hidden once the
     * discussion has it.
     */
    private fun shouldDisplay(feature: ChatDetailFeature, featuresFromDiscussion: List<ChatDetailFeature>?): Boolean {
        if (!feature.isEntryFeature) return false

        if (feature.id == originalChatDetailFeature?.id) return true

        return !isInDiscussion(feature, featuresFromDiscussion)
    }

    /**
     * 判断feature特征是否存在 featuresFromDiscussion 中, 相等判断参考 ChatDetailFeature.equals
     * */
    private fun isInDiscussion(feature: ChatDetailFeature, featuresFromDiscussion: List<ChatDetailFeature>?): Boolean {
        // A null list from the discussion record yields false, so nothing is filtered out as
        // already added.
        return featuresFromDiscussion?.contains(feature) == true
    }

}
