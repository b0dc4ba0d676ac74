/*
 * Coordinates text selection in chat message views through one process-wide object. prepare builds
 * a SelectWorker from a SelectBuilder with the cursor and highlight colours, stores the builder's
 * session, and wires the worker's callbacks. Text-popup shows go to showSelectTextPopUp, popup
 * dismissals close the held popups, and all-select shows and scrolling go to the caller's
 * OnSelectListener. At most one text-selection popup and one all-select popup are held at a time;
 * the text popup copies, selects all, forwards or favourites the selected text. startSelect,
 * resetSelect and selectAll do nothing until prepare runs, and resetAll tears everything down,
 * optionally debounced on the main looper.
 */
package com.selnotro.atwork.modules.chat.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.manager.FavoriteManager
import com.selnotro.atwork.modules.chat.component.recyclerView.AllSelectPopUpView
import com.selnotro.atwork.modules.chat.component.recyclerView.TextSelectPopUpView
import com.selnotro.atwork.modules.chat.data.AnchorView
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.modules.group.module.TransferMessageMode
import com.selnotro.atwork.utils.selecttext.OnSelectListener
import com.selnotro.atwork.utils.selecttext.SelectBuilder
import com.selnotro.atwork.utils.selecttext.SelectWorker
import com.selnotro.atwork.utils.selecttext.SelectionInfo

object SelectHelper {

    /**
     * Caller's listener, which gets all-select popup shows and scrolling changes from the worker;
     * prepare does not clear it.
     */
    private var onSelectListener: OnSelectListener? = null
    /**
     * Null before prepare and after destroy, and the methods that delegate to it do nothing while
     * it is null.
     */
    private var selectWorker: SelectWorker? = null
    /**
     * Replaced by createSelectAllPopUp and cleared by dismissAllSelectPop.
     */
    private var allSelectPopUpView: AllSelectPopUpView ?= null

    /**
     * The popup's wrapper listeners read these fields at event time, so setting them after the
     * popup is created still takes effect.
     */
    private var allSelectPopRecyclerItemClickListener: AllSelectPopUpView.OnRecyclerItemClickListener ?= null
    private var allSelectPopDismissingListener: AllSelectPopUpView.OnDismissingListener ?= null

    private var textSelectPopUpView: TextSelectPopUpView ?= null
    /**
     * showSelectTextPopUp overwrites this on every show, so clicks act on the text of the latest
     * selection.
     */
    private var textSelectPopRecyclerItemClickListener: TextSelectPopUpView.OnRecyclerItemClickListener ?= null

    private var originalMessage: ChatPostMessage ?= null
    /**
     * Taken from the builder on each prepare; when null, the favourite item is left out of the
     * text popup.
     */
    private var session: Session ?= null

    /**
     * Bound to the main looper, so resetRunnable runs on the UI thread whichever thread schedules
     * it.
     */
    private val handler: Handler
    /**
     * A single shared instance, so removeCallbacks can cancel exactly the pending reset.
     */
    private val resetRunnable = Runnable {
        resetAll()
    }

