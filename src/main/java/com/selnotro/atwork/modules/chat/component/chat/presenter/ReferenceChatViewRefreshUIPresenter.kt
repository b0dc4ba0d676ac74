/*
 * Renders the message that a chat item quotes inside the item's reference parent LinearLayout.
 * refreshUI follows one of two paths. With no quoted ChatPostMessage, it hides every cached quote
 * view, restores a wrap_content width and routes taps to the view's own handler. Otherwise it
 * fetches or builds a holder for the quoted message's UI type, fixes its width, wires the click,
 * refreshes the content, colors the divider and shows only that holder. Holders are cached by UI
 * type in a MessageReferencingHolderHolder kept in the layout's tag, so each parent reuses at most
 * one holder per type.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinDrawable
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.infrastructure.utils.extension.dp2px
import com.selnotro.atwork.modules.chat.component.chat.definition.IReferenceChatView
import com.selnotro.atwork.modules.chat.component.reference.IRefreshReferencingView
import com.selnotro.atwork.modules.chat.component.reference.MessageReferencingHolder
import com.selnotro.atwork.modules.chat.component.reference.MessageReferencingHolderHolder
import com.selnotro.atwork.modules.chat.component.reference.generateMessageReferencingViewHolder
import com.selnotro.atwork.modules.chat.component.reference.getMessageReferencingUIType
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener

/**
 * 负责渲染 与 引用消息 有关的 渲染
 */
class ReferenceChatViewRefreshUIPresenter(private val referenceChatView: IReferenceChatView) {

    /**
     * Receives referenceClick when the parent is tapped and onSelectClickHandler does not
     * intercept the tap.
     */
    var chatItemClickListener: ChatItemClickListener? = null

    /**
     * 如果选择了 消息, true 表示事件被拦截, 不向下进行分发了
     */
    var onSelectClickHandler: (() -> Boolean)? = null

    fun refreshUI(message: ChatPostMessage) {
        val referenceChatParentView = referenceChatView.getReferenceChatParentView()

        // Only a LinearLayout parent is handled; any other parent type returns early and leaves
        // the view untouched.
        if (referenceChatParentView !is LinearLayout) return

        val referenceMessage = (message as? ReferenceMessage)?.referencingChatMessage

        // A message that is not a ReferenceMessage, that quotes nothing, or that quotes something
        // other than a ChatPostMessage takes this empty path.
        val referenceChatMessage = referenceMessage as? ChatPostMessage
        if (referenceChatMessage == null) {
            // Cached quote views are hidden rather than removed, so they can be reused the next
            // time this parent shows a quote.
            findCacheCoreRefreshReferencingViewHolders(referenceChatParentView)?.forEach {
                it.vRoot.visibility = View.GONE
            }

            val layoutParams = referenceChatParentView.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")

            layoutParams.width = getRevertReferenceParentViewWidth(message)
            referenceChatParentView.layoutParams = layoutParams
            // Without a quote, a tap goes to the view's own parent click handler rather than to
            // referenceClick.
            referenceChatParentView.setOnClickListener {
                this.referenceChatView.onReferenceChatParentViewClick()
            }
            return
        }

        val coreHolder = fetchCoreRefreshReferencingView(referenceChatParentView, referenceChatMessage)

        val vReferencingCanvas = coreHolder.vRoot
        val layoutParamsReferencingCanvas = vReferencingCanvas.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")

        // The quote canvas is fixed at 250 dp, which dp2px converts to pixels.
        layoutParamsReferencingCanvas.width = 250f.dp2px
        vReferencingCanvas.layoutParams = layoutParamsReferencingCanvas

        // This listener replaces the one set on any earlier bind. A handler that returns true
        // swallows the tap, and a null handler or a false result lets referenceClick through.
        referenceChatParentView.setOnClickListener {
            val isIntercept = onSelectClickHandler?.invoke()

            if (isIntercept != true) {
                chatItemClickListener?.referenceClick(message)
            }
        }


        (coreHolder.vCore as? IRefreshReferencingView<ChatPostMessage>)?.refreshUI(referenceChatMessage)

        // The divider color follows whether the outer message is from the current user, not the
        // quoted message.
        coreHolder.vDivider.background = if (message.isFromSelf) {
            R.color.skin_color_bbc2c5.toSkinDrawable(coreHolder.vDivider.context)
        } else {
            R.color.skin_secondary.toSkinDrawable(coreHolder.vDivider.context)
        }

        // Only the holder for this message's UI type stays visible; holders cached for other types
        // in this parent are hidden.
        findCacheCoreRefreshReferencingViewHolders(referenceChatParentView)?.forEach {
            it.vRoot.visibility = if(it == coreHolder) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns the cached holder for the message's UI type if one exists. Otherwise it builds a
     * holder, inserts its root at index 0 ahead of the parent's other children, and records it in
     * the tag cache.
     */
    private fun fetchCoreRefreshReferencingView(layout: LinearLayout, message: ChatPostMessage): MessageReferencingHolder {
        findCacheCoreRefreshReferencingViewHolder(layout, message)?.let {
            return it
        }


        val coreViewHolder =
            generateMessageReferencingViewHolder(layout.context, message)
        layout.addView(coreViewHolder.vRoot, 0)


        // The cache is created on first use and stored in the tag; a tag holding any other type is
        // overwritten.
        val coreViewHolderHolder = (layout.tag as? MessageReferencingHolderHolder) ?: MessageReferencingHolderHolder().apply {
            layout.tag = this
        }

        // 缓存复用
        coreViewHolderHolder.holderMap[getMessageReferencingUIType(message)] = coreViewHolder

        return coreViewHolder
    }

    private fun findCacheCoreRefreshReferencingViewHolder(layout: LinearLayout, message: ChatPostMessage): MessageReferencingHolder? {
        val type = getMessageReferencingUIType(message)
        return (layout.tag as? MessageReferencingHolderHolder)?.holderMap?.get(type)
    }

    /**
     * Returns null when the parent has no cache yet, which is why callers use ?.forEach.
     */
    private fun findCacheCoreRefreshReferencingViewHolders(layout: LinearLayout): List<MessageReferencingHolder>? {
        return (layout.tag as? MessageReferencingHolderHolder)?.holderMap?.values?.toList()
    }

    /**
     * Always WRAP_CONTENT; the message argument does not change the result.
     */
    private fun getRevertReferenceParentViewWidth(message: ChatPostMessage) = ViewGroup.LayoutParams.WRAP_CONTENT

}
