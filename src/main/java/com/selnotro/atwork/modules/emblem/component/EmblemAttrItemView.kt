/*
 * One grid cell that shows either a badge or a portrait for an EmblemShowItem. setEmblemAttr first
 * gives the cell a highlighted background when its id equals selectedId, and a white background
 * otherwise. It then branches on isPortrait. Badge mode shows the icon, the name and a wearing
 * label. Portrait mode hides the name and shows the avatar of a MyEmblem and its portrait wearing
 * label.
 */
package com.selnotro.atwork.modules.emblem.component

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemEmblemAttrViewBinding
import com.selnotro.atwork.modules.emblem.api.responseJson.MyEmblem
import com.selnotro.atwork.utils.AvatarHelper
import com.w6s.ctxApp
import com.w6s.model.emblem.EmblemShowItem

class EmblemAttrItemView(context: Context) : LinearLayout(context) {
  private val binding: ItemEmblemAttrViewBinding = inflate(ItemEmblemAttrViewBinding::inflate)

  fun setEmblemAttr(emblemAttr: EmblemShowItem?, selectedId: String, isPortrait: Boolean) {
    // A null item never matches, because selectedId cannot be null.
    binding.emblemView.background = if (selectedId == emblemAttr?.id) {
      ctxApp.resources.getDrawable(R.drawable.rect_emblem_selected, null)
    }else {
      ctxApp.resources.getDrawable(R.color.white, null)
    }

    if (isPortrait) {
      showPortraitView(emblemAttr)
      return
    }

    showEmblemView(emblemAttr)
  }

  private fun showEmblemView(emblemAttr: EmblemShowItem?) {
    AvatarHelper.setAppAvatarByAvaId(binding.ivEmblemAvatar, emblemAttr?.showAvatar, false, false)

    binding.tvEmblemName.text = emblemAttr?.showName
    // Comparing with == true treats a null item as not worn.
    binding.tvWearing.visibility = if (emblemAttr?.isEmblemWear == true) View.VISIBLE else View.GONE
  }

  private fun showPortraitView(emblemAttr: EmblemShowItem?) {
    binding.tvEmblemName.visibility = GONE
    // Only MyEmblem carries the portrait avatar and wear flag. Any other item keeps its earlier
    // avatar and label, and its name stays hidden.
    if (emblemAttr !is MyEmblem) {
      return
    }

    binding.tvWearing.visibility = if (emblemAttr.portraitWearStatus) View.VISIBLE else View.GONE
    AvatarHelper.setAppAvatarByAvaId(binding.ivEmblemAvatar, emblemAttr.avatar, false, false)
  }


}