    init {
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Nothing is shown when mSelectionContent is null; otherwise its string is captured for the
     * item click handler.
     */
    fun showSelectTextPopUp(context: Context, anchorView: TextView, selectionInfo: SelectionInfo){
        selectionInfo.mSelectionContent?.run {
            this.toString().let {
                val items = MessageItemPopUpHelp.getTextSelectPopItems().let {
                    //没有会话时去除收藏
                    if(null == session){
                        // Works on a mutable copy and converts it back to an array, so the array
                        // from getTextSelectPopItems is not changed.
                        it.toMutableList().run {
                            this.remove(MessageItemPopUpHelp.FAVORITE_ITEM)
                            toTypedArray()
                        }
                    }else{
                        it
                    }
                }

                SelectHelper.setTextSelectPopRecyclerItemClickListener(object : TextSelectPopUpView.OnRecyclerItemClickListener{
                    override fun onItemClick(item: String?) {
                        // The selected text is already captured, so clearing the selection first
                        // does not lose what the action uses.
                        resetSelect()
                        textSelectItemClickEvent(context, item, it)
                    }
                })

                SelectHelper.createSelectTextPopUp(context, items, anchorView,selectionInfo)
            }
        }
    }

    private fun textSelectItemClickEvent(
        context: Context,
        item: String?,
        selectedText: String
    ) {

        // A null item, or one that matches no branch below, does nothing.
        item ?: return

        when(item){
            MessageItemPopUpHelp.COPY_ITEM ->{
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                var clip: ClipData = ClipData.newPlainText("newPlainTextLabel", selectedText)
                clipboardManager.setPrimaryClip(clip)
                AtworkToast.showToast(context.getString(R.string.copied))
            }

            MessageItemPopUpHelp.SELECT_ALL_ITEM ->{
                SelectHelper.selectAll()
            }

            MessageItemPopUpHelp.FORWARDING_ITEM ->{
                context.startActivity(TransferMessageActivity.getIntent(context, TransferMessageControlAction().apply {
                    // Wraps the selected text in one new text message and opens
                    // TransferMessageActivity in SEND mode.
                    sendMessageList = arrayListOf<ChatPostMessage>(buildTextChatMessage(context, selectedText))
                    sendMode = TransferMessageMode.SEND
                }))
            }

            MessageItemPopUpHelp.FAVORITE_ITEM ->{
                // Only offered when session was non-null at the time the popup was shown.
                FavoriteManager.getInstance().addFavorite(context, session, buildTextChatMessage(context, selectedText), null)
            }
        }
    }

    /**
     * Builds an outgoing text message marked as sender-side and Sending; sender fields are copied
     * only when originalMessage is non-null.
     */
    private fun buildTextChatMessage(context: Context, text: String?): TextChatMessage {
        return TextChatMessage().apply {
            this.text = text
            mBodyType = BodyType.Text
            chatSendType = ChatSendType.SENDER
            chatStatus = ChatStatus.Sending
            originalMessage?.let { originalMsg ->
                this.from = originalMsg.from
                this.mFromDomain = originalMsg.mFromDomain
                this.mFromType = originalMsg.mFromType
                this.mMyName = originalMsg.mMyName
            }
        }
    }

    fun setOnSelectListener(onSelectListener: OnSelectListener?) {
        SelectHelper.onSelectListener = onSelectListener
    }

    fun startSelect(){
        selectWorker?.run {
            this.startSelect()
        }
    }

    fun resetSelect(){
        selectWorker?.run {
            this.resetSelect()
        }
    }

    fun selectAll(){
        selectWorker?.run {
            this.selectAll()
        }
    }

    fun isSelectShowing(): Boolean{
        // Returns false while no worker exists.
        selectWorker?.run {
            return  this.isSelectShowing
        }
        return false
    }

    fun destroy(){
        selectWorker?.run {
            this.destroy()
        }
        // Cleared so later calls become no-ops until the next prepare.
        selectWorker = null
    }

    fun prepare(builder: SelectBuilder){
        // Releases any previous worker first, so only one worker exists at a time.
        destroy()

        val context = builder.mTextView.context
        selectWorker =
            builder.setCursorHandleColor(
                ContextCompat.getColor(
                    context,
                    R.color.select_cursor_color
                )
            )
                .setSelectedColor(
                    ContextCompat.getColor(
                        context,
                        R.color.select_text_background_color
                    )
                )
                .build()

        // Overwritten on every prepare, with null as well.
        this.session = builder.mSession

        selectWorker!!.selectListener = object : OnSelectListener {
            override fun onSelectAllPopShow(anchor: TextView, selectionInfo: SelectionInfo) {
                onSelectListener?.onSelectAllPopShow(anchor,selectionInfo)
            }

            override fun onSelectAllPopDismiss() {
                dismissAllSelectPop()
            }

            override fun onSelectPopShow(anchor: TextView, selectionInfo: SelectionInfo) {
                // Uses the context of the builder's text view for the popup and its actions.
                showSelectTextPopUp(context, anchor, selectionInfo)
            }

            override fun onSelectPopDismiss() {
                dismissTextSelectPop()
            }

            override fun onScrolling(scrolling: Boolean) {
                onSelectListener?.run {
                    onScrolling(scrolling)
                }
            }

        }
    }


    /**
     * Convenience for the required order: build the worker, then begin selection.
     */
    fun prepareAndStart(builder: SelectBuilder){
        prepare(builder)
        startSelect()
    }

    fun setAllSelectPopDismissingListener(allSelectPopDismissingListener: AllSelectPopUpView.OnDismissingListener?) {
        SelectHelper.allSelectPopDismissingListener = allSelectPopDismissingListener
    }

    fun setAllSelectPopRecyclerItemClickListener(onRecyclerItemClickListener: AllSelectPopUpView.OnRecyclerItemClickListener){
        allSelectPopRecyclerItemClickListener = onRecyclerItemClickListener
    }

    fun dismissAllSelectPop(){
        allSelectPopUpView?.run {
            this.dismiss()
        }
        allSelectPopUpView = null
    }
    /**
     * anchorView.contentRootView must be non-null or the `!!` below throws; any existing
     * all-select popup is dismissed first.
     */
    fun createSelectAllPopUp(context: Context, chatPostMessage: ChatPostMessage, items: Array<String>, anchorView: AnchorView) {
        dismissAllSelectPop()

        val contentRootView = anchorView.contentRootView

        allSelectPopUpView = AllSelectPopUpView(context, null, contentRootView!!)
        allSelectPopUpView?.run {
            setItemClickListener(object : AllSelectPopUpView.OnRecyclerItemClickListener{
                override fun onItemClick(item: String?) {
                    allSelectPopRecyclerItemClickListener?.onItemClick(item)
                }
            })

            setDismissListener(object :AllSelectPopUpView.OnDismissingListener{
                override fun dismissing(deliveryId: String) {
                    allSelectPopDismissingListener?.dismissing(deliveryId)
                }
            })

            setDeliveryId(chatPostMessage.deliveryId)
            setItems(items.toList())
            // The popup is put in text mode when the anchor carries a selectable view.
            setPopUpForText(null != anchorView.canSelectView)

            // Shown 50 ms later and through the field, so if the popup was dismissed or replaced
            // in between, only the current one, or none, is shown.
            contentRootView.postDelayed({
                SelectHelper.allSelectPopUpView?.show()
            }, 50)
        }
    }



    fun setTextSelectPopRecyclerItemClickListener(onRecyclerItemClickListener: TextSelectPopUpView.OnRecyclerItemClickListener){
        textSelectPopRecyclerItemClickListener = onRecyclerItemClickListener
    }

    fun dismissTextSelectPop(){
        textSelectPopUpView?.run {
            this.dismiss()
        }
        textSelectPopUpView = null
    }

    /**
     * Same single-popup pattern as createSelectAllPopUp: dismiss the old one, create, wire and
     * show after 50 ms.
     */
    fun createSelectTextPopUp(context: Context, items: Array<String>, anchorView: TextView, selectionInfo: SelectionInfo) {
        dismissTextSelectPop()

        textSelectPopUpView = TextSelectPopUpView(context, null, anchorView, selectionInfo)
        textSelectPopUpView?.run {
            setItemClickListener(object : TextSelectPopUpView.OnRecyclerItemClickListener{
                override fun onItemClick(item: String?) {
                    textSelectPopRecyclerItemClickListener?.onItemClick(item)
                }
            })
            setItems(items.toList())

            anchorView.postDelayed({
                SelectHelper.textSelectPopUpView?.show()
            }, 50)
        }
    }

    /**
     * Closes both popups before destroying the worker that drives them.
     */
    fun resetAll(){
        dismissAllSelectPop()
        dismissTextSelectPop()
        destroy()
    }

    fun removeResetOnScroll(){
        // Cancels a reset scheduled by resetOnScreenTouch, for example once scrolling starts.
        handler.removeCallbacks(resetRunnable)
    }

    /**
     * Debounce: each touch cancels the pending reset and reschedules it, so resetAll runs 150 ms
     * after the last touch, e.g. touches at 0 and 100 ms give one reset at 250 ms.
     */
    fun resetOnScreenTouch() {
        handler.removeCallbacks(resetRunnable)
        handler.postDelayed(resetRunnable, 150)
    }
}
