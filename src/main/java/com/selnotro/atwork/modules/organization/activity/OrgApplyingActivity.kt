/*
 * Lists the organization codes themselves through an ArrayAdapter backed directly by orgCodes. The
 * list starts empty until queryLoginAdminOrg reports. Its success callback refills orgCodes on the
 * UI thread and notifies the adapter. A tap formats that row's code, then the domain id, into the
 * apply-orgs URL and opens it in WebViewActivity with sharing off.
 */
package com.selnotro.atwork.modules.organization.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.manager.OrganizationManager
import com.selnotro.atwork.modules.app.activity.WebViewActivity

/**
 * The organizations the login user administers, for handling their join applications: a tap
 * opens that organization's application page.
 */
class OrgApplyingActivity : AppCompatActivity() {

    /**
     * Shared by the adapter and the click handler, so a tapped position always indexes the code
     * shown there; changed only on the UI thread.
     */
    private val orgCodes = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listView = ListView(this)
        setContentView(listView)
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, orgCodes)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ ->
            val url = String.format(UrlConstantManager.getInstance().applyOrgsUrl, orgCodes[position], AtworkConfig.DOMAIN_ID)
            startActivity(WebViewActivity.getIntent(this, WebViewControlAction.newAction().setUrl(url).setNeedShare(false)))
        }

        OrganizationManager.getInstance().queryLoginAdminOrg(this, object : OrganizationManager.OnQueryLoginAdminOrgSyncListener {
            override fun onSuccess(orgCodeList: List<String>) {
                // Replaces rather than appends, so a repeated callback does not duplicate codes,
                // and the adapter keeps the same list object.
                runOnUiThread {
                    orgCodes.clear()
                    orgCodes.addAll(orgCodeList)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, OrgApplyingActivity::class.java)
    }
}
