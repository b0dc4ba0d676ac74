/*
 * Creates a workbench from a form. The name is required and trimmed, the English and traditional
 * names and the remark are trimmed and sent as typed, and the put-up switch becomes the request's
 * disable flag. The request goes to WorkbenchAdminManager for the current organisation; the screen
 * closes on success and stays open with the error handled on failure.
 */
package com.selnotro.atwork.modules.workbench.activity.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.workbench.model.request.WorkbenchHandleRequest
import com.selnotro.atwork.databinding.FragmentWorkbenchAdminAddOrModifyBinding
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.workbench.manager.WorkbenchAdminManager
import com.selnotro.atwork.support.AtworkBaseActivity
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.velbevan.workplus.nanxing.R

/**
 * A new workbench of the current organisation: its names, remark and whether it is put up; a put-up
 * one becomes the admin's workbench.
 */
class WorkbenchAdminAddOrModifyActivity : AtworkBaseActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, WorkbenchAdminAddOrModifyActivity::class.java)
    }

    private lateinit var binding: FragmentWorkbenchAdminAddOrModifyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentWorkbenchAdminAddOrModifyBinding.bind(layoutInflater.inflate(R.layout.fragment_workbench_admin_add_or_modify, null))
        setContentView(binding.root)
        // The switch starts on, so a form whose switch is left untouched sends disable = false.
        binding.swPutaway.isChecked = true
        binding.tvCancel.setOnClickListener { finish() }
        binding.tvSure.setOnClickListener { addWorkbench() }
    }

    private fun addWorkbench() {
        // Trimming comes first, so a name of only spaces counts as empty and is refused with a
        // toast before any request is made.
        val name = binding.etWorkbenchName.text.trim()
        if (name.isEmpty()) {
            AtworkToast.showResToast(R.string.workbench_admin_name_needed)
            return
        }
        // The switch is inverted here: on (put up) sends disable = false, and off sends true.
        val request = WorkbenchHandleRequest(name = name, enName = binding.etWorkbenchEnName.text.trim(),
            twName = binding.etWorkbenchTwName.text.trim(), remarks = binding.etWorkbenchRemark.text.trim(),
            disable = !binding.swPutaway.isChecked)
        // The org code is read at tap time, so the workbench goes to whichever organisation is
        // current at that moment.
        WorkbenchAdminManager.addWorkbench(this, PersonalShareInfo.getInstance().getCurrentOrg(this), request, object : BaseCallBackNetWorkListener {
            override fun onSuccess() = finish()

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.App, errorCode, errorMsg)
            }
        })
    }
}
