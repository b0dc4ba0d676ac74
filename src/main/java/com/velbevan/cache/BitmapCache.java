/*
 * Caches decoded bitmaps in one shared LRU cache sized in kilobytes. Content images are looked up
 * by mediaId, or by id when mediaId is empty, and are decoded from the message body on a miss.
 * Thumbnails are looked up under id plus "-thumbnail" and decoded from the given bytes or the
 * stored file. Each decode that yields a bitmap is cached through put.
 */
package com.velbevan.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.utils.BitmapUtil;
import com.selnotro.atwork.infrastructure.utils.ImageShowHelper;

/**
 * 图片的内存缓存: 容量为可用内存的 1/8, 按图片占用的字节计 (KB).
 * 消息/收藏的图片以 mediaId 为 key, 缩略图以 "id-thumbnail" 为 key
 */
public class BitmapCache extends BaseCache {

    private static final String THUMBNAIL_SUFFIX = "-thumbnail";

    private static final BitmapCache sInstance = new BitmapCache();

    private final LruCache<String, Bitmap> mBitmapCache = new LruCache<String, Bitmap>(mMaxMemory / 8) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // The weight is in KB and at least 1, so tiny bitmaps still count; a 1000x1000
            // ARGB_8888 bitmap is 4000000 bytes, which gives a weight of 3906.
            return Math.max(1, value.getByteCount() / 1024);
        }
    };

    private BitmapCache() {
    }

    public static BitmapCache getBitmapCache() {
        return sInstance;
    }

    @Nullable
    public Bitmap getBitmapFromMemCache(String key) {
        if (null == key) {
            return null;
        }
        return mBitmapCache.get(key);
    }

    /**
     * 内容图: 先看缓存中 mediaId 对应的图; 没有时, 若内容随消息体带来 (fromBody) 就解出 dataBuffer 并缓存.
     * 都没有时为 null, 由调用方去下载
     */
    @Nullable
    public Bitmap getContentBitmap(Context context, String id, String mediaId, boolean fromBody, @Nullable byte[] dataBuffer) {
        String key = TextUtils.isEmpty(mediaId) ? id : mediaId;
        Bitmap cached = getBitmapFromMemCache(key);
        if (null != cached) {
            return cached;
        }
        // An empty buffer is treated like none, so nothing is decoded or cached.
        if (!fromBody || null == dataBuffer || 0 == dataBuffer.length) {
            return null;
        }
        Bitmap bitmap = BitmapUtil.Bytes2Bitmap(dataBuffer);
        put(key, bitmap);
        return bitmap;
    }

    /**
     * 缩略图: 缓存中的, 否则 thumbs (消息带的缩略图), 否则本地存的缩略图文件; 解出后缓存
     */
    @Nullable
    public Bitmap getThumbBitmap(Context context, String id, @Nullable byte[] thumbs) {
        String key = id + THUMBNAIL_SUFFIX;
        Bitmap cached = getBitmapFromMemCache(key);
        if (null != cached) {
            return cached;
        }
        // Non-empty thumbs take precedence over the stored thumbnail file.
        byte[] bytes = (null != thumbs && thumbs.length > 0) ? thumbs : ImageShowHelper.getThumbnailImage(context, id);
        Bitmap bitmap = BitmapUtil.Bytes2Bitmap(bytes);
        put(key, bitmap);
        return bitmap;
    }

    /**
     * Skips a null key or a failed decode, since LruCache rejects null keys and values.
     */
    private void put(String key, @Nullable Bitmap bitmap) {
        if (null != key && null != bitmap) {
            mBitmapCache.put(key, bitmap);
        }
    }
}
