/*
 * Shows the admin card of the workbench, whose entries each open an admin screen when clicked: org
 * management in a web view, and the add, switch and manage workbench activities. Both constructors
 * attach the same listeners. getViewType reports the card's type to the adapter.
 */
package com.selnotro.atwork.modules.workbench.component.admin

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.databinding.ComponentWorkbenchAdminBinding
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchAdminCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.workbench.activity.admin.WorkbenchAdminAddOrModifyActivity
import com.selnotro.atwork.modules.workbench.activity.admin.WorkbenchAdminAdminActivity
import com.selnotro.atwork.modules.workbench.activity.admin.WorkbenchAdminSwitchActivity
import com.selnotro.atwork.modules.workbench.component.IWorkbenchCardRefreshView
import com.selnotro.atwork.utils.animation.startActivityByNoAnimation
import com.w6s.ctxApp

class WorkbenchAdminCardView : RelativeLayout, IWorkbenchCardRefreshView<WorkbenchAdminCard> {

    constructor(context: Context) : super(context) {
        findViews(context)
        registerListener()

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        findViews(context)
        registerListener()
    }

    /**
     * Called from each constructor body, which runs after the binding property initializer, so
     * every listener attaches to views that are already inflated.
     */
    private fun registerListener() {
        binding.llAdminOrg.setOnClickListener {
            val orgManagerUrl = UrlConstantManager.getInstance().orgManagerUrl
            // The org manager URL is used as a format pattern, and the current org from
            // PersonalShareInfo fills its placeholder.
            val adminUrl = String.format(orgManagerUrl, PersonalShareInfo.getInstance().getCurrentOrg(ctxApp))
            // Sharing is turned off for this web page.
            val action = WebViewControlAction.newAction().setUrl(adminUrl).setNeedShare(false)
            context.startActivity(WebViewActivity.getIntent(context, action))

        }
        binding.llAdminAddWorkbench.setOnClickListener {
            // The add and switch screens open without a transition animation, while the manage
            // screen below uses the default start.
            context.startActivityByNoAnimation(WorkbenchAdminAddOrModifyActivity.getIntent(context))
        }

        binding.llAdminSwitchWorkbench.setOnClickListener {
            context.startActivityByNoAnimation(WorkbenchAdminSwitchActivity.getIntent(context))
        }

        binding.llAdminAdminWorkbench.setOnClickListener {
            context.startActivity(WorkbenchAdminAdminActivity.getIntent(context))
        }
        
    }

    /**
     * Required by IWorkbenchCardRefreshView. Nothing shown here assigns it, so reading it before a
     * caller sets it throws.
     */
    override lateinit var workbenchCard: WorkbenchAdminCard

    override fun refresh(workbenchCard: WorkbenchAdminCard) {
    }

    /**
     * The view type is the hash code of WorkbenchCardType.ADMIN, which matches this card to its
     * type.
     */
    override fun getViewType() = WorkbenchCardType.ADMIN.hashCode()

    val binding: ComponentWorkbenchAdminBinding = inflate(ComponentWorkbenchAdminBinding::inflate)


    private fun findViews(context: Context) {
    }
}
