/*
 * Records voice messages with one MediaRecorder per instance, and plays voice files through a
 * single MediaPlayer held in static fields. startRecord writes an AMR file named by a fresh id and
 * schedules a 60-second timeout and a microphone check on the main-thread handler. stopRecord, or
 * the timeout, then reports the result to the RecordListener, while cancelRecord deletes the file
 * without reporting. Each play entry first calls stopPlaying, then starts a player under a random
 * play id; isPlaying, pause and getPlayingProgress act only while that id is the current one.
 */
package com.selnotro.atwork.modules.chat.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceMedia;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.modules.bing.listener.VoicePlayListener;
import com.selnotro.atwork.modules.chat.inter.VoicePlayingListener;
import com.selnotro.atwork.modules.chat.model.PlayAudioInChatDetailViewParams;

import java.io.File;
import java.util.UUID;

/**
 * Records voice messages (one recorder per instance) and plays voice files (one player for the
 * whole app: starting a voice stops the one playing).
 */
public class AudioRecord {

    /** Recordings shorter than this are refused. */
    private static final long MIN_RECORD_MILLIS = 1000;
    /** Recording stops by itself after this long. */
    private static final long MAX_RECORD_MILLIS = 60_000;

    /**
     * Both the timeout and the microphone check run on the main thread, so listener calls made
     * from them arrive there.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Playback state is shared by every caller. stopPlaying resets all of it, and a non-null
     * sPlayer is what counts as playing.
     */
    private static MediaPlayer sPlayer;
    private static String sPlayingId;
    private static VoicePlayingListener sPlayingListener;
    private static VoicePlayListener sPlayListener;
    private static VoiceMedia sPlayingMedia;

    public interface RecordListener {
        void timeout();

        /** The recording is at VoiceChatMessage.getAudioPath(context, id); duration in seconds. */
        void recordFinished(String id, int duration);

        void tooShort();

        void recordFail();
    }

    private RecordListener mRecordListener;
    private MediaRecorder mRecorder;
    private String mRecordId;
    private long mRecordStart;
    /**
     * After timeout, stopRecord reports again: a 60-second recording then also gets recordFinished
     * with duration 60.
     */
    private final Runnable mTimeoutRunnable = () -> {
        if (null != mRecordListener) {
            mRecordListener.timeout();
        }
        stopRecord();
    };
    private final Runnable mAuthCheckRunnable = () -> {
        // No sound level after a while means the microphone is not allowed.
        if (null != mRecorder) {
            try {
                // If the peak level is still 0 after 1.5 seconds, the listener is told the
                // recording failed, but the recorder keeps running until it is stopped.
                if (0 == mRecorder.getMaxAmplitude() && null != mRecordListener) {
                    mRecordListener.recordFail();
                }
            } catch (Exception e) {
                if (null != mRecordListener) {
                    mRecordListener.recordFail();
                }
            }
        }
    };

    public void setRecordListener(RecordListener recordListener) {
        mRecordListener = recordListener;
    }

    public void startRecord() {
        // A recording never overlaps playback; starting one stops any voice that is playing.
        stopPlaying();
        Context context = com.w6s.W6sKt.getCtxApp();
        // Each recording gets a new id, and its file path comes from that id, so earlier
        // recordings are never overwritten.
        mRecordId = UUID.randomUUID().toString();
        File file = new File(VoiceChatMessage.getAudioPath(context, mRecordId));
        if (null != file.getParentFile()) {
            file.getParentFile().mkdirs();
        }
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(file.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            mRecordStart = System.currentTimeMillis();
            sHandler.postDelayed(mTimeoutRunnable, MAX_RECORD_MILLIS);
            sHandler.postDelayed(mAuthCheckRunnable, 1500);
        } catch (Exception e) {
            LogUtil.e("[voice]", "record fail -> " + e.getMessage());
            releaseRecorder();
            if (null != mRecordListener) {
                mRecordListener.recordFail();
            }
        }
    }

