/*
 * Turns touches on a full-size label into recording commands for the input listener, and shows a
 * small recording label at the top while a press lasts. A press starts recording, moves above the
 * top edge flip a cancel flag and report each flip, release ends or cancels according to that
 * flag, and a system cancel kills the recording. With no listener set, touches are not consumed.
 */
package com.selnotro.atwork.modules.chat.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnotro.atwork.modules.chat.inter.ChatDetailInputListener;
import com.velbevan.workplus.nanxing.R;

/**
 * Press-to-talk: pressing starts recording, releasing ends it, sliding up (out of the button)
 * and releasing cancels it; the screen is told through the input listener.
 */
public class ChatVoiceView extends FrameLayout {

    private final TextView mTvPress;
    private final TextView mTvRecording;
    private ChatDetailInputListener mChatDetailInputListener;
    /**
     * True while the finger is above the button. It is reset on each press, so a cancelled press
     * does not carry over to the next one.
     */
    private boolean mCancel = false;

    public ChatVoiceView(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public ChatVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTvPress = new TextView(context);
        mTvPress.setText(R.string.press_talking);
        mTvPress.setGravity(Gravity.CENTER);
        addView(mTvPress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTvRecording = new TextView(context);
        mTvRecording.setText(R.string.robot_listening);
        mTvRecording.setGravity(Gravity.CENTER);
        mTvRecording.setVisibility(GONE);
        addView(mTvRecording, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mTvPress.setOnTouchListener((v, event) -> {
            // Returning false leaves the gesture to default handling, and no recording state
            // changes.
            if (null == mChatDetailInputListener) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mCancel = false;
                    mTvRecording.setVisibility(VISIBLE);
                    mChatDetailInputListener.record();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Only the top edge counts: a y below zero is above the view, while sliding
                    // sideways or down keeps recording. For example, y = -5 marks a cancel and y =
                    // 300 does not.
                    boolean outside = event.getY() < 0;
                    // Only changes are reported, so the listener gets one call per crossing rather
                    // than one per move event.
                    if (outside != mCancel) {
                        mCancel = outside;
                        if (outside) {
                            mChatDetailInputListener.recordReadyCancel();
                        } else {
                            mChatDetailInputListener.recordNotCancel();
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // The label is hidden before the listener hears the outcome.
                    dismissRecordingDialog();
                    if (mCancel) {
                        mChatDetailInputListener.recordCancel();
                    } else {
                        mChatDetailInputListener.recordEnd();
                    }
                    return true;
                // The system ended the gesture, so recordKill is called whatever the cancel flag
                // says.
                case MotionEvent.ACTION_CANCEL:
                    dismissRecordingDialog();
                    mChatDetailInputListener.recordKill();
                    return true;
                default:
                    return false;
            }
        });
    }

    public void setChatDetailInputListener(ChatDetailInputListener chatDetailInputListener) {
        mChatDetailInputListener = chatDetailInputListener;
    }

    /**
     * Public, so code outside the touch handler can also hide the label.
     */
    public void dismissRecordingDialog() {
        mTvRecording.setVisibility(GONE);
    }
}
