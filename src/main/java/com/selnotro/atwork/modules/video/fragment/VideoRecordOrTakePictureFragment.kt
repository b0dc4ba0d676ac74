/*
 * Runs a camera screen where a tap takes a photo and a long press records video, and hands the
 * result back to the hosting activity through setResult before finishing. onViewCreated reads the
 * request from the arguments, then sets the video length cap, snapshot size and lens, and
 * registers a CameraListener whose callbacks save the photo or build the video result.
 * registerListener wires the buttons, and a long press starts both recording and a one-second tick
 * loop. durationRecording and stoppingTimeClock are shared between the tick runnable,
 * startTimeClock, stopTimeClock and finishAndPostResult, and the reported video duration comes
 * from that tick count.
 */
package com.selnotro.atwork.modules.video.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.threadGear.HighPriorityCachedTreadPoolExecutor
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.component.CircleProgressButtonView
import com.selnotro.atwork.databinding.FragmentVideoRecordOrTakePictureBinding
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.CommonUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.file.FileStreamHelper
import com.selnotro.atwork.modules.video.model.VideoRecordOrTakePictureRequestAction
import com.selnotro.atwork.modules.video.model.VideoResultInfo
import com.selnotro.atwork.support.BackHandledFragment
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.w6s.ctxApp
import com.w6s.runOnMainThread
import com.w6s.uiHandler

import java.io.File

import org.apache.cordova.file.FileHelper

/**
 * 单击拍照、长按录像的页面
 **/
class VideoRecordOrTakePictureFragment: BackHandledFragment(R.layout.fragment_video_record_or_take_picture) {

    private val binding by binding(FragmentVideoRecordOrTakePictureBinding::bind)

    /**
     * Elapsed recording time in milliseconds, grown by 1000 per tick; finishAndPostResult turns it
     * into whole seconds, so 7000 becomes "7".
     */
    private var durationRecording = 0L

    /**
     * While true, startTimeClock returns at once and the runnable stops rescheduling; it starts
     * true, so no ticks run before a long press clears it.
     */
    private var stoppingTimeClock = true

    /**
     * Stays null when the argument is absent; most reads use safe calls, so the defaults below
     * apply then.
     */
    var videoRecordOrTakePictureRequestAction: VideoRecordOrTakePictureRequestAction? = null


