package com.selnotro.atwork.component

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.velbevan.workplus.nanxing.R

/**
 * A list to pick one item from: the selected item is ticked, a tap reports the item and closes
 * the list.
 */
class CommonPopSelectListDialogFragment : DialogFragment() {

    interface OnClickItemListener {
        fun onClick(position: Int, item: String)
    }

    private var onClickItemListener: OnClickItemListener? = null

    fun setData(data: CommonPopSelectData): CommonPopSelectListDialogFragment {
        arguments = Bundle().apply { putParcelable(DATA, data) }
        return this
    }

    fun setOnClickItemListener(listener: OnClickItemListener): CommonPopSelectListDialogFragment {
        onClickItemListener = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val data = arguments?.getParcelable<CommonPopSelectData>(DATA) ?: CommonPopSelectData()
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(context, R.color.skin_popup_background))
        }
        data.itemList.forEachIndexed { position, item ->
            val itemView = CommonPopSelectItemView(context)
            itemView.setContent(item)
            if (item == data.itemSelect) itemView.select() else itemView.unselect()
            itemView.setOnClickListener {
                onClickItemListener?.onClick(position, item)
                dismissAllowingStateLoss()
            }
            list.addView(itemView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ScrollView(context).apply { addView(list) })
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        private const val DATA = "DATA"
    }
}
