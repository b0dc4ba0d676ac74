/*
 * Shows a grid of media items from a chat search and handles taps on them. setMediaItems must run
 * before any tap, since it stores the caller's selection map, builds the adapter and installs the
 * click listener. Outside select mode a tap copies every item's message into the image viewer's
 * shared static list and opens the viewer at that item. In select mode a tap toggles the item in
 * the shared map, up to nine entries.
 */
package com.selnotro.atwork.modules.chat.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.databinding.ItemSearchChatMediasBinding
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.modules.image.adapter.MediaSelectAdapter
import com.selnotro.atwork.modules.image.component.MediaSelectItemView
import com.w6s.ctxApp

class SearchMediasItemView(context: Context) : LinearLayout(context) {
    private val binding = inflate(ItemSearchChatMediasBinding::inflate)

    /**
     * Held by reference and keyed by item identifier, so toggles made here are visible to whoever
     * passed the map in.
     */
    private lateinit var selectedMap: MutableMap<String, MediaItem>

    @SuppressLint("SetTextI18n")
    fun setMediaItems(params: MediaItemParams) {

        this.selectedMap = params.selectMap

        binding.gvMedias.setBackgroundColor(
            SkinThemeResource.getColor(
                context,
                R.color.skin_color_f7f9fc
            )
        )
        binding.gvMedias.run {
            // The adapter gets a snapshot of the selected values at setup; later toggles update
            // the tapped view directly.
            val adapter =
                MediaSelectAdapter(this.context, params.itemList, selectedMap.values.toList())
            adapter.setSelectMode(params.selectMode)
            this.adapter = adapter

            setOnItemClickListener { _, view, position, _ ->
                val mediaItem = params.itemList[position]

                if (!params.selectMode) {
                    refreshImageChatMessageList(params.itemList)

                    // The list was just refilled from itemList in order, so this is the first
                    // position holding the tapped item's message.
                    val currentIndex =
                        ImageSwitchInChatActivity.sImageChatMessageList.indexOf(mediaItem.message)

                    val intent = Intent().apply {
                        putExtra("image_count", currentIndex)
                        setClass(ctxApp, ImageSwitchInChatActivity::class.java)
                    }
                    this.context.startActivity(intent)
                    return@setOnItemClickListener
                }

                val imgView = view as MediaSelectItemView
                val isSelectd = mediaItem.isSelected
                mediaItem.isSelected = !isSelectd
                // Map membership, not the isSelected flag, decides whether a tap deselects, so
                // deselecting still works at the limit.
                if (selectedMap.containsKey(mediaItem.identifier)) {
                    selectedMap.remove(mediaItem.identifier)
                    imgView.setChecked(false)
                    return@setOnItemClickListener
                }

                // With nine entries already held, a tenth new item gets a toast and the map stays
                // at nine.
                if (selectedMap.size >= 9) {
                    AtworkToast.showToast(
                        context.getString(
                            R.string.max_select_media,
                            "9"
                        )
                    )
                    return@setOnItemClickListener
                }
                selectedMap[mediaItem.identifier] = mediaItem
                imgView.setChecked(true)
            }

        }
    }

    /**
     * 放大查看大图，需要同聊天页面一样，切换查看的model，需要将当前的session下的大图集合数据，放入到统一的集合里面
     */
    protected fun refreshImageChatMessageList(mediaItem: List<MediaItem>) {
        // Clearing first keeps the shared list matching this grid alone, so its indices line up
        // with itemList positions.
        ImageSwitchInChatActivity.sImageChatMessageList.clear()
        for (item in mediaItem) {
            ImageSwitchInChatActivity.sImageChatMessageList.add(item.message)
        }
    }

    data class MediaItemParams(
        val itemList: List<MediaItem> = arrayListOf(),
        val selectMap: MutableMap<String, MediaItem> = mutableMapOf(),
        val selectMode: Boolean = false,
    )
}
