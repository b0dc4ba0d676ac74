/*
 * Holds one unread entry with its id and whether it mentions the user, plus list helpers.
 */
package com.selnotro.atwork.infrastructure.model.bing;

import java.util.ArrayList;
import java.util.List;

public class BingUnread {

    public String mUnreadId;

    public boolean mAt;

    public static List<String> toIdList(List<BingUnread> bingUnreadList) {
        List<String> idList = new ArrayList<>();
        for(BingUnread bingUnread : bingUnreadList) {
            idList.add(bingUnread.mUnreadId);
        }

        return idList;
    }

    /**
     * Returns the first entry whose mAt is set, scanning in list order. It returns null for an
     * empty list or when no entry is an @ entry.
     */
    public static BingUnread getAtBingUnread(List<BingUnread> bingUnreadList) {
        for(BingUnread bingUnread : bingUnreadList) {
            if(bingUnread.mAt) {
                return bingUnread;
            }
        }

        return null;
    }
}
