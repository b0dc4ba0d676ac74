/*
 * Shows a color picker that lists eight fixed hex colors in a vertical RecyclerView through
 * ColorListAdapter, which also receives the color passed in. A tap on an item stores that color,
 * reports it through the optional StateClick and dismisses the dialog. The back icon dismisses it
 * without reporting anything.
 */
package com.selnotro.atwork.modules.calendar.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.modules.calendar.adapter.ColorListAdapter

/**
 * The color starts as the caller's value and is replaced by each picked item before it is
 * reported.
 */
class ColorChoicePopDialog(private var color: String) : BasicUIDialogFragment() {

    private var items: ArrayList<String> = ArrayList()
    private lateinit var adapter: ColorListAdapter
    /**
     * The listener is nullable, so a pick made without a listener only stores the color and
     * dismisses.
     */
    private var stateClick: StateClick? = null
    private lateinit var rlColorList: RecyclerView
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.component_color_list_pop, null)

        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        rlColorList = view.findViewById(R.id.rlList)

        initView()
        registerListener()
        return view
    }

    private fun initView() {
        // These are the eight entries in display order, each a "#RRGGBB" string handed to the
        // adapter as is.
        items.add("#FB0055")
        items.add("#FD8207")
        items.add("#FEC30A")
        items.add("#56D72B")
        items.add("#1BADF8")
        items.add("#BF57DA")
        items.add("#D49D55")
        items.add("#1A98FF")

        tvTitle.setText(getString(R.string.calednar_color))
        // requireContext throws when the fragment is not attached. Here it runs inside
        // onCreateView, while the fragment is attached.
        val context = requireContext()
        val manager = LinearLayoutManager(context)
        manager.setOrientation(LinearLayoutManager.VERTICAL)
        rlColorList.setLayoutManager(manager)
        // The adapter gets the same items list and the current color.
        adapter = ColorListAdapter(items, context, color)
        rlColorList.setAdapter(adapter)
    }

    private fun registerListener() {
        ivBack.setOnClickListener(View.OnClickListener {
            dismiss()
        })
        // This needs the adapter created in initView, which is why onCreateView calls
        // registerListener after initView.
        adapter.setItemClickListener(object : ColorListAdapter.ItemClick {
            override fun OnItemClick(v: View, position: Int, data: String) {
                color = data
                stateClick?.onResult(color)
                dismiss()
            }
        })
    }

    interface StateClick {
        fun onResult(color: String)
    }

    /**
     * Despite its name, this sets the StateClick that receives the picked color.
     */
    fun setItemClickListener(stateClick: StateClick) {
        this.stateClick = stateClick
    }
}
