/*
 * Wraps VideoView so that a single play call sets the prepared and completion callbacks, sets the
 * path and starts. The prepared callback passes the player's duration. resume calls start again,
 * and release stops playback.
 */
package com.selnotro.atwork.modules.chat.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Plays a local video file: play starts it and reports its length once ready and its end; the
 * position is in milliseconds.
 */
public class MoviePlayerView extends VideoView {

    public interface OnMoviePlayListener {
        void onPlayCompletion();

        void onPrepareListener(int duration);
    }

    public MoviePlayerView(Context context) {
        super(context);
    }

    public MoviePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both callbacks are replaced on each call, so only the latest listener hears events; with a
     * null listener the video plays without callbacks.
     */
    public void play(String filePath, final OnMoviePlayListener listener) {
        setOnPreparedListener(mediaPlayer -> {
            if (null != listener) {
                listener.onPrepareListener(mediaPlayer.getDuration());
            }
        });
        setOnCompletionListener(mediaPlayer -> {
            if (null != listener) {
                listener.onPlayCompletion();
            }
        });
        setVideoPath(filePath);
        start();
    }

    public int getCurrentSeekPos() {
        return getCurrentPosition();
    }

    public void resume() {
        start();
    }

    public void release() {
        stopPlayback();
    }
}
