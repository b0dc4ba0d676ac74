/*
 * Started for result from a Fragment with a photo path under "FACE_BIO_PHOTO_PATH". The intent
 * extras are handed unchanged to BiometricCheckPhotoFragment as its arguments.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.biometricAuthentication.fragment.BiometricCheckPhotoFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class BiometricCheckPhotoActivity : SingleFragmentActivity() {

    companion object {

        fun startActivityForResult(fragment: Fragment, photoPath: String, requestCode: Int) {
            // fragment.activity supplies the context, so the calling fragment must be attached.
            val intent = Intent(fragment.activity, BiometricCheckPhotoActivity::class.java)
            intent.putExtra("FACE_BIO_PHOTO_PATH", photoPath)

            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun createFragment(): Fragment {
        return BiometricCheckPhotoFragment().apply {
            arguments = intent.extras
        }
    }
}
