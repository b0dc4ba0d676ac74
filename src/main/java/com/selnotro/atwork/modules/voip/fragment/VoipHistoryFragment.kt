/*
 * Lists the login user's meetings as plain text rows in a ListView, with a centred empty message,
 * all built in code. Rows come from VoipManager.queryMeetingsRemote when the view is created. They
 * load again whenever the refresh broadcast arrives while the view exists. Each successful load
 * replaces all rows. A failed one leaves the previous rows as they were.
 */
package com.selnotro.atwork.modules.voip.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.selnotro.atwork.api.sdk.voip.responseJson.CreateOrQueryMeetingResponseJson
import com.selnotro.atwork.modules.voip.manager.VoipManager
import com.w6s.ctxApp

/**
 * The voip calls of the login user: one line per meeting (its kind and members), reloaded
 * whenever a call's record changes (refresh()).
 */
class VoipHistoryFragment : Fragment() {

    companion object {

        const val ACTION_REFRESH_VOIP_HISTORY = "ACTION_REFRESH_VOIP_HISTORY"

        /** Asks the shown history to reload; callable from any thread. */
        @JvmStatic
        fun refresh() {
            // Uses the application context, so it needs no fragment instance. While no history
            // view is registered, the broadcast simply goes unheard.
            LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(Intent(ACTION_REFRESH_VOIP_HISTORY))
        }
    }

    private lateinit var adapter: ArrayAdapter<String>

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            load()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each row's text takes the skin's primary text colour instead of the default row colour.
        adapter = object : ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, ArrayList()) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
                (super.getView(position, convertView, parent) as TextView).apply { setTextColor(R.color.skin_primary_text.toSkinColor(context)) }
        }
        val empty = TextView(requireContext()).apply {
            setText(R.string.v29_voip_history_empty)
            setTextColor(R.color.skin_secondary_text.toSkinColor(context))
            gravity = Gravity.CENTER
        }
        // With emptyView set, the ListView shows the empty text and hides itself while the adapter
        // has no rows. Both views share one FrameLayout so they sit in the same place.
        val list = ListView(requireContext()).apply { adapter = this@VoipHistoryFragment.adapter; emptyView = empty }
        return FrameLayout(requireContext()).apply { addView(list); addView(empty) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered per view and undone in onDestroyView, so broadcasts reach only a fragment
        // whose views exist.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, IntentFilter(ACTION_REFRESH_VOIP_HISTORY))
        load()
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        super.onDestroyView()
    }

    private fun load() {
        // Returns quietly when the fragment is not attached.
        val context = context ?: return
        VoipManager.getInstance().queryMeetingsRemote(context, object : VoipManager.OnQueryVoipMeetingsListener {
            override fun onSuccess(meetings: List<CreateOrQueryMeetingResponseJson.Result>) {
                // The reply comes later on the main thread. If the fragment was detached
                // meanwhile, the reply is dropped instead of touching the adapter.
                if (!isAdded) return
                adapter.clear()
                // Example: a meeting with mVoipType VIDEO and users A, B, plus one participant
                // without a user, gives "VIDEO  A、B".
                adapter.addAll(meetings.map { meeting ->
                    meeting.mVoipType + "  " + meeting.mParticipants.mapNotNull { it.mUser?.name }.joinToString("、")
                })
            }

            // Failures are ignored, so the old rows stay and no message shows.
            override fun networkFail(errorCode: Int, errorMsg: String?) {
            }
        })
    }
}
