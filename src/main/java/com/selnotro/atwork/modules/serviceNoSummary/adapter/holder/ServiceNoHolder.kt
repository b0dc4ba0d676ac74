/*
 * Binds one app row. It shows the app's localized title and avatar, plus a secondary action label
 * whose text, background and text colour all switch on whether the app is a shortcut. A tap on
 * that label is forwarded, with the whole row data, to the listener the adapter supplied. The
 * three views are looked up once when the holder is built and reused on every later bind.
 */
package com.selnotro.atwork.modules.serviceNoSummary.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.setSkinTextColor
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.modules.serviceNoSummary.adapter.ServiceNoAdapter
import com.selnotro.atwork.modules.serviceNoSummary.data.ServiceNoRVData
import com.selnotro.atwork.utils.AvatarHelper

class ServiceNoHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val context: Context = itemView.context
    private val tvTitleName =
        itemView.findViewById<View>(R.id.app_name) as TextView
    private val ivAvatar =
        itemView.findViewById<View>(R.id.app_icon) as ImageView
    private val tvSecondTitleName =
        itemView.findViewById<View>(R.id.app_management) as TextView
    /**
     * Stays null until the adapter sets it, and in that case a tap on the label does nothing.
     */
    private var itemClickListener: ServiceNoAdapter.IKotlinItemClickListener? = null

    fun setOnKotlinItemClickListener(itemClickListener: ServiceNoAdapter.IKotlinItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    @SuppressLint("SetTextI18n")
    fun bindHolder(rvData: ServiceNoRVData) {
        // A row with no app returns before touching any view, so its recycled views keep whatever
        // an earlier bind set.
        val app: App = rvData.app ?: return
        // 应用名称
        tvTitleName.text = app.getTitleI18n(context)
        // 应用头像
        AvatarHelper.setAppAvatarByAvaId(ivAvatar, app.avatar, true, true)
        if (app.isShortCut) {
            tvSecondTitleName.text = "强制安装"
        } else {
            tvSecondTitleName.text = "删除应用"
        }
        // The same shortcut flag picks the label's skin background and text colour, so its text
        // and styling always match.
        if (app.isShortCut) {
            tvSecondTitleName.background =
                SkinThemeResource.getDrawable(context, R.drawable.skin_round_rect_app_force_install)
            tvSecondTitleName.setSkinTextColor(R.color.skin_common_text0)
        } else {
            tvSecondTitleName.background =
                SkinThemeResource.getDrawable(context, R.drawable.skin_round_rect_app_delete)
            tvSecondTitleName.setSkinTextColor(R.color.skin_accent0)
        }
        // A new click listener is set on every bind, so it captures this bind's rvData rather than
        // the row the recycled holder showed before.
        tvSecondTitleName.setOnClickListener {
            itemClickListener?.onItemClickListener(
                tvSecondTitleName, rvData
            )
        }
    }

}
