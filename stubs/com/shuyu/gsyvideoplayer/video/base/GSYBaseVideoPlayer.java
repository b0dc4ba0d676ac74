// Stand-in for GSYVideoPlayer (not served by the registry): adds the fullscreen copy. startWindowFullscreen()
// builds a second player of the same class over the activity's content, copies the settings and
// state to it and makes it the manager's player; backFromWindowFull() removes it again.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;

/**
 * Builds a fullscreen copy of the same class over the activity's content and copies settings and
 * state to it. If the original is the manager's current listener, the copy takes over that role.
 * The static quitWindowFullscreen removes the copy and hands state, speed and the role back.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoPlayer {

    private static WeakReference<GSYBaseVideoPlayer> fullscreenPlayer;
    private WeakReference<GSYBaseVideoPlayer> normalPlayer;
    protected boolean mNeedOrientationUtils = true;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mFullscreenButton = findViewByName("fullscreen");
        if (mFullscreenButton != null) {
            mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
        }
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * Gives a fixed 0 in this stub, as getEnlargeImageRes does, where the library returns its own
     * shrink and enlarge drawables, so init sets resource 0 on the button.
     */
    public int getShrinkImageRes() {
        return 0;
    }

    public int getEnlargeImageRes() {
        return 0;
    }

    public void setNeedOrientationUtils(boolean needOrientationUtils) {
        mNeedOrientationUtils = needOrientationUtils;
    }

    public boolean isVerticalVideo() {
        return getCurrentVideoHeight() > getCurrentVideoWidth();
    }

    public void hideSmallVideo() {
    }

    /**
     * Ignores actionBar and statusBar in this stub, while the library's version uses them to hide
     * the action bar and status bar.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        GSYBaseVideoPlayer player = newFullscreenPlayer(activity);
        if (content == null || player == null) {
            return null;
        }
        content.addView(player, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cloneParams(this, player);
        player.normalPlayer = new WeakReference<>(this);
        player.mCurrentState = mCurrentState;
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setLastListener(this);
            getGSYVideoManager().setListener(player);
        }
        fullscreenPlayer = new WeakReference<>(player);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, player);
        }
        return player;
    }

    /** Removes the fullscreen copy, if one shows; true when it did. */
    public static boolean quitWindowFullscreen() {
        GSYBaseVideoPlayer player = fullscreenPlayer == null ? null : fullscreenPlayer.get();
        fullscreenPlayer = null;
        if (player == null || !(player.getParent() instanceof ViewGroup)) {
            return false;
        }
        GSYBaseVideoPlayer normal = player.normalPlayer == null ? null : player.normalPlayer.get();
        ((ViewGroup) player.getParent()).removeView(player);
        if (normal != null) {
            normal.mCurrentState = player.mCurrentState;
            normal.mSpeed = player.mSpeed;
            if (player.isCurrentMediaListener()) {
                normal.getGSYVideoManager().setListener(normal);
                normal.getGSYVideoManager().setLastListener(null);
            }
            normal.resolveNormalVideoShow(player, (ViewGroup) normal.getParent(), normal);
            if (normal.mVideoAllCallBack != null) {
                normal.mVideoAllCallBack.onQuitFullscreen(normal.mOriginUrl, normal.mTitle, normal);
            }
        }
        return true;
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.setStateAndUi(gsyVideoPlayer.mCurrentState);
        }
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mSpeed = from.mSpeed;
        to.mLooping = from.mLooping;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mMapHeadData = from.mMapHeadData;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mThumbPlay = from.mThumbPlay;
        to.mGSYStateUiListener = from.mGSYStateUiListener;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
    }

    private GSYBaseVideoPlayer newFullscreenPlayer(Context context) {
        try {
            Constructor<? extends GSYBaseVideoPlayer> constructor;
            try {
                constructor = getClass().getConstructor(Context.class, Boolean.class);
                return constructor.newInstance(context, Boolean.TRUE);
            } catch (NoSuchMethodException e) {
                constructor = getClass().getConstructor(Context.class, boolean.class);
                return constructor.newInstance(context, true);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
