package com.selnotro.atwork.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R

/**
 * 切换弹窗(组织/账户)的一行: 名字, 右侧的选中标记, 底部分隔线
 */
class OrgSwitchDialogItemView(context: Context) : LinearLayout(context) {

    private val tvOrgName: TextView
    private val ivSelect: ImageView
    private val vLine: View

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.widget_org_switch_dialog_item, this)
        tvOrgName = findViewById(R.id.org_switch_item)
        ivSelect = findViewById(R.id.org_switch_img)
        vLine = findViewById(R.id.org_switch_line)
    }

    /** 选中标记的图片资源 */
    var selectImg: Int = 0
        set(value) {
            field = value
            ivSelect.setImageResource(value)
        }

    fun setOrgName(name: String?) {
        tvOrgName.text = name
    }

    fun setSelectVisible(visibility: Int) {
        ivSelect.visibility = visibility
    }

    /** 最后一行不要分隔线 */
    fun hideLine() {
        vLine.visibility = View.GONE
    }
}