    /**
     * Each tick adds 1000 and calls startTimeClock to queue the next one, forming a one-second
     * loop that ends once stoppingTimeClock turns true; the log shows the value before the
     * increment.
     */
    private val runnable = Runnable {
        LogUtil.e("recording -> ${durationRecording.toString()}s")
        if (!stoppingTimeClock) {
            durationRecording += 1000
            startTimeClock()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoRecordOrTakePictureRequestAction = arguments?.getParcelable("DATA_VIDEO_RECORD_REQUEST_ACTION")

        videoRecordOrTakePictureRequestAction?.videoRequestAction?.let {
            // The request duration is in seconds and the camera takes milliseconds, so 15 becomes
            // 15000.
            binding.vCameraViewKit.setVideoMaxDuration(it.duration * 1000)

            binding.btnRecord.setProgressAni(it.duration)



            // Requires the fragment to be attached, because context!! throws otherwise.
            val color = SkinThemeResource.getColor(context!!, R.color.skin_secondary)
            binding.btnRecord.setProgressColor(color)
        }

        // 设置camera 分辨率
        when(videoRecordOrTakePictureRequestAction?.videoRequestAction?.quality) {
            1 -> {
                binding.vCameraViewKit.setSnapshotMaxWidth(1200)
                binding.vCameraViewKit.setSnapshotMaxHeight(1200)
            }
            2 -> {
                binding.vCameraViewKit.setSnapshotMaxWidth(800)
                binding.vCameraViewKit.setSnapshotMaxHeight(800)
            }
            0 -> {
                binding.vCameraViewKit.setSnapshotMaxWidth(1600)
                binding.vCameraViewKit.setSnapshotMaxHeight(1600)
            }
            else -> {
                binding.vCameraViewKit.setSnapshotMaxWidth(1200)
                binding.vCameraViewKit.setSnapshotMaxHeight(1200)
            }
        }


        // Only an explicit true selects the front lens; null or false gives the back lens.
        if (videoRecordOrTakePictureRequestAction?.front == true) {
            binding.vCameraViewKit.facing = Facing.FRONT
        } else {
            binding.vCameraViewKit.facing = Facing.BACK
        }

        binding.vCameraViewKit.setLifecycleOwner(this)
        binding.vCameraViewKit.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                LogUtil.e("vCameraKit.captureImage ~~~")
                val executor = HighPriorityCachedTreadPoolExecutor.getInstance()
                // The file name is the current time in milliseconds with a .jpg suffix, joined to
                // the directory string from AtWorkDirUtils.
                val filePath = "${AtWorkDirUtils.getInstance().getFiles(context)}${System.currentTimeMillis()}.jpg"
                FileStreamHelper.saveFile(false, filePath, result.data)

                // Posting with zero delay makes the result and finish run on the main thread after
                // this callback returns.
                uiHandler.postDelayed({

                    val intent = Intent()
                    intent.putExtra("DATA_FILE_PATH", filePath)
                    intent.putExtra("SYNC_SYSTEM_ALBUM", videoRecordOrTakePictureRequestAction!!.syncSystemAlbum)
                    // Editing defaults to true when there is no image request or it sets no value.
                    intent.putExtra("GET_CAMERA_EDIT", videoRecordOrTakePictureRequestAction?.imageRequestAction?.edit ?: true)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    finish()
                }, 0)
            }

            override fun onVideoTaken(result: VideoResult) {
                LogUtil.e("onVideoTaken${result.file.canonicalPath}")


                // When the termination reason is 2, the result is delivered only after the alert
                // is dismissed; every other reason posts it at once.
                if (2 == result.terminationReason) {
                    AtworkAlertDialog(activity, AtworkAlertDialog.Type.CLASSIC)
                            .setTitleText(R.string.stopped_recording)
                            .setContent(R.string.stopped_recording_tip)
                            .hideDeadBtn()
                            .setDismissListener {
                                finishAndPostResult(result)
                            }
                            .show()
                } else {
                    finishAndPostResult(result)
                }
            }
        })

        registerListener()
    }

    private fun finishAndPostResult(result: VideoResult) {
        // Integer division to kilobytes, so 2,560,000 bytes gives 2500.
        val videoSizeKb: Long = result.file.length() / 1024
        val duration: Long = durationRecording / 1000

        // Uses the app's own VideoResult, fully qualified because the library's VideoResult is the
        // parameter type; the new value shadows the parameter, and the MIME type is looked up from
        // the file path.
        val result = com.selnotro.atwork.modules.video.model.VideoResult(result.file.canonicalPath, duration.toString(), videoSizeKb.toString(), info = VideoResultInfo(duration.toString(), videoSizeKb.toString(), FileHelper.getMimeTypeForExtension(result.file.canonicalPath)))
        result.let {
            val intent = Intent()
            intent.putExtra("DATA_VIDEO_RECORD_RESPONSE", it)
            activity?.setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun findViews(view: View) {

    }

    private fun registerListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivSwitchCamera.setOnClickListener {
            if (binding.vCameraViewKit.facing == Facing.BACK) {
                binding.vCameraViewKit.facing = Facing.FRONT
            } else {
                binding.vCameraViewKit.facing = Facing.BACK
            }
        }

        binding.btnRecord.setOnClickListener {
            // A tap does nothing when image capture is disabled.
            if (videoRecordOrTakePictureRequestAction?.imageRequestAction?.disabled == true) {
                return@setOnClickListener
            }

            takePicture()
        }

        binding.btnRecord.setOnLongClickListener(object: CircleProgressButtonView.OnLongClickListener {
            override fun onLongClick() {
                // When video is disabled, neither the clock nor recording starts.
                if (videoRecordOrTakePictureRequestAction?.videoRequestAction?.disabled == true) {
                    return
                }

                // Must come before startTimeClock, which returns early while the flag is true.
                stoppingTimeClock = false
                startTimeClock()

                // Records to a timestamped .mp4; when recording ends, the listener's onVideoTaken
                // receives the file.
                binding.vCameraViewKit.takeVideoSnapshot(File("${AtWorkDirUtils.getInstance().getFiles(ctxApp)}${System.currentTimeMillis()}.mp4"))
            }

            // The clock stops before stopVideo, so durationRecording is frozen by the time
            // onVideoTaken reads it.
            override fun onRecordFinishedListener() {
                stoppingTimeClock = true
                stopTimeClock()

                binding.vCameraViewKit.stopVideo()
            }

            override fun onNoMinRecord(currentTime: Int) {

            }
        })
    }

    private fun takePicture() {
        // A repeat tap that isFastTrigger(1000) reports is dropped, so no second capture starts.
        if (CommonUtil.isFastTrigger(1000)){
            return
        }

        binding.vCameraViewKit.takePicture()
    }

    /**
     * Queues one tick 1000 ms ahead on the camera view; the runnable then requeues itself.
     */
    private fun startTimeClock() {
        if (stoppingTimeClock) {
            return
        }

        runOnMainThread {
            binding.vCameraViewKit.postDelayed(runnable, 1000)
        }

    }

    private fun stopTimeClock() {
        stoppingTimeClock = true

        // Drops any pending tick so the counter cannot grow after recording stops.
        binding.vCameraViewKit?.removeCallbacks(runnable)
    }


    override fun onBackPressed(): Boolean = false
}
