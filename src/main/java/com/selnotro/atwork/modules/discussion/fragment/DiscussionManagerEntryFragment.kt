/*
 * Shows a discussion's feature entries in a draggable list and lets the user reorder, remove, edit
 * or add them. The discussion comes in through the fragment arguments in initData; initViews then
 * builds the adapter over featureList, and registerListener wires the drag, click and popup
 * handlers to it. refreshUI reloads featureList from DiscussionManager on every onStart and after
 * each save or removal, replacing its contents in place. Writes go through
 * DiscussionTemplateManger on the IO dispatcher, with a progress dialog shown until the flow
 * completes.
 */
package com.selnotro.atwork.modules.discussion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.velbevan.workplus.ui.component.popUpView.W6sPopUpView
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.discussion.activity.DiscussionAddOrModifyAppEntryActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionAddOrModifyCustomEntryActivity
import com.selnotro.atwork.modules.discussion.adapter.DiscussionFeaturesInManagerAdapter
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.DiscussionTemplateManger
import com.selnotro.atwork.modules.discussion.manager.extension.queryDiscussionFlow
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class DiscussionManagerEntryFragment : BackHandledFragment() {

    /**
     * Must be set from the arguments before onStart, because refreshUI reads its mDiscussionId
     * there.
     */
    lateinit var discussion : Discussion

    /**
     * The adapter is built over this list, and refreshUI clears and refills it rather than
     * reassigning it. The order saved after a drag is copied from it.
     */
    private val featureList = mutableListOf<ChatDetailFeature>()

    private lateinit var adapter: DiscussionFeaturesInManagerAdapter

    private lateinit var progressDialogHelper: ProgressDialogHelper

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvRightest: TextView

    private lateinit var rvEntryList: RecyclerView



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_discussion_manager_entry, container, false)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData must run before the first refreshUI in onStart. initViews must run before
        // registerListener, which attaches listeners to the adapter that initViews creates.
        initData()
        initViews()
        registerListener()
    }

    override fun onStart() {
        super.onStart()

        // Reloading on each onStart shows changes made in the add or modify activities once the
        // user returns. Each call launches another collection in lifecycleScope.
        refreshUI()
    }

    override fun findViews(view: View) {
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvRightest = view.findViewById(R.id.title_bar_common_right_text)

        rvEntryList = view.findViewById(R.id.rvEntryList)

        progressDialogHelper = ProgressDialogHelper(activity)
    }


    private fun initData() {
        arguments?.let {
            // The key is the Discussion class's toString(), that is "class " followed by its fully
            // qualified name. If the key is missing, discussion stays unset.
            it.getParcelable<Discussion>(Discussion::class.java.toString())?.let {
                discussion = it
            }
        }
    }

    private fun initViews() {
        tvTitle.setText(R.string.discussion_app_manager)
        tvRightest.setText(R.string.common_add)
        tvRightest.visibility = View.VISIBLE

        adapter = DiscussionFeaturesInManagerAdapter(featureList)

        // A drag starts either from the ivSort handle or from a long press on the row.
        adapter.draggableModule.let {
            it.toggleViewId = R.id.ivSort
            it.isDragEnabled = true
            it.isDragOnLongPressEnabled = true
        }

        // These ids must be registered so that setOnItemChildClickListener receives taps on the
        // remove and modify icons.
        adapter.addChildClickViewIds(R.id.ivRemove, R.id.ivModify)


        rvEntryList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rvEntryList.adapter = adapter

        // The empty layout appears whenever featureList is empty, with its text replaced by the
        // "no apps" string.
        adapter.setEmptyView(R.layout.layout_common_nothing)

        adapter.emptyLayout?.findViewById<TextView>(R.id.tv_no_data)?.setText(R.string.common_empty_apps)
    }


    private fun refreshUI() {
        DiscussionManager.getInstance().queryDiscussionFlow(ctxApp, discussion.mDiscussionId)
            .flowOn(Dispatchers.IO)
            .mapNotNull { it?.featureList }
            .onEach {
                featureList.clear()
                featureList.addAll(it)

                adapter.notifyDataSetChanged()
            }
            .catch { it.printStackTrace() }
            .launchIn(lifecycleScope)
    }

    private fun registerListener() {

        adapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {

            // These fields persist across callbacks so that onItemDragEnd can compare the end
            // position against the start position.
            private var onItemDragStartPos = -1
            private var onItemDragEndPos = -1

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
                LogUtil.e("onItemDragMoving from : $from   to : $to")
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                LogUtil.e("onItemDragStart pos : $pos")

                onItemDragStartPos = pos
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                LogUtil.e("onItemDragEnd pos : $pos")

                onItemDragEndPos = pos

                // A drag that ends where it began, for example 2 → 2, triggers no save. This
                // includes a drag that moves 1 → 3 and then back to 1.
                if (onItemDragStartPos == onItemDragEndPos) {
                    return
                }

                setDiscussionTemplateFeatures(onItemDragStartPos, onItemDragEndPos)
            }

        })

        ivBack.setOnClickListener {
            onBackPressed()
        }

        tvRightest.setOnClickListener {
            val context = it.context

            W6sPopUpView(context).apply {
                // The popup position passed to click is the third argument here: 0 opens the app
                // entry activity and 1 opens the custom entry activity.
                addPopItem(-1, R.string.add_qucik_entry, 0)
                addPopItem(-1, R.string.write_qucik_entry, 1)

                setPopItemOnClickListener(object : W6sPopUpView.PopItemOnClickListener {
                    override fun click(title: String, position: Int) {
                        // 0: app entry, 1: custom entry
                        when (position) {
                            // Passing null as the feature opens the activity to add a new entry
                            // rather than modify an existing one.
                            0 -> DiscussionAddOrModifyAppEntryActivity.startActivity(context, discussion, null)
                            1 -> DiscussionAddOrModifyCustomEntryActivity.startActivity(context, discussion, null)
                        }
                    }
                })

            }.popBelow(tvRightest)
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivModify -> {
                    routeDiscussionAddOrModifyEntryActivity(view, position)
                }


                R.id.ivRemove -> {
                    removeDiscussionTemplateFeatures(position)
                }
            }
        }
    }

    private fun routeDiscussionAddOrModifyEntryActivity(view: View, position: Int) {

        // The adapter position indexes featureList directly, so the two must hold the same order.
        val feature = featureList[position]

        // A feature value of exactly "Custom" opens the custom editor. Any other value, including
        // null, opens the app editor.
        if ("Custom" == feature.feature) {
            DiscussionAddOrModifyCustomEntryActivity.startActivity(view.context, discussion, feature)
        } else{
            DiscussionAddOrModifyAppEntryActivity.startActivity(view.context, discussion, feature)
        }


    }

    private fun setDiscussionTemplateFeatures(startPos: Int, endPos: Int) {
        //ui 变动
        val tempList = featureList.toList()

        // The whole current order is saved, not just the pair of moved positions.
        DiscussionTemplateManger.setDiscussionTemplateFeatures(ctxApp, discussion.mDiscussionId, tempList)
            .flowOn(Dispatchers.IO)
            .onStart { progressDialogHelper.show() }
            .onCompletion {
                // onCompletion runs after success, failure or cancellation, so the dialog is
                // always dismissed and the list is reloaded from storage. Because catch sits
                // downstream, errors are only printed.
                progressDialogHelper.dismiss()

                refreshUI()
            }
            .catch { it.printStackTrace() }
            .launchIn(lifecycleScope)
    }

    private fun removeDiscussionTemplateFeatures(position: Int) {
        // The entity is read before the asynchronous call starts, so a later reload cannot change
        // which item gets removed.
        val removeEntity = featureList[position]

        DiscussionTemplateManger.removeDiscussionTemplateFeature(ctxApp, discussion.mDiscussionId, removeEntity)
            .flowOn(Dispatchers.IO)
            .onStart { progressDialogHelper.show() }
            .onCompletion {
                progressDialogHelper.dismiss()

                // The removed row disappears only through this reload; featureList is not edited
                // locally.
                refreshUI()
            }
            .catch { it.printStackTrace() }
            .launchIn(lifecycleScope)
    }




}
