/*
 * Fills a chat item's time and read-state line from a message. A caller builds it with
 * newSomeStatusView, passes in the views its layout has through the chained setters, then calls
 * refresh for each message it binds. A view left unset is skipped, so one class serves layouts
 * that have only some of these parts. The tick icons start at -1, meaning no icon, and the tint
 * colour starts as null, so text colours stay as they were until a tint is set.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time and read-state line of a chat item (the views of the item's own layout): the time of the
 * message, and for one's own sent message one tick (sent) or two ticks (read by the other side).
 */
public class SomeStatusView {

    private ImageView mIvStatus;
    private TextView mTvInfo;
    private TextView mTvTime;
    private View mLlSomeStatusInfo;
    private ViewGroup mVgSomeStatusWrapperParent;
    private TextView mTvContentShow;
    /**
     * -1 marks a tick icon as not set; refresh then hides the status icon rather than calling
     * setImageResource with it.
     */
    private int mIconOneTick = -1;
    private int mIconDoubleTick = -1;
    /**
     * Boxed so that null can mean no tint; refresh recolours the time and content text only once a
     * colour is set.
     */
    private Integer mContentTintColor;
    private View mMaxWidthBase;
    private View mMaxWidthMinus;

    public static SomeStatusView newSomeStatusView() {
        return new SomeStatusView();
    }

    public SomeStatusView setIvStatus(ImageView ivStatus) {
        mIvStatus = ivStatus;
        return this;
    }

    public SomeStatusView setTvInfo(TextView tvInfo) {
        mTvInfo = tvInfo;
        return this;
    }

    public SomeStatusView setTvTime(TextView tvTime) {
        mTvTime = tvTime;
        return this;
    }

    public SomeStatusView setLlSomeStatusInfo(View llSomeStatusInfo) {
        mLlSomeStatusInfo = llSomeStatusInfo;
        return this;
    }

    public SomeStatusView setVgSomeStatusWrapperParent(ViewGroup vgSomeStatusWrapperParent) {
        mVgSomeStatusWrapperParent = vgSomeStatusWrapperParent;
        return this;
    }

    public SomeStatusView setTvContentShow(TextView tvContentShow) {
        mTvContentShow = tvContentShow;
        return this;
    }

    public SomeStatusView setIconOneTick(int iconOneTick) {
        mIconOneTick = iconOneTick;
        return this;
    }

    public SomeStatusView setIconDoubleTick(int iconDoubleTick) {
        mIconDoubleTick = iconDoubleTick;
        return this;
    }

    public SomeStatusView setContentTintColor(int contentTintColor) {
        mContentTintColor = contentTintColor;
        return this;
    }

    /** The content text may be at most as wide as base less the status line. */
    public SomeStatusView setMaxTvContentWidthBaseOn(View base, View minus) {
        mMaxWidthBase = base;
        mMaxWidthMinus = minus;
        return this;
    }

    /**
     * Each step checks its view for null first, so refresh works with any subset of views set; it
     * reads the fields on every call, so setters take effect at the next refresh.
     */
    public void refresh(ChatPostMessage message) {
        if (null != mTvTime) {
            // A new formatter on each call gives 24-hour hour:minute in the device locale; a
            // deliveryTime at 14:05 local time shows "14:05".
            mTvTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(message.deliveryTime)));
            if (null != mContentTintColor) {
                mTvTime.setTextColor(mContentTintColor);
            }
        }
        if (null != mTvContentShow && null != mContentTintColor) {
            mTvContentShow.setTextColor(mContentTintColor);
        }
        if (null != mTvInfo) {
            mTvInfo.setVisibility(View.GONE);
        }
        if (null != mIvStatus) {
            // Only a message sent by this side and in the Sended state gets a tick; received,
            // unsent or failed messages hide the icon. With read AbsolutelyRead and no double tick
            // set, icon is -1 and the icon is hidden.
            boolean sentByMe = ChatSendType.SENDER == message.chatSendType;
            if (sentByMe && ChatStatus.Sended == message.chatStatus) {
                int icon = ReadStatus.AbsolutelyRead == message.read ? mIconDoubleTick : mIconOneTick;
                if (-1 != icon) {
                    mIvStatus.setImageResource(icon);
                }
                mIvStatus.setVisibility(-1 != icon ? View.VISIBLE : View.GONE);
            } else {
                mIvStatus.setVisibility(View.GONE);
            }
        }
        if (null != mLlSomeStatusInfo) {
            mLlSomeStatusInfo.setVisibility(View.VISIBLE);
        }
        // A view's width is 0 before layout, so the cap is applied only once base has been
        // measured. With base 600 px and minus 120 px, the content is capped at 480 px. A minus
        // wider than base clamps the cap to 0 instead of a negative width.
        if (null != mTvContentShow && null != mMaxWidthBase && 0 < mMaxWidthBase.getWidth()) {
            int minus = null != mMaxWidthMinus ? mMaxWidthMinus.getWidth() : 0;
            mTvContentShow.setMaxWidth(Math.max(0, mMaxWidthBase.getWidth() - minus));
        }
        if (null != mVgSomeStatusWrapperParent) {
            mVgSomeStatusWrapperParent.setVisibility(View.VISIBLE);
        }
    }
}
