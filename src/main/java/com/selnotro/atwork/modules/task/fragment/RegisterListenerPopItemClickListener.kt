/*
 * Pop-up menu click handler that opens TaskRecycleActivity from the fragment's activity, whichever
 * item title or position was clicked.
 */
package com.selnotro.atwork.modules.task.fragment

import com.velbevan.workplus.ui.component.popUpView.W6sPopUpView
import com.selnotro.atwork.modules.task.activity.TaskRecycleActivity

class RegisterListenerPopItemClickListener(val fragment: TaskMainFragment) :
    W6sPopUpView.PopItemOnClickListener {
    override fun click(title: String, popItemPosition: Int) {

        TaskRecycleActivity.startActivity(fragment.mActivity)

    }

}
