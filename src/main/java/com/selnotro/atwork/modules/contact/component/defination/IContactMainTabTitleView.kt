/*
 * Supplies the presenter with the title-bar row and the two image views it fills with entry icons.
 */
package com.selnotro.atwork.modules.contact.component.defination

import android.widget.ImageView
import android.widget.LinearLayout

interface IContactMainTabTitleView {

    fun vItem2LayoutFlowInTitleBar(): ImageView

    fun llLayoutFlowInTitleBar(): LinearLayout

    fun ivItemLastLayoutFlowInTitleBarPopupMore(): ImageView

}
