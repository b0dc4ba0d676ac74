// Stand-in for GSYVideoPlayer (not served by the registry): the player's controls. It finds the library's
// standard views in the layout by id name (start, back, thumb, surface_container, layout_top,
// layout_bottom, progress, current, total, title, fullscreen, loading), toggles play/pause from the
// start button, shows the thumb and hides the controls after a delay. A drag on the surface picks the
// gesture as the library does (seek when sideways, brightness on the left half, volume on the
// right); a double tap toggles play/pause.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

/**
 * Binds the standard control views by id name and routes start-button taps and surface double taps
 * to clickStartIcon, which starts, pauses or resumes by current state. It hides the top bar,
 * bottom bar and start button 2.5 s after playback starts or a seek ends. Surface drags past 80 px
 * only set one gesture flag: position, brightness or volume.
 */
public abstract class GSYVideoControlView extends GSYVideoView
        implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    private static final long DISMISS_CONTROL_TIME = 2500;

    protected View mStartButton;
    protected View mThumbImageView;
    protected View mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected TextView mTotalTimeTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTitleTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected boolean mThumbPlay;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mNeedShowWifiTip;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected int mThreshold = 80;
    protected float mDownX;
    protected float mDownY;
    private GestureDetector mGestureDetector;
    private final Runnable dismissControlTask = this::hideAllWidget;

    public GSYVideoControlView(Context context) {
        super(context);
    }

    public GSYVideoControlView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findViewByName("start");
        mBackButton = findViewByName("back");
        mTitleTextView = findViewByName("title");
        mFullscreenButton = findViewByName("fullscreen");
        mProgressBar = findViewByName("progress");
        mCurrentTimeTextView = findViewByName("current");
        mTotalTimeTextView = findViewByName("total");
        mBottomContainer = findViewByName("layout_bottom");
        mTopContainer = findViewByName("layout_top");
        mThumbImageViewLayout = findViewByName("thumb");
        mLoadingProgressBar = findViewByName("loading");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(this);
        }
        // Only double taps are handled in this stub, so a single tap on the surface does nothing,
        // while the library's detector uses it to show or hide the controls.
        mGestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }
        });
        View surface = findViewByName("surface_container");
        if (surface != null) {
            surface.setOnTouchListener(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(mIfCurrentIsFullscreen ? mIsTouchWigetFull : mIsTouchWiget)) {
            return false;
        }
        mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                touchSurfaceMoveFullLogic(Math.abs(event.getX() - mDownX), Math.abs(event.getY() - mDownY));
                break;
            default:
        }
        return true;
    }

    /** Picks the gesture of a drag once it passes the threshold. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Only sets the flag in this stub; unlike the library, no seek, brightness or volume
        // change follows, either during the drag or on release.
        if (mChangePosition || mChangeVolume || mBrightness) return;
        if (absDeltaX < mThreshold && absDeltaY < mThreshold) return;
        if (absDeltaX >= mThreshold) {
            mChangePosition = true;
        } else if (mDownX < getWidth() * 0.5f) {
            mBrightness = true;
        } else {
            mChangeVolume = true;
        }
    }

    protected void touchDoubleUp(MotionEvent e) {
        clickStartIcon();
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbImageViewLayout) {
            if (mThumbPlay && mCurrentState == CURRENT_STATE_NORMAL) {
                startPlayLogic();
            }
        }
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            }
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
            }
            onVideoResume(false);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        }
    }

    @Override
    public void startPlayLogic() {
        prepareVideo();
        startDismissControlViewTimer();
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mLoadingProgressBar != null) {
            setViewShowState(mLoadingProgressBar, state == CURRENT_STATE_PREPAREING
                    || state == CURRENT_STATE_PLAYING_BUFFERING_START ? VISIBLE : INVISIBLE);
        }
        if (mThumbImageViewLayout != null) {
            setViewShowState(mThumbImageViewLayout, state == CURRENT_STATE_NORMAL
                    || state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR ? VISIBLE : INVISIBLE);
        }
        updateStartImage();
    }

    protected void updateStartImage() {
        if (mStartButton != null) {
            mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void onClickUiToggle(MotionEvent e) {
        boolean showing = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        if (showing) {
            hideAllWidget();
        } else {
            setViewShowState(mTopContainer, VISIBLE);
            setViewShowState(mBottomContainer, VISIBLE);
            setViewShowState(mStartButton, VISIBLE);
        }
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void changeUiToClear() {
        hideAllWidget();
    }

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        postDelayed(dismissControlTask, DISMISS_CONTROL_TIME);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(dismissControlTask);
    }

    public void restartTimerTask() {
        startDismissControlViewTimer();
    }

    /**
     * Sets only the seek bar's progress in this stub, leaving secondary progress and the current
     * and total time texts untouched, which the library's version also updates.
     */
    protected void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime,
                                      boolean forceChange) {
        if (mProgressBar != null && progress >= 0) {
            mProgressBar.setProgress((int) progress);
        }
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    protected void resolveThumbImage(View thumb) {
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(thumb, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageView = view;
            resolveThumbImage(view);
        }
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public boolean isThumbPlay() {
        return mThumbPlay;
    }

    public boolean getThumbPlay() {
        return mThumbPlay;
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    protected boolean isShowNetConfirm() {
        return mNeedShowWifiTip;
    }

    /**
     * Starts playback at once in this stub, and isShowNetConfirm just returns the field, false
     * unless set. The library checks for a non-Wi-Fi network and asks in a dialog first.
     */
    protected void showWifiDialog() {
        startPlayLogic();
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = getDuration();
        seekTo(seekBar.getProgress() * duration / 100);
        startDismissControlViewTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelDismissControlViewTimer();
    }
}
