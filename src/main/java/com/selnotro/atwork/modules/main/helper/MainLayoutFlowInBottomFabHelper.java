/*
 * Pushes tab-specific menu entries into the main floating button's bottom popup adapter, and plays
 * a finger-movement hint animation on a view. The state string chooses which MainFabPopupHelper
 * data set is loaded.
 */
package com.selnotro.atwork.modules.main.helper;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.modules.main.adapter.MainFabBottomPopAdapter;

public class MainLayoutFlowInBottomFabHelper {

    public static void createMainFabBottomPopUp(String fabState, MainFabBottomPopAdapter fabBottomPopAdapter) {
        // Comparison ignores case; any other state, null included, leaves the adapter unchanged.
        if ("im".equalsIgnoreCase(fabState)) {
            //聊天列表下的悬浮按钮弹出
            createChatListPopup(fabBottomPopAdapter);

        } else if ("contact".equalsIgnoreCase(fabState)) {

            //通讯录下的悬浮按钮弹出

            createContactListPopup(fabBottomPopAdapter);
        }
    }

    public static void createChatListPopup(MainFabBottomPopAdapter fabBottomPopAdapter) {
        fabBottomPopAdapter.refreshData(MainFabPopupHelper.createChatListPopupData());
    }

    public static void createContactListPopup(MainFabBottomPopAdapter fabBottomPopAdapter) {
        fabBottomPopAdapter.refreshData(MainFabPopupHelper.createContactListPopupData());
    }

    public static void doFingerAnimation(View animView) {
        // A new Animation is loaded from resources on each call, using the view's own context.
        Animation fdi = AnimationUtils.loadAnimation(animView.getContext(), R.anim.slide_notice_finger_move);
        animView.startAnimation(fdi);
    }
}
