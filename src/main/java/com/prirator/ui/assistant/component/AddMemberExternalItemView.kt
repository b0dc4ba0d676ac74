/*
 * Inflates a single entry row for typing an outside member's identifier. When the field loses
 * focus, it flags the field with an error message if the text matches neither the domain's phone
 * pattern nor an e-mail pattern. Setup in init runs in a fixed order: inflate, bind views, then
 * attach the listener.
 */
package com.prirator.ui.assistant.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.utils.PatternUtils
import com.prirator.R

class AddMemberExternalItemView(context: Context) : LinearLayout(context) {

    private lateinit var edMemberId: EditText

    private lateinit var ivDelete: ImageView

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // so the returned view is this container itself.
        val view = layoutInflater.inflate(R.layout.view_add_external_member_item, this)
        // Views must be bound before initListener runs, because the listener reads edMemberId.
        initViews(view)
        initListener()
    }

    private fun initViews(view: View) {
        edMemberId = view.findViewById(R.id.ed_member_id)
        ivDelete = view.findViewById(R.id.iv_delete_member)
    }

    private fun initListener() {
        // Validate the input as phone number or e-mail once the field loses focus
        edMemberId.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Gaining focus does nothing; only the focus-loss path checks the text.
                return@setOnFocusChangeListener
            }
            val input = edMemberId.text.toString()
            val checkPhoneRegex = DomainSettingsManager.getInstance().isPhoneRegex(input)
            val checkIsEmail = PatternUtils.isEmail(input)
            // The error appears only when both checks fail, so passing either one is enough.
            if (!checkPhoneRegex && !checkIsEmail) {
                edMemberId.error = context.getString(R.string.doc_email_or_mobile_error_tip)
            }
        }
    }

}
