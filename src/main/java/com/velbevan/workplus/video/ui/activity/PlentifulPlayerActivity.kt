/*
 * Plays one media item, described by a MediaRouteAction carried in the launch intent, in a
 * full-screen activity. onCreate inflates the layout and runs init. init sets up the player view's
 * buttons and callbacks, and fills a GSYVideoOptionBuilder with the URL, cover, headers, speed,
 * looping and seek position. It then applies the speed list and watermark, binds the options to
 * the player, and starts or takes over playback through ifScaleFromFloat. Pause, resume and
 * release decisions are passed to the process-wide PlentifulPlayerController, so its state is
 * shared with any other player screen.
 */
package com.velbevan.workplus.video.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.utils.WorkplusTextSizeChangeHelper
import com.velbevan.workplus.video.NormalPlentifulCoreGSYVideoPlayer
import com.velbevan.workplus.video.R
import com.velbevan.workplus.video.databinding.ActivityPlentifulPlayerBinding
import com.velbevan.workplus.video.model.Media
import com.velbevan.workplus.video.model.MediaRouteAction
import com.velbevan.workplus.video.model.MediaUIEventType
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlentifulPlayerActivity : AppCompatActivity() {

    /**
     * Inflated lazily on first use, which is setContentView in onCreate, so every later access in
     * init sees the view already attached.
     */
    private val binding by lazy {
        ActivityPlentifulPlayerBinding.inflate(layoutInflater)
    }

    private val mediaRouteAction by lazy {
        // The key is the class-name string that getIntent uses in putExtra. If an intent lacks the
        // extra, the !! throws NullPointerException on first access, which happens inside init.
        intent?.getParcelableExtra<MediaRouteAction>(MediaRouteAction::class.java.toString())?.let {
            LogUtil.v("[media] MediaRouteAction: $it")
            it
        }!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        WorkplusTextSizeChangeHelper.setTextSizeTheme(this)
        init()
    }

    private fun init() {

        binding.videoPlayer.apply {
            titleTextView.visibility = View.VISIBLE
            backButton.visibility = View.VISIBLE

            fullscreenButton.setOnClickListener {
                // Full-screen mode runs on a separate player instance returned here. The speed
                // list and watermark set on the inline player are therefore applied again, but
                // only when that instance is the Normal subtype.
                val currentPlayer = startWindowFullscreen(this@PlentifulPlayerActivity, false, false)
                if (currentPlayer != null) {
                    if (currentPlayer is NormalPlentifulCoreGSYVideoPlayer) {
                        configSpeedListToSelect(this@PlentifulPlayerActivity.mediaRouteAction, currentPlayer)
                        configWatermark(this@PlentifulPlayerActivity.mediaRouteAction, currentPlayer)
                    }
                }
            }

            backButton.setOnClickListener {
                onBackPressed()
            }

            // ifScaleFromFloat reads this same property on a floating player to compare playId
            // values.
            mediaRouteAction = this@PlentifulPlayerActivity.mediaRouteAction

            if (Media.AUDIO == this@PlentifulPlayerActivity.mediaRouteAction.media) {
                setThumbImageViewLayoutDisplayAlways(true)
                setThumbImageViewLayoutClickToggle()
            }

        }

        // Fixed to AUDIO, so the cover-visibility and fullscreen-button checks below match only
        // audio items.
        val mediaType = Media.AUDIO
        val optionBuilder = GSYVideoOptionBuilder().apply {
            setUrl(mediaRouteAction.url)
            setCacheWithPlay(true)
            setLockLand(true)
            setOnlyRotateLand(true)
            setRotateViewAuto(false)
            setShowFullAnimation(false)
            setReleaseWhenLossAudio(false)


            setVideoAllCallBack(object : GSYSampleCallBack() {

                override fun onAutoComplete(url: String, vararg objects: Any?) {
                    val mediaConfig = mediaRouteAction.config
                    // A null config or a null autoClose counts as false because of the == true
                    // comparison.
                    if (mediaConfig?.autoClose == true) {
                        finish()
                    }
                }

                override fun onPlayError(url: String, vararg objects: Any?) {
                    Logger.e("[media]", "[media] onPlayError url: $url  objects: $objects")

                    AtworkToast.showResToast(R.string.play_error_toast)

                    val mediaConfig = mediaRouteAction.config
                    if (mediaConfig?.autoClose == true) {

                        // The 2000 ms delay leaves the error toast on screen before finishing.
                        // lifecycleScope cancels the coroutine if the activity is destroyed first.
                        lifecycleScope.launch {
                            delay(2000)
                            finish()
                        }
                    }
                }

                override fun onPrepared(url: String?, vararg objects: Any?) {
                    mediaRouteAction.config?.run {
                        if (fullScreen == true) {
                            // After 300 ms this simulates a tap on the fullscreen button. That
                            // runs the listener above, so the full-screen player also gets the
                            // speed list and watermark.
                            binding.videoPlayer.postDelayed({
                                binding.videoPlayer.fullscreenButton.callOnClick()
                            }, 300)
                        }
                    }


                }


                override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                    binding.videoPlayer.refreshDynamicUI()
                }
            })

            // Without a coverUrl no thumb view is set. Glide loads the image asynchronously into
            // the new ImageView.
            mediaRouteAction.coverUrl?.let {
                val imageView = ImageView(this@PlentifulPlayerActivity).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                Glide.with(this@PlentifulPlayerActivity)
                        .load(it)
                        .into(imageView)

                setThumbImageView(imageView)
                setThumbPlay(true)
                if (mediaType == mediaRouteAction.media) {
                    binding.videoPlayer.thumbImageViewLayout.visibility = View.VISIBLE
                }
            }

            if (mediaType == mediaRouteAction.media) {
                binding.videoPlayer.fullscreenButton.visibility = View.GONE
            }


            mediaRouteAction.header?.let {
                setMapHeadData(it)
            }

            // Each optional value is applied only when non-null, while looping is passed through
            // as it is.
            mediaRouteAction.config?.let { mediaConfig ->

                mediaConfig.speedRate?.let {
                    setSpeed(it)
                }

                setLooping(mediaConfig.looping)

                mediaConfig.seekOn?.let {
                    setSeekOnStart(it)
                }


            }
        }

        // Speed list and watermark go onto the inline player before build binds the options to it.
        configSpeedListToSelect(mediaRouteAction, binding.videoPlayer)

        configWatermark(mediaRouteAction, binding.videoPlayer)

        optionBuilder.build(binding.videoPlayer)

        binding.videoPlayer.closeAction = {
            finish()
        }

        // Must run after build, because it either starts playback or copies state from a floating
        // player. The receivers are registered through a lifecycle observer that handles ON_CREATE
        // and ON_DESTROY.
        ifScaleFromFloat(mediaRouteAction, binding.videoPlayer)
        registerBroadCastReceiver(this)
    }

    override fun onStart() {
        super.onStart()
        PlentifulPlayerController.handleOnStart()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("[androidEvent][lifecycle] onResume")
        PlentifulPlayerController.checkAndHandleVideoResume()

    }

    override fun onPause() {
        super.onPause()
        LogUtil.d("[androidEvent][lifecycle] onPause")
        // Schedules a deferred pause rather than pausing at once; see PlentifulPlayerController.
        PlentifulPlayerController.checkAndHandleVideoPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all players unless a floating window exists, and cancels any pending pause.
        PlentifulPlayerController.handleOnDestroy()
        LogUtil.d("[media][androidEvent][lifecycle] onDestroy")
    }


    override fun onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
        // Sent after super.onBackPressed, so the player is told of the close as the activity is
        // finishing.
        binding.videoPlayer.dispatchMediaUIEvent(MediaUIEventType.CLOSE)
    }


    companion object {

        fun startActivity(context: Context, mediaRouteAction: MediaRouteAction) {
            val intent = getIntent(context, mediaRouteAction)
            context.startActivity(intent)
        }

        /**
         * The extra key must stay identical to the one read by the mediaRouteAction lazy property.
         */
        fun getIntent(context: Context, mediaRouteAction: MediaRouteAction): Intent {
            return Intent(context, PlentifulPlayerActivity::class.java).apply {
                putExtra(MediaRouteAction::class.java.toString(), mediaRouteAction)
            }
        }

    }
}
