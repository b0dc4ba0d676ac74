/*
 * Opens a screen that hosts one ShowDepartmentFragment for a given Department. startActivity puts
 * the department into the launching intent under KEY_DEPARTMENT, and createFragment hands that
 * intent's whole extras bundle to the fragment as its arguments.
 */
package com.velbevan.workplus.module.contact.activity

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.contact.fragment.ShowDepartmentFragment
import com.selnotro.atwork.infrastructure.model.orgization.Department
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * 展示部门详情页
 */
class ShowDepartmentActivity: SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        val fragment = ShowDepartmentFragment()
        // The extras are passed as they are, so the fragment has to read the department under the
        // same KEY_DEPARTMENT key that startActivity writes.
        fragment.arguments = intent.extras
        return fragment
    }

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, department: Department) {
            val intent = Intent(activity, ShowDepartmentActivity::class.java)
            intent.putExtra("KEY_DEPARTMENT", department)
            activity.startActivity(intent)
        }
    }



}
