/*
 * Lists the login user's organizations from local storage as tappable rows in a container. The
 * rows are rebuilt whenever a local contacts-changed broadcast arrives or the skin changes. The
 * receiver is registered in onViewCreated and unregistered in onDestroyView, so broadcasts only
 * cause refreshes while the view exists. A host activity marked with ContactHostActivity gets a
 * back button; otherwise a presenter fills the tab's title bar entries through the three title bar
 * accessors.
 */
package com.selnotro.atwork.modules.contact.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.orgization.Organization
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.manager.OrganizationManager
import com.selnotro.atwork.modules.contact.activity.EmployeeTreeActivityV2
import com.selnotro.atwork.modules.contact.component.ContactHeadView
import com.selnotro.atwork.modules.contact.component.defination.IContactMainTabTitleView
import com.selnotro.atwork.modules.contact.component.presenter.ContactMainTabTitleViewPresenter
import com.selnotro.atwork.support.NoticeTabAndBackHandledFragment
import com.w6s.ctxApp

/**
 * The contacts tab: one entry per organization of the login user, each opening that
 * organization's department and employee tree. Redrawn when contact data changes.
 */
class ContactFragment : NoticeTabAndBackHandledFragment(), IContactMainTabTitleView {

    private var fakeStatusBar: View? = null
    private var llOrganizations: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_contact, container, false)
        fakeStatusBar = view.findViewById(R.id.v_fake_statusbar)
        llOrganizations = view.findViewById(R.id.ll_container)
        view.findViewById<TextView>(R.id.title_bar_common_title).setText(R.string.contact_title)
        view.findViewById<View>(R.id.title_bar_common_back).visibility = if (activity is ContactHostActivity) View.VISIBLE else View.GONE
        // The listener is set either way, but the button can only be tapped where it is visible.
        view.findViewById<View>(R.id.title_bar_common_back).setOnClickListener { activity?.finish() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This call is paired with the unregister call in onDestroyView, so each view holds the
        // receiver exactly once.
        LocalBroadcastManager.getInstance(ctxApp).registerReceiver(contactsChangedReceiver, IntentFilter(ACTION_CONTACTS_DATA_CHANGED))
        applySkin()
    }

    /** The organisation rows and the title bar's icons hold resolved colours, so they are made again after each skin change. */
    override fun applySkin() {
        super.applySkin()
        // Skin changes can arrive while no view exists, and both the rows and the title bar need
        // the view.
        if (view == null) return
        refreshOrganizations()
        // The main tab's title bar entries (search, the "more" popup); a host with a back button has none.
        if (activity is ContactHostActivity) llLayoutFlowInTitleBar().visibility = View.GONE else ContactMainTabTitleViewPresenter(this).handleLayoutFlowInTitleBar(this)
    }

    /**
     * These three accessors use requireView, so they must only be called while the view exists.
     */
    override fun vItem2LayoutFlowInTitleBar(): ImageView = requireView().findViewById(R.id.v_item_2_layout_flow_in_title_bar_w6s)

    override fun llLayoutFlowInTitleBar(): LinearLayout = requireView().findViewById(R.id.ll_layout_flow_in_title_bar)

    override fun ivItemLastLayoutFlowInTitleBarPopupMore(): ImageView = requireView().findViewById(R.id.v_item_last_layout_flow_in_title_bar_popup_more_w6s)

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(ctxApp).unregisterReceiver(contactsChangedReceiver)
    }

    private fun refreshOrganizations() {
        val context = activity ?: return
        // The callback may run after the view is gone. Its first element is taken as the
        // organization list. An empty result, or one of another type, gives an empty list, which
        // shows the no-data text.
        OrganizationManager.getInstance().getLocalOrganizations(context) { localData ->
            @Suppress("UNCHECKED_CAST")
            val orgList = localData.firstOrNull() as? List<Organization> ?: emptyList()
            val container = llOrganizations ?: return@getLocalOrganizations
            // Clearing first keeps repeated refreshes, from skin changes and broadcasts, from
            // stacking duplicate rows.
            container.removeAllViews()
            orgList.forEach { org ->
                val headView = ContactHeadView.getInstance(context, R.mipmap.w6s_skin_img_icon_discussion, -1, org.getNameI18n(ctxApp))
                headView.setOnClickListener {
                    // The activity is read at tap time, and the tap is ignored once the fragment
                    // is detached. The tree opens in NO_SELECT mode, for browsing only.
                    activity?.let { EmployeeTreeActivityV2.startActivity(it, org, UserSelectControlAction(UserSelectActivity.SelectMode.NO_SELECT)) }
                }
                container.addView(headView)
            }
            view?.findViewById<View>(R.id.tv_no_data)?.visibility = if (orgList.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private val contactsChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only an attached fragment refreshes; refreshOrganizations also needs an activity.
            if (isAdded) {
                refreshOrganizations()
            }
        }
    }

    override fun getFakeStatusBar(): View? = fakeStatusBar

    override fun refreshNetworkStatusUI() {
    }

    /**
     * Marks the activities that host this fragment on their own (with a back button).
     */
    interface ContactHostActivity

    companion object {
        /**
         * This action string is the only link between sender and receiver. Both go through
         * LocalBroadcastManager, so the broadcast stays inside the app process.
         */
        const val ACTION_CONTACTS_DATA_CHANGED = "ACTION_CONTACTS_DATA_CHANGED"

        /**
         * Tells open contact lists that contacts were added or removed.
         */
        @JvmStatic
        fun contactsDataChanged(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_CONTACTS_DATA_CHANGED))
        }
    }
}
