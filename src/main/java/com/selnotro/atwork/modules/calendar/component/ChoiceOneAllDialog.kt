/*
 * Shows a two-option choice sheet whose option labels come from the constructor. The caller must
 * call setChoiceListener before the user picks. Tapping the first option reports true, the second
 * reports false, and either tap then dismisses. Cancel and the background item dismiss without any
 * callback.
 */
package com.selnotro.atwork.modules.calendar.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment

class ChoiceOneAllDialog(private val tvChoiceOneString: String, private val tvChoiceAllString: String) : BasicUIDialogFragment() {

    private lateinit var tvChoiceOne: TextView
    private lateinit var tvChoiceAll: TextView
    private lateinit var tvCancel: TextView
    private lateinit var rlItem : RelativeLayout
    /**
     * This field has no default, so a tap on either option before setChoiceListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ChoiceListener

    fun setChoiceListener(listener: ChoiceListener) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.component_choice_one_all_pop, null)

        tvChoiceOne = view.findViewById(R.id.tvChoiceOne)
        tvChoiceAll = view.findViewById(R.id.tvChoiceAll)
        tvCancel = view.findViewById(R.id.tvCancel)
        rlItem = view.findViewById(R.id.rlItem)

        initView()
        registerListener()
        return view
    }

    private fun initView() {
        tvChoiceOne.setText(tvChoiceOneString)
        tvChoiceAll.setText(tvChoiceAllString)
    }

    private fun registerListener() {
        // A tap on the outer item closes the sheet without calling the listener.
        rlItem.setOnClickListener {
            dismiss()
        }
        tvChoiceOne.setOnClickListener(View.OnClickListener {
            listener.onResult(true)
            dismiss()
        })
        tvChoiceAll.setOnClickListener(View.OnClickListener {
            listener.onResult(false)
            dismiss()
        })
        tvCancel.setOnClickListener(View.OnClickListener {
            dismiss()
        })
    }

    /**
     * The result is true for the "one" option and false for the "all" option; cancel produces no
     * result.
     */
    interface ChoiceListener {
        fun onResult(result: Boolean)
    }

}