    public void stopRecord() {
        if (null == mRecorder) {
            return;
        }
        long length = System.currentTimeMillis() - mRecordStart;
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws when no valid audio was captured, for example when it is
            // stopped right after starting; this is noted as a failed stop.
            mRecorder.stop();
        } catch (Exception e) {
            stopped = false;
        }
        releaseRecorder();
        cancelAuthCheckSchedule();
        // With no listener set, the file is kept and nothing is reported, even when the recording
        // is too short.
        if (null == mRecordListener) {
            return;
        }
        // Shortness is tested before the stop result, so a quick tap whose stop threw still counts
        // as tooShort and its file is deleted.
        if (length < MIN_RECORD_MILLIS) {
            new File(VoiceChatMessage.getAudioPath(com.w6s.W6sKt.getCtxApp(), mRecordId)).delete();
            mRecordListener.tooShort();
        } else if (!stopped) {
            mRecordListener.recordFail();
        } else {
            // Seconds are rounded and capped at 60: 1,499 ms gives 1, 1,500 ms gives 2, and 60,400
            // ms gives 60.
            mRecordListener.recordFinished(mRecordId, (int) Math.min(MAX_RECORD_MILLIS / 1000, Math.round(length / 1000.0)));
        }
    }

    /** Drops the recording without reporting it. */
    public void cancelRecord() {
        // The pending microphone check is left scheduled, but it finds mRecorder null and does
        // nothing.
        if (null == mRecorder) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (Exception ignored) {
        }
        releaseRecorder();
        if (null != mRecordId) {
            new File(VoiceChatMessage.getAudioPath(com.w6s.W6sKt.getCtxApp(), mRecordId)).delete();
        }
    }

    public void cancelAuthCheckSchedule() {
        sHandler.removeCallbacks(mAuthCheckRunnable);
    }

    private void releaseRecorder() {
        // Removing the timeout here means a recording that has already ended never gets a late
        // timeout call.
        sHandler.removeCallbacks(mTimeoutRunnable);
        if (null != mRecorder) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    /** Plays a local voice file. */
    public static void playAudio(Context context, String path, VoicePlayingListener listener) {
        stopPlaying();
        // The listener is set only after stopPlaying, because stopPlaying clears these fields and
        // would otherwise drop or wrongly notify the new listener.
        sPlayingListener = listener;
        startPlayer(path, 0);
    }

    /** Plays a voice message or a voice attachment (its file under its media id or delivery id). */
    public static void playAudio(Context context, VoiceMedia voiceMedia, VoicePlayListener listener) {
        stopPlaying();
        sPlayListener = listener;
        sPlayingMedia = voiceMedia;
        startPlayer(voicePath(context, voiceMedia), 0);
    }

    /** Plays a voice message of a chat list; returns the play id that pause/progress take. */
    public static String playAudioInChatDetailView(PlayAudioInChatDetailViewParams params) {
        stopPlaying();
        sPlayingListener = params.voicePlayingListener;
        // A negative seek becomes 0, and 0 skips seekTo, so playback starts from the beginning.
        return startPlayer(voicePath(params.context, params.voiceChatMessage), Math.max(params.seekPosition, 0));
    }

    private static String voicePath(Context context, VoiceMedia voiceMedia) {
        // A voice message uses the file under its delivery id when one exists, and otherwise the
        // file under its media id.
        if (voiceMedia instanceof VoiceChatMessage) {
            String byDelivery = VoiceChatMessage.getAudioPath(context, ((VoiceChatMessage) voiceMedia).deliveryId);
            if (new File(byDelivery).exists()) {
                return byDelivery;
            }
        }
        return VoiceChatMessage.getAudioPath(context, voiceMedia.getMediaId());
    }

    private static String startPlayer(String path, int seekPosition) {
        // The id is returned even when playback fails; sPlayingId then stays null, so isPlaying is
        // false for it.
        String playId = UUID.randomUUID().toString();
        try {
            MediaPlayer player = new MediaPlayer();
            // sPlayer is set before prepare, so if prepare or start throws, stopPlaying still
            // releases this player.
            sPlayer = player;
            player.setDataSource(path);
            // When the voice ends on its own, it takes the same path as a manual stop: state is
            // cleared and the stop callbacks run.
            player.setOnCompletionListener(mp -> stopPlaying());
            player.prepare();
            if (0 < seekPosition) {
                player.seekTo(seekPosition);
            }
            player.start();
            sPlayer = player;
            sPlayingId = playId;
            if (null != sPlayingListener) {
                sPlayingListener.playingAnimation();
            }
            if (null != sPlayListener) {
                sPlayListener.start();
            }
        } catch (Exception e) {
            LogUtil.e("[voice]", "play fail -> " + e.getMessage());
            stopPlaying();
        }
        return playId;
    }

    public static void stopPlaying() {
        // All fields are read and cleared before any callback runs, so a listener that starts a
        // new play from its stop callback keeps that new state.
        MediaPlayer player = sPlayer;
        sPlayer = null;
        sPlayingId = null;
        if (null != player) {
            try {
                // stop can throw on a player that never got prepared; the error is ignored so that
                // release still runs.
                player.stop();
            } catch (Exception ignored) {
            }
            player.release();
        }
        VoicePlayingListener playingListener = sPlayingListener;
        VoicePlayListener playListener = sPlayListener;
        VoiceMedia media = sPlayingMedia;
        sPlayingListener = null;
        sPlayListener = null;
        sPlayingMedia = null;
        if (null != playingListener) {
            playingListener.stopPlayingAnimation();
        }
        if (null != playListener) {
            playListener.stop(media);
        }
    }

    /** Pauses (stops) the given play; the listener's animation stops. */
    public static void pause(String playId, VoicePlayingListener listener) {
        // Only the current play is stopped. For any other id, only the given listener's animation
        // stops, and there is no resume point.
        if (isPlaying(playId)) {
            stopPlaying();
        }
        if (null != listener) {
            listener.stopPlayingAnimation();
        }
    }

    public static boolean isPlaying(String playId) {
        // An id from an earlier play no longer matches once sPlayingId has moved on or been
        // cleared.
        return null != playId && playId.equals(sPlayingId) && null != sPlayer;
    }

    public static boolean isAnyPlaying() {
        return null != sPlayer;
    }

    /** Milliseconds played of the given play, 0 when it is not playing. */
    public static int getPlayingProgress(String playId) {
        if (!isPlaying(playId)) {
            return 0;
        }
        try {
            // getCurrentPosition gives milliseconds; the call is guarded in case the player is in
            // a state that rejects it.
            return sPlayer.getCurrentPosition();
        } catch (Exception e) {
            return 0;
        }
    }
}
