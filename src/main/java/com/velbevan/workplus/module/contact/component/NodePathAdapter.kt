/*
 * Adapter for a path strip that binds each NodePath to a NodePathItem, styling only the final
 * entry as the last segment.
 */
package com.velbevan.workplus.module.contact.component

import android.content.Context
import android.view.ViewGroup
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.orgization.NodePath

class NodePathAdapter(
    private val context: Context,
    private var nodePathList: List<NodePath>
): BaseQuickAdapter<NodePath, NodePathVH>(nodePathList) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): NodePathVH {
        return NodePathVH(NodePathItem(context))
    }

    override fun convert(vh: NodePathVH?, item: NodePath) {

        // indexOf returns the first equal entry, so if the final path equals an earlier one,
        // neither is styled as last.
        vh?.nodePathItem?.showPath(item.mNodePathName, data.indexOf(item) == this.itemCount - 1)
    }
}
