/*
 * Shows one volume's name in a row, with a more button that reports the shown volume to the
 * listener. The constructor inflates the layout into this view and wires the button once; setTitle
 * then swaps the volume. A click therefore reports whichever volume was set last, and nothing is
 * reported before a volume is set or after it is set to null.
 */
package com.prirator.ui.protal.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirator.R
import com.prirator.model.Volume
import com.prirator.ui.inter.IVolumeItemListener

/**
 * 可展开列表子项: 一个空间(共享空间/关联空间)的名称, 浏览模式下带"更多"按钮
 */
class DocExpandableChildItemView(context: Context, private val listener: IVolumeItemListener?, private val moveMode: Int)
    : RelativeLayout(context) {

    private lateinit var tvName: TextView
    private lateinit var ivMore: ImageView
    private var volume: Volume? = null

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_doc_expandable_child, this)
        initView(view)
    }

    private fun initView(view: View) {
        tvName = view.findViewById(R.id.tv_docs_name)
        ivMore = view.findViewById(R.id.iv_docs_more)
        ivMore.setOnClickListener { volume?.let { listener?.onVolumeMoreClick(it) } }
    }

    /**
     * 设置数据; the more button only shows while browsing (moveMode 0) and someone listens.
     */
    fun setTitle(volume: Volume?) {
        this.volume = volume
        tvName.text = volume?.name ?: ""
        // For example, moveMode 1 hides the button even when a listener and a volume are present.
        ivMore.visibility = if (moveMode == 0 && null != listener && null != volume) View.VISIBLE else View.GONE
    }
}
