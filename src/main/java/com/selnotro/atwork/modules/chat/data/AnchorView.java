/*
 * Pairs the content root view that a popup anchors to with the TextView whose text can be
 * selected.
 */
package com.selnotro.atwork.modules.chat.data;

import android.view.View;
import android.widget.TextView;

/**
 * 弹框需要锚定的View的包装类
 */
public class AnchorView {
    public View contentRootView;
    public TextView canSelectView;

    public AnchorView(View contentRootView, TextView canSelectView) {
        this.contentRootView = contentRootView;
        this.canSelectView = canSelectView;
    }

    /**
     * Reads the root view's height at call time, not the TextView's, and it is 0 until the root
     * view has been laid out.
     */
    public int getAnchorHeight() {
        return contentRootView.getHeight();
    }
}
