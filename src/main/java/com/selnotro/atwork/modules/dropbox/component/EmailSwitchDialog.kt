/*
 * Shows a cancelable dialog listing email accounts and reports which one the user taps. The
 * account list arrives as a serialized argument under "K9ACCOUNT_LIST", which onCreate reads along
 * with a mail plugin looked up from ServiceManager. initView then builds one row per account,
 * naming each through the plugin. Clicks go to a listener registered through
 * setItemOnClickListener.
 */
package com.selnotro.atwork.modules.dropbox.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.component.OrgSwitchDialogItemView
import com.selnotro.atwork.infrastructure.model.email.K9Account
import com.selnotro.eim.android.k9master.api.IK9EmailApiV0
import com.xiaojinzi.component.impl.service.ServiceManager

import java.io.Serializable

class EmailSwitchDialog : DialogFragment(){

    private lateinit var tvTitle : TextView
    private lateinit var contentLayout : LinearLayout
    private var listener: K9AccountSelectedListener? = null
    private var title : String? = null
    /**
     * Holds the accounts read from arguments; it stays an empty list when the fragment has no
     * arguments.
     */
    private var k9AccountList : List<K9Account>? = arrayListOf()
    private var mailPlugin : IK9EmailApiV0? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog)
        arguments?.let {
            // The plugin is looked up only inside this block, so without arguments mailPlugin
            // stays null and no row gets a name.
            k9AccountList = it.getSerializable("K9ACCOUNT_LIST") as List<K9Account>?
            mailPlugin = ServiceManager.get(IK9EmailApiV0::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_org_switch, null)
        initView(view)

        isCancelable = true

        return view
    }

    private fun initView(view: View) {
        val ctx = view.context
        tvTitle = view.findViewById(R.id.title)
        contentLayout = view.findViewById(R.id.org_switch_layout)

        tvTitle.text = "请选择邮箱账户"
        for ((index, account) in k9AccountList!!.withIndex()) {
            val dialogItemView = OrgSwitchDialogItemView(ctx)
            // Null when the plugin is missing or returns no account; the row then keeps no name,
            // and a click passes null.
            val targetAccount = mailPlugin?.getAccount(ctx, account.accountuuid)
            if (targetAccount != null) {
                dialogItemView.setOrgName(mailPlugin?.getAccountName(targetAccount))
            }
            // The first row always shows the selected image, whatever account the caller holds.
            if (index == 0) {
                dialogItemView.selectImg = R.mipmap.org_switch_select
            } else {
                dialogItemView.selectImg = R.mipmap.org_switch_no_select
            }
            dialogItemView.setSelectVisible(View.VISIBLE)
            contentLayout.addView(dialogItemView)
            // The listener is read at click time, so one set after the view is built still gets
            // clicks.
            dialogItemView.setOnClickListener { listener?.onItemClick(targetAccount) }
        }

        (contentLayout.getChildAt(k9AccountList!!.size - 1) as OrgSwitchDialogItemView).hideLine()

        title?.let { tvTitle.text = it }
    }

    /**
     * Returns a new Bundle without attaching it; the caller must set it as arguments before
     * onCreate runs.
     */
    fun setList(k9AccountList : List<K9Account>) = Bundle().apply{
            putSerializable("K9ACCOUNT_LIST", k9AccountList as Serializable)
    }

    fun setItemOnClickListener(listener: K9AccountSelectedListener) {
        this.listener = listener
    }

    companion object

    interface K9AccountSelectedListener {
        /**
         * Receives the object the plugin returned for the row, or null.
         */
        fun onItemClick(k9Account: Any?)
    }
}
