/*
 * Shows the state of a voice message: a record or play button, elapsed seconds, a circular
 * progress ring, a delete button and tip text. Callers drive it through startRecord, stopRecord,
 * play, stop or playEnd, clearRecord and the two failure methods. Each of these calls
 * refreshStatus to swap icons and visibility, and stopCountDown so that at most one ticking task
 * runs. Ticks run on a single-thread scheduled executor and post their UI work to the view's
 * handler. mCountDownTime counts the elapsed milliseconds, and mVoiceDuration keeps the recorded
 * length for playback. The executor is shut down on detach and recreated on attach.
 */
package com.selnotro.atwork.modules.bing.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.modules.bing.component.circleProgressBar.DonutProgress;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BingNewVoiceRecordView extends RelativeLayout {

    private ImageView mIvRecordStatus;
    private TextView mTvVoiceTime;
    private DonutProgress mVCircleProgress;
    private ImageView mIvDelete;

    /**
     * Starts at STILL, and both constructors render that state right after inflating.
     */
    private Status mStatus = Status.STILL;

    private TextView tvTips;
    private View bgVoid;

    public enum Status {
        STILL, RECORDING, DONE, PLAYING
    }

    /**
     * One worker thread only schedules ticks. The field is replaced in onAttachedToWindow if an
     * earlier detach shut it down.
     */
    private ScheduledExecutorService mCountDownService = Executors.newScheduledThreadPool(1);
    private ScheduledFuture mCountDownFuture;
    /**
     * Milliseconds elapsed in the current recording or playback, raised by 1000 per tick on the
     * main thread.
     */
    private int mCountDownTime;
    /**
     * Recording length in milliseconds, copied from the recording ticks. stopRecord's voiceTime
     * changes only the text, not this value, so play and stop rely on the tick count.
     */
    private int mVoiceDuration;

    public BingNewVoiceRecordView(Context context) {
        super(context);

        findViews();
        refreshStatus(mStatus);
    }

    public BingNewVoiceRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        findViews();
        refreshStatus(mStatus);
    }

    private void findViews() {
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.component_bing_new_voice_record, this);

        mIvRecordStatus = view.findViewById(R.id.iv_record_status);
        mTvVoiceTime = view.findViewById(R.id.tv_voice_time);
        mVCircleProgress = view.findViewById(R.id.v_circle_progress);
        mIvDelete = view.findViewById(R.id.iv_delete);
        tvTips = view.findViewById(R.id.tvTips);
        bgVoid = view.findViewById(R.id.bg_void);

        tvTips.setTextColor(ContextCompat.getColor(getContext(), R.color.skin_secondary_text));
    }

    public void setMainClickListener(OnClickListener l) {
        mIvRecordStatus.setOnClickListener(l);
    }

    public void setDeleteClickListener(OnClickListener l) {
        mIvDelete.setOnClickListener(l);
    }


    /**
     * Zeroes both counters as well as the display, so a play after this has a zero duration.
     */
    public void clearRecord() {
        mCountDownTime = 0;
        mVoiceDuration = 0;
        mVCircleProgress.setProgress(0);

        refreshStatus(Status.STILL);
        stopCountDown();
    }

    public void startRecord() {
        mCountDownTime = 0;
        mVoiceDuration = 0;
        refreshStatus(Status.RECORDING);
        // Cancels any earlier task before a new future is stored, so the old one is not left
        // running unreachable.
        stopCountDown();

        mTvVoiceTime.setText(getTimeShow(0));
        mVCircleProgress.setProgress(0);

        // one tick per second; the progress ring is full at 60 seconds
        mCountDownFuture = mCountDownService.scheduleAtFixedRate(() -> {
                    // Views may only be touched on the main thread, so the update is posted to the
                    // handler; the counter also changes inside that runnable, keeping its updates
                    // on one thread.
                    getHandler().post(() -> {
                        mCountDownTime += 1000;
                        mVoiceDuration = mCountDownTime;
                        mTvVoiceTime.setText(getTimeShow(mCountDownTime));
                        // Maps 0 to 60000 ms onto 0 to 100. For example, after 15 ticks 15000 *
                        // 100 / 60000 gives 25.
                        mVCircleProgress.setProgress(mCountDownTime * 100 / 60000);
                    });
                    LogUtil.e("recording ~~~  " + mCountDownTime);
                }
                , 1000L, 1000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns the display to STILL and stops ticking, but leaves mCountDownTime and mVoiceDuration
     * as they were, unlike clearRecord.
     */
    public void tooShortRecord() {
        refreshStatus(Status.STILL);
        stopCountDown();
    }

    public void failRecord() {
        refreshStatus(Status.STILL);
        stopCountDown();
    }

    /**
     * voiceTime is in seconds: 7 becomes getTimeShow(7000), which reads 7".
     */
    public void stopRecord(int voiceTime) {
        refreshStatus(Status.DONE);
        stopCountDown();
        mVCircleProgress.setProgress(0);
        mTvVoiceTime.setText(getTimeShow(voiceTime * 1000));
    }

    public void play() {
        mCountDownTime = 0;
        refreshStatus(Status.PLAYING);
        stopCountDown();

        // A zero initial delay makes the first tick show 0" at once. With a 3000 ms duration,
        // ticks show 0" at 0, 1" at 33, 2" at 66, then 3" at 100. That last state repeats every
        // second until stop or playEnd cancels the task.
        mCountDownFuture = mCountDownService.scheduleAtFixedRate(() -> getHandler().post(() -> {
                    if (mCountDownTime >= mVoiceDuration) {
                        mTvVoiceTime.setText(getTimeShow(mVoiceDuration));
                        mVCircleProgress.setProgress(100);
                    } else {
                        mTvVoiceTime.setText(getTimeShow(mCountDownTime));
                        mVCircleProgress.setProgress(mVoiceDuration == 0 ? 0 : mCountDownTime * 100 / mVoiceDuration);
                        mCountDownTime += 1000;
                    }
                }),
                0L, 1000L, TimeUnit.MILLISECONDS);
    }

    public void playEnd() {
        stop();
    }

    /**
     * Shows the full recorded length again and empties the ring, ready for another play.
     */
    public void stop() {
        refreshStatus(Status.DONE);
        stopCountDown();
        mVCircleProgress.setProgress(0);

        mTvVoiceTime.setText(getTimeShow(mVoiceDuration));
    }

    /**
     * cancel(true) also interrupts a tick that is running. Nulling the field makes later calls do
     * nothing.
     */
    private void stopCountDown() {
        if (mCountDownFuture != null) {
            mCountDownFuture.cancel(true);
            mCountDownFuture = null;
        }
    }

    /**
     * The ring stays visible in all four states. Only PLAYING and RECORDING set its stroke colour,
     * so DONE and STILL keep whichever colour was set last.
     */
    public void refreshStatus(Status status) {
        mStatus = status;

        if (Status.PLAYING == status) {
            mIvRecordStatus.setImageResource(R.mipmap.icon_bing_voice_new_stop);
            mIvDelete.setVisibility(View.VISIBLE);
            mVCircleProgress.setVisibility(View.VISIBLE);
            mTvVoiceTime.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.GONE);
            mVCircleProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.skin_secondary));
        } else if (Status.RECORDING == status) {
            mIvRecordStatus.setImageResource(R.mipmap.icon_bing_audio);
            mIvDelete.setVisibility(View.GONE);
            mVCircleProgress.setVisibility(View.VISIBLE);
            mTvVoiceTime.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.GONE);
            mVCircleProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.skin_secondary));
        } else if (Status.DONE == status) {
            mIvRecordStatus.setImageResource(R.mipmap.icon_bing_voice_new_play);
            mIvDelete.setVisibility(View.VISIBLE);
            mVCircleProgress.setVisibility(View.VISIBLE);
            mTvVoiceTime.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.GONE);
        } else {
            mIvRecordStatus.setImageResource(R.mipmap.icon_bing_audio);
            mIvDelete.setVisibility(View.GONE);
            mVCircleProgress.setVisibility(View.VISIBLE);
            mTvVoiceTime.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
        }
    }


    public void setTip(String tip){
        tvTips.setText(tip);
    }

    /**
     * Integer division truncates, so 1999 ms shows as 1".
     */
    public String getTimeShow(int time) {
        return time / 1000 + "\"";
    }

    public Status getStatus() {
        return mStatus;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A shut-down executor rejects new tasks, so a view attached again after a detach needs a
        // fresh one before play or startRecord schedules.
        if (mCountDownService.isShutdown()) {
            mCountDownService = Executors.newScheduledThreadPool(1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the current tick before shutting the pool down, so the ticks stop once the view
        // leaves the window.
        stopCountDown();
        mCountDownService.shutdownNow();
        super.onDetachedFromWindow();
    }


}
