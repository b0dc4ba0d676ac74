/*
 * Displays one role name in a selectable list row. setItem shows the check indicator only when the
 * role's id equals the currently selected id, ignoring case; for any other role the indicator is
 * hidden.
 */
package com.prirator.ui.assistant.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirator.R
import com.prirator.model.DocRole

class CommonRoleItemView(context: Context) : ConstraintLayout(context) {

    private lateinit var tvRoleName: TextView

    private lateinit var ivRoleSelectIndicate: ImageView

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.view_common_role_item, this)
        initViews(view)
    }

    fun setItem(docRole: DocRole, selectedId: String) {
        tvRoleName.text = docRole.name
        // GONE removes the indicator from the layout instead of leaving a blank gap. Call setItem
        // again after the selection changes to refresh the row.
        ivRoleSelectIndicate.visibility =
            if (selectedId.equals(docRole.roleId.id, ignoreCase = true)
            ) View.VISIBLE else View.GONE
    }

    private fun initViews(view: View) {
        tvRoleName = view.findViewById(R.id.tv_role_name)
        ivRoleSelectIndicate = view.findViewById(R.id.iv_select_indicate)
    }

}
