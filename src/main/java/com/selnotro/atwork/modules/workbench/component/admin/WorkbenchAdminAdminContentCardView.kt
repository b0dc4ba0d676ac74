/*
 * Wraps a workbench card in an admin frame. The FragmentActivity constructor gets a refreshable
 * card view for the given view type from WorkbenchCardAdapter and places it in the binding's
 * flContent container, and ivAdminAction exposes the frame's action icon.
 */
package com.selnotro.atwork.modules.workbench.component.admin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentWorkbenchAdminAdminContentCardBinding
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.modules.workbench.adapter.WorkbenchCardAdapter
import com.selnotro.atwork.modules.workbench.component.IWorkbenchCardRefreshView

class WorkbenchAdminAdminContentCardView: RelativeLayout {
    private var act: FragmentActivity? = null

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    /**
     * Kotlin runs property initializers before this body, so binding exists by the time the card
     * is added. The card is cast to View, so the adapter must return a View.
     */
    constructor(context: FragmentActivity, viewType: Int): super(context) {
        act = context
        cardView = WorkbenchCardAdapter.produceWorkbenchCardRefreshView(context, viewType)
        binding.flContent.addView(cardView as View)
    }


    val binding: ComponentWorkbenchAdminAdminContentCardBinding = inflate(ComponentWorkbenchAdminAdminContentCardBinding::inflate)


    val ivAdminAction: ImageView
            get() = binding.ivAdminAction

   /**
    * Only the FragmentActivity constructor assigns this, so reading it on a view built from attrs
    * throws.
    */
   lateinit var cardView: IWorkbenchCardRefreshView<out WorkbenchCard>



}
