/*
 * Lets the user order their app entries and saves that order. The fragment fills appList once,
 * from its arguments or from the local app list, and ItemTouchHelper lets entries be dragged.
 * SortAdapter's onMoveItem reorders appList in place, so save sends exactly the order on screen.
 * The stored sort string that sortedByCustomSort reads is written only after the server accepts
 * the same list, and the custom-sort flag changes at the same time.
 */
package com.selnotro.atwork.modules.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.app.AppSyncNetService
import com.selnotro.atwork.api.sdk.app.responseJson.MyAppsResp
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.shared.OrgPersonalShareInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.adapter.AppGridCustomSortItemViewHolder
import com.selnotro.atwork.modules.app.component.AppItemCommonView
import com.selnotro.atwork.modules.app.event.AppEventDispatcher
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.recyclerview.DraggableItemAdapter
import com.velbevan.workplus.ui.component.recyclerview.ItemDraggableRange
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The entries in the user's own order of the organisation's apps (OrgPersonalShareInfo's custom
 * sort, bundle ids joined by ","); entries not in it follow in their given order.
 */
fun List<AppBundles>.sortedByCustomSort(orgCode: String = PersonalShareInfo.getInstance().getCurrentOrg(ctxApp)): List<AppBundles> {
    // A stored string such as "b,a," splits into ["b", "a", ""], and dropping the empty piece
    // keeps the trailing comma from being read as an id.
    val sort = OrgPersonalShareInfo.getInstance().getCustomAppBundleIdSort(ctxApp, orgCode).split(",").filter { it.isNotEmpty() }
    // sortedBy is stable and every unlisted id gets sort.size, so with sort ["b","a"] the list [a,
    // c, b] becomes [b, a, c]. An id listed twice counts at its first place.
    return sortedBy { sort.indexOf(it.mBundleId).let { index -> if (-1 == index) sort.size else index } }
}

/**
 * The user's apps (the activity's DATA_CUSTOM_APP_LIST, else the organisation's visible entries) in
 * the user's order; a long press drags an entry to another place. Save keeps the order as the
 * user's "my apps" on the server, then as the custom sort the app list reads, and closes.
 */
class AppCustomSortFragment : BackHandledFragment() {

    /**
     * The working order: drags change it and save reads it.
     */
    private val appList = arrayListOf<AppBundles>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_app_custom_sort, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A list passed in by the caller takes priority. Otherwise hidden entries are left out and
        // the rest take the stored order.
        appList.addAll(arguments?.getParcelableArrayList("DATA_CUSTOM_APP_LIST")
            ?: AppManager.getInstance().appBundleList.filter { !it.mHidden }.sortedByCustomSort())

        view.findViewById<TextView>(R.id.title_bar_common_title).setText(R.string.app_custom_sort)
        view.findViewById<View>(R.id.title_bar_common_back).setOnClickListener { finish() }
        view.findViewById<TextView>(R.id.title_bar_common_right_text).apply {
            visibility = View.VISIBLE
            setText(R.string.save)
            setOnClickListener { save() }
        }

        val adapter = SortAdapter()
        val rvApps = view.findViewById<RecyclerView>(R.id.rv_app_custom_sort)
        rvApps.layoutManager = GridLayoutManager(context, 4)
        rvApps.adapter = adapter
        // Drags may go in all four directions across the four-column grid, and the swipe
        // directions are 0, so entries cannot be swiped away.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // Returning true accepts every move, and the adapter updates appList before the
                // next move is reported.
                adapter.onMoveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }).attachToRecyclerView(rvApps)
    }

    private fun save() {
        val orgCode = PersonalShareInfo.getInstance().getCurrentOrg(ctxApp)
        // Entries without an organisation id take the current organisation's code.
        val myApps = appList.map { MyAppsResp(it.mAppId, it.mBundleId, it.mOrgId ?: orgCode) }
        // The save is tied to the view's lifecycle, so leaving the screen before the reply stops
        // the rest of the save, and the local order is not written.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { AppSyncNetService.getInstance().saveMyAppsSync(ctxApp, myApps) }
            // On failure the error is reported and the screen stays open with its order unsaved.
            if (!result.isRequestSuccess) {
                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.App, NetworkHttpResultErrorHandler.toException(result))
                return@launch
            }
            // Each id is followed by a comma, as in "a,b,", which is the form sortedByCustomSort
            // splits.
            OrgPersonalShareInfo.getInstance().setCustomAppBundleIdSort(ctxApp, orgCode, appList.joinToString("") { it.mBundleId + "," })
            // Records that the user has set their own order.
            OrgPersonalShareInfo.getInstance().putCustomAppSortUserSet(ctxApp, true)
            // This is dispatched only after both values are stored, so any list it reloads reads
            // the new order.
            AppEventDispatcher.dispatchAndRefreshAppHeavily()
            finish()
        }
    }

    private inner class SortAdapter : RecyclerView.Adapter<AppGridCustomSortItemViewHolder>(), DraggableItemAdapter<AppGridCustomSortItemViewHolder> {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AppGridCustomSortItemViewHolder(AppItemCommonView(parent.context))

        override fun onBindViewHolder(holder: AppGridCustomSortItemViewHolder, position: Int) {
            // Passes false, so no remove mark shows while the user is sorting.
            holder.appItemView?.refreshView(appList[position], false)
        }

        override fun getItemCount() = appList.size

        /**
         * Any entry may start a drag from any touch point.
         */
        override fun onCheckCanStartDrag(holder: AppGridCustomSortItemViewHolder, position: Int, x: Int, y: Int) = true

        override fun onGetItemDraggableRange(holder: AppGridCustomSortItemViewHolder, position: Int): ItemDraggableRange? = null

        override fun onMoveItem(fromPosition: Int, toPosition: Int) {
            // Moving item 0 to position 2 in [A, B, C, D]: removeAt(0) leaves [B, C, D], then
            // add(2, A) gives [B, C, A, D].
            appList.add(toPosition, appList.removeAt(fromPosition))
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int) = true

        override fun onItemDragStarted(position: Int) {}

        override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {}
    }
}
