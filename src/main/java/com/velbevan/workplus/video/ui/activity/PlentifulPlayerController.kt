package com.velbevan.workplus.video.ui.activity

import android.os.Handler
import android.os.Looper
import com.velbevan.workplus.video.util.floatUtil.FloatWindow
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * This is a process-wide singleton, so its flags are shared by every player activity instance.
 */
object PlentifulPlayerController {

    private var everPause = false

    private var pauseForRequestPermission = false

    private var screenOff = false

    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * If the screen is off when the delay ends, the pause is skipped.
     */
    private val pauseRunnable = Runnable {
        if (!screenOff) { // 没灭屏则暂停
            handleVideoPause()
        }
    }

    /**
     * 主动暂停生命周期
     */
    fun handleVideoPause() {
        everPause = true
        GSYVideoManager.onPause()
    }

    /**
     * 主动恢复生命周期
     */
    fun handleVideoResume() {
        GSYVideoManager.onResume()
    }

    /**
     * 生命周期判断处理暂停
     */
    fun checkAndHandleVideoPause() {
        if (FloatWindow.get() == null && !pauseForRequestPermission) {
            // The pause runs 3 s late, so a quick return through onStart can cancel it. It is
            // skipped while a float window exists or a permission request is in progress.
            uiHandler.postDelayed(pauseRunnable, 3000)
        }
    }

    /**
     * 生命周期判断处理恢复
     */
    fun checkAndHandleVideoResume() {
        // Resume only after this controller has paused playback itself.
        if (!everPause) {
            return
        }
        handleVideoResume()
    }

    /**
     * 设置是否因请求权限而不暂停
     */
    fun handlePermissionRequest(pauseForRequestPermission: Boolean) {
        this.pauseForRequestPermission = pauseForRequestPermission
    }

    /**
     * 处理灭屏情况
     */
    fun handleScreenOff() {
        screenOff = true
        // Turning the screen off cancels the pending pause, so playback continues.
        uiHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 处理亮屏情况
     */
    fun handleScreenOn() {
        screenOff = false
    }

    /**
     * onStart 时重置灭屏状态并取消待执行的暂停
     */
    fun handleOnStart() {
        screenOff = false
        uiHandler.removeCallbacksAndMessages(null)
    }

    fun handleOnDestroy() {
        // A float window keeps playback alive beyond this activity.
        if (FloatWindow.get() == null) {
            GSYVideoManager.releaseAllVideos()
        }
        uiHandler.removeCallbacksAndMessages(null)
    }

}
