package com.velbevan.meet.util

import android.app.Activity
import android.hardware.Camera
import android.view.Surface

/**
 * The front camera preview of the meeting start screen: finding and opening the camera, turning
 * the preview upright, focus, and the preview size that fits the view.
 */
@Suppress("DEPRECATION")
object CameraHelper {

    /** The id of the front camera, or 0 (the first camera) when there is none. */
    fun getFrontCameraID(): Int {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id
            }
        }
        return 0
    }

    /** Opens the camera; null when it cannot be had (in use, or no camera). */
    fun getCameraInstance(cameraId: Int): Camera? {
        return try {
            Camera.open(cameraId)
        } catch (e: RuntimeException) {
            null
        }
    }

    /** Turns the preview to the screen's rotation (mirrored for the front camera). */
    fun setCameraDisplayOrientation(activity: Activity, cameraId: Int, camera: Camera?) {
        camera ?: return
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val degrees = when (activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val result = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
        camera.setDisplayOrientation(result)
    }

    /** Sets the focus mode when the camera supports it. */
    fun setCameraFocusMode(focusMode: String, camera: Camera?) {
        camera ?: return
        try {
            val parameters = camera.parameters
            if (parameters.supportedFocusModes?.contains(focusMode) == true) {
                parameters.focusMode = focusMode
                camera.parameters = parameters
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /**
     * The preview size whose shorter side is closest to the view's shorter side, larger sizes
     * winning ties.
     */
    fun getOptimalPreviewSize(sizes: List<Camera.Size>, targetShortSide: Int): Camera.Size {
        return sizes.minWithOrNull(compareBy<Camera.Size> { Math.abs(Math.min(it.width, it.height) - targetShortSide) }
            .thenByDescending { it.width * it.height })!!
    }
}
