/*
 * Draws a one-line icon-plus-label row that stays GONE until refreshSourceFlag fills it from
 * resource ids and shows it. hideSource hides the row again but keeps the old text and icon set.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The small "source" line under a chat item (e.g. "personal card" with its icon). Hidden until a
 * source is set.
 */
public class MessageSourceView extends LinearLayout {

    protected final ImageView mIvIcon;
    protected final TextView mTvSource;

    public MessageSourceView(Context context) {
        this(context, null);
    }

    public MessageSourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This is 14 dp in pixels, truncated: at density 2.0 the icon is 28 px square.
        int icon = (int) (14 * getResources().getDisplayMetrics().density);
        mIvIcon = new ImageView(context);
        addView(mIvIcon, new LayoutParams(icon, icon));
        mTvSource = new TextView(context);
        mTvSource.setTextSize(11);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This is a 4 dp gap between the icon and the label; at density 0.75 it becomes 3 px after
        // truncation.
        textParams.leftMargin = (int) (4 * getResources().getDisplayMetrics().density);
        addView(mTvSource, textParams);
        setVisibility(View.GONE);
    }

    public void refreshSourceFlag(int sourceStringRes, int sourceIconRes) {
        // setText with an int looks up a string resource, so an id that is not a string resource
        // throws.
        mTvSource.setText(sourceStringRes);
        mIvIcon.setImageResource(sourceIconRes);
        setVisibility(View.VISIBLE);
    }

    public void hideSource() {
        setVisibility(View.GONE);
    }
}
