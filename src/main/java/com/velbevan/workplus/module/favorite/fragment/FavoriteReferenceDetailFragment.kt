/*
 * Shows the detail screen for a favorited reference message. It reads the Favorite from the
 * fragment arguments, picks a detail view that matches the type of the message being referenced,
 * puts that view in the carrier frame, and then fills the title bar and the source, date and tag
 * row. The order in onViewCreated matters. initData has to run first, because favorite is lateinit
 * and both the view choice and refreshUI read it. The view fields have to be assigned in findViews
 * before refreshUI and registerListener touch them.
 */
package com.velbevan.workplus.module.favorite.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.module.favorite.component.displaySource
import com.velbevan.workplus.module.favorite.component.detail.FavoriteReferenceAnnoFileDetailView
import com.velbevan.workplus.module.favorite.component.detail.FavoriteReferenceAnnoImageDetailView
import com.velbevan.workplus.module.favorite.component.detail.FavoriteReferenceFileDetailView
import com.velbevan.workplus.module.favorite.component.detail.FavoriteReferenceGifDetailView
import com.velbevan.workplus.module.favorite.component.detail.FavoriteReferenceImageDetailView
import com.velbevan.workplus.module.favorite.component.detail.FavoriteReferenceLocationDetailView
import com.velbevan.workplus.module.favorite.component.detail.FavoriteReferenceMicroVideoDetailView
import com.velbevan.workplus.module.favorite.component.detail.FavoriteReferenceMultipartDetailView
import com.velbevan.workplus.module.favorite.component.detail.FavoriteReferenceRichTextDetailView
import com.velbevan.workplus.module.favorite.component.detail.FavoriteReferenceShareLinkDetailView
import com.velbevan.workplus.module.favorite.component.detail.FavoriteReferenceStickerDetailView
import com.velbevan.workplus.module.favorite.component.detail.FavoriteReferenceTextDetailView
import com.velbevan.workplus.module.favorite.component.detail.FavoriteReferenceVoiceDetailView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentFavoriteReferenceDetailBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoFileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.ctxApp
import com.w6s.model.favorite.Favorite

import java.text.SimpleDateFormat

class FavoriteReferenceDetailFragment : BackHandledFragment(R.layout.fragment_favorite_reference_detail) {

  private lateinit var tvTitle: TextView
  private lateinit var ivBack: ImageView
  private lateinit var tvFavoriteSource: TextView
  private lateinit var tvFavoriteDate : TextView
  private lateinit var ivFavoriteTag : ImageView

  /**
   * Set only in initData. Reading it before that throws UninitializedPropertyAccessException.
   */
  private lateinit var favorite: Favorite

  private val binding by binding(FragmentFavoriteReferenceDetailBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initData()


    // Precondition: the favorite's dataMessage must be a ReferenceMessage, or this cast throws
    // ClassCastException.
    val referenceMessage = (favorite.dataMessage as ReferenceMessage)
    // when takes the first matching branch, so the anno file and anno image checks come before the
    // plain file and image checks. A referenced message that is itself a reference is shown with
    // the text view.
    val referenceDetailView = when(val referencingChatMessage = referenceMessage.referencingChatMessage) {
      is TextChatMessage -> FavoriteReferenceTextDetailView(activity!!)
      is ReferenceMessage -> FavoriteReferenceTextDetailView(activity!!)
      is StickerChatMessage -> FavoriteReferenceStickerDetailView(activity!!)
      is MicroVideoChatMessage -> FavoriteReferenceMicroVideoDetailView(activity!!)
      is AnnoFileTransferChatMessage -> FavoriteReferenceAnnoFileDetailView(activity!!)
      is AnnoImageChatMessage -> FavoriteReferenceAnnoImageDetailView(activity!!)
      is FileTransferChatMessage -> FavoriteReferenceFileDetailView(activity!!)
      is VoiceChatMessage -> FavoriteReferenceVoiceDetailView(activity!!)
      is MultipartChatMessage -> FavoriteReferenceMultipartDetailView(activity!!)
      is ImageChatMessage -> {
        // GIF images get their own view. Other images use the static image view.
        if (referencingChatMessage.isGif) {
          FavoriteReferenceGifDetailView(activity!!)
        } else {
          FavoriteReferenceImageDetailView(activity!!)
        }
      }
      is ShareChatMessage -> {
        when {
          // Compares shareType to the enum name without regard to case, so "LINK" and "link" both
          // select the link view. Any share type other than Link or Loc gives null.
          ShareChatMessage.ShareType.Link.toString().equals(referencingChatMessage.shareType, true) -> FavoriteReferenceShareLinkDetailView(activity!!)

          ShareChatMessage.ShareType.Loc.toString().equals(referencingChatMessage.shareType, true) -> FavoriteReferenceLocationDetailView(activity!!)

          else -> null
        }
      }

      is RichTextChatMessage -> FavoriteReferenceRichTextDetailView(activity!!)

      else -> {
        null
      }
    }

    // A null view means the referenced type is unsupported. The carrier is then left as it is and
    // only the header row is filled.
    referenceDetailView?.let {
      // Clearing the carrier first keeps exactly one detail view in it.
      binding.flCarrier.removeAllViews()
      binding.flCarrier.addView(it)

      // The view gets the whole reference message, not just the referenced message used above to
      // choose it.
      it.refreshReferenceUI(favorite.dataMessage as ReferenceMessage)
    }

    refreshUI()
    registerListener()
  }

  override fun findViews(view: View) {
    tvTitle = view.findViewById(R.id.title_bar_common_title)
    ivBack = view.findViewById(R.id.title_bar_common_back)
    // These three views come from the included source layout through the binding, not through
    // findViewById.
    tvFavoriteSource = binding.vFavoriteSource.favoriteSrouce
    tvFavoriteDate = binding.vFavoriteSource.favoriteDate
    ivFavoriteTag = binding.vFavoriteSource.favoriteTagIcon
  }

  private fun refreshUI() {
    tvTitle.setText(R.string.detail)

    tvFavoriteSource.displaySource(favorite)

    // The date pattern comes from TimeUtil for the application context. A new formatter is built
    // on each refresh.
    val timeFormat = SimpleDateFormat(TimeUtil.getTimeFormat3(ctxApp))
    tvFavoriteDate.text = timeFormat.format(favorite.date)

    // The tag icon is shown only when the favorite has at least one tag.
    ivFavoriteTag.visibility = if (ListUtil.isEmpty(favorite.tags)) View.GONE else View.VISIBLE

  }

  private fun initData() {
    // Expects a Favorite under "ARGUMENT_FAVORITE". If the key is missing, the cast of null to the
    // non-null Favorite type throws.
    favorite = arguments?.get("ARGUMENT_FAVORITE") as Favorite
  }

  private fun registerListener() {
    // The title bar back arrow goes through the same path as the system back action.
    ivBack.setOnClickListener { onBackPressed() }
  }

  override fun onBackPressed(): Boolean {
    // Back always closes the screen through finish and then returns false.
    finish()
    return false
  }


}
