/*
 * Wraps the singleton universal-image-loader instance. It turns media ids into download URLs that
 * carry the access token, turns local paths into file URIs, and builds the display options used
 * across the app. Every display call goes through loader(), which initialises the loader on first
 * use, and through toLegalUri, so callers may pass URLs, media ids or absolute paths. All option
 * builders start from baseBuilder and add placeholders and a density-scaled rounded corner on top.
 */
package com.selnotro.atwork.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.w6s.getCtxApp

/**
 * 图片加载(universal-image-loader): 按 mediaId / url / 本地路径显示, 以及常用的显示选项
 */
object ImageCacheHelper {

    /**
     * Corner radius in dp; buildRadiusConsiderMultiBehavior converts it to pixels.
     */
    private const val ROUND_RADIUS_DP = 4

    interface ImageLoadedListener {
        fun onImageLoadedComplete(bitmap: Bitmap)

        fun onImageLoadedFail()
    }

    /**
     * 初始化(或重新初始化) 图片加载器
     */
    @JvmStatic
    fun refreshLoader(context: Context) {
        val loader = ImageLoader.getInstance()
        // While the loader is initialised, init ignores a new configuration, so it is destroyed
        // first. Using the application context keeps the loader from holding an Activity.
        if (loader.isInited) {
            loader.destroy()
        }
        loader.init(ImageLoaderConfiguration.Builder(context.applicationContext)
            .defaultDisplayImageOptions(getImageOptions())
            .build())
    }

    private fun loader(): ImageLoader {
        val loader = ImageLoader.getInstance()
        if (!loader.isInited) {
            // Lazy start: if refreshLoader was never called, the first display call initialises
            // the loader with the default options.
            refreshLoader(getCtxApp())
        }
        return loader
    }

    /**
     * mediaId 对应的下载地址(带访问 token), 已经是 http(s) 地址时原样返回
     */
    @JvmStatic
    fun getMediaUrl(mediaId: String?): String {
        if (TextUtils.isEmpty(mediaId)) {
            return ""
        }
        // http(s) addresses pass through unchanged, which lets displayImageByUrlOrMediaId send
        // either form down the same path.
        if (isUrl(mediaId)) {
            return mediaId!!
        }
        // Fills the download URL template with the media id and then the access token, or an empty
        // string when there is no token.
        return String.format(UrlConstantManager.getInstance().V2_getDownloadUrl(), mediaId, LoginUserInfo.getInstance().getLoginUserAccessToken(getCtxApp()) ?: "")
    }

