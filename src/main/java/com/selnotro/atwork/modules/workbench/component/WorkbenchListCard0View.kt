/*
 * Renders a workbench list card as a common title view above a vertical RecyclerView of rows.
 * refresh stores the card, draws whatever content the card already holds and asks
 * WorkbenchCardContentManager for fresh content. The request callback stores the new content on
 * the card and redraws it. Each redraw copies at most listCount entries into itemList, the list
 * the adapter was built with, and a row click routes that row's event through WorkbenchManager.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentWorkbenchListCard0Binding
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchListTypeCard
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchContentEventType
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListContent
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListItem
import com.selnotro.atwork.modules.workbench.adapter.WorkbenchList0Adapter
import com.selnotro.atwork.modules.workbench.component.skeleton.WorkbenchList0CardSkeletonView
import com.selnotro.atwork.modules.workbench.manager.WorkbenchCardContentManager
import com.selnotro.atwork.modules.workbench.manager.WorkbenchManager

class WorkbenchListCard0View: WorkbenchBasicCardView<WorkbenchListTypeCard> {

    /**
     * Set by refresh. The click handler and refreshContentRemote both read it, so refresh must run
     * before either of them.
     */
    override lateinit var workbenchCard: WorkbenchListTypeCard

    private val binding = inflate(ComponentWorkbenchListCard0Binding::inflate)

    private val itemList = arrayListOf<WorkbenchListItem>()
    private lateinit var adapter: WorkbenchList0Adapter

    /**
     * initViews must run before registerListener, because registerListener uses the lateinit
     * adapter that initViews assigns.
     */
    constructor(context: Context) : super(context) {
        initViews()
        registerListener()
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initViews()
        registerListener()
    }

    private fun initViews() {
        adapter = WorkbenchList0Adapter(itemList)

        binding.rvList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvList.adapter = adapter

    }


    private fun registerListener() {
        adapter.setOnItemClickListener { adapter, view, i ->
            val item = itemList[i]
            val type = WorkbenchContentEventType.parse(item.eventType)
            // Rows without an eventValue ignore the click.
            item.eventValue?.let {
                WorkbenchManager.route(context, workbenchCard, type, it)
            }
        }
    }

    override fun refresh(workbenchCard: WorkbenchListTypeCard) {
        this.workbenchCard = workbenchCard

        refreshView(workbenchCard)
        refreshContentRemote()
    }


    override fun skeletonView(): View? {
        if (null == skeletonView) {
            skeletonView = WorkbenchList0CardSkeletonView(context)
        }

        return skeletonView
    }

    /**
     * Created on the first skeletonView call and reused after that.
     */
    var skeletonView: WorkbenchList0CardSkeletonView? = null
    override fun contentView(): View? {
        return binding.rvList
    }

    override fun getViewType(): Int {
        return WorkbenchCardType.LIST_0.hashCode()
    }

    override fun refreshContentRemote(reload: Boolean) {

        val requestResult = WorkbenchCardContentManager.requestListContent(workbenchCard) { id, content ->
            // ignore results that belong to another card
            if (id != workbenchCard.id) {
                return@requestListContent
            }

            // A null result shows the failure state and leaves the card's existing content
            // untouched.
            if (content == null) {
                showFail()
                return@requestListContent
            }

            workbenchCard.setWorkbenchCardContent(content)
            refreshView(workbenchCard)
        }

        // The loading state appears only when requestListContent returns true.
        if (requestResult) {
            showLoading()
        }

    }

    fun refreshView(workbenchCard: WorkbenchListTypeCard){
        binding.vWorkbenchCommonTitleView.refreshView(workbenchCard)
        // Returns before restoreHolderView and before itemList is touched, so rows from an earlier
        // draw stay in the list.
        if (workbenchCard.isContentDataEmpty) {
            showEmpty()

            return
        }

        restoreHolderView()

        // Null content or a null itemList also returns here, after the holder view has been
        // restored.
        val content = workbenchCard.cardContent as WorkbenchListContent?

        val list = content?.itemList ?: return

        val listCount: Int = workbenchCard.listCount
        // Takes the smaller of listCount and the fetched size: listCount 5 with 3 items shows 3,
        // and listCount 2 with 3 items shows the first 2.
        val showSize = if (listCount > list.size) list.size else listCount

        // itemList is the list given to the adapter in initViews, so it is refilled in place and
        // the adapter is then told to redraw every row.
        itemList.clear()

        itemList.addAll(
            list.subList(0, showSize)
        )

        adapter.notifyDataSetChanged()
    }
}
