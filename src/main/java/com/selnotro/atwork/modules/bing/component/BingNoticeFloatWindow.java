/*
 * A floating notice panel built from component_new_bing_float, with title, content and user views.
 * It handles its own touches. ACTION_DOWN records the start point, and ACTION_UP treats movement
 * under 5 px on both axes as a tap, which calls the stored click listener and ignores all later
 * touches. An upward move of more than 10 px asks BingManager to remove the window.
 * setOnClickListener is overridden to store the listener rather than register it with the view, so
 * clicks reach it only through onTouchEvent.
 */
package com.selnotro.atwork.modules.bing.component;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.manager.BingManager;

public class BingNoticeFloatWindow extends FrameLayout {

    WindowManager mWindowManager;
    Handler mHandler;

    private WindowManager.LayoutParams mWmParams;

    Context mContext;

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvProcess;
    private TextView mTvDetail;
    private TextView mTvUsername;
    private ImageView mTvUserAvatar;

    private OnClickListener mOnMainClickListener;

    /**
     * Set once a tap has been delivered and never cleared, so every later touch is consumed and
     * ignored.
     */
    private boolean mViewIsDestroying;

    public BingNoticeFloatWindow(Context context) {
        super(context);
        mContext = context;
        mWindowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mHandler = new Handler(Looper.getMainLooper());
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.component_new_bing_float, this);
        mTvTitle = view.findViewById(R.id.tv_title_label);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvProcess = view.findViewById(R.id.tvProcess);
        mTvDetail = view.findViewById(R.id.tvDetail);
        mTvUsername = view.findViewById(R.id.tv_username);
        mTvUserAvatar = view.findViewById(R.id.ivUserAvatar);
        view.setOnClickListener(mOnMainClickListener);
    }


    public void setParams(WindowManager.LayoutParams wmParams) {
        mWmParams = wmParams;
    }

    private float mXInView;
    private float mYInView;
    private float mXInScreen;
    private float mYInScreen;
    /**
     * Screen position at ACTION_DOWN, used as the reference point for the tap and swipe checks at
     * ACTION_UP.
     */
    private float mStartX;
    private float mStartY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mViewIsDestroying) {
            return true;
        }
        Rect frame = new Rect();
        this.getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is the status bar height. The same value is subtracted from
        // the start and current Y, so the tap and swipe differences do not depend on it.
        int statusBar = frame.top;
        Log.d("BingNoticeFloatWindow", "statusBar: " + statusBar);

        int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        mWindowManager.getDefaultDisplay().getHeight();

        mXInScreen = event.getRawX();
        mYInScreen = event.getRawY() - statusBar;
        Log.i("onTouchEvent", "x: " + mXInScreen + ", y: " + mYInScreen);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mXInView = event.getX();
                mYInView = event.getY();
                mStartX = mXInScreen;
                mStartY = mYInScreen;
                Log.i("ACTION_DOWN", "mXInView: " + mXInView + ", mTouchStartY: " + mYInView);
                break;
            case MotionEvent.ACTION_MOVE:
                mXInScreen = event.getRawX();
                mYInScreen = event.getRawY() - statusBar;
                Log.i("ACTION_MOVE", "mXInScreen: " + mXInScreen + ", mYInScreen: " + mYInScreen + ", mXInView: " + mXInView + ", mYInView: " + mYInView);
                break;
            case MotionEvent.ACTION_UP:
                // For example, down at y 300 and up at y 303 with x almost unchanged gives
                // differences under 5, so it counts as a tap.
                boolean clickEvent = Math.abs(mXInScreen - mStartX) < 5 && Math.abs(mYInScreen - mStartY) < 5;
                if (clickEvent) {
                    if (mOnMainClickListener != null) {
                        mOnMainClickListener.onClick(this);
                        mViewIsDestroying = true;
                        Log.i("BingNoticeFloatWindow", "click floating window");
                        break;
                    }
                } else if (mXInScreen < screenWidth / 2) {
                    mXInScreen = 0;
                } else {
                    mXInScreen = screenWidth;
                }
                // swiping up dismisses the notice
                if (10.0F < mStartY - mYInScreen){
                    BingManager.getInstance().removeBingNewWindow();
                }
                break;
        }

        // Always returns true so the view receives the whole gesture, including ACTION_MOVE and
        // ACTION_UP.
        return true;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.mOnMainClickListener = l;
    }

}
