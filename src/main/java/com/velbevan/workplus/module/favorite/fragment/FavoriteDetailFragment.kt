/*
 * Shows the details of one saved favorite. In onViewCreated it reads the Favorite from the
 * fragment arguments, parses its data JSON once, and picks one display method by matching the
 * favorite's type string, which makes that type's view visible. Source, date and tag icon are
 * filled for every type. Clicking an image or video fills the static
 * ImageSwitchInChatActivity.sImageChatMessageList with a single built message and opens that
 * viewer. Clicking the voice view toggles playback through AudioRecord, which calls back into
 * playingAnimation and stopPlayingAnimation. The view fields stay null until findViews has run,
 * and every later step reaches them with safe calls.
 */
package com.velbevan.workplus.module.favorite.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.velbevan.workplus.encryption.base64.Base64Util
import com.velbevan.workplus.module.favorite.component.displaySource
import com.velbevan.workplus.module.favorite.component.detail.FavoriteAnnoImageDetailView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.manager.FavoriteManager
import com.selnotro.atwork.modules.chat.inter.VoicePlayingListener
import com.selnotro.atwork.modules.chat.model.PlayAudioInChatDetailViewParams
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.modules.richtext.utils.JsonToRichTextUtil
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.utils.TimeViewUtil
import com.selnotro.watermark.WaterMark
import com.selnotro.watermark.core.DrawWaterMark
import com.w6s.FavoriteType
import com.w6s.ctxApp
import com.w6s.model.favorite.Favorite

import java.io.File
import java.text.SimpleDateFormat

import org.json.JSONObject

/**
 * Implements VoicePlayingListener so AudioRecord can start and stop the voice animation on this
 * fragment.
 */
class FavoriteDetailFragment: BackHandledFragment(), VoicePlayingListener {
    private var backBtn: ImageView? = null
    private var title: TextView? = null
    private var favoriteText: TextView? = null
    private var favoriteVideo: View? = null
    private var favoriteVoice: View? = null
    private var watermarkView: View? = null
    private var flCarrier: FrameLayout? = null
    private var llRichTextContainer: LinearLayout? = null
    /**
     * Readable from outside; only findViews assigns it.
     */
    var favoriteImage: ImageView? = null
        private set

    private var favoriteVideoThumb: ImageView? = null
    private var favoriteSource: TextView? = null
    private var favoriteDate: TextView? = null
    private var favoriteTag: ImageView? = null
    private var voiceTime: TextView? = null
    private var voicePlaying: ImageView? = null

    /**
     * One message object is reused for every voice click, so its playing flag carries the
     * play/stop state from one click to the next.
     */
    private var voiceChatMessage = VoiceChatMessage()

