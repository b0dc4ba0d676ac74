/*
 * A RecyclerView that owns its federation list. The adapter is built over that same mutable list,
 * so refresh clears and refills it in place and then notifies the adapter, rather than handing
 * over a new list. The first load runs from init, so the view is filled as soon as it is built.
 */
package com.selnotro.atwork.modules.federation.component

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.modules.federation.activity.FederationMainActivity
import com.selnotro.atwork.modules.federation.adapter.FederationsAdapter
import com.selnotro.atwork.modules.federation.manager.FederationManager

/**
 * The list of federations on the main screen; a tap opens that federation's home.
 */
class FederationsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private val federationList = mutableListOf<Federation>()

    private val federationsAdapter = FederationsAdapter(federationList)

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = federationsAdapter
        federationsAdapter.setOnItemClickListener { _, _, position ->
            federationList.getOrNull(position)?.let {
                FederationMainActivity.startActivityByPushAnimation(context, it)
            }
        }
        refresh()
    }

    /**
     * Reloads the displayable federations from the local store.
     */
    fun refresh() {
        federationList.clear()
        // A null result, meaning nothing stored or an empty list, leaves the list empty.
        FederationManager.queryDisplayAllFederationsOrNull(context)?.let { federationList.addAll(it) }
        federationsAdapter.notifyDataSetChanged()
    }
}
