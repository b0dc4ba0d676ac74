/*
 * Shows a list of tag strings in a TagFlowLayout, each as a bold TextView. Its background and text
 * color depend on whether the tag is in the adapter's own selection list.
 */
package com.velbevan.workplus.module.favorite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.w6s.ctxApp
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import java.util.ArrayList

class FavoriteTagAdapter(private val context: Context, private val inflater: LayoutInflater, list: List<String>?, private val tagFlowLayout: TagFlowLayout?) : TagAdapter<String>(list) {
    private var selectedList: MutableList<String> = ArrayList<String>()

    /**
     * Toggles tagStr in the selection by matching the text, so tags with the same label share one
     * state. Nothing here redraws the tags, so the caller must refresh the layout to show the
     * change.
     */
    fun setTagSelected(tagStr: String){
        if (selectedList.contains(tagStr)){
            selectedList.remove(tagStr)
        }else{
            selectedList.add(tagStr)
        }
    }

    override fun getView(layout: FlowLayout?, i: Int, tagStr: String?): View {
        // Inflated without attaching to the parent, because the flow layout adds the returned view
        // itself.
        val tvTag = inflater.inflate(R.layout.flag_adapter, tagFlowLayout, false) as TextView
        tvTag.text = tagStr
        tvTag.paint.isFakeBoldText = true
        if (selectedList.contains(tagStr)){
            tvTag.background = SkinThemeResource.getDrawable(ctxApp, R.drawable.skin_shape_secondary_radius_4)
            tvTag.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_common_background0))

        }else{
            tvTag.background = SkinThemeResource.getDrawable(ctxApp, R.drawable.skin_shape_common_background0_diver0_stroke)
            tvTag.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_primary_text))
        }
        return tvTag
    }
}
