package com.selnotro.atwork.modules.voip.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Plays the call sounds: the ring of an incoming call, or the calling tone while the peer has not
 * answered. One sound at a time, looping until stopped.
 */
public class SoundHelper {

    private static final SoundHelper sInstance = new SoundHelper();

    private MediaPlayer mMediaPlayer;

    public static SoundHelper getInstance() {
        return sInstance;
    }

    /** The incoming call ring (the device's ringtone). */
    public void playRing(Context context) {
        play(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), AudioAttributes.USAGE_NOTIFICATION_RINGTONE);
    }

    /** The calling tone heard by the caller while waiting (the notification sound). */
    public void playSound(Context context) {
        play(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING);
    }

    private synchronized void play(Context context, Uri uri, int usage) {
        stop();
        if (null == uri) {
            return;
        }
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(usage).build());
            mMediaPlayer.setDataSource(context.getApplicationContext(), uri);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    public synchronized void stop() {
        if (null != mMediaPlayer) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            release();
        }
    }

    public synchronized void release() {
        if (null != mMediaPlayer) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
