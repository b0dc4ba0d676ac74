package com.selnotro.atwork.utils

import android.content.Context
import android.widget.ImageView
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.AppBundles

/**
 * 应用图标显示: 图标可以是 "local://资源名" (App 自带图片), url 或 mediaId
 */
object AppIconHelper {

    private const val LOCAL_PREFIX = "local://"

    /**
     * @param showDefaultIcon 加载中/失败/无图标时是否显示默认图
     */
    @JvmStatic
    fun setAppIcon(context: Context?, appBundles: AppBundles?, imageView: ImageView?, showDefaultIcon: Boolean) {
        setIcon(appBundles?.mIcon, imageView, showDefaultIcon)
    }

    @JvmStatic
    fun setAppIcon(context: Context?, app: App?, imageView: ImageView?, showDefaultIcon: Boolean) {
        setIcon(app?.mAvatar, imageView, showDefaultIcon)
    }

    private fun setIcon(icon: String?, imageView: ImageView?, showDefaultIcon: Boolean) {
        imageView ?: return
        if (null != icon && icon.startsWith(LOCAL_PREFIX)) {
            val resId = ImageViewUtil.getResourceInt(icon.substring(LOCAL_PREFIX.length))
            // Only a nonzero id is used; with 0 the icon string, still carrying its prefix, goes
            // to the loader below.
            if (0 != resId) {
                imageView.setImageResource(resId)
                return
            }
        }
        ImageCacheHelper.displayImageByMediaId(icon, imageView, ImageCacheHelper.getDefaultImageOptions(true, true, showDefaultIcon))
    }
}
