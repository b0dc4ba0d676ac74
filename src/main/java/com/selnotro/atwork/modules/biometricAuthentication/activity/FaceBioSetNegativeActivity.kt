/*
 * Opens the camera as soon as it is created and keeps the photo path across recreation through the
 * saved state. A successful capture for request code 3 shows a progress dialog and leaves the
 * activity open. Any other result is passed back with setResult and the activity finishes. The
 * Mode enum arrives as a Serializable extra.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.selnotro.atwork.support.BaseActivity
import com.selnotro.atwork.utils.IntentUtil

class FaceBioSetNegativeActivity: BaseActivity() {

    /**
     * Assigned in onCreate, either from the camera call or from saved state.
     */
    private lateinit var photoPath: String
    private lateinit var mode: Mode

    companion object {

        fun startActivity(context: Context, mode: Mode) {
            val intent = Intent(context, FaceBioSetNegativeActivity::class.java)
            intent.putExtra("DATA_MODE", mode)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enums are Serializable; if the extra is missing the cast throws, so the activity must be
        // started through the companion startActivity.
        mode = intent.getSerializableExtra("DATA_MODE") as Mode

        // Opens the camera at once with request code 3, which onActivityResult checks for, unless
        // the activity is being restored with an earlier photo path.
        val savedPath = savedInstanceState?.getString("DATA_PHOTO_PATH")
        if (savedPath == null) {
            photoPath = IntentUtil.camera(this, 3)
        } else {
            photoPath = savedPath
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard avoids UninitializedPropertyAccessException if state is saved before photoPath
        // has been assigned.
        if (::photoPath.isInitialized) {
            outState.putString("DATA_PHOTO_PATH", photoPath)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 3 with RESULT_OK takes this branch, which keeps the activity open with
        // the dialog shown.
        if (3 == requestCode && RESULT_OK == resultCode) {

            ProgressDialogHelper(this).show(false)

            return
        } else {
            // Example: a cancelled capture gives RESULT_CANCELED, which is passed straight on to
            // whoever started this activity before it finishes.
            setResult(resultCode)
            finish()
            return
        }


    }

    override fun changeStatusBar() {
        StatusBarUtil.setFullScreenTransparent(this)
    }

    enum class Mode {
        NEW,
        UPDATE
    }
}
