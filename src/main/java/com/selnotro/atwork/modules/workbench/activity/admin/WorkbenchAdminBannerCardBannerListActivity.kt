/*
 * Lists the banners of one banner card, named by the widget id in the intent, for the organisation
 * of the cached admin workbench. The list loads once in onCreate. After that it changes only
 * through refreshBannerList and deleteBannerItem, which other code calls statically and which find
 * the open screen through the weak reference in shown. A tap sends the banner to
 * adminPutawayBannerItem with the shared failListener; the row itself is not changed here.
 */
package com.selnotro.atwork.modules.workbench.activity.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.databinding.FragmentWorkbenchAdminBannerCardBannerListBinding
import com.selnotro.atwork.infrastructure.model.advertisement.AdminAdvertisementConfig
import com.selnotro.atwork.modules.workbench.manager.WorkbenchAdminManager
import com.selnotro.atwork.support.AtworkBaseActivity
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.velbevan.workplus.nanxing.R
import java.lang.ref.WeakReference

/**
 * The banners of a banner card of the admin's workbench, put out ones marked; a tap puts a banner
 * out, or back up. Banners the admin manager adds, changes or deletes show at once.
 */
class WorkbenchAdminBannerCardBannerListActivity : AtworkBaseActivity() {

    companion object {
        private const val DATA_WIDGET_ID = "DATA_WIDGET_ID"

        /**
         * This holds the most recently created instance, weakly, so the static field does not keep
         * a closed screen alive.
         */
        private var shown: WeakReference<WorkbenchAdminBannerCardBannerListActivity>? = null

        @JvmStatic
        fun getIntent(context: Context, widgetId: String): Intent =
            Intent(context, WorkbenchAdminBannerCardBannerListActivity::class.java).putExtra(DATA_WIDGET_ID, widgetId)

        /** A banner was added or changed: the open list shows it in its place, or at the end when new. */
        @JvmStatic
        fun refreshBannerList(config: AdminAdvertisementConfig) {
            val activity = shown?.get() ?: return
            // The edit and the notify both run on the UI thread, the same thread on which the
            // adapter reads banners.
            activity.runOnUiThread {
                val index = activity.banners.indexOfFirst { it.id == config.id }
                // For example, with ids [a, b], config b replaces index 1, while config c is
                // appended to give [a, b, c].
                if (-1 == index) activity.banners.add(config) else activity.banners[index] = config
                activity.binding.rvBanners.adapter?.notifyDataSetChanged()
            }
        }

        @JvmStatic
        fun deleteBannerItem(config: AdminAdvertisementConfig) {
            val activity = shown?.get() ?: return
            activity.runOnUiThread {
                // Every banner with that id is dropped; when none matches, the list stays the same
                // but is still redrawn.
                activity.banners.removeAll { it.id == config.id }
                activity.binding.rvBanners.adapter?.notifyDataSetChanged()
            }
        }
    }

    private lateinit var binding: FragmentWorkbenchAdminBannerCardBannerListBinding

    private val banners = ArrayList<AdminAdvertisementConfig>()

    /**
     * This is empty when the intent carries no widget id, and the query is then sent with an empty
     * id.
     */
    private val widgetId: String
        get() = intent.getStringExtra(DATA_WIDGET_ID) ?: ""

    private val failListener = object : BaseCallBackNetWorkListener {
        override fun onSuccess() {}

        override fun networkFail(errorCode: Int, errorMsg: String?) {
            ErrorHandleUtil.handleError(ErrorHandleUtil.Module.App, errorCode, errorMsg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentWorkbenchAdminBannerCardBannerListBinding.bind(layoutInflater.inflate(R.layout.fragment_workbench_admin_banner_card_banner_list, null))
        setContentView(binding.root)
        shown = WeakReference(this)
        binding.vTitleBarCommon.titleBarCommonTitle.setText(R.string.workbench_admin_banners)
        binding.vTitleBarCommon.titleBarCommonBack.setOnClickListener { finish() }
        binding.rvBanners.layoutManager = LinearLayoutManager(this)
        binding.rvBanners.adapter = BannerAdapter()

        // Without a cached workbench no org code is known, so no query is sent and the list stays
        // empty.
        val orgCode = WorkbenchAdminManager.cacheWorkbenchData?.orgCode ?: return
        WorkbenchAdminManager.adminQueryBannerList(this, orgCode, widgetId, object : BaseNetWorkListener<List<AdminAdvertisementConfig>> {
            override fun onSuccess(result: List<AdminAdvertisementConfig>) {
                // Clearing and then adding keeps the same list object that the adapter and the
                // static updaters use.
                banners.clear()
                banners.addAll(result)
                binding.rvBanners.adapter?.notifyDataSetChanged()
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) = failListener.networkFail(errorCode, errorMsg)
        })
    }

    override fun onDestroy() {
        // shown is cleared only if it still points here, so a newer list opened before this one is
        // destroyed keeps its reference.
        if (shown?.get() === this) shown = null
        super.onDestroy()
    }

    private inner class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = banners.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A put-out banner shows its name inside the formatted string; any other banner shows
            // its name alone.
            val banner = banners[position]
            (holder.itemView as TextView).text = if (banner.disabled) getString(R.string.workbench_admin_banner_put_out, banner.name) else banner.name
            holder.itemView.setOnClickListener {
                // The cache is read at tap time; without a cached workbench, the tap does nothing.
                val workbenchData = WorkbenchAdminManager.cacheWorkbenchData ?: return@setOnClickListener
                // The banner goes with its current disabled flag, and the row is not redrawn here.
                WorkbenchAdminManager.adminPutawayBannerItem(this@WorkbenchAdminBannerCardBannerListActivity, workbenchData, widgetId, banner, banner.disabled, failListener)
            }
        }
    }
}
