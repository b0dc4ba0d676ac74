/*
 * Hosts VideoRecordOrTakePictureFragment as the single fragment of a full-screen activity. Callers
 * build the launch intent with the companion factory, which can attach a
 * VideoRecordOrTakePictureRequestAction as an extra. SingleFragmentActivity then calls
 * createFragment for the content and changeStatusBar for the status bar styling.
 */
package com.selnotro.atwork.modules.video.activity

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper
import com.selnotro.atwork.modules.video.fragment.VideoRecordOrTakePictureFragment
import com.selnotro.atwork.modules.video.model.VideoRecordOrTakePictureRequestAction
import com.selnotro.atwork.support.SingleFragmentActivity

class VideoRecordOrTakePictureActivity: SingleFragmentActivity() {

    companion object {

        fun getStartVideoRecordOrTakePictureIntent(context: Activity, action: VideoRecordOrTakePictureRequestAction?): Intent {
            val intent = Intent(context, VideoRecordOrTakePictureActivity::class.java)

            action?.let {
                // A null action leaves the intent without any extra under this key.
                intent.putExtra("DATA_VIDEO_RECORD_REQUEST_ACTION", it)
            }


            return intent
        }

    }

    override fun createFragment(): Fragment {
        return VideoRecordOrTakePictureFragment()
    }

    override fun changeStatusBar() {
        WorkplusStatusBarHelper.setCommonFullScreenStatusBar(this, true)
    }

}
