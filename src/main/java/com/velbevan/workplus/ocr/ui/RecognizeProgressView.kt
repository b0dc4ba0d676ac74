/*
 * Shows a dialog with a scanning line that moves down in a loop while recognition runs, and lets
 * the user cancel it. onCreateView inflates the layout, then finds the views, wires the cancel
 * click and starts the animation, in that order because the later two steps use the views found
 * first. A cancel tap sets the cancelRecognize flag, stops the animation and notifies the
 * registered listener.
 */
package com.velbevan.workplus.ocr.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.velbevan.workplus.character.recognition.R
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment

class RecognizeProgressView: BasicUIDialogFragment() {

    private lateinit var mIvCancel: ImageView
    private lateinit var mIvRecognitionLine: ImageView

    private var cancelCallbackListener: CancelCallbackListener? = null
    /**
     * This is volatile so that a worker thread polling it sees a write made by the main-thread
     * click, and only this class can set it.
     */
    @Volatile var cancelRecognize = false
        private set

    private var objectAnimator: ObjectAnimator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_text_recognize_progress, null).apply {
            findViews(this)
            registerListener()
            startAnimation()
        }
    }

    fun findViews(view: View) {
        mIvCancel = view.findViewById(R.id.iv_text_recognition_cancel)
        mIvRecognitionLine = view.findViewById(R.id.iv_text_recognition_line)
    }

    fun registerListener() {
        mIvCancel.setOnClickListener {
            // The flag is set only when an animator exists, but the listener below is notified
            // either way.
            objectAnimator?.let {
                cancelRecognize = true
                it.pause()
                it.end()
            }
            cancelCallbackListener?.cancelRecognize(true)
        }
    }

    fun startAnimation() {

        // The animator is built once and reused: with one value, translationY goes from its
        // current value to 2000 over 4000 ms and repeats until end() is called.
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofFloat(mIvRecognitionLine, "translationY", 2000f)
            objectAnimator?.duration = 4000
            objectAnimator?.repeatCount = ObjectAnimator.INFINITE
        }
        objectAnimator!!.setTarget(mIvRecognitionLine)
        objectAnimator!!.start()
    }

    fun setCancelCallbackListener(cancelCallbackListener: CancelCallbackListener?) {
        this.cancelCallbackListener = cancelCallbackListener
    }

    interface CancelCallbackListener {
        fun cancelRecognize(cancel: Boolean)
    }

}
