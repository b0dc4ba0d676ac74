/*
 * View holder that casts its view to NodePathItem; passing any other view type throws
 * ClassCastException.
 */
package com.velbevan.workplus.module.contact.component

import android.view.View
import com.selnotro.atwork.component.recyclerview.BaseViewHolder

class NodePathVH : BaseViewHolder {

    val nodePathItem: NodePathItem

    constructor(view: View) : super(view) {
        nodePathItem = view as NodePathItem
    }


}
