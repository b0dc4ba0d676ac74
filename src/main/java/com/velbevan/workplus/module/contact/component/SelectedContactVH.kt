/*
 * Holds the row view, cast to SelectContactHeadItemView; a view of another type, or null, makes
 * the cast throw.
 */
package com.velbevan.workplus.module.contact.component

import android.view.View
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.group.component.SelectContactHeadItemView

class SelectedContactVH(view: View?) : BaseViewHolder(view) {
    val selectedContactItemView = view as SelectContactHeadItemView
}
