/*
 * Builds its content in code: one padded row per string in the DATA_ITEMS_LIST argument, in list
 * order. A tap passes that row's string to the listener and then dismisses the dialog.
 */
package com.selnotro.atwork.modules.chat.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** A dialog listing the labels of DATA_ITEMS_LIST; a tap hands the label to the listener and closes. */
class PopupListDialogSupportPack : DialogFragment() {

    fun interface OnListItemClickListener {
        fun onItemClick(item: String)
    }

    /**
     * A plain field that is not saved with the fragment, so after recreation it stays null until
     * set again, and a tap then only dismisses.
     */
    private var listener: OnListItemClickListener? = null

    fun setOnListItemClickListener(listener: OnListItemClickListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // With no arguments or no list the dialog is empty; duplicate strings give duplicate rows
        // that pass the same string.
        arguments?.getStringArrayList("DATA_ITEMS_LIST")?.forEach { item ->
            root.addView(TextView(inflater.context).apply {
                text = item
                setPadding(48, 32, 48, 32)
                setOnClickListener {
                    // The listener runs before the dialog is dismissed.
                    listener?.onItemClick(item)
                    dismiss()
                }
            })
        }
        return root
    }
}