    /**
     * Set once in onViewCreated from the arguments; null before that.
     */
    var favorite: Favorite? = null
        private set
    /**
     * Kept from onAttach so onBackPressed can close the host activity.
     */
    private var attachedActivity: Activity? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        attachedActivity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_favorite_detail, container, false)
    }

    override fun findViews(view: View?) {
        // The back button and the title are looked up inside the included title bar, not directly
        // in the root view.
        backBtn = view?.findViewById<View>(R.id.favorite_detail_titlebar)?.findViewById(R.id.title_bar_common_back)
        title = view?.findViewById<View>(R.id.favorite_detail_titlebar)?.findViewById(R.id.title_bar_common_title)
        title?.setText(R.string.detail)

        favoriteText = view?.findViewById(R.id.favorite_detail_text)
        favoriteVoice = view?.findViewById(R.id.favorite_detail_voice)
        favoriteImage = view?.findViewById(R.id.favorite_detail_image)
        favoriteVideo = view?.findViewById(R.id.favorite_detail_video)
        favoriteVideoThumb = view?.findViewById(R.id.favorite_video_thumbnail)
        favoriteSource = view?.findViewById(R.id.favorite_srouce)
        favoriteDate = view?.findViewById(R.id.favorite_date)
        favoriteTag = view?.findViewById(R.id.favorite_tag_icon)

        // The duration text and the animated icon are children of the voice container, so they are
        // found through favoriteVoice.
        voiceTime = favoriteVoice?.findViewById(R.id.favorite_voice_time)
        voicePlaying = favoriteVoice?.findViewById(R.id.favorite_voice_playing)

        watermarkView = view?.findViewById(R.id.watermark_bg)
        flCarrier = view?.findViewById(R.id.fl_carrier)
        llRichTextContainer = view?.findViewById(R.id.ll_rich_text_container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment needs a Favorite under ARGUMENT_FAVORITE; the non-null cast throws if the
        // argument is missing.
        favorite = arguments?.get("ARGUMENT_FAVORITE") as Favorite

        watermarkView?.let {
            // The watermark text colour is black with alpha 30 out of 255, which makes it faint.
            WaterMark.setWaterMark(it,
                DrawWaterMark.newBuilderWithBasic()
                    .withTextColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(requireContext(), R.color.black), 30))
                    .build()
            )
        }
        // The domain setting controls visibility: only the exact value "none" hides the watermark.
        watermarkView?.visibility = if (DomainSettingsManager.getInstance().handleFavoriteWaterFeater().equals("none")) View.GONE else View.VISIBLE

        // Display runs before the click listeners are set, and both depend on favorite having been
        // read above.
        showFavoriteByType()
        registenerListener()
    }

    private fun registenerListener() {
        backBtn?.setOnClickListener {
            onBackPressed()
        }
        favoriteImage?.setOnClickListener {
            // Clearing first means the viewer receives only this one image, matching image_count 0
            // as the index.
            ImageSwitchInChatActivity.sImageChatMessageList.clear()
            val json = JSONObject(favorite?.data)

            val mediaId = json.optString("media_id", "")
            val isGif = json.optInt("is_gif", 0) == 1
            val fileSize = json.optLong("size", 0)
            val chatMessage = ImageChatMessage()
            chatMessage.mBodyType = BodyType.Image
            // Uses the messageId when it is present and falls back to sourceId when it is null.
            chatMessage.deliveryId = favorite?.messageId ?: favorite?.sourceId
            // A messageId equal to the literal "[]" is also replaced by sourceId, the same as a
            // null one.
            if("[]" == chatMessage.deliveryId){
                chatMessage.deliveryId = favorite?.sourceId
            }
            chatMessage.mediaId = mediaId
            chatMessage.isGif = isGif
            val imageInfo = ImageChatMessage.ImageInfo()
            // The stored size is copied into ImageInfo; it defaults to 0 when the JSON has no
            // size.
            imageInfo.size = fileSize
            chatMessage.info = imageInfo
            ImageSwitchInChatActivity.sImageChatMessageList.add(chatMessage)

            val intent = Intent()
            intent.putExtra("image_count", 0)
            intent.setClass(ctxApp, ImageSwitchInChatActivity::class.java)
            val session = Session()
            session.identifier = favorite?.sourceId
            // The viewer gets a user session whose identifier is the favorite's sourceId.
            session.type = SessionType.User

            intent.putExtra("session", session as android.os.Parcelable)

            startActivity(intent, false)
        }
        favoriteVideo?.setOnClickListener {
            ImageSwitchInChatActivity.sImageChatMessageList.clear()
            val json = JSONObject(favorite?.data)

            val mediaId = json.optString("media_id", "")
            // The thumbnail is stored as a Base64 string in the content field and decoded to raw
            // bytes for the video message.
            val thumbnailBytes = Base64Util.decodeToByteArray(json.optString("content"))

            val chatMessage = MicroVideoChatMessage()
            chatMessage.mediaId = mediaId
            chatMessage.thumbnails = thumbnailBytes
            chatMessage.mBodyType = BodyType.Video
            chatMessage.deliveryId = favorite?.messageId ?: favorite?.sourceId
            ImageSwitchInChatActivity.sImageChatMessageList.add(chatMessage)

            val intent = Intent()
            intent.putExtra("image_count", 0)
            intent.setClass(ctxApp, ImageSwitchInChatActivity::class.java)

            val session = Session()
            session.identifier = favorite?.sourceId
            session.type = SessionType.User
            intent.putExtra("session", session as android.os.Parcelable)

            // Only the video path passes the favorite id, under DATA_BING_ID.
            intent.putExtra("DATA_BING_ID", favorite?.favoriteId)
            startActivity(intent, false)
        }
        favoriteVoice?.setOnClickListener {
            val json = JSONObject(favorite?.data)

            val mediaId = json.optString("media_id", "")
            voiceChatMessage.deliveryId = favorite?.messageId ?: favorite?.sourceId
            voiceChatMessage.mBodyType = BodyType.Voice
            voiceChatMessage.mediaId = mediaId
            // isPlayAlone is set so this voice message plays on its own.
            voiceChatMessage.isPlayAlone = true

            playAudio()
        }
    }

    private fun showFavoriteByType() {
        // The data JSON is parsed once here and passed to whichever display method is chosen.
        val json = JSONObject(favorite?.data)
        when (favorite?.type) {
            FavoriteType.IMAGE.StringValueOf() -> displayImage(json)
            FavoriteType.VIDEO.StringValueOf() -> displayVideo(json)
            FavoriteType.VOICE.StringValueOf() -> displayVoice(json)
            FavoriteType.TEXT.StringValueOf() -> displayText(json)
            FavoriteType.RICH_TEXT.StringValueOf() -> displayRichText(json)
            else -> {
                // Any type not matched above, including a null type, goes to displayOther, which
                // renders only annotated-image messages.
                displayOther(favorite)
            }
        }
        favorite?.let{
            // favoriteSource is filled only when favorite is non-null, so the !! cannot fail here.
            favoriteSource?.let { it.displaySource(favorite!!) }
        }

        favoriteDate?.text = SimpleDateFormat(TimeUtil.getTimeFormat3(context)).format(favorite?.date)
        // The tag icon appears only when the favorite has at least one tag.
        favoriteTag?.visibility = if (ListUtil.isEmpty(favorite?.tags)) View.GONE else View.VISIBLE
    }

    private fun displayImage(json: JSONObject) {
        favoriteImage?.visibility = View.VISIBLE

        val mediaId = json.optString("media_id", "")
        val isGif = json.optInt("is_gif", 0) == 1
        // With a media id, the image is tried from ImageCacheHelper first, and FavoriteManager
        // loads it only if that fails. With an empty id, the cache is skipped and FavoriteManager
        // is called at once.
        if (!TextUtils.isEmpty(mediaId)) {
            ImageCacheHelper.displayImageByMediaId(mediaId, favoriteImage, ImageCacheHelper.getDefaultImageOptions(false, true, true),
                    object : ImageCacheHelper.ImageLoadedListener{
                override fun onImageLoadedComplete(bitmap: Bitmap) {
                }

                // The success callback does nothing, because ImageCacheHelper already shows the
                // image in favoriteImage.
                override fun onImageLoadedFail() {
                    // 请求接口获取资源
                    FavoriteManager.getInstance().initFavoriteImageContent(context, favorite?.favoriteId, mediaId, "", null, isGif, favoriteImage)
                }
            })
        } else {
            FavoriteManager.getInstance().initFavoriteImageContent(context, favorite?.favoriteId, mediaId, "", null, isGif, favoriteImage)
        }

    }

    private fun displayVideo(json: JSONObject) {
        favoriteVideo?.visibility = View.VISIBLE
        json.optString("local_file_path", "")
        val videoMediaId = json.optString("media_id", "")
        val thumbnailBytes = Base64Util.decodeToByteArray(json.optString("content"))
        // The video thumbnail goes through the image loader with the decoded bytes passed in and
        // isGif false, so the result lands in favoriteVideoThumb.
        FavoriteManager.getInstance().initFavoriteImageContent(context, favorite?.favoriteId, videoMediaId, "", thumbnailBytes, false, favoriteVideoThumb)

    }

    private fun displayVoice(json: JSONObject) {
        favoriteVoice?.visibility = View.VISIBLE
        // The stored duration is multiplied by 1000 before formatting, so a value of 12 is passed
        // as 12000.
        voiceTime?.text = TimeViewUtil.getShowDuration(json.optLong("duration") * 1000, false)
    }

    private fun displayText(json: JSONObject) {
        favoriteText?.visibility = View.VISIBLE
        favoriteText?.let {
            // The content becomes a spannable with links detected, and the links are coloured
            // skin_secondary.
            it.text = AutoLinkHelper.getInstance().getSpannableString(activity, "", null, it, json.optString("content", ""), context?.resources!!.getColor(R.color.skin_secondary))
        }
    }

    private fun displayRichText(json: JSONObject) {
        llRichTextContainer?.visibility = View.VISIBLE
        // The rich-text JSON in content is turned into child views inside llRichTextContainer.
        JsonToRichTextUtil.showContentView(requireContext(), llRichTextContainer!!, json.optString("content"), false, false, null)
    }


    private fun displayOther(favorite: Favorite?) {
        val msg = favorite?.dataMessage

        // Only an AnnoImageChatMessage gets a view; any other message type leaves the carrier
        // empty.
        if (msg is AnnoImageChatMessage) {
            val detailView = FavoriteAnnoImageDetailView(mActivity)
            detailView.refreshUI(favorite?.dataMessage as AnnoImageChatMessage)

            // The detail view is added to flCarrier after refreshUI, so it is attached already
            // filled.
            flCarrier?.addView(detailView)
        }
    }


    /**
     * Returning true marks the back press as handled after the host activity is finished. The
     * title bar back button uses this same path.
     */
    override fun onBackPressed(): Boolean {
        attachedActivity?.finish()
        return true
    }


    fun playAudio() {
        // Playback is refused with a toast while a VoIP call is being handled.
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }

        // The local audio path is built from the deliveryId that the voice click listener set just
        // before this call.
        val audioFilePath = VoiceChatMessage.getAudioPath(activity, voiceChatMessage.deliveryId)
        // If no local audio file exists, the flag is reset to false, so the click always goes to
        // the start branch rather than trying to stop.
        if (!File(audioFilePath).exists()) {
            voiceChatMessage.playing = false
        }

        // A second click while playing stops the audio and the animation and clears the flag.
        if (voiceChatMessage.playing) {// 正在播放，则停止播放动画
            AudioRecord.stopPlaying()
            stopPlayingAnimation()
            voiceChatMessage.playing = false
        } else {
            // Returns without playing if the fragment has no context, which is the case when it is
            // detached.
            val context = context ?: return
            val params = PlayAudioInChatDetailViewParams()
            params.context = context
            params.voiceChatMessage = voiceChatMessage
            params.voicePlayingListener = this
            AudioRecord.playAudioInChatDetailView(params)
            voiceChatMessage.play = true
            // Both flags are set right after the play request, so the next click stops playback.
            voiceChatMessage.playing = true
        }
    }

    override fun playingAnimation() {
        // AudioRecord may call this from a worker thread, so the view change is posted to the UI
        // thread. Nothing happens if the fragment has no activity.
        activity?.runOnUiThread {
            voicePlaying?.setBackgroundResource(R.drawable.left_voice_animation)
            // The background was just set to the animation-list drawable, so it is cast to
            // AnimationDrawable. The isRunning check stops a repeated callback from restarting it.
            val animationDrawable = voicePlaying?.background as AnimationDrawable
            if (!animationDrawable.isRunning) {
                animationDrawable.start()
            }
        }
    }

    override fun stopPlayingAnimation() {
        activity?.runOnUiThread {
            // The type check means a call before any animation started does nothing. After
            // stopping, the background is replaced by the static sound icon.
            if (voicePlaying?.background is AnimationDrawable) {
                (voicePlaying?.background as AnimationDrawable).stop()
                voicePlaying?.setBackgroundResource(R.mipmap.icon_sound_right_b)
            }
        }
    }

}
