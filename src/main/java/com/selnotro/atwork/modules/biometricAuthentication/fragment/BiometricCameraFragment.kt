/*
 * Shows a camera preview and saves each captured frame's bytes to a file in the app image
 * directory, named by the current time in milliseconds. The "mode" argument picks the flow: zero
 * or below hides the shutter and runs a three-second countdown on a background thread, which ticks
 * a handler until the photo is taken automatically. Above zero, the user taps the shutter and the
 * saved path goes to BiometricCheckPhotoActivity for confirmation under request code 1. Both flows
 * write into resultCode and resultIntent, which onBackPressed hands to the host activity before
 * finishing.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.camerakit.CameraKitView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricCheckPhotoActivity
import com.selnotro.atwork.support.BackHandledFragment

import java.io.FileOutputStream

class BiometricCameraFragment : BackHandledFragment() {

    /**
     * Countdown thread; it is started in onResume and stopped in onPause and onStop.
     */
    private var st: Thread? = null
    private val handler = TimeHandler()
    /**
     * Seconds left in the countdown. TimeThread counts it down and TimeHandler shows it and resets
     * it to 3 once it reaches 0.
     */
    private var count = 3
    /**
     * Stays 1 (shutter mode) when the fragment has no arguments, because onResume reads it only
     * from a non-null bundle.
     */
    private var mode = 1
    private var resultCode = Activity.RESULT_CANCELED
    /**
     * Stays empty unless a photo path is put in it; an OK result from the check screen replaces it
     * with that screen's data.
     */
    private var resultIntent:Intent? = Intent()

    lateinit var cameraKitView: CameraKitView
    lateinit var statusBar: View
    lateinit var closeButton: ImageView
    lateinit var takePhotoButton: ImageView
    lateinit var timeTv: TextView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bio_camera, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerListener()
    }

    private fun registerListener() {
        closeButton.setOnClickListener {
            onBackPressed()
        }
        takePhotoButton.setOnClickListener {
            captureImage()
        }
    }

    /**
     * Runs from the shutter click or when the countdown ends. On a write failure in countdown
     * mode, the screen closes with the result still cancelled.
     */
    private fun captureImage(){
        cameraKitView.captureImage { cameraKitView, captureBytes ->
            val filePath = AtWorkDirUtils.getInstance().getImageDir(context) + System.currentTimeMillis()

            try {
                FileOutputStream(filePath).use { outputStream ->
                    outputStream.write(captureBytes)
                }
                if (mode <= 0) {
                    resultCode = Activity.RESULT_OK
                    resultIntent?.putExtra("BIO_FACE_PHOTO_PATH",filePath)
                    onBackPressed()
                } else {
                    BiometricCheckPhotoActivity.startActivityForResult(this@BiometricCameraFragment,filePath,1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (mode <= 0) {
                    onBackPressed()
                }
            }
        }
    }

    override fun onResume() {
        cameraKitView.onResume()
        super.onResume()
        if (timeTv.text.toString().trim() != "3") {
            timeTv.text = "3"
        }
        arguments?.let {
            // An argument bundle without "mode" gives 0, so the countdown flow runs.
            mode = it.getInt("mode",0)
        }
        if (mode <=0 ) {
            takePhotoButton.visibility = View.GONE
            timeTv.visibility = View.VISIBLE
            // A new thread is started on each resume, and count restarts at 3 inside it.
            st = Thread(TimeThread())
            st!!.start()

        } else {
            timeTv.visibility = View.GONE
            takePhotoButton.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        cameraKitView.onStart()
        super.onStart()
    }

    override fun onStop() {
        cameraKitView.onStop()
        if (st != null) {
            if (!st!!.isInterrupted) {
                st!!.interrupt()
            }
        }
        st = null
        super.onStop()
    }

    override fun onPause() {
        cameraKitView.onPause()
        st?.interrupt()
        // Joining makes sure the thread can post no more ticks, so clearing the handler queue next
        // leaves no late tick to trigger a capture while paused.
        st?.join()
        st = null
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun getFakeStatusBar(): View {
        return statusBar
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancel from the check screen leaves this camera open for another shot.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            this.resultIntent = data
            this.resultCode = resultCode
            onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        cameraKitView.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun findViews(rootView: View) {
        cameraKitView = rootView.findViewById(R.id.bio_camera_view)
        statusBar = rootView.findViewById(R.id.v_fake_statusbar)
        closeButton = rootView.findViewById(R.id.back_btn)
        takePhotoButton = rootView.findViewById(R.id.iv_take_photo)
        timeTv = rootView.findViewById(R.id.time_tv)
    }

    override fun onBackPressed(): Boolean {
        activity?.setResult(resultCode,resultIntent)
        finish()
        return true
    }


    /**
     * Handles one tick per second. For example, count goes 3→2→1→0 over three seconds, showing
     * "2", "1", then "0", and at 0 the capture runs.
     */
    private inner class TimeHandler : Handler() {
        override fun handleMessage(msg: Message) {
            val tv = timeTv
            tv?.text = count.toString()
            if (count == 0) {
                count = 3
                captureImage()
            }
        }
    }

    private inner class TimeThread : Runnable {
        override fun run() {
            try {
                count = 3
                var i = 0
                while (i < 3) {
                    // An interrupt during sleep throws, which is caught below and ends the
                    // countdown early with no capture.
                    Thread.sleep(1000)
                    --count
                    handler.sendMessage(Message())
                    ++i
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
