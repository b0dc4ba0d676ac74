/*
 * Shows the cards of the admin's current workbench and lets deletable ones be removed. Data
 * reaches the screen two ways: queryWorkbench on create, which shows the manager's local result,
 * and the refresh receiver, which turns WorkbenchAdminManager.cacheWorkbenchData into a Workbench
 * with produce on each ACTION_REFRESH_CARD_LIST local broadcast. Both paths end in showWorkbench,
 * which swaps the cards list the adapter reads. refreshCard and deleteCard work on that same
 * cache, and they do nothing when it is null.
 */
package com.selnotro.atwork.modules.workbench.activity.admin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.databinding.FragmentWorkbenchAdminAdminBinding
import com.selnotro.atwork.infrastructure.model.workbench.Workbench
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.workbench.component.IWorkbenchCardRefreshView
import com.selnotro.atwork.modules.workbench.component.admin.WorkbenchAdminAdminContentCardView
import com.selnotro.atwork.modules.workbench.manager.QueryWorkbenchAdminMultiResult
import com.selnotro.atwork.modules.workbench.manager.WorkbenchAdminManager
import com.selnotro.atwork.support.AtworkBaseActivity
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.velbevan.workplus.nanxing.R

/**
 * The admin's workbench: its cards as the workbench shows them, each with its remove button when
 * the card may be removed. Any change the admin manager broadcasts shows at once.
 */
class WorkbenchAdminAdminActivity : AtworkBaseActivity() {

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, WorkbenchAdminAdminActivity::class.java)

        /** A card changed on the server: the admin's workbench takes the new details and shows them. */
        @JvmStatic
        fun refreshCard(workbenchCardDetailData: WorkbenchCardDetailData) {
            // Without a cached workbench there is nothing to patch, so the new details are
            // dropped.
            val workbenchData = WorkbenchAdminManager.cacheWorkbenchData ?: return
            // Cards are replaced by id and keep their order, and a card whose id is not in the
            // list is not added. For example, ids [3, 7, 9] with new data for 7 give [3, new 7,
            // 9].
            workbenchData.workbenchCardDetailDataList = workbenchData.workbenchCardDetailDataList.map {
                if (it.id == workbenchCardDetailData.id) workbenchCardDetailData else it
            }
            WorkbenchAdminManager.notifyRefresh(workbenchData)
        }
    }

    private lateinit var binding: FragmentWorkbenchAdminAdminBinding

    /**
     * CardAdapter reads this list; showWorkbench replaces it as a whole and never edits it in
     * place.
     */
    private var cards: List<WorkbenchCard> = emptyList()

    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            WorkbenchAdminManager.cacheWorkbenchData?.let { showWorkbench(WorkbenchAdminManager.produce(it)) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentWorkbenchAdminAdminBinding.bind(layoutInflater.inflate(R.layout.fragment_workbench_admin_admin, null))
        setContentView(binding.root)
        binding.vTitleBarCommon.titleBarCommonTitle.setText(R.string.workbench_admin_title)
        binding.vTitleBarCommon.titleBarCommonBack.setOnClickListener { finish() }
        binding.rvCards.layoutManager = LinearLayoutManager(this)
        binding.rvCards.adapter = CardAdapter()
        // This registration must stay paired with the unregister in onDestroy, or the broadcast
        // keeps reaching a finished activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, IntentFilter("ACTION_REFRESH_CARD_LIST"))
        queryWorkbench()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        super.onDestroy()
    }

    private fun queryWorkbench() {
        val orgCode = PersonalShareInfo.getInstance().getCurrentOrg(this)
        // The stored admin workbench id is a number, and the request takes it as a string.
        val workbenchId = WorkbenchAdminManager.getCurrentAdminWorkbench(this).toString()
        WorkbenchAdminManager.queryWorkbench(this, orgCode, workbenchId, object : BaseNetWorkListener<QueryWorkbenchAdminMultiResult> {
            override fun onSuccess(result: QueryWorkbenchAdminMultiResult) {
                // Only the local result is shown; when it is null, the screen stays as it was.
                result.localResult?.let { showWorkbench(it) }
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.App, errorCode, errorMsg)
            }
        })
    }

    private fun showWorkbench(workbench: Workbench) {
        binding.vTitleBarCommon.titleBarCommonTitle.text = workbench.getNameI18n(this)
        cards = workbench.workbenchCards
        // A full refresh is needed because the new list may differ from the old one in length and
        // order.
        binding.rvCards.adapter?.notifyDataSetChanged()
    }

    private fun deleteCard(card: WorkbenchCard) {
        val workbenchData = WorkbenchAdminManager.cacheWorkbenchData ?: return
        // A missing org code is sent as an empty string. Success changes nothing here; the list
        // only updates when showWorkbench runs again, as it does on the refresh broadcast.
        WorkbenchAdminManager.deleteCard(this, workbenchData.orgCode ?: "", card.id.toString(), workbenchData, object : BaseCallBackNetWorkListener {
            override fun onSuccess() {}

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.App, errorCode, errorMsg)
            }
        })
    }

    private inner class CardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * This uses the same view-type scheme as WorkbenchCardAdapter: the card type's hashCode,
         * which is handed to the content view that builds the inner card view.
         */
        override fun getItemViewType(position: Int): Int = cards[position].type.hashCode()

        override fun getItemCount(): Int = cards.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = WorkbenchAdminAdminContentCardView(this@WorkbenchAdminAdminActivity, viewType)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        /**
         * The cast trusts that cardView, built from this position's view type, accepts this card's
         * class; the compiler cannot check it.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = cards[position]
            val view = holder.itemView as WorkbenchAdminAdminContentCardView
            (view.cardView as IWorkbenchCardRefreshView<WorkbenchCard>).refresh(card)
            // Cards that cannot be deleted have their remove button hidden, so the listener set
            // below is only reachable on deletable cards.
            view.ivAdminAction.visibility = if (card.deletable) View.VISIBLE else View.GONE
            view.ivAdminAction.setOnClickListener { deleteCard(card) }
        }
    }
}
