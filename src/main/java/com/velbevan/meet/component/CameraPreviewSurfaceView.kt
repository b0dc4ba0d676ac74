/*
 * Shows a live camera preview for the camera id from CameraHelper.getFrontCameraID(). The owner
 * calls init(context) first, which opens the camera, sets its display orientation when the context
 * is an Activity, and registers this view for surface callbacks. On each surface change the
 * preview is stopped, given a supported size, restarted on this holder and run through one
 * auto-focus pass that ends in continuous-video focus. onMeasure keeps the view's height in the
 * preview's aspect ratio, and freeCameraResource is where the camera is released and mCamera
 * cleared.
 */
package com.velbevan.meet.component

import android.app.Activity
import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import com.velbevan.meet.util.CameraHelper
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px
import java.io.IOException

class CameraPreviewSurfaceView : SurfaceView, SurfaceHolder.Callback, Camera.AutoFocusCallback {
    private var mContext: Context? = null
    private var mCamera: Camera? = null
    private var mCameraId = 0
    private var focusAreaSize = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    /**
     * This must run before the surface callbacks can do anything: surfaceCreated reopens a camera
     * only once mContext is set, and surfaceChanged needs the camera opened here.
     */
    fun init(context: Context) {
        mContext = context
        initCamera(context)
        focusAreaSize = 96.0f.getDp2px()
        holder.addCallback(this)
    }


    fun startPreview() {
        try {
            mCamera?.startPreview()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopPreview() {
        try {
            mCamera?.stopPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun freeCameraResource() {
        try {
            mCamera?.let {
                it.stopPreview()
                it.release()
                // Clearing the field lets a later surfaceCreated open the camera again, because it
                // only opens one while mCamera is null.
                mCamera = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any camera already held is released before another is opened. If opening fails, mCamera
     * stays null and the orientation step is skipped.
     */
    private fun initCamera(context: Context) {
        if (mCamera != null) {
            freeCameraResource()
        }
        mCameraId = CameraHelper.getFrontCameraID()

        try {
            mCamera = CameraHelper.getCameraInstance(mCameraId)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
            freeCameraResource()
        }

        if(mCamera == null){
            return
        }

        if (context is Activity) {
            CameraHelper.setCameraDisplayOrientation(context, mCameraId, mCamera!!)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mCamera?.also { camera ->
            val param = camera.parameters
            val size: Camera.Size = param.previewSize
            // This is the preview's height-to-width ratio, and the measured height is the width
            // divided by it. For a 1280x720 preview h is 0.5625, so a view 1080 px wide is
            // measured 1920 px tall.
            val h = 1.0f * size.height / size.width
            val width = MeasureSpec.getSize(widthMeasureSpec)
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((width / h).toInt(), MeasureSpec.EXACTLY)
            )
        } ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if(mContext != null && mCamera == null){
            try {
                mCameraId = CameraHelper.getFrontCameraID()
                mCamera = Camera.open(mCameraId)

                val context = context
                if (context is Activity) {
                    CameraHelper.setCameraDisplayOrientation(context, CameraHelper.getFrontCameraID(), mCamera)
                }

                mCamera?.setPreviewDisplay(holder)
                mCamera?.startPreview()
            } catch (e: IOException) {
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This only detaches the display; the camera stays open until freeCameraResource is called.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        try {
            mCamera?.setPreviewDisplay(null)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (holder.surface == null) {
            return
        }

        handleSurfaceChanged(holder, width, height)
    }

    override fun onAutoFocus(success: Boolean, camera: Camera?) {
        CameraHelper.setCameraFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, mCamera)
    }

    private fun handleSurfaceChanged(holder: SurfaceHolder, width: Int, height: Int) {
        val camera = mCamera ?: return

        try {
            stopPreview()
            val parameters = camera.parameters
            // The smaller of the surface's two sides is passed as the target when picking a
            // supported preview size.
            val size = CameraHelper.getOptimalPreviewSize(parameters.supportedPreviewSizes, Math.min(width, height))

            parameters.setPreviewSize(size.width, size.height)
            camera.parameters = parameters

            // This re-measures the view so onMeasure applies the aspect ratio of the new preview
            // size.
            requestLayout()

            camera.setPreviewDisplay(holder)
            camera.startPreview()
            focusOnTouch()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: Exception) {
        }
    }

    /**
     * This is only reached from handleSurfaceChanged after mCamera was checked for null, which the
     * !! below relies on. It runs a single autoFocus pass in auto mode; onAutoFocus then switches
     * to continuous-video focus.
     */
    private fun focusOnTouch() {
        mCamera?.cancelAutoFocus()
        CameraHelper.setCameraFocusMode(Camera.Parameters.FOCUS_MODE_AUTO, mCamera)
        mCamera!!.autoFocus(this)
    }

}
