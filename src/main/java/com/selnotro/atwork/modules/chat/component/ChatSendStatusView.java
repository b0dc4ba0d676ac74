/*
 * Stacks a progress spinner and a round "!" badge in the same centred square and shows at most one
 * of them, chosen from a message's chatStatus. setChatPostMessage stores the message and switches
 * the state. A tap on the badge resends that stored message through the resend listener. A new
 * view starts with both children hidden.
 */
package com.selnotro.atwork.modules.chat.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.inter.ReSendListener;

/**
 * Beside one's own message: a spinner while it is being sent, a red "!" when sending failed (tap to
 * send again), nothing once it is sent.
 */
public class ChatSendStatusView extends FrameLayout {

    private final ProgressBar mProgressBar;
    private final TextView mFailView;
    private ChatPostMessage mChatPostMessage;
    private ReSendListener mReSendListener;

    public ChatSendStatusView(Context context) {
        this(context, null);
    }

    public ChatSendStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20 dp in pixels, truncated by the int cast; on a screen with density 2.0 this gives 40
        // px.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(size, size, Gravity.CENTER));
        mFailView = new TextView(context);
        mFailView.setText("!");
        mFailView.setTextColor(Color.WHITE);
        mFailView.setGravity(Gravity.CENTER);
        GradientDrawable red = new GradientDrawable();
        red.setShape(GradientDrawable.OVAL);
        red.setColor(Color.parseColor("#FF3535"));
        mFailView.setBackground(red);
        addView(mFailView, new LayoutParams(size, size, Gravity.CENTER));
        // Both the listener and a bound message must be present, so a tap before
        // setChatPostMessage does nothing.
        mFailView.setOnClickListener(v -> {
            if (null != mReSendListener && null != mChatPostMessage) {
                mReSendListener.reSendMessage(mChatPostMessage);
            }
        });
        sendOk();
    }

    public void setChatPostMessage(ChatPostMessage chatPostMessage) {
        mChatPostMessage = chatPostMessage;
        // Sending shows the spinner and Not_Send shows the badge; every other status counts as
        // sent and hides both. chatStatus is read directly, so passing a null message throws.
        if (ChatStatus.Sending == chatPostMessage.chatStatus) {
            sending();
        } else if (ChatStatus.Not_Send == chatPostMessage.chatStatus) {
            sendFail();
        } else {
            sendOk();
        }
    }

    public void setReSendListener(ReSendListener reSendListener) {
        mReSendListener = reSendListener;
    }

    /**
     * The three state methods are public, so callers can set the state without binding a message
     * again.
     */
    public void sending() {
        mProgressBar.setVisibility(View.VISIBLE);
        mFailView.setVisibility(View.GONE);
    }

    public void sendFail() {
        mProgressBar.setVisibility(View.GONE);
        mFailView.setVisibility(View.VISIBLE);
    }

    public void sendOk() {
        mProgressBar.setVisibility(View.GONE);
        mFailView.setVisibility(View.GONE);
    }
}
