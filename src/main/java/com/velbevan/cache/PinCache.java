/*
 * Caches each conversation's pinned messages as a mutable list in a process-wide LruCache.
 * setPinMessagesCache replaces a conversation's list outright. addPinMessagesToCache merges new
 * items, skips those already present by equals, and re-sorts with the newest pin first. Lookup and
 * removal by message id scan that list linearly.
 */
package com.velbevan.cache;

import android.util.LruCache;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.model.pin.PinMessageData;
import com.selnotro.atwork.infrastructure.utils.ListUtil;

import java.util.Collections;
import java.util.List;

public class PinCache extends BaseCache {
    private static PinCache sInstance = new PinCache();

    private LruCache<String, List<PinMessageData>> mPinMessageCache;

    private PinCache() {
        mPinMessageCache = new LruCache(mMaxMemory / 10);
    }


    public static PinCache getInstance() {
        return sInstance;
    }

    public void clear() {
        mPinMessageCache.evictAll();
    }

    public List<PinMessageData> getPinMessageCache(String cid) {
        return mPinMessageCache.get(cid);
    }

    public void setPinMessagesCache(String cid, List<PinMessageData> pinMessageDataList) {
        mPinMessageCache.put(cid, pinMessageDataList);
    }

    public void addPinMessagesToCache(String cid, List<PinMessageData> pinMessageDataList) {
        if (ListUtil.isEmpty(mPinMessageCache.get(cid))) {
            // The caller's list becomes the cached one, unsorted, so later merges and removals
            // change that same list object.
            mPinMessageCache.put(cid, pinMessageDataList);
        } else {
            List<PinMessageData> tempPinMessageDataList = mPinMessageCache.get(cid);

            for (PinMessageData pinMessageDataItem : pinMessageDataList) {
                //缓存中不包含新的置顶消息，则新增
                if (!tempPinMessageDataList.contains(pinMessageDataItem)) {
                    tempPinMessageDataList.add(pinMessageDataItem);
                }
            }

            //按置顶时间倒序排序
            Collections.sort(tempPinMessageDataList, (first, second) -> {
                // Returns positive when second has the later pinTime, so later pins sort first:
                // pinTimes 5, 9, 7 become 9, 7, 5.
                return second.pinTime > first.pinTime ? 1 : (second.pinTime < first.pinTime ? -1 : 0);
            });

            mPinMessageCache.put(cid, tempPinMessageDataList);

        }
    }

    @Nullable
    public PinMessageData getPinMessageCache(String cid, String msgId) {
        List<PinMessageData> pinMessageDataList = getPinMessageCache(cid);
        if (null == pinMessageDataList) {
            return  null;
        }

        for (PinMessageData pinMessageData : pinMessageDataList) {
            // msgId must not be null, since equals is called on it, and the first match wins.
            if (msgId.equals(pinMessageData.msgId)) {
                return pinMessageData;
            }
        }

        return null;
    }

    public void removePinMessageCache(String cid, String msgId) {
        List<PinMessageData> pinMessageDataList = getPinMessageCache(cid);
        if (null == pinMessageDataList) {
            return;
        }

        for (PinMessageData pinMessageData : pinMessageDataList) {
            if (msgId.equals(pinMessageData.msgId)) {
                // Only the first match is removed; the break right after keeps the for-each from
                // advancing over a list that just changed, which would throw
                // ConcurrentModificationException.
                pinMessageDataList.remove(pinMessageData);
                mPinMessageCache.put(cid, pinMessageDataList);
                break;
            }
        }

    }
}
