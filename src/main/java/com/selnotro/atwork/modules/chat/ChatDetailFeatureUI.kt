package com.selnotro.atwork.modules.chat

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.utils.displayImage
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.w6s.ctxApp

fun refreshChatDetailFeatureIcon(ivIcon: ImageView, chatDetailFeature: ChatDetailFeature) {

	if (chatDetailFeature.isOnlyChatDetailEntryFeatures) {
		when(chatDetailFeature.feature) {
			"VoIP" -> {
				ImageCacheHelper.setImageResource(ivIcon, R.mipmap.icon_conf_on_chat_detail)
			}

			"Video" -> {
				ImageCacheHelper.setImageResource(ivIcon, R.mipmap.icon_micro_video_on_chat_detail)
			}

			"Location" -> {
				ImageCacheHelper.setImageResource(ivIcon, R.mipmap.icon_chat_more_location_on_chat_detail)
			}

			"File" -> {
				ImageCacheHelper.setImageResource(ivIcon, R.mipmap.icon_file_on_chat_detail)
			}

			"Conference" -> {
				ImageCacheHelper.setImageResource(ivIcon, R.mipmap.icon_start_meeting_on_chat_detail)
			}

			"Meet" -> {
				ImageCacheHelper.setImageResource(ivIcon, R.mipmap.icon_meeting_instant)
			}
		}

		return
	}

	if (chatDetailFeature.isTodoFeature) {
		val displayInfo = DisplayInfo().apply {

			resource = chatDetailFeature.icon
			imageLoaderOptions = getDisplayImageOptions(ivIcon, chatDetailFeature)
		}
		ivIcon.displayImage(displayInfo)
		return
	}

	// The pin icon is an icon-font glyph drawn at 14dp and tinted with the skin's secondary
	// colour. The bot command icon below sets no tint.
	if (chatDetailFeature.isPinFeature) {
		val displayInfo = DisplayInfo().apply {

			sizeDp = 14f
			iconfontRes = R.string.w6s_skin_c_secondary_chat_pin_icon
			tintColorInt = ContextCompat.getColor(ctxApp, R.color.skin_secondary)

			imageLoaderOptions = getDisplayImageOptions(ivIcon, chatDetailFeature)
		}

		ivIcon.displayImage(displayInfo)
		return
	}

	if (chatDetailFeature.isBotCommandFeature) {
		val displayInfo = DisplayInfo().apply {

			sizeDp = 14f
			iconfontRes = R.string.w6s_skin_c_accent2_chat_robot_command
			imageLoaderOptions = getDisplayImageOptions(ivIcon, chatDetailFeature)
		}

		ivIcon.displayImage(displayInfo)
		return
	}



	// The round options use the square fail cover image for a load that fails.
	ImageCacheHelper.displayImageByMediaId(chatDetailFeature.icon, ivIcon, ImageCacheHelper.getRoundOptionsConsiderMultiBehavior(R.mipmap.fail_cover_square_size))
}


/**
 * Compares the icon with the one stored on this view under key_loading. If it is the same icon,
 * the options are built with -1. If it differs, they are built with the default share-url image.
 */
private fun getDisplayImageOptions(view: ImageView, chatDetailFeature: ChatDetailFeature): DisplayImageOptions {
	val option = if (chatDetailFeature.icon == view.getTag(R.id.key_loading)) {
		ImageCacheHelper.getRoundOptionsConsiderMultiBehavior(-1)
	} else {
		ImageCacheHelper.getRoundOptionsConsiderMultiBehavior(R.mipmap.w6s_skin_img_icon_share_url_default)
	}

	// Stores the icon on the view, so the next call for the same view can tell whether the icon
	// changed.
	view.setTag(R.id.key_loading, chatDetailFeature.icon)

	return option
}
