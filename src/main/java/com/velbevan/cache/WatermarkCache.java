/*
 * One process-wide in-memory map from a watermark's type and source id to its on/off switch.
 * setWatermarkConfigCache stores a flag, and getWatermarkConfigCache reads it back under the same
 * composed key.
 */
package com.velbevan.cache;

import android.util.LruCache;

import com.selnotro.atwork.infrastructure.model.Watermark;

/**
 * 水印开关的内存缓存, 以水印类型和来源 id 为 key; 没有缓存的来源视为关闭
 */
public class WatermarkCache extends BaseCache {

    private static final WatermarkCache sInstance = new WatermarkCache();

    /**
     * Each flag counts as one entry, so this limit is an entry count.
     */
    private final LruCache<String, Boolean> mWatermarkConfigCache = new LruCache<>(mMaxMemory / 100);

    private WatermarkCache() {
    }

    public static WatermarkCache getInstance() {
        return sInstance;
    }

    private static String getKey(Watermark watermark) {
        return watermark.mType + "_" + watermark.mSourceId;
    }

    public boolean getWatermarkConfigCache(Watermark watermark) {
        Boolean open = mWatermarkConfigCache.get(getKey(watermark));
        return null != open && open;
    }

    public void setWatermarkConfigCache(Watermark watermark, boolean open) {
        mWatermarkConfigCache.put(getKey(watermark), open);
    }
}
