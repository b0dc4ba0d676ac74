package com.selnotro.atwork.modules.bing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.modules.contact.adapter.ContactListArrayListAdapter
import com.selnotro.atwork.modules.contact.route.PersonalInfoRouter

/**
 * Who confirmed a bing, or who has not yet; the title bar's right text switches between the two.
 * Opened with "bing_id" and "read_or_unread" on the activity's intent.
 */
class BingReadUnreadFragment : BingBaseFragment() {

    enum class ReadOrUnread {
        Read,
        Unread
    }

    private var mode = ReadOrUnread.Unread
    private var bingId = ""

    private lateinit var tvTitle: TextView
    private lateinit var tvCheck: TextView
    private lateinit var adapter: ContactListArrayListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_read_unread, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bingId = mActivity.intent.getStringExtra("bing_id") ?: ""
        mode = mActivity.intent.getSerializableExtra("read_or_unread") as? ReadOrUnread ?: ReadOrUnread.Unread

        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvCheck = view.findViewById(R.id.title_bar_common_right_text)
        tvCheck.visibility = View.VISIBLE
        view.findViewById<View>(R.id.title_bar_common_back).setOnClickListener { mActivity.finish() }

        adapter = ContactListArrayListAdapter(mActivity, false)
        val listView = view.findViewById<ListView>(R.id.group_read_un_read_list_view)
        listView.adapter = adapter
        listView.setOnItemClickListener { parent, itemView, position, _ ->
            val item = parent.getItemAtPosition(position) as ShowListItem
            PersonalInfoRouter.routePersonalInfoFromMeta(itemView.context, item.id, item.domainId)
        }
        tvCheck.setOnClickListener {
            mode = if (ReadOrUnread.Read == mode) ReadOrUnread.Unread else ReadOrUnread.Read
            refreshUI()
        }
        refreshUI()
    }

    private fun refreshUI() {
        val bing = BingManagerV2.INSTANCE.getBingInCache(bingId)
        val members: List<ShowListItem> = when {
            null == bing -> emptyList()
            ReadOrUnread.Read == mode -> bing.confirmList
            else -> bing.unConfirmList
        }
        adapter.clear()
        adapter.addAll(members)

        if (ReadOrUnread.Read == mode) {
            tvTitle.text = getString(R.string.group_read_title, members.size.toString())
            tvCheck.setText(R.string.check_unread)
        } else {
            tvTitle.text = getString(R.string.group_un_read_title, members.size.toString())
            tvCheck.setText(R.string.check_read)
        }
    }

}
