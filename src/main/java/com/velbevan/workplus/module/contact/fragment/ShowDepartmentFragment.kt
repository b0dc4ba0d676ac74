/*
 * Inflates the department layout and fills it from the Department passed under "KEY_DEPARTMENT".
 * The name goes to both the title bar and the page, and the path line comes from
 * makeDepartmentPathList over the department's full name path and id path.
 */
package com.velbevan.workplus.module.contact.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velbevan.workplus.module.contact.utlis.makeDepartmentPathList
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.orgization.Department
import com.selnotro.atwork.support.BackHandledFragment

/**
 * A department's details: its name as the title and in the page, and the departments above it,
 * from the top, as its path.
 */
class ShowDepartmentFragment : BackHandledFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_show_department, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to a new Department(), so the lookups below still have an
        // object to read.
        val department = arguments?.getParcelable<Department>("KEY_DEPARTMENT") ?: Department()
        view.findViewById<TextView>(R.id.title_bar_common_title).text = department.name
        view.findViewById<View>(R.id.title_bar_common_back).setOnClickListener { finish() }
        view.findViewById<TextView>(R.id.tv_department_name).text = department.name
        // Path node names joined by " > ", e.g. nodes named A, B and C show as "A > B > C".
        view.findViewById<TextView>(R.id.tv_department_path).text =
            makeDepartmentPathList(department.fullNamePath, department.path).joinToString(" > ") { it.mNodePathName }
    }

    /**
     * Finishes, then returns false, unlike the location and sticker pages here, which return true.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return false
    }
}
