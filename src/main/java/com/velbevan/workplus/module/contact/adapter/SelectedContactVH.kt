/*
 * Wraps a selected-contact row, exposing it cast to CheckSelectedContactItemView; any other view
 * type throws when the holder is constructed.
 */
package com.velbevan.workplus.module.contact.adapter

import android.view.View

import com.velbevan.workplus.module.contact.component.CheckSelectedContactItemView
import com.selnotro.atwork.component.recyclerview.BaseViewHolder

class SelectedContactVH(view: View): BaseViewHolder(view) {

    val selectedContactItemView = view as CheckSelectedContactItemView

}
