package com.selnotro.atwork.modules.bing.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.w6s.W6sKt;

/**
 * Local broadcasts that ask open bing screens to redraw: the bing list (totally reloads from the
 * store, lightly only redraws), the replies of the open detail, and the unread counts.
 */
public class BingUIRefreshHelper {

    public static final String ACTION_REFRESH_BING_LIST_TOTALLY = "ACTION_REFRESH_BING_LIST_TOTALLY";
    public static final String ACTION_REFRESH_BING_LIST_LIGHTLY = "ACTION_REFRESH_BING_LIST_LIGHTLY";
    /**
     * Same action that BingDetailFragment listens to for redrawing its replies.
     */
    public static final String ACTION_REFRESH_BING_REPLY_LIGHTLY = "ACTION_REFRESH_BING_REPLY_LIGHTLY";
    public static final String ACTION_REFRESH_BING_UNREAD = "ACTION_REFRESH_BING_UNREAD";
    /**
     * The bing list screen reloads on this action (a null bing id means "all").
     */
    private static final String ACTION_NEW_BING = "ACTION_NEW_BING";

    public static void refreshBingListTotally() {
        send(ACTION_REFRESH_BING_LIST_TOTALLY);
        send(ACTION_NEW_BING);
    }

    public static void refreshBingListLightly() {
        send(ACTION_REFRESH_BING_LIST_LIGHTLY);
    }

    public static void refreshBingReplyLightly() {
        send(ACTION_REFRESH_BING_REPLY_LIGHTLY);
    }

    public static void refreshBingUnread() {
        send(ACTION_REFRESH_BING_UNREAD);
    }

    private static void send(String action) {
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).sendBroadcast(new Intent(action));
    }
}
