/*
 * Shows the photo at the path passed in the "FACE_BIO_PHOTO_PATH" argument and lets the user
 * accept it or go back. "Use photo" sets RESULT_OK and returns the same path under the key
 * "BIO_FACE_PHOTO_PATH". Back and retake both return RESULT_CANCELED. The camera fragment then
 * keeps its preview open for another shot. Every exit goes through onBackPressed, which sets the
 * activity result and then finishes.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.support.BackHandledFragment

class BiometricCheckPhotoFragment : BackHandledFragment(), View.OnClickListener {

    private var photoPath: String? = null
    /**
     * Carries the photo path only after "use photo". On cancel it is still set as the result but
     * holds no extras.
     */
    private val resultIntent = Intent()
    private var resultCode = Activity.RESULT_CANCELED

    private lateinit var usePhoto: TextView
    private lateinit var reTakePhoto: TextView
    private lateinit var photoImage: ImageView
    private lateinit var backBtn: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_check_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        registerListener()
    }

    override fun findViews(rootView: View) {
        usePhoto = rootView.findViewById(R.id.tv_use_photo)
        reTakePhoto = rootView.findViewById(R.id.tv_retake_photo)
        photoImage = rootView.findViewById(R.id.photo_image)
        backBtn = rootView.findViewById(R.id.back_btn)
    }

    private fun initData() {
        photoPath = arguments?.getString("FACE_BIO_PHOTO_PATH")
        // A missing argument makes the path null. In that case nothing is decoded and the image
        // view is left with no bitmap.
        val bitmap = BitmapFactory.decodeFile(photoPath)
        photoImage.setImageBitmap(bitmap)
    }

    private fun registerListener() {
        backBtn.setOnClickListener(this)
        reTakePhoto.setOnClickListener(this)
        usePhoto.setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            // Retake and back both report cancel, and the caller decides whether to reopen the
            // camera.
            R.id.back_btn, R.id.tv_retake_photo -> {
                resultCode = Activity.RESULT_CANCELED
                onBackPressed()
            }
            R.id.tv_use_photo -> {
                resultCode = Activity.RESULT_OK
                resultIntent.putExtra("BIO_FACE_PHOTO_PATH",photoPath)
                onBackPressed()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        activity?.setResult(resultCode,resultIntent)
        finish()
        return true
    }
}
