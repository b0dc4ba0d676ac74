/*
 * Row view for a selection dialog that shows a text label and a trash icon. Both constructors
 * inflate the dialog item layout into this LinearLayout and bind its views before anything else
 * can use them. Selecting or unselecting recolors the label from the skin theme, then passes the
 * row's current data source to refreshItemViewProvider so a host can react. Subclasses can change
 * the colors by overriding the protected color getters.
 */
package com.selnotro.atwork.modules.login.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.dialogFragment.IW6sSelectItemView
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.displayImage

/**
 * 绑定公司选择单元项
 */
open class BindCompanySelectItemView : LinearLayout, IW6sSelectItemView {

    override fun setDataSource(dataSource: String) {
        this.dataSource = dataSource
    }

    /**
     * Invoked after every select and unselect with the stored data source, which stays null until
     * setDataSource is called.
     */
    var refreshItemViewProvider: ((dataSource: String?) -> Unit)? = null

    private var dataSource: String? = null

    open fun getDataSource(): String? {
        return dataSource
    }

    /**
     * Both lateinit views are assigned in findViews during construction, so they are set before
     * any public method can run.
     */
    lateinit var tvItemContent : TextView

    lateinit var ivTrash : ImageView

    constructor(context: Context?) : super(context) {
        findViews()
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        findViews()
        initViews()
    }

    private fun findViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.w6s_dialog_item_view, this)
        tvItemContent = view.findViewById(R.id.tv_item_content)
        // The trash icon is bound to the layout's tick ImageView; initViews then replaces its
        // image and forces it visible.
        ivTrash = view.findViewById(R.id.iv_tick)
    }

    private fun initViews() {
        ivTrash.displayImage(DisplayInfo(iconfontRes = R.string.w6s_skin_icf_common_trash, sizeDp = 16F))
        ivTrash.visibility = View.VISIBLE
    }

    fun setContent(content : String) {
        tvItemContent.text = content
    }

    fun setTextColor(color: String?){
        // Color.parseColor throws for null or unparsable input; accepted forms include "#RRGGBB"
        // and "#AARRGGBB".
        tvItemContent.setTextColor(Color.parseColor(color))
    }

    override fun setTextContentCenter() {
        tvItemContent.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
    }

    override fun titleView(): TextView {
        return tvItemContent
    }

    override fun select() {
        tvItemContent.setTextColor(getSelectColor())

        refreshItemViewProvider?.invoke(getDataSource())
    }

    protected open fun getSelectColor(): Int {
        return getColor(R.color.skin_secondary)
    }

    override fun unselect() {
        tvItemContent.setTextColor(getUnSelectColor())
        refreshItemViewProvider?.invoke(getDataSource())
    }

    protected open fun getUnSelectColor(): Int {
        return getColor(R.color.skin_primary_text)
    }

    @ColorInt
    @SuppressLint("ResourceType")
    protected open fun getColor(@ColorRes colorRes: Int): Int {
        return SkinThemeResource.getColor(context, colorRes)
    }

    override fun rootView(): View {
        return this
    }
}
