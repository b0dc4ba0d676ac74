package com.selnotro.atwork.modules.bing.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.modules.bing.adapter.ContactCommonListAdapter
import com.selnotro.atwork.modules.bing.model.ContactCommonListViewMode
import com.selnotro.atwork.modules.contact.route.PersonalInfoRouter

/**
 * The members of a bing (DATA_TYPE Bing, DATA_KEY_ID the bing id). In SHOW mode a tap opens the
 * member's profile; in SELECT mode taps pick members and "done" returns them through
 * SelectedContactList.
 */
class ContactCommonListFragment : BingBaseFragment() {

    private val contactList = arrayListOf<ShowListItem>()
    private var mode = ContactCommonListViewMode.SHOW

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_contact_common_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intent = mActivity.intent
        mode = intent.getSerializableExtra("DATA_MODE") as? ContactCommonListViewMode ?: ContactCommonListViewMode.SHOW
        val type = intent.getSerializableExtra("DATA_TYPE") as? ParticipantType
        val keyId = intent.getStringExtra("DATA_KEY_ID") ?: ""

        if (ParticipantType.Bing == type) {
            BingManagerV2.INSTANCE.getBingInCache(keyId)?.let { bing ->
                contactList.addAll(bing.members.filter { !it.role.equals("o", true) })
            }
        }
        contactList.forEach { it.select(false) }

        view.findViewById<TextView>(R.id.title_bar_common_title).text =
            getString(if (ContactCommonListViewMode.SELECT == mode) R.string.bing_select_member else R.string.bing_receiver)
        view.findViewById<View>(R.id.title_bar_common_back).setOnClickListener { mActivity.finish() }

        val adapter = ContactCommonListAdapter(mActivity, contactList, mode)
        adapter.setOnClickMainItemListener { position ->
            val item = contactList.getOrNull(position) ?: return@setOnClickMainItemListener
            if (ContactCommonListViewMode.SELECT == mode) {
                item.select(!item.isSelect)
                adapter.notifyItemChanged(position)
            } else {
                PersonalInfoRouter.routePersonalInfoFromMeta(mActivity, item.id, item.domainId)
            }
        }
        view.findViewById<RecyclerView>(R.id.rv_contact_list).apply {
            layoutManager = LinearLayoutManager(mActivity)
            this.adapter = adapter
        }

        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.visibility = if (ContactCommonListViewMode.SELECT == mode) View.VISIBLE else View.GONE
        tvConfirm.setOnClickListener {
            SelectedContactList.setContactList(contactList.filter { it.isSelect })
            mActivity.setResult(Activity.RESULT_OK, Intent())
            mActivity.finish()
        }
    }

}
