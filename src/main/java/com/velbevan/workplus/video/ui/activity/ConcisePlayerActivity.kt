/*
 * Activity that plays one video URL passed as the "url" extra. The companion builds the launching
 * intent. onCreate inflates the layout and then runs init, which must assign both lateinit fields
 * before any lifecycle callback touches them. Pause and resume are forwarded to the player, and
 * onDestroy releases playback and the orientation listener.
 */
package com.velbevan.workplus.video.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.velbevan.workplus.video.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class ConcisePlayerActivity : AppCompatActivity() {
    lateinit var videoPlayer: StandardGSYVideoPlayer;
    lateinit var orientationUtils: OrientationUtils;

    companion object {
        fun startActivity(context: Context, url: String) {
            val i = getIntent(context, url)
            context.startActivity(i)
        }

        fun getIntent(context: Context, url: String): Intent {
            val intent = Intent(context, ConcisePlayerActivity::class.java)
            intent.putExtra("url", url)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_concise_player)
        init()
    }

    private fun init() {
        videoPlayer = findViewById(R.id.video_player)

        // This is null if the activity was started without the companion helper.
        val url = intent.getStringExtra("url")

        // The title is empty, so the title bar shown below displays no text.
        videoPlayer.setUp(url, true, "");
        videoPlayer.titleTextView.visibility = View.VISIBLE
        videoPlayer.backButton.visibility = View.VISIBLE

        //外部辅助的旋转，帮助全屏
        orientationUtils = OrientationUtils(this, videoPlayer)
        // Fullscreen is handled by the external OrientationUtils, which rotates the screen.
        videoPlayer.fullscreenButton.setOnClickListener(View.OnClickListener { orientationUtils.resolveByClick() })

        videoPlayer.setIsTouchWiget(true)

        // This routes through the overridden onBackPressed, so callbacks are cleared first.
        videoPlayer.backButton.setOnClickListener(View.OnClickListener { onBackPressed() })

        // This turns off the player's own orientation handling, leaving rotation only to
        // orientationUtils above.
        videoPlayer.setNeedOrientationUtils(false);
        videoPlayer.startPlayLogic();
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The release goes through the GSYVideoManager singleton, so it stops every video it
        // manages, not only this one.
        GSYVideoManager.releaseAllVideos()
        orientationUtils.releaseListener()
    }

    override fun onBackPressed() {
        // Callbacks are removed before finishing so that none reach the closing activity.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }
}
