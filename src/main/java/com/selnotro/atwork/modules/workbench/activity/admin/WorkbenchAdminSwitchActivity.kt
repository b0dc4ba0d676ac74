/*
 * Lets the admin pick which workbench of the current organisation is theirs. pickedId starts as
 * the stored admin workbench and changes with each tap in the list. It is written back with
 * setCurrentAdminWorkbench only when Sure is pressed; Cancel leaves the stored choice unchanged.
 * The list loads once, with a spinner shown until the request succeeds or fails.
 */
package com.selnotro.atwork.modules.workbench.activity.admin

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.databinding.FragmentWorkbenchAdminSwitchBinding
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchData
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.workbench.manager.WorkbenchAdminManager
import com.selnotro.atwork.support.AtworkBaseActivity
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.velbevan.workplus.nanxing.R
import android.view.View

/**
 * The workbenches of the current organisation, the admin's own marked; the one picked becomes the
 * admin's workbench.
 */
class WorkbenchAdminSwitchActivity : AtworkBaseActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, WorkbenchAdminSwitchActivity::class.java)
    }

    private lateinit var binding: FragmentWorkbenchAdminSwitchBinding

    private var workbenches: List<WorkbenchData> = emptyList()

    /**
     * The value is -1 until onCreate reads the stored id; the row whose id equals pickedId is
     * drawn as picked.
     */
    private var pickedId = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentWorkbenchAdminSwitchBinding.bind(layoutInflater.inflate(R.layout.fragment_workbench_admin_switch, null))
        setContentView(binding.root)
        pickedId = WorkbenchAdminManager.getCurrentAdminWorkbench(this)
        binding.rvWorkbenchList.layoutManager = LinearLayoutManager(this)
        binding.rvWorkbenchList.adapter = WorkbenchAdapter()
        binding.tvCancel.setOnClickListener { finish() }
        binding.tvSure.setOnClickListener {
            // Whatever is picked gets saved, even if the list never loaded; in that case pickedId
            // is still the stored id, so nothing changes.
            WorkbenchAdminManager.setCurrentAdminWorkbench(this, pickedId)
            finish()
        }

        // The spinner is shown before the query and hidden in both callbacks below.
        binding.pbLoading.visibility = View.VISIBLE
        WorkbenchAdminManager.queryWorkbenchList(this, PersonalShareInfo.getInstance().getCurrentOrg(this), object : BaseNetWorkListener<List<WorkbenchData>> {
            override fun onSuccess(result: List<WorkbenchData>?) {
                binding.pbLoading.visibility = View.GONE
                // A null result is shown as an empty list.
                workbenches = result ?: emptyList()
                binding.rvWorkbenchList.adapter?.notifyDataSetChanged()
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                binding.pbLoading.visibility = View.GONE
                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.App, errorCode, errorMsg)
            }
        })
    }

    private inner class WorkbenchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = workbenches.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val workbench = workbenches[position]
            (holder.itemView as TextView).apply {
                text = workbench.name
                // The picked row is drawn in the highlight colour, and every other row in black.
                setTextColor(if (workbench.id == pickedId) Color.parseColor("#FF007AFF") else Color.BLACK)
                setOnClickListener {
                    pickedId = workbench.id
                    // Every row is redrawn so the old pick loses its colour and the new one gains
                    // it; nothing is saved yet.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
