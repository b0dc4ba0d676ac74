// Stand-in for the face recognition SDK's workflow (a vendor's live-face detection on the device,
// not served). No face detection runs: the check is a photo from the app's own camera screen
// (BiometricCameraActivity), answered to the calling activity under REQUEST_FACE_CHECK with the
// photo's path in "BIO_FACE_PHOTO_PATH", as the SDK's callers read it.
package com.w6s.face_bio_lib

import android.app.Activity
import android.content.Intent
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioDetectListener
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricCameraActivity
import com.w6s.face_bio_lib.requester.FaceBioParams

class FaceBioStrategyImpl {

    companion object {
        /** The request code the face photo comes back under (the callers' 17). */
        const val REQUEST_FACE_CHECK = 17

        private val instance = FaceBioStrategyImpl()

        fun getInstance(): FaceBioStrategyImpl = instance
    }

    fun startFaceBioWorkFlow(activity: Activity, params: FaceBioParams, listener: OnFaceBioDetectListener) {
        val intent = Intent(activity, BiometricCameraActivity::class.java)
        intent.putExtra("mode", params.cameraMode)
        activity.startActivityForResult(intent, REQUEST_FACE_CHECK)
    }
}
