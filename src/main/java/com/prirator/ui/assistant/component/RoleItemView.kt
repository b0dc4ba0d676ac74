/*
 * Renders a role row with its name and shows the auth label only for the role whose id equals
 * checkDocRole's id. Unlike the selection check in CommonRoleItemView, this comparison is
 * case-sensitive.
 */
package com.prirator.ui.assistant.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirator.R
import com.prirator.model.DocRole

class RoleItemView(context: Context) : LinearLayout(context) {

    private lateinit var tvRoleAuth: TextView

    private lateinit var tvRoleName: TextView

    private lateinit var ivArrow: ImageView

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.view_role_item, this)
        initViews(view)
    }

    fun setRole(docRole: DocRole, checkDocRole: DocRole) {
        tvRoleName.text = docRole.name
        // Kotlin's == calls equals and handles null, so ids "Edit" and "edit" leave the label
        // hidden, while two null ids show it.
        tvRoleAuth.visibility =
            if (docRole.roleId.id == checkDocRole.roleId.id) View.VISIBLE else View.GONE
    }


    /**
     * These lookups must finish before setRole runs, because setRole reads the lateinit fields.
     */
    private fun initViews(view: View) {
        tvRoleName = view.findViewById(R.id.tv_role_name)
        tvRoleAuth = view.findViewById(R.id.tv_role_auth)
        ivArrow = view.findViewById(R.id.item_indicator)
    }
}
