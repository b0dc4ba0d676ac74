/*
 * Captures a view's size and its position on screen in one snapshot, used to place the long-press
 * popup relative to that view.
 */
package com.selnotro.atwork.modules.chat.data;

import android.view.View;

/**
 * 长按出弹框,弹框和当前View的相关尺寸数据包装类
 */
public class AnchorInfo {
    public int chatViewHeight = 0; //需要被长按区域View的整体高度
    public int chatViewWidth = 0;  //需要被长按区域View的整体宽度
    public int anchorWidth = 0;    //View在屏幕上的X坐标
    public int anchorHeight = 0;   //View在屏幕上的Y坐标

    /**
     * Size comes from the view's current layout, so both values are 0 before it has been laid out.
     * getLocationOnScreen fills index 0 with X and index 1 with Y, so anchorWidth gets the X
     * position and anchorHeight the Y position.
     */
    public static AnchorInfo getAnchorInfo(View anchorView) {
        int chatViewHeight = anchorView.getHeight();
        int chatViewWidth = anchorView.getWidth();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.chatViewHeight = chatViewHeight;
        anchorInfo.chatViewWidth = chatViewWidth;
        anchorInfo.anchorWidth = location[0];
        anchorInfo.anchorHeight = location[1];
        return anchorInfo;
    }
}
