/*
 * Shows a pinned image message: a list of its images and, when present, a comment with highlighted
 * mentions. An AnnoImageChatViewRefreshUIPresenter built with this view fills the image list. The
 * view exposes its parts through the IAnnoImageChatView accessors at the end. A tap on an image
 * loads all of the message's images into the image viewer's shared list and opens the viewer at
 * the tapped one. setData must come before any tap, or taps are ignored.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoImageChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.AnnoImageChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper
import com.selnotro.atwork.modules.chat.util.TextMsgHelper
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.w6s.ctxApp

class PinAnnoImageChatView : RelativeLayout, IAnnoImageChatView {

    constructor(context: Context) : super(context) {
        mContext = context
        // findView must run before registerListener, because the listener is set on the
        // presenter's adapter, which findView creates; in the reverse order the lateinit presenter
        // would still be uninitialized.
        findView()
        registerListener()
    }


    private lateinit var mContext: Context

    private lateinit var mRvImageContent: RecyclerView

    /**
     * anno 相关
     */
    private lateinit var mAnnoImageChatViewRefreshUIPresenter: AnnoImageChatViewRefreshUIPresenter

    private lateinit var mLlSomeStatusInfoWrapperParentInAnnoImageCommentView: LinearLayout
    private lateinit var mTvComment: TextView


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        findView()
        registerListener()
    }

    private var message: AnnoImageChatMessage? = null

    private fun findView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_pin_anno_image_chat, this)


        mRvImageContent = view.findViewById(R.id.rv_image_content)

        mLlSomeStatusInfoWrapperParentInAnnoImageCommentView = view.findViewById(R.id.ll_some_status_info_wrapper_parent_in_anno_image_comment_view)
        mTvComment = mLlSomeStatusInfoWrapperParentInAnnoImageCommentView.findViewById(R.id.tv_comment_in_anno_image_comment_view)

        mAnnoImageChatViewRefreshUIPresenter = AnnoImageChatViewRefreshUIPresenter(context, this);


    }


    private fun registerListener() {

        mAnnoImageChatViewRefreshUIPresenter.adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->

            message ?: return@OnItemClickListener


            // The list is static and shared, so it is cleared before filling so that it holds only
            // this message's images.
            ImageSwitchInChatActivity.sImageChatMessageList.clear()
            ImageSwitchInChatActivity.sImageChatMessageList.addAll(message!!.imageContentInfoMessages)

            val targetImageContentInfo = message!!.contentInfos[position]
            // count is the tapped image's index in that list: tapping position 2 transforms
            // contentInfos[2] and looks it up, which gives -1 when no equal entry exists.
            val count = ImageSwitchInChatActivity.sImageChatMessageList.indexOf(targetImageContentInfo.transformImageChatMessage(message))

            val intent = Intent()
            intent.putExtra("image_count", count)
            intent.putExtra("DATA_HIDE_INDEX_POS_UI", true)
            intent.setClass(ctxApp, ImageSwitchInChatActivity::class.java)
            mContext.startActivity(intent)
        }

    }


    fun setData(message: AnnoImageChatMessage) {
        this.message = message

        // The presenter redraws the image list for this message before the comment is handled.
        mAnnoImageChatViewRefreshUIPresenter.refreshItemView(message)


        // Only the wrapper's visibility depends on the comment; the text below is set either way.
        if (StringUtils.isEmpty(message.comment)) { //无 备注消息
            mLlSomeStatusInfoWrapperParentInAnnoImageCommentView.visibility = View.GONE
        } else { //有 备注消息
            mLlSomeStatusInfoWrapperParentInAnnoImageCommentView.visibility = View.VISIBLE
        }

        val targetComment = message.comment
        val commentText = TextMsgHelper.getShowText(targetComment)
        val showTextSpannable = SpannableString(commentText)
        AutoLinkHelper.getAtInstance().filterSingleAt(message.mAtUserList, showTextSpannable, context.resources.getColor(R.color.peer_link))
        AutoLinkHelper.getInstance().filterCommonAtAll(showTextSpannable, context.resources.getColor(R.color.peer_link))

        mTvComment.text = showTextSpannable
    }


    /**
     * These accessors of IAnnoImageChatView return the views found in findView.
     */
    override fun commentView(): TextView = mTvComment

    override fun mediaContentView(): RecyclerView = mRvImageContent

    override fun commentAndSomeStatusInfoView(): View = mLlSomeStatusInfoWrapperParentInAnnoImageCommentView


}
