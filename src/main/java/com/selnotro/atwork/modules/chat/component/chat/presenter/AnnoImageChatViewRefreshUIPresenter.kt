/*
 * Fills a comment-with-images message into an IAnnoImageChatView: a grid of image thumbnails in up
 * to three columns, with the comment below it. The constructor attaches a GridLayoutManager and
 * the adapter to the view's RecyclerView. Each refreshItemView then sets the column count from the
 * image count, replaces the adapter's data and shows or hides the comment. The adapter is public
 * so the content view can read the tapped item on a click.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageContentInfo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoImageChatView
import com.selnotro.atwork.modules.chat.component.chat.definition.ITextChatView
import com.selnotro.atwork.utils.ImageCacheHelper

/**
 * 图文(带评论的多图)消息: 图片九宫格(最多 3 列)与评论; 没有评论时评论区隐藏
 */
class AnnoImageChatViewRefreshUIPresenter(private val context: Context, private val annoImageChatView: IAnnoImageChatView) :
    IChatViewRefreshUIPresenter<AnnoImageChatMessage>(annoImageChatView) {

    val adapter = AnnoImageAdapter()

    /** A view that is also a text chat view shows the comment through the text presenter. */
    private val textPresenter = (annoImageChatView as? ITextChatView)?.let { TextChatViewRefreshUIPresenter(it) }

    init {
        // mediaContentView must already return its RecyclerView when the presenter is built,
        // because the layout manager and adapter are set only here; refreshItemView only changes
        // the span count.
        val recyclerView = annoImageChatView.mediaContentView()
        recyclerView.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        recyclerView.adapter = adapter
    }

    override fun refreshItemView(chatPostMessage: AnnoImageChatMessage) {
        val infos = chatPostMessage.contentInfos ?: emptyList<ImageContentInfo>()
        (annoImageChatView.mediaContentView().layoutManager as? GridLayoutManager)?.spanCount = infos.size.coerceIn(1, SPAN_COUNT)
        // The adapter gets a copy of the list rather than the message's own list.
        adapter.setNewData(ArrayList(infos))

        val comment = chatPostMessage.comment
        if (comment.isNullOrEmpty()) {
            annoImageChatView.commentView().visibility = View.GONE
            annoImageChatView.commentAndSomeStatusInfoView()?.visibility = View.GONE
        } else {
            annoImageChatView.commentView().visibility = View.VISIBLE
            annoImageChatView.commentAndSomeStatusInfoView()?.visibility = View.VISIBLE
            // When textPresenter exists, the comment goes through TextChatViewRefreshUIPresenter,
            // which is given the whole message; otherwise the raw comment string is set.
            if (null != textPresenter) textPresenter.refreshItemView(chatPostMessage) else annoImageChatView.commentView().text = comment
        }
    }

    /** 一张图: 缩略图(没有时用原图) */
    class AnnoImageAdapter : BaseQuickAdapter<ImageContentInfo, AnnoImageItemViewHolder>(R.layout.item_anno_image_chat, ArrayList()) {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): AnnoImageItemViewHolder {
            return AnnoImageItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_anno_image_chat, parent, false))
        }

        override fun convert(holder: AnnoImageItemViewHolder, item: ImageContentInfo) {
            // The progress text is always hidden in this grid, and a square loading icon shows
            // until the image arrives.
            holder.tvProgress.visibility = View.GONE
            ImageCacheHelper.displayImageByMediaId(item.thumbnailMediaId ?: item.mediaId, holder.ivContent, ImageCacheHelper.getRectOptions(R.mipmap.loading_icon_square))
        }
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
