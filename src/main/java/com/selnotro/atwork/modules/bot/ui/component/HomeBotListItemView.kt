/*
 * A home-screen row for an App: setData puts the app name in the text view and loads the avatar by
 * media id through ImageCacheHelper, using round options built on the default app icon.
 */
package com.selnotro.atwork.modules.bot.ui.component

import android.content.Context
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemHomeBotListBinding
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.utils.ImageCacheHelper

class HomeBotListItemView : RelativeLayout {

    private val binding: ItemHomeBotListBinding = inflate(ItemHomeBotListBinding::inflate)

    constructor(context: Context) : super(context){
    }

    fun setData(app: App?) {
        // A null app leaves both name and image unchanged.
        app?.let {
            binding.run {
                tvBotName.text = it.mAppName

                ImageCacheHelper.displayImageByMediaId(it.avatar, ivBot, ImageCacheHelper.getRoundOptionsConsiderMultiBehavior(R.mipmap.w6s_skin_img_icon_app_default, -1))
            }
        }
    }
}
