/*
 * Shows an edit dialog whose text field is prefilled with showStr and titled with title, and hands
 * the edited text back through a PopClick callback. onCreateView binds the title-bar and editor
 * views, then initView applies the input filters and initial text, and registerListener wires the
 * back and confirm actions. A confirm tap opens a second alert dialog, and only that dialog's
 * bright button delivers the text and closes both.
 */
package com.selnotro.atwork.modules.calendar.component

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.component.editText.InputFilterEmoji

class TextChangePopDialog(private var showStr : String, private var title : String) : BasicUIDialogFragment() {
    private lateinit var tvTitle : TextView
    private lateinit var ivBack : ImageView
    private lateinit var rightText : TextView
    private lateinit var tvContent : EditText
    private var popClick: PopClick? = null

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        // The four views are assigned before initView and registerListener run, because both read
        // these lateinit fields and would throw if they were unset.
        return inflater.inflate(R.layout.component_text_change_pop, null).apply {
            tvTitle = findViewById(R.id.title_bar_common_title)
            ivBack = findViewById(R.id.title_bar_common_back)
            rightText = findViewById(R.id.title_bar_common_right_text)
            tvContent = findViewById(R.id.tvContent)
            initView()
            registerListener()
        }
    }

    private fun initView() {
        tvContent.filters = arrayOf<InputFilter>(InputFilterEmoji())
        rightText.visibility = View.VISIBLE
        rightText.text = activity?.getString(R.string.ok)

        // An empty showStr leaves the editor with whatever the layout provides.
        if (!TextUtils.isEmpty(this.showStr)) tvContent.setText(this.showStr)

        tvTitle.text = this.title
        // the summary field allows fewer characters than the other fields
        val lengthLimit = if (this.title == getString(R.string.calednar_summary_tips)) {
            128
        }else 512
        // Assigning the array replaces all earlier filters, so emoji filtering and the length cap
        // take effect together here.
        tvContent.filters = arrayOf<InputFilter>(
            InputFilterEmoji(), InputFilter.LengthFilter(lengthLimit))
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            dismiss()
        }
        rightText.setOnClickListener {
            AtworkAlertDialog(activity, AtworkAlertDialog.Type.CLASSIC).setTitleText("提醒")
                .setContent("确认修改").setClickBrightColorListener {
                    // popClick stays null until setItemClickListener is called; in that case the
                    // text is dropped but the dialog still closes.
                    popClick?.onResult(tvContent.text.toString())
                    dismiss()
                }.show()

        }
    }

    fun setItemClickListener(popClick: PopClick) {
        this.popClick = popClick
    }

    interface PopClick {
        fun onResult(getStr : String?)
    }
}
