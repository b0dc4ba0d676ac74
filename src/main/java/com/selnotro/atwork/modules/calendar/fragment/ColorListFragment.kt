/*
 * Shows a vertical list of calendar colors under a color title through ColorListAdapter. findViews
 * binds the list and title-bar views, and then onViewCreated wires the listeners and builds the
 * adapter from items and the current color selection. A back press closes the host.
 */
package com.selnotro.atwork.modules.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.modules.calendar.adapter.ColorListAdapter
import com.selnotro.atwork.support.BackHandledFragment

class ColorListFragment : BackHandledFragment(){
    /**
     * Passed to the adapter as the selected color; it starts empty.
     */
    private var color = ""
    /**
     * Row data for the adapter, which receives this same list object.
     */
    private val items = ArrayList<String>()

    private lateinit var rlColorList : RecyclerView
    private lateinit var tvTitle : TextView
    private lateinit var ivBack : ImageView
    private lateinit var adapter: ColorListAdapter

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        registerListener()
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_color_list, container, false)
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onBackPressed(): Boolean {
        finish()
        return false
    }

    override fun findViews(view: View) {
        rlColorList = view.findViewById(R.id.rlColorList)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)

    }

    private fun registerListener() {

    }

    private fun initData() {
        // Relies on findViews having bound tvTitle and rlColorList, since both are lateinit and
        // would throw if read before they are assigned.
        tvTitle.text = getString(R.string.calednar_color)
        val manager = LinearLayoutManager(this.context)
        manager.orientation = RecyclerView.VERTICAL
        rlColorList.layoutManager = manager
        adapter = ColorListAdapter(items, context!!, color)
        rlColorList.adapter = adapter
    }
}
