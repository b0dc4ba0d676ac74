/*
 * Fills chat image views for image, GIF and sticker messages. Each path first sizes the view from
 * the image's stated width and height through scaleBySize. It then picks the cheapest source: a
 * local file, then (for plain images only) the embedded thumbnail bytes, and otherwise a media id
 * loaded through ImageCacheHelper. setImageMessageInfo records a local file's dimensions and size
 * on the message.
 */
package com.selnotro.atwork.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.velbevan.workplus.nanxing.R
import java.io.File

/**
 * 聊天图片(图片/GIF/表情)的显示: 本地文件优先, 其次缩略图数据, 最后按 mediaId 从服务器加载;
 * 消息里的图片视图按图片比例缩放到聊天气泡的大小范围内
 */
object ImageChatHelper {

    /** 聊天气泡里图片的最大/最小边长(dp) */
    private const val MAX_SIZE_DP = 150
    private const val MIN_SIZE_DP = 60

    /**
     * 显示图片消息; keepViewSize 为 true 时保持视图原有大小(如转发预览), 否则按图片比例缩放
     */
    @JvmStatic
    @JvmOverloads
    fun initImageContent(message: ImageChatMessage, imageView: ImageView, @DrawableRes loadingResId: Int = R.mipmap.loading_icon_square, keepViewSize: Boolean = false) {
        imageView.tag = message.deliveryId
        if (!keepViewSize) {
            // Missing info gives 0 by 0, which scaleBySize ignores, so the view keeps its current
            // size.
            scaleBySize(message.info?.width ?: 0, message.info?.height ?: 0, imageView)
        }
        val localPath = localImagePath(message)
        if (null != localPath) {
            ImageCacheHelper.displayImage(Uri.fromFile(File(localPath)).toString(), imageView, ImageCacheHelper.getRectOptions(loadingResId))
            return
        }
        val thumbnails = message.thumbnails
        if (null != thumbnails && thumbnails.isNotEmpty()) {
            val bitmap = BitmapFactory.decodeByteArray(thumbnails, 0, thumbnails.size)
            if (null != bitmap) {
                // The bitmap sets the size only when the message carried no width; otherwise the
                // view was already sized above.
                if (!keepViewSize && (message.info?.width ?: 0) <= 0) {
                    scaleImageView(bitmap, imageView)
                }
                imageView.setImageBitmap(bitmap)
                return
            }
        }
        // Plain images prefer the thumbnail media id, while showGif below prefers the full media
        // id.
        val mediaId = message.thumbnailMediaId ?: message.mediaId
        ImageCacheHelper.displayImageByMediaId(mediaId, imageView, ImageCacheHelper.getRectOptions(loadingResId))
    }

    /**
     * 显示 GIF 消息, showTag 时显示 "GIF" 标记
     */
    @JvmStatic
    @JvmOverloads
    fun showGif(context: Context, gifView: ImageView, gifTagView: View?, message: ImageChatMessage, showTag: Boolean = true) {
        gifTagView?.visibility = if (showTag) View.VISIBLE else View.GONE
        gifView.tag = message.deliveryId
        scaleBySize(message.info?.width ?: 0, message.info?.height ?: 0, gifView)
        val localPath = localImagePath(message)
        if (null != localPath) {
            ImageCacheHelper.displayImage(Uri.fromFile(File(localPath)).toString(), gifView, ImageCacheHelper.getRectOptions(R.mipmap.loading_icon_square))
            return
        }
        val mediaId = message.mediaId ?: message.thumbnailMediaId
        ImageCacheHelper.displayImageByMediaId(mediaId, gifView, ImageCacheHelper.getRectOptions(R.mipmap.loading_icon_square))
    }

    /**
     * 显示表情消息: 按 mediaId 加载, 没有 mediaId 时显示占位图
     */
    @JvmStatic
    fun initStickerContent(message: StickerChatMessage, imageView: ImageView) {
        imageView.tag = message.deliveryId
        scaleBySize(message.width, message.height, imageView)
        val mediaId = message.mediaId
        if (!mediaId.isNullOrEmpty()) {
            ImageCacheHelper.displayImageByMediaId(mediaId, imageView, ImageCacheHelper.getRectOptions(R.mipmap.loading_icon_square))
            return
        }
        // Going through setImageResource cancels any load still pending for this view, so a
        // recycled view does not later show an earlier sticker.
        ImageCacheHelper.setImageResource(imageView, R.mipmap.loading_icon_square)
    }

    /**
     * 按位图比例缩放图片视图
     */
    @JvmStatic
    fun scaleImageView(bitmap: Bitmap, imageView: ImageView) {
        scaleBySize(bitmap.width, bitmap.height, imageView)
    }

    /**
     * 读取图片文件的宽高与大小, 写入消息的 image info
     */
    @JvmStatic
    fun setImageMessageInfo(message: ImageChatMessage, path: String?) {
        if (null == path) {
            return
        }
        val file = File(path)
        if (!file.exists()) {
            return
        }
        val options = BitmapFactory.Options()
        // Reads only the header to get the dimensions, without allocating pixels; a file that
        // cannot be decoded reports -1, which is clamped to 0.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        // An existing info object is updated in place, so its other fields are kept.
        val info = message.info ?: ImageChatMessage.ImageInfo()
        info.width = options.outWidth.coerceAtLeast(0)
        info.height = options.outHeight.coerceAtLeast(0)
        info.size = file.length()
        message.info = info
    }

    private fun localImagePath(message: ImageChatMessage): String? {
        // filePath is checked before fullImgPath, and the first one that names an existing file
        // wins.
        for (path in arrayOf(message.filePath, message.fullImgPath)) {
            if (!path.isNullOrEmpty() && File(path).exists()) {
                return path
            }
        }
        return null
    }

    private fun scaleBySize(width: Int, height: Int, imageView: ImageView) {
        if (width <= 0 || height <= 0) {
            return
        }
        val density = imageView.resources.displayMetrics.density
        val max = MAX_SIZE_DP * density
        val min = MIN_SIZE_DP * density
        var w: Float
        var h: Float
        // The longer side gets the maximum and the other side keeps the ratio: at density 2, a
        // 300x150 image gives 300x150 px and a 1000x100 image gives 300x30 px.
        if (width >= height) {
            w = max
            h = max * height / width
        } else {
            h = max
            w = max * width / height
        }
        // The minimum can break the ratio for narrow images: the 300x30 above becomes 300x120.
        w = w.coerceAtLeast(min)
        h = h.coerceAtLeast(min)
        // A view that has no layout params yet is left unsized.
        val params = imageView.layoutParams ?: return
        params.width = w.toInt()
        params.height = h.toInt()
        imageView.layoutParams = params
    }
}