    /**
     * 去掉 access_token 参数的下载地址(用于分享给其他域)
     */
    @JvmStatic
    fun getMediaUrlNoTk(mediaId: String?): String {
        val url = getMediaUrl(mediaId)
        if (TextUtils.isEmpty(url)) {
            return url
        }
        val uri = Uri.parse(url)
        if (null == uri.getQueryParameter("access_token")) {
            return url
        }
        // Rebuilds the query without access_token and keeps every value of the other names:
        // "?a=1&access_token=t&a=2" becomes "?a=1&a=2". Values are grouped by name, so interleaved
        // parameters may come out in a different order.
        val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames.filter { "access_token" != it }.forEach { name ->
            uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        return builder.build().toString()
    }

    @JvmStatic
    @JvmOverloads
    fun displayImageByMediaId(mediaId: String?, imageView: ImageView?, options: DisplayImageOptions?, listener: ImageLoadedListener? = null) {
        imageView ?: return
        displayImage(getMediaUrl(mediaId), imageView, options, listener)
    }

    /**
     * 参数可以是 url 也可以是 mediaId
     */
    @JvmStatic
    fun displayImageByUrlOrMediaId(urlOrMediaId: String?, imageView: ImageView?, options: DisplayImageOptions?) {
        displayImageByMediaId(urlOrMediaId, imageView, options)
    }

    /**
     * @param uri url, 或本地路径(自动补 file://)
     */
    @JvmStatic
    @JvmOverloads
    fun displayImage(uri: String?, imageView: ImageView?, options: DisplayImageOptions?, listener: ImageLoadedListener? = null) {
        imageView ?: return
        val legalUri = toLegalUri(uri)
        // A null options argument means getImageOptions(). The listener hears failure both when
        // loading fails and when loading completes without a bitmap.
        loader().displayImage(legalUri, imageView, options ?: getImageOptions(), object : SimpleImageLoadingListener() {
            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                if (null != loadedImage) {
                    listener?.onImageLoadedComplete(loadedImage)
                } else {
                    listener?.onImageLoadedFail()
                }
            }

            override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                LogUtil.e("[image]", "display fail: $imageUri ${failReason?.type}")
                listener?.onImageLoadedFail()
            }
        })
    }

    @JvmStatic
    fun displayImageSimply(url: String?, imageView: ImageView?) {
        displayImage(url, imageView, getImageOptions())
    }

    /**
     * 没有图片地址时直接显示默认图
     */
    @JvmStatic
    fun displayEmptyUriImage(imageView: ImageView?, @DrawableRes defaultResId: Int) {
        imageView ?: return
        // The empty URI makes the loader show the empty-URI image at once, without fetching
        // anything.
        loader().displayImage("", imageView, DisplayImageOptions.Builder().showImageForEmptyUri(defaultResId).build())
    }

    @JvmStatic
    fun setImageResource(imageView: ImageView?, @DrawableRes resId: Int) {
        imageView ?: return
        // Cancelling first stops a load still pending for this view from replacing the resource
        // when it finishes, as can happen with recycled list items.
        loader().cancelDisplayTask(imageView)
        imageView.setImageResource(resId)
    }

    @JvmStatic
    fun loadImageSync(uri: String?): Bitmap? {
        if (TextUtils.isEmpty(uri)) {
            return null
        }
        // Blocks the calling thread until the bitmap is decoded; any exception is logged and
        // turned into null, the same result as an empty uri.
        return try {
            loader().loadImageSync(toLegalUri(uri), getImageOptions())
        } catch (e: Exception) {
            LogUtil.e("[image]", "loadImageSync fail: ${e.message}")
            null
        }
    }

    @JvmStatic
    fun loadImageByMediaSync(mediaId: String?): Bitmap? = loadImageSync(getMediaUrl(mediaId))

    /**
     * 普通图片: 内存 + 磁盘缓存, 加载中显示灰色
     */
    @JvmStatic
    fun getImageOptions(): DisplayImageOptions = baseBuilder(true).build()

    /**
     * Memory and disk caching chosen apart (e.g. covers kept on disk only); the loading icon shows
     * unless isShowDefaultIcon is false.
     */
    @JvmStatic
    @JvmName("getDefaultImageOptionsByCache")
    fun getDefaultImageOptions(isCacheInMemory: Boolean, isCacheOnDisk: Boolean, isRound: Boolean, isShowDefaultIcon: Boolean = true): DisplayImageOptions {
        // Starts from the rounded-or-not options with caching on and placeholders set by
        // isShowDefaultIcon, then sets memory and disk caching separately, e.g. false and true to
        // cache on disk only.
        val builder = DisplayImageOptions.Builder().cloneFrom(getDefaultImageOptions(isRound, true, isShowDefaultIcon))
        return builder.cacheInMemory(isCacheInMemory).cacheOnDisk(isCacheOnDisk).build()
    }

    @JvmStatic
    fun getDefaultImageOptions(isRound: Boolean, isCache: Boolean, isShowDefaultIcon: Boolean): DisplayImageOptions {
        val builder = baseBuilder(isCache)
        if (isShowDefaultIcon) {
            val defaultRes = com.velbevan.workplus.nanxing.R.mipmap.loading_gray_holding
            builder.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes)
        }
        if (isRound) {
            buildRadiusConsiderMultiBehavior(builder)
        }
        return builder.build()
    }

    /**
     * 方形图片, defaultResId 为加载中/失败时的图
     */
    @JvmStatic
    fun getRectOptions(@DrawableRes defaultResId: Int): DisplayImageOptions = baseBuilder(true)
        .showImageOnLoading(defaultResId)
        .showImageForEmptyUri(defaultResId)
        .showImageOnFail(defaultResId)
        .build()

    /**
     * 圆角图片; defaultResId 为 -1 时不设默认图
     */
    @JvmStatic
    fun getRoundOptionsConsiderMultiBehavior(@DrawableRes defaultResId: Int): DisplayImageOptions {
        val builder = baseBuilder(true)
        // -1 skips all three placeholders and leaves only the grey loading colour from
        // baseBuilder.
        if (-1 != defaultResId) {
            builder.showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId)
        }
        return buildRadiusConsiderMultiBehavior(builder).build()
    }

    /**
     * 圆角图片; 加载中显示 loadingResId (-1 时不显示), 空地址与失败显示 defaultResId
     */
    @JvmStatic
    fun getRoundOptionsConsiderMultiBehavior(@DrawableRes defaultResId: Int, @DrawableRes loadingResId: Int): DisplayImageOptions {
        val builder = baseBuilder(true).showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId)
        if (-1 != loadingResId) {
            builder.showImageOnLoading(loadingResId)
        }
        return buildRadiusConsiderMultiBehavior(builder).build()
    }

    /**
     * 给选项加上统一的圆角
     */
    @JvmStatic
    fun buildRadiusConsiderMultiBehavior(builder: DisplayImageOptions.Builder): DisplayImageOptions.Builder {
        // Converts 4 dp to pixels, rounded to nearest: density 2.625 gives 10.5 + 0.5 = 11 px, and
        // density 3 gives 12.5, truncated to 12.
        val radius = (ROUND_RADIUS_DP * getCtxApp().resources.displayMetrics.density + 0.5f).toInt()
        return builder.displayer(RoundedBitmapDisplayer(radius))
    }

    /**
     * 当前登录用户的头像
     */
    @JvmStatic
    fun getMyAccountAvatarOptions(): DisplayImageOptions = getRoundOptionsConsiderMultiBehavior(com.velbevan.workplus.nanxing.R.mipmap.loading_gray_holding)

    /**
     * 应用图标
     */
    @JvmStatic
    fun getAppImageOptions(): DisplayImageOptions = getRoundOptionsConsiderMultiBehavior(com.velbevan.workplus.nanxing.R.mipmap.loading_gray_holding)

    /**
     * Shared base for every option set: caching as asked, EXIF orientation applied, a light grey
     * colour while loading, and RGB_565 bitmaps, which use 2 bytes per pixel instead of 4 but have
     * no alpha.
     */
    private fun baseBuilder(isCache: Boolean): DisplayImageOptions.Builder = DisplayImageOptions.Builder()
        .cacheInMemory(isCache)
        .cacheOnDisk(isCache)
        .considerExifParams(true)
        .showImageOnLoading(ColorDrawable(Color.parseColor("#FFEEEEEE")))
        .bitmapConfig(Bitmap.Config.RGB_565)

    private fun isUrl(uri: String?): Boolean = null != uri && (uri.startsWith("http://") || uri.startsWith("https://"))

    private fun toLegalUri(uri: String?): String {
        if (TextUtils.isEmpty(uri)) {
            return ""
        }
        if (uri!!.startsWith("/")) {
            return "file://$uri"
        }
        return uri
    }
}
