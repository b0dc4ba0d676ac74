/*
 * Builds a month-grouped timeline of share items: each addAll places a header item before the
 * first item of every month label not seen before. Seen labels persist across calls until reset,
 * so appending further pages does not repeat a month's header, and timeSize holds how many headers
 * exist.
 */
package com.selnotro.atwork.modules.dropbox.route;

import androidx.annotation.NonNull;

import com.selnotro.atwork.infrastructure.model.dropbox.ShareItem;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.w6s.W6sKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShareTimeLineList<T> extends ArrayList<T> {

    /**
     * Month labels that already have a header, kept across addAll calls.
     */
    private List mTimeList = new ArrayList();

    public int timeSize = 0;

    @Override
    public boolean addAll(@NonNull Collection c) {
        ShareTimeLineList shareTimeLineList = new ShareTimeLineList();

        ArrayList shareList = new ArrayList(c);
        for (Object object : shareList) {

            if (null != object) {
                ShareItem item = (ShareItem) object;
                String time = TimeUtil.getStringForMillis(item.mCreateTime, TimeUtil.getTimeFormat4(W6sKt.getCtxApp()));
                // The creation time is formatted first and then turned into a month label relative
                // to the current time.
                time = TimeUtil.getMonthLabel(W6sKt.getCtxApp(), TimeUtil.getCurrentTimeInMillis(), time);

                // Example: two items from the same month give one header followed by both items. A
                // later addAll with a third item of that month adds only the item.
                if (!mTimeList.contains(time)) {
                    mTimeList.add(time);

                    ShareItem timeLineItem = new ShareItem();
                    timeLineItem.mIsTimeLine = true;
                    timeLineItem.mName = time;
                    shareTimeLineList.add(timeLineItem);
                }

                shareTimeLineList.add(item);
            }
        }
        timeSize = mTimeList.size();
        return super.addAll(shareTimeLineList);
    }

    /**
     * Clears only the header bookkeeping, not the list's contents, so a following addAll emits
     * headers again even for months already shown.
     */
    public void reset() {
        mTimeList.clear();
        timeSize = 0;
    }
}
