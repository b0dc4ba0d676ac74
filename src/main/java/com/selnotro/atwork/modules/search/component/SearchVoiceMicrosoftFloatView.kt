/*
 * Provides a press-and-hold voice search button. Pressing checks the record-audio permission and
 * starts V2TManager recognition. Releasing stops recognition and returns the view to idle. The
 * host registers an OnSearchVoiceViewHandleListener through the ISearchVoiceView setter and gets
 * onStart on press, onCancel on release, and noPermission when audio access is missing. The
 * display switches between still mode (press prompt, wave stopped) and talking mode (release
 * prompt, wave running).
 */
package com.selnotro.atwork.modules.search.component

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ComponentSearchVoiceFloatActionBinding
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction
import com.selnotro.atwork.infrastructure.plugin.v2t.inter.V2TRecognizeListener
import com.selnotro.atwork.infrastructure.utils.CommonUtil
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.modules.search.component.searchVoice.ISearchVoiceView
import com.selnotro.atwork.modules.search.component.searchVoice.OnSearchVoiceViewHandleListener
import com.selnotro.atwork.utils.AtworkUtil
import com.w6s.ctxApp
import com.w6s.w6s_voice_to_text.V2TManager

class SearchVoiceMicrosoftFloatView : FrameLayout, ISearchVoiceView {
    var onSearchVoiceViewListener: OnSearchVoiceViewHandleListener? = null

    /**
     * Kotlin runs property initializers before the secondary constructor bodies, so binding
     * already exists when findViews configures the wave.
     */
    private val binding = inflate(ComponentSearchVoiceFloatActionBinding::inflate)

    constructor(context: Context) : super(context) {
        findViews()
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        findViews()
    }

    private fun findViews() {
        initWaveView()
    }

    override fun handleInit() {
    }

    // Press to start recognizing, release to stop
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // When isFastTrigger(1000) reports a repeat press, the down event is consumed
                // without onStart or recognition. The ACTION_UP that follows still stops and
                // cancels.
                if (CommonUtil.isFastTrigger(1000)) {
                    return true
                }

                onSearchVoiceViewListener?.onStart()
                startRecognize()
            }
            MotionEvent.ACTION_UP -> {
                V2TManager.getInstance().stopRecognizing()
                handleCancelAction()
            }
        }
        // Returning true for every event keeps the gesture on this view so ACTION_UP arrives.
        // Other actions, such as moves, are consumed with no effect.
        return true
    }

    private fun startRecognize() {
        if (PermissionsManager.getInstance().hasPermission(ctxApp, Manifest.permission.RECORD_AUDIO)) {
            doStartRecognize()
        } else {
            noPermissionCallback()
            // The cast requires the view to sit in an Activity context. A denial opens the
            // settings alert for that permission.
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(context as Activity, arrayOf(Manifest.permission.RECORD_AUDIO), object : PermissionsResultAction() {
                override fun onGranted() {
                }

                override fun onDenied(permission: String) {
                    AtworkUtil.popAuthSettingAlert(context, permission)
                }
            })
        }
    }

    private fun doStartRecognize() {
        V2TManager.getInstance().startRecognizing(context, hashMapOf(), object : V2TRecognizeListener {

        })

        // The UI enters talking mode only after startRecognizing has been called, so a missing
        // permission leaves the still-mode prompt in place.
        talkingMode()
    }

    fun handleCancelAction() {
        stillMode()
        onSearchVoiceViewListener?.onCancel()
    }

    private fun initWaveView() {
        // Both radii are given in dp (80 outer, 30 initial) and turned into pixels, so the ring
        // keeps its size across screen densities.
        binding.waveView.setMaxRadius(DensityUtil.dip2px(MAX_RADIUS.toFloat()))
        binding.waveView.setInitialRadius(DensityUtil.dip2px(MIN_RADIUS.toFloat()).toFloat())
        binding.waveView.setColor(ContextCompat.getColor(ctxApp, R.color.skin_primary))
        binding.waveView.setAlpha(100)
        binding.waveView.setSpeed(1000)
    }

    private fun stillMode() {
        binding.tvVoiceStateGuide.setText(R.string.press_talking)
        binding.waveView.stop()
    }

    private fun talkingMode() {
        binding.tvVoiceStateGuide.setText(R.string.release_searching)
        binding.waveView.start()
    }

    override fun handleDestroy() {
        // Releases the shared V2TManager instance, so the host must call this when the view is
        // torn down.
        V2TManager.getInstance().release()
    }

    override fun setOnSearchVoiceViewHandleListener(listener: OnSearchVoiceViewHandleListener) {
        this.onSearchVoiceViewListener = listener
    }


    fun noPermissionCallback() {
        onSearchVoiceViewListener?.noPermission()
    }

    companion object {

        private const val MIN_RADIUS = 30
        private const val MAX_RADIUS = 80
    }
}
