/*
 * Provides a bottom-anchored dialog where the user writes a titled rich-text message for a chat
 * session, with bold, italic and strikethrough styles, four text colours, emoji, block images and
 * @-mentions. The host passes in the session, any chat-input text, undo content and a draft
 * listener through the setters, and these are read once when the view is created. onCreateView
 * binds the views, and onViewCreated wires the listeners and then restores undo content, chat
 * input or a stored draft. The image picker (request 1) and member picker (request 2) both report
 * back through onActivityResult. Sending turns the editor blocks into JSON, broadcasts it and
 * clears the session draft; dismissing saves the draft on the Session.
 */
package com.selnotro.atwork.modules.richtext

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.db.service.repository.DiscussionRepository
import com.velbevan.db.service.repository.LocalFilePathDbRepository
import com.velbevan.db.service.repository.SessionRepository
import com.velbevan.threadGear.AsyncTaskThreadPool
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.common.KeyboardRelativeLayout
import com.velbevan.workplus.ui.component.common.OnKeyboardStateChangeListener
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView
import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerData
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.component.BasicDialogFragment
import com.selnotro.atwork.cordova.plugin.model.ChooseMediasRequest
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember
import com.selnotro.atwork.infrastructure.model.file.ImageItem
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.support.ChooseFilesRequest
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.selnotro.atwork.modules.androidPermission.AndroidPermission
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.chat.util.BurnModeHelper
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity
import com.selnotro.atwork.modules.richtext.helper.RichFuncHelper
import com.selnotro.atwork.modules.richtext.helper.RichUIHelper
import com.selnotro.atwork.modules.richtext.model.DraftEditorBlock
import com.selnotro.atwork.modules.richtext.model.ImageVm
import com.selnotro.atwork.modules.richtext.utils.JsonToRichTextUtil
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.ImageCacheHelper
import com.google.gson.Gson
import com.rockerhieu.emojicon.EmojiconGridFragment.OnEmojiconClickedListener
import com.rockerhieu.emojicon.EmojiconsFragment
import com.rockerhieu.emojicon.emoji.Emojicon
import com.w6s.base.BasicApplication
import com.elririx.richeditor.RichEditText
import com.elririx.richeditor.model.BlockImageSpanVm
import com.elririx.richeditor.model.IBlockImageSpanObtainObject
import com.elririx.richeditor.model.RichEditorBlock
import com.elririx.richeditor.model.StyleBtnVm

import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

/**
 * Call setSession, setInputContent, setUndoMessageContent and setRichTextDraftListener before the
 * view is created, because handleRestoreDraft reads their values only once, from onViewCreated.
 */
class RichEditorPageDialogFragment : BasicDialogFragment() {

    private lateinit var etTitle: EditText
    private lateinit var ivClose: ImageView
    /**
     * Internal rather than private, so code in the same module that holds this fragment can reach
     * the editor.
     */
    internal lateinit var richEditText: RichEditText
    private lateinit var richContentFromChatView: FrameLayout
    private lateinit var ivEmoticons: W6sIconicImageView
    private lateinit var ivAt: ImageView
    private lateinit var ivAtDisable: ImageView
    private lateinit var ivFontStyle: ImageView
    private lateinit var ivFontColor: ImageView
    private lateinit var ivPicture: ImageView
    private lateinit var llBottom: LinearLayout
    private lateinit var llBottomEnable: LinearLayout
    private lateinit var llBottomDisable: LinearLayout
    private lateinit var ivBold: ImageView
    private lateinit var ivItalic: ImageView
    private lateinit var ivStrikeThrough: ImageView
    private lateinit var llRichFontStyle: LinearLayout
    private lateinit var llRichFontColorStyle: LinearLayout
    private lateinit var ivFontColor1: ImageView
    private lateinit var ivFontColor2: ImageView
    private lateinit var ivFontColor3: ImageView
    private lateinit var ivFontColor4: ImageView
    private lateinit var mEmojiView: LinearLayout
    private lateinit var emojisFragment: EmojiconsFragment
    internal lateinit var richInputSend: TextView
    /**
     * Nullable because the dismiss listener sets it to null.
     */
    private var mKeyboardRelativeLayout: KeyboardRelativeLayout? = null
    /**
     * Takes the picker's full-size flag from the image result and passes it to the image-sending
     * task.
     */
    private var mSelectOriginalMode = false
    /**
     * handleAtInput ignores a typed "@" while this is true.
     */
    private var isBackForAT = false
    /**
     * True when the member picker is opened from the @ button and false when a typed "@" opens it.
     * When it is false, the typed "@" is deleted before the names go in. handleAtInput also
     * ignores "@" while this is true.
     */
    var isAppendAtMembersDirectly = false
    /**
     * Index of the selected colour button in ivFontColors, 0 to 3 with the four buttons. It resets
     * to 0 when all text is deleted, and mentions are always drawn with index 1.
     */
    private var currentTextColorPos = 0
    private var mSession: Session? = null
    var hasInit = false
    /**
     * Text brought over from the chat input box. When it is non-empty, the keyboard is not shown
     * automatically and the import banner appears instead.
     */
    internal var mInputStr = ""
    private var discussion: Discussion? = null
    /**
     * Set on restore in burn mode when the draft JSON measures more than 500. In that case
     * hasEditTextContent trims only newly added characters instead of cutting back to the limit.
     */
    private var exceedMaxLengthByBurnMore = false
    private val ivFontColors = ArrayList<ImageView>()
    private var discussionMemberCount = 0
    private var contactListSelectedData = ArrayList<ShowListItem>()
    private var contactListAfterDelData = ArrayList<ShowListItem>()
    internal val repository = LocalFilePathDbRepository()
    /**
     * Bound to the looper of the thread that constructs the fragment. Every delayed keyboard,
     * cursor and restore step in this class is posted through it.
     */
    val mHandler = Handler()
    var etTitleChangeLine = false
    /**
     * This class only reads it. With an over-limit restored draft, typed additions are trimmed
     * only once it is true.
     */
    internal var exceedMaxLengthByBurnMoreFirstFinish = false
    /**
     * Set when the user declines to import the chat input, and sent with the rich-text broadcast.
     */
    private var hasClickCancel = false
    /**
     * When non-empty, restoring from it takes precedence over both the chat input and the stored
     * draft.
     */
    private var undoMessageContent = ""
    private var richTextDraftListener: RichTextDraftListener? = null

    /**
     * hasDraft(true) is reported after a non-empty draft is saved. hasDraft(false) is reported
     * when an empty editor clears the draft or when a message is sent.
     */
    interface RichTextDraftListener {
        fun hasDraft(has: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.main_menu_animStyle)
    }

    override fun onStart() {
        super.onStart()
        // Dialog attributes are applied on every start, once the dialog window exists.
        this.context?.let { ctx ->
            RichFuncHelper.setDialogAttributes(ctx, dialog)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window gravity is set to bottom so the editor slides up from the lower edge like the
        // chat input.
        return Dialog(requireContext(), R.style.RichTextDialogTheme).apply {
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(R.style.main_menu_animStyle)
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root of this layout must be a KeyboardRelativeLayout, or the cast below throws
        // ClassCastException.
        val view = inflater.inflate(R.layout.component_rich_text_edit_page, null)
        mKeyboardRelativeLayout = view as KeyboardRelativeLayout
        etTitle = view.findViewById(R.id.et_title)
        ivClose = view.findViewById(R.id.iv_rich_text_close)
        richEditText = view.findViewById(R.id.rich_edit_text)
        richContentFromChatView = view.findViewById(R.id.view_rich_content_from_chat)
        ivEmoticons = view.findViewById(R.id.chat_detail_input_emoticons)
        ivAt = view.findViewById(R.id.iv_at)
        ivAtDisable = view.findViewById(R.id.iv_at_disable)
        ivFontStyle = view.findViewById(R.id.iv_font_style)
        ivFontColor = view.findViewById(R.id.iv_font_color)
        ivPicture = view.findViewById(R.id.iv_picture)
        llBottom = view.findViewById(R.id.ll_bottom)
        llBottomEnable = view.findViewById(R.id.ll_bottom_enable)
        llBottomDisable = view.findViewById(R.id.ll_bottom_disable)
        ivBold = view.findViewById(R.id.iv_bold)
        ivItalic = view.findViewById(R.id.iv_italic)
        ivStrikeThrough = view.findViewById(R.id.iv_strikethrough)
        ivFontColor1 = view.findViewById(R.id.iv_color1)
        ivFontColor2 = view.findViewById(R.id.iv_color2)
        ivFontColor3 = view.findViewById(R.id.iv_color3)
        ivFontColor4 = view.findViewById(R.id.iv_color4)
        llRichFontStyle = view.findViewById(R.id.ll_rich_font_style)
        llRichFontColorStyle = view.findViewById(R.id.ll_rich_font_color_style)
        richInputSend = view.findViewById(R.id.rich_input_send)
        mEmojiView = view.findViewById(R.id.rich_chat_emojicon)
        // Stickers are switched off in the emoji panel. The click listener is attached later in
        // registerListener, which works because the fragment object already exists even before the
        // transaction commits.
        this.emojisFragment = EmojiconsFragment().apply {
            arguments = Bundle().apply { putBoolean("SHOW_STICKER", false) }
        }
        childFragmentManager.beginTransaction()
                .add(R.id.rich_chat_emojicon, this.emojisFragment)
                .commit()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets the layout's own shape and margins show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Fills ivFontColors in button order, so each list index matches the colour index passed
        // to modifyForegroundTextColor.
        RichUIHelper.initForegroundButtons(ivFontColors, ivFontColor1, ivFontColor2, ivFontColor3, ivFontColor4)
        registerEvents()
        registerListener()
        // The 300 ms delay gives the dialog window time to attach before the keyboard is
        // requested.
        if (mInputStr.isEmpty()) {
            Handler().postDelayed({ AtworkUtil.showInput(activity, richEditText) }, 300)
        }
        RichFuncHelper.setTitleTypeface(requireContext(), etTitle)
        RichFuncHelper.setContentTypeface(requireContext(), richEditText)
        // Restoring runs last, after the listeners and typefaces are in place.
        handleRestoreDraft()
    }

    private fun registerEvents() {
        RichUIHelper.apply {
            initBold(richEditText, ivBold)
            initItalic(richEditText, ivItalic)
            initStrikeThrough(richEditText, ivStrikeThrough)
            initForegroundColors(richEditText)
        }
    }

    private fun registerListener() {
        // Closing goes through dismiss, so the dismiss listener saves any draft.
        ivClose.setOnClickListener { dismiss() }
        // Toggles between the emoji panel and the keyboard. The panel appears 300 ms after the
        // keyboard is hidden, and onKeyBoardShow hides the panel again, so the two are not shown
        // together.
        ivEmoticons.setOnClickListener {
            RichUIHelper.closeFontStyleAndColorView(llRichFontStyle, llRichFontColorStyle)
            if (mEmojiView.visibility == View.VISIBLE) {
                mEmojiView.visibility = View.GONE
                AtworkUtil.showInput(activity, richEditText)
                RichUIHelper.showIvEmojiOn(ivEmoticons)
            } else {
                AtworkUtil.hideInput(activity, richEditText)
                RichUIHelper.showIvEmojiClose(ivEmoticons)
                Handler().postDelayed({ mEmojiView.visibility = View.VISIBLE }, 300)
            }
        }

        // Marking the insertion as direct tells onActivityResult not to delete a preceding "@".
        ivAt.setOnClickListener {
            isAppendAtMembersDirectly = true
            RichUIHelper.closeFontStyleAndColorView(llRichFontStyle, llRichFontColorStyle)
            routeGroupSelectAts()
        }

        // The style panel and the colour panel are mutually exclusive: opening one hides the
        // other.
        ivFontStyle.setOnClickListener {
            llRichFontColorStyle.visibility = View.GONE
            if (llRichFontStyle.visibility == View.VISIBLE) {
                llRichFontStyle.visibility = View.GONE
            } else {
                llRichFontStyle.visibility = View.VISIBLE
            }
        }

        ivFontColor.setOnClickListener {
            llRichFontStyle.visibility = View.GONE
            if (llRichFontColorStyle.visibility == View.VISIBLE) {
                llRichFontColorStyle.visibility = View.GONE
            } else {
                llRichFontColorStyle.visibility = View.VISIBLE
                RichUIHelper.updateTextColorButtonUi(currentTextColorPos, ivFontColors, ivFontColor)
                // The click listeners are attached again on each opening, replacing the previous
                // ones. A tap stores the index, updates the button, applies the colour to the
                // editor and closes the panel.
                ivFontColors.forEachIndexed { index, imageView ->
                    imageView.setOnClickListener {
                        currentTextColorPos = index
                        RichUIHelper.updateTextColorButtonUi(currentTextColorPos, ivFontColors, ivFontColor)
                        richEditText.modifyForegroundTextColor(currentTextColorPos)
                        llRichFontColorStyle.visibility = View.GONE
                    }
                }
            }
        }

        // The keyboard is hidden and the picker opened only after 300 ms, once the style panels
        // have closed.
        ivPicture.setOnClickListener {
            RichUIHelper.closeFontStyleAndColorView(llRichFontStyle, llRichFontColorStyle)
            mHandler.postDelayed({
                AtworkUtil.hideInput(activity, richEditText)
                photoClick()
            }, 300)
        }

        // In burn mode, content measuring over 500 by richEditLength is refused with a toast. For
        // example, a length of 501 sends nothing and leaves the dialog open.
        richInputSend.setOnClickListener {
            llRichFontStyle.visibility = View.GONE
            llRichFontColorStyle.visibility = View.GONE
            if (BurnModeHelper.isBurnMode()) {
                val textString = richEditText.editableText.toString()
                val len = RichFuncHelper.richEditLength(textString)
                if (len > 500) {
                    AtworkToast.showToast(BasicApplication.getResourceString(R.string.rich_content_length_in_burn_mode))
                    return@setOnClickListener
                }
            }
            // Sending uses the same block conversion as draft saving, so both produce the same
            // DraftEditorBlock shape.
            val editorBlockList = richEditText.content
            showJson(convertEditorContent(editorBlockList))
        }

        emojisFragment.setOnEmojiconClickedListener(object : OnEmojiconClickedListener {
            override fun onEmojiconClicked(emojicon: Emojicon) {
                EmojiconsFragment.input(richEditText, emojicon)
            }

            // Stickers are hidden in this panel, so nothing is done here.
            override fun onStickerClicked(categoryId: String, stickerData: StickerData) {
            }
        })

        richEditText.setTextChangeAndColorListener(object : RichEditText.TextChangeAndColorListener {
            override fun onTextChangedContent(s: CharSequence?, start: Int, before: Int, count: Int) {
                // @ detection runs only for sessions whose type is not User. With no session set,
                // nothing happens.
                mSession?.let {
                    if (it.type != SessionType.User) {
                        handleAtInput(s ?: "", start, count)
                    }
                }
            }

            override fun hadDelAllChar() {
                // After 250 ms, the colour goes back to index 0 and the style state is reset, so
                // new text starts unstyled.
                mHandler.postDelayed({
                    currentTextColorPos = 0
                    RichUIHelper.updateTextColorButtonUi(currentTextColorPos, ivFontColors, ivFontColor)
                    RichUIHelper.resetStyleVm(richEditText)
                }, 250)
            }

            // In burn mode, text over the 500 limit is cut just before the cursor. For example,
            // with length 520 and selectionEnd 530, characters 510 to 530 are removed and the
            // cursor is placed at 510.
            override fun hasEditTextContent(hasContent: Boolean, addLength: Int) {
                llRichFontStyle.visibility = View.GONE
                llRichFontColorStyle.visibility = View.GONE
                if (hasContent) {
                    richInputSend.alpha = 1f
                    val selectionEnd = richEditText.selectionEnd
                    if (BurnModeHelper.isBurnMode()) {
                        val richEditLength = RichFuncHelper.richEditLength(richEditText.editableText.toString())
                        // For a draft that was already over the limit, only the characters just
                        // added are removed. For example, with addLength 3 and selectionEnd 40,
                        // characters 37 to 40 are deleted.
                        if (exceedMaxLengthByBurnMore) {
                            if (richEditLength > 500 && addLength > 0 && exceedMaxLengthByBurnMoreFirstFinish) {
                                val deleteStart = selectionEnd - addLength
                                richEditText.editableText.delete(deleteStart, selectionEnd)
                                richEditText.setSelection(deleteStart)
                            }
                        } else if (richEditLength > 500) {
                            // cut the part beyond the burn mode limit
                            val deleteStart = selectionEnd - (richEditLength - 500)
                            richEditText.editableText.delete(deleteStart, selectionEnd)
                            richEditText.setSelection(deleteStart)
                        }
                    }
                } else {
                    richInputSend.alpha = 0.37f
                }
                // Content made only of spaces or empty lines is cleared completely.
                if (RichFuncHelper.isSpaceOrEmptyLine(richEditText.editableText.toString())) {
                    richEditText.editableText.clear()
                }
            }

            // Called by the editor when the colour changes, keeping the colour button in step with
            // the cursor.
            override fun textColorChange(color: Int) {
                currentTextColorPos = color
                RichUIHelper.updateTextColorButtonUi(color, ivFontColors, ivFontColor)
            }

            override fun richTypeChange(map: Map<String, StyleBtnVm>?) {
                // Each non-null StyleBtnVm in the map is applied to the matching style button.
                for (key in map!!.keys) {
                    val styleBtnVm = map[key] ?: continue
                    RichUIHelper.richFontColorChange(styleBtnVm, ivBold, ivItalic, ivStrikeThrough, ivFontStyle, richEditText)
                }
            }

            override fun richTypeChangeSingle(styleBtnVm: StyleBtnVm?) {
                RichUIHelper.richFontColorChange(styleBtnVm!!, ivBold, ivItalic, ivStrikeThrough, ivFontStyle, richEditText)
            }

            override fun handleDeleteKey() {
                RichFuncHelper.handleDelKey(richEditText)
            }
        })

        // A single 60 dp params object is shared by both keyboard callbacks. Its bottom margin
        // follows the keyboard height, so the toolbar sits just above the keyboard.
        val bottomParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(60f))
        mKeyboardRelativeLayout?.setOnKeyboardStateListener(object : OnKeyboardStateChangeListener {
            override fun onKeyBoardShow(bottomMargin: Int) {
                // The measured keyboard height is stored for other screens to reuse.
                CommonShareInfo.setKeyBoardHeight(activity, bottomMargin)
                if (mEmojiView.visibility == View.VISIBLE) {
                    mEmojiView.visibility = View.GONE
                    RichUIHelper.showIvEmojiOn(ivEmoticons)
                }
                bottomParams.bottomMargin = bottomMargin
                llBottom.layoutParams = bottomParams
                richEditText.text?.let {
                    RichUIHelper.handleBottomBtnAvailable(etTitle, it.isNotEmpty(), llBottomDisable, llBottomEnable, ivEmoticons)
                }
            }

            override fun onKeyBoardHide() {
                bottomParams.bottomMargin = 0
                llBottom.layoutParams = bottomParams
            }
        })

        // When the dialog is dismissed, the keyboard layout reference is dropped and
        // handleSaveDraft runs.
        setOnDismissListener {
            mKeyboardRelativeLayout = null
            handleSaveDraft()
        }

        // IME_NULL marks an Enter press in the title. Returning false lets the default handling
        // continue, and afterTextChanged then tidies the title and moves focus.
        etTitle.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_NULL) {
                etTitleChangeLine = true
            }
            false
        }

        etTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val title = RichFuncHelper.removeWhiteSpace(s.toString())
                // The flag is cleared before setText because setText calls afterTextChanged again.
                // Without the reset, that call would loop.
                if (etTitleChangeLine) {
                    etTitleChangeLine = false
                    etTitle.setText(title)
                    richEditText.requestFocus()
                    try {
                        // The cursor is put at the end of the body so typing continues after
                        // existing content.
                        richEditText.setSelection(richEditText.editableText.toString().length)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun changeStatusBar(view: View) {
        StatusBarUtil.setFullScreenTransparent(dialog?.window)
    }

    /**
     * Request code 1 comes from photoClick and code 2 from routeGroupSelectAts.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> onActivityResultForPhoto(resultCode, data)

            2 -> {
                // The user's colour is saved here because mentions are inserted with colour index
                // 1, and the saved colour is put back after each one.
                val currentColorPos = currentTextColorPos
                var selectionStart = richEditText.selectionStart
                val contactList = SelectedContactList.getContactList()
                // If nobody was selected, no text is changed, so a typed "@" stays in place. Only
                // the keyboard and the cursor position are restored, and the @-button flag reset.
                if (contactList.size == 0) {
                    isAppendAtMembersDirectly = false
                    mHandler.postDelayed({
                        AtworkUtil.showInput(activity, richEditText)
                        richEditText.setSelection(selectionStart)
                    }, 300)
                    return
                }
                // When a typed "@" opened the picker, the character before the cursor is that "@"
                // and is deleted. For example, with "Hi @" and the cursor at 4, characters 3 to 4
                // are removed.
                isBackForAT = true
                if (!isAppendAtMembersDirectly) {
                    richEditText.editableText.delete(selectionStart - 1, selectionStart)
                    selectionStart = richEditText.selectionStart
                }
                // The last character of each returned string is left out on insertion, and a
                // no-break space is added after it instead.
                val atMembers = RichFuncHelper.filterAtTextAndRefreshAtAgentList(contactList, richEditText)
                mHandler.postDelayed({
                    AtworkUtil.showInput(activity, richEditText)
                    // Choosing every member except one (count - 1) inserts a single @all mention
                    // instead of individual names.
                    if (atMembers.size == discussionMemberCount - 1) {
                        val atAllStr = "@" + BasicApplication.getResourceString(R.string.at_all_group) + "\u00A0"
                        val spanAt = SpannableString(atAllStr)
                        richEditText.setSelection(selectionStart)
                        richEditText.modifyForegroundTextColor(1)
                        val fontStyleVm = RichUIHelper.modifyStyleVm(richEditText)
                        richEditText.modifyFontStyle(fontStyleVm)
                        // 7 is the length of "[image]". When the cursor sits right after that
                        // text, the cursor moves one extra place after insertion and the span is
                        // coloured through the editor.
                        val isImageAt = if (selectionStart >= 7) richEditText.editableText.toString().substring(selectionStart - 7, selectionStart) == "[image]" else false
                        if (isImageAt) {
                            RichFuncHelper.setAtColorSpan(spanAt)
                            richEditText.insertCallMember(spanAt.subSequence(0, spanAt.length - 1).toString(), selectionStart)
                        } else {
                            RichFuncHelper.setAtColorSpan(spanAt, false)
                            richEditText.insertCallMember(spanAt.subSequence(0, spanAt.length - 1).toString(), selectionStart)
                        }
                        // If the @all label has n characters, atAllStr has n + 2 characters and n
                        // + 1 of them are inserted, so the cursor advances n + 1.
                        selectionStart += atAllStr.length - 1
                        richEditText.setSelection(if (isImageAt) selectionStart + 1 else selectionStart)
                        if (isImageAt) {
                            RichFuncHelper.setAtColorSpan(richEditText)
                        }
                        richEditText.modifyForegroundTextColor(currentColorPos)
                        if (isImageAt) selectionStart += 1
                        // The no-break space goes in after the colour is restored, so text typed
                        // after the mention keeps the user's colour.
                        richEditText.editableText.insert(selectionStart, "\u00A0")
                        richEditText.setSelection(selectionStart + 1)
                        currentTextColorPos = currentColorPos
                        RichUIHelper.updateTextColorButtonUi(currentColorPos, ivFontColors, ivFontColor)
                        richEditText.modifyFontStyle(fontStyleVm)
                        return@postDelayed
                    }
                    // Each member goes through the same steps, one after another. For a
                    // 5-character string, 4 characters are inserted, and the space then brings the
                    // cursor advance to 5.
                    atMembers.forEach {
                        val spanAt = SpannableString(it)
                        richEditText.setSelection(selectionStart)
                        richEditText.modifyForegroundTextColor(1)
                        val fontStyleVm = RichUIHelper.modifyStyleVm(richEditText)
                        richEditText.modifyFontStyle(fontStyleVm)
                        val isImageAt = if (selectionStart >= 7) richEditText.editableText.toString().substring(selectionStart - 7, selectionStart) == "[image]" else false
                        if (isImageAt) {
                            RichFuncHelper.setAtColorSpan(spanAt)
                            richEditText.insertCallMember(spanAt.subSequence(0, spanAt.length - 1).toString(), selectionStart)
                        } else {
                            RichFuncHelper.setAtColorSpan(spanAt, false)
                            richEditText.insertCallMember(spanAt.subSequence(0, spanAt.length - 1).toString(), selectionStart)
                        }
                        selectionStart += it.length - 1
                        richEditText.setSelection(if (isImageAt) selectionStart + 1 else selectionStart)
                        if (isImageAt) {
                            RichFuncHelper.setAtColorSpan(richEditText)
                        }
                        richEditText.modifyForegroundTextColor(currentColorPos)
                        if (isImageAt) selectionStart += 1
                        richEditText.editableText.insert(selectionStart, "\u00A0")
                        selectionStart += 1
                        richEditText.setSelection(selectionStart)
                        currentTextColorPos = currentColorPos
                        RichUIHelper.updateTextColorButtonUi(currentColorPos, ivFontColors, ivFontColor)
                        richEditText.modifyFontStyle(fontStyleVm)
                    }
                }, 300)
                // Both flags are cleared right away, without waiting for the posted insertion.
                isBackForAT = false
                isAppendAtMembersDirectly = false
            }
        }
    }

    /**
     * Reacts only when exactly one character was typed at start and that character is "@". For
     * example, s = "ab@", start 2 and count 1 leads to inputAtCallBack(2).
     */
    private fun handleAtInput(s: CharSequence, start: Int, count: Int) {
        if (s.toString().contains("@") && !isAppendAtMembersDirectly) {
            if (start + 1 <= s.toString().length) {
                val insertGet = s.toString().substring(start, start + 1)
                if ("@" == insertGet && !isBackForAT && count == 1) {
                    inputAtCallBack(start)
                }
            }
        }
    }

    /**
     * Opens the picker unless the character before the "@" is a digit or a letter, so "name@" does
     * not trigger it but " @" does. At start 0 the "@" itself is checked, and text of length 1
     * opens the picker directly.
     */
    private fun inputAtCallBack(start: Int) {
        val charStr = richEditText.text.toString()
        if (TextUtils.isEmpty(charStr)) return
        if (charStr.length <= 1) {
            richTextInputListener.inputAt()
            return
        } else {
            val strChar = if (start == 0) charStr[start].toString() else charStr[start - 1].toString()
            if (!RichFuncHelper.isNumeric(strChar) && !RichFuncHelper.isChar(strChar)) {
                richTextInputListener.inputAt()
            }
        }
    }

    /**
     * images must be a non-null ImageVm, or the cast throws. The display size comes from
     * RichFuncHelper.richEditorImgSize using the image's width and height, and fromDraft marks
     * spans rebuilt from a saved draft.
     */
    fun doAddBlockImageSpan(url: String?, images: IBlockImageSpanObtainObject?, imgTmp: Bitmap?, fromDraft: Boolean) {
        val mInfo = images as ImageVm
        val mWidth = mInfo.width
        val mHeight = mInfo.height
        val data = RichFuncHelper.richEditorImgSize(mWidth, mHeight)
        val blockImageSpanVm = BlockImageSpanVm(
                images,
                data.first,
                data.second
        ).apply {
            this.setFromDraft(fromDraft)
        }
        val mediaUrl = ImageCacheHelper.getMediaUrl(mInfo.mediaId)
        richEditText.insertBlockImage(
                url,
                mediaUrl,
                blockImageSpanVm,
                imgTmp
        ) {
        }
        richEditText.requestFocus()
    }

    /**
     * Clears the shared selection list first, so onActivityResult reads only the new picks.
     * mSession must be set. If the login user query fails, the error is handled and no picker
     * opens.
     */
    private fun routeGroupSelectAts() {
        SelectedContactList.clear()
        ApplicationHelper.getLoginUser(object : UserAsyncNetService.OnQueryUserListener {
            override fun onSuccess(account: User) {
                val selectedContactList = ArrayList<ShowListItem>()
                val action = DiscussionMemberSelectControlAction().apply {
                    selectedContacts = selectedContactList
                    // The session identifier is used as the discussion id, which is why only
                    // discussion sessions show the @ buttons.
                    discussionId = mSession!!.identifier
                    selectMode = 0
                }
                val intent = DiscussionMemberSelectActivity.getIntent(requireContext(), action)
                startActivityForResult(intent, 2)
            }

            override fun networkFail(errorCode: Int, errorMsg: String) {
                ErrorHandleUtil.handleBaseError(errorCode, errorMsg)
            }
        })
    }

    /**
     * The picker opens only after storage permission is granted. Up to 9 images can be chosen, and
     * the full-size option is offered only outside burn mode.
     */
    private fun photoClick() {
        AndroidPermission.checkRequestStoragePermissions(requireActivity()) {
            val intent = MediaSelectActivity.getIntent(requireContext())
            val request = ChooseMediasRequest()
            val fileLimit = ChooseFilesRequest.FileLimit().apply {
                mMaxSelectCount = 9
            }
            request.mFileLimit = fileLimit
            request.mMultiple = true
            intent.putExtra("data_choose_image_request", request)
            intent.putExtra("DATA_OPEN_FULL_MODE_SELECT", !BurnModeHelper.isBurnMode())
            intent.putExtra("DATA_FROM_VIEW", 0)
            intent.putExtra("FROM_RICH_TEXT_SELECT", true)
            intent.type = "image/*"
            startActivityForResult(intent, 1)
        }
    }

    /**
     * On cancel, only the keyboard and cursor are restored. With no data or an empty list nothing
     * happens, and entries that are not ImageItem are dropped.
     */
    private fun onActivityResultForPhoto(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_CANCELED) {
            val selectionStart = richEditText.selectionStart
            mHandler.postDelayed({
                AtworkUtil.showInput(activity, richEditText)
                richEditText.setSelection(selectionStart)
            }, 300)
            return
        }
        if (data == null) return
        val tempImageList = data.getSerializableExtra("GET_IMAGE_LIST_FLAG") as List<*>
        mSelectOriginalMode = data.getBooleanExtra("DATA_SELECT_FULL_MODE", false)
        if (tempImageList.isEmpty()) {
            return
        }
        val tempList = ArrayList<ImageItem>()
        for (item in tempImageList) {
            if (item is ImageItem) {
                tempList.add(item)
            }
        }
        sendImgOnActivityResultForMediaDirectly(tempList, mSelectOriginalMode)
    }

    /**
     * The image work runs on the thread pool with a progress dialog and an empty ImageVm list for
     * the task to use.
     */
    private fun sendImgOnActivityResultForMediaDirectly(tempImageList: List<MediaItem>, selectOriginal: Boolean) {
        val richTextVmList = ArrayList<ImageVm>()
        val progressDialogHelper = ProgressDialogHelper(context)
        SendImgForMediaDirectlyTask(
                progressDialogHelper,
                this@RichEditorPageDialogFragment,
                tempImageList,
                selectOriginal,
                richTextVmList
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * This is a private property of anonymous object type, so inputAt can be called from within
     * this class.
     */
    private val richTextInputListener = object {
        fun inputAt() {
            //按下@
            isAppendAtMembersDirectly = false
            RichUIHelper.closeFontStyleAndColorView(llRichFontStyle, llRichFontColorStyle)
            routeGroupSelectAts()
        }
    }

    /**
     * With an empty title and no editor blocks, the stored draft is cleared. Otherwise the session
     * keeps {"title": ..., "content": ...}, where content is itself a Gson JSON string of
     * DraftEditorBlock items, so restoring has to parse twice.
     */
    private fun handleSaveDraft() {
        if (etTitle.text.toString().isEmpty() && richEditText.content.isEmpty()) {
            richTextDraftListener?.hasDraft(false)
            mSession?.let {
                it.richDraft = null
                SessionRepository.getInstance().updateSession(it)
            }
            return
        }
        val draftJson = JSONObject()
        draftJson.put("title", etTitle.text.toString())
        val editorBlockList = richEditText.content
        val editorBlockStr = Gson().toJson(convertEditorContent(editorBlockList))
        draftJson.put("content", editorBlockStr)
        val richTextDraftJson = draftJson.toString()
        mSession?.let {
            it.richDraft = richTextDraftJson
            SessionRepository.getInstance().updateSession(it)
        }
        richTextDraftListener?.hasDraft(true)
    }

    @SuppressLint("SuspiciousIndentation")
    private fun handleRestoreDraft() {
        mSession?.let { session ->
            val isDiscussionType = session.isDiscussionType()
            if (!isDiscussionType) {
                ivAt.visibility = View.GONE
                ivAtDisable.visibility = View.GONE
            }

            if (undoMessageContent.isNotEmpty()) {
                mHandler.postDelayed({
                    RichUIHelper.restoreRichTextByUndoMessage(undoMessageContent, etTitle, richEditText)
                }, 500)
                return@let
            }

            if (mInputStr.isNotEmpty()) {//进来如果已有输入内容,显示富文本"从聊天窗口引入"内容
                richContentFromChatView.visibility = View.VISIBLE
                val inputContent = richContentFromChatView.findViewById<TextView>(R.id.tv_input_content)
                // Confirming replaces the editor content with the chat input. In a discussion the
                // member list is passed so mentions can be rebuilt, and the broadcast asks the
                // chat screen to clear its input.
                richContentFromChatView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                    llBottomDisable.visibility = View.GONE
                    llBottomEnable.visibility = View.VISIBLE
                    richInputSend.alpha = 1f
                    richContentFromChatView.visibility = View.GONE
                    richEditText.clearContent()
                    if (discussion == null) {
                        richEditText.append(mInputStr)
                    } else {
                       RichFuncHelper.insertInputStr(mInputStr, richEditText, CopyOnWriteArrayList(discussion!!.mMemberList))
                    }

                    mHandler.postDelayed({ AtworkUtil.showInput(activity, richEditText) }, 300)
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("ACTION_RICH_TEXT_CLEAR_INPUT"))
                }
                // Declining keeps the current editor content and only sets the send button's
                // opacity according to whether text is present.
                richContentFromChatView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                    hasClickCancel = true
                    richContentFromChatView.visibility = View.GONE
                    llBottomDisable.visibility = View.GONE
                    llBottomEnable.visibility = View.VISIBLE
                    if (richEditText.editableText.toString().isEmpty()) {
                        richInputSend.alpha = 0.37f
                    } else {
                        richInputSend.alpha = 1f
                    }
                }
                inputContent.text = mInputStr
            }

            val etRichTextDraftJson = session.richDraft
            if (etRichTextDraftJson != null) {
                val etRichTextDraft = JSONObject(etRichTextDraftJson)
                // Burn mode measures the whole draft JSON string, keys included, not just the
                // visible text.
                if (BurnModeHelper.isBurnMode()) exceedMaxLengthByBurnMore = RichFuncHelper.richEditLength(etRichTextDraftJson) > 500
                val etTitleDraft = etRichTextDraft.let { it.optString("title") }
                etTitle.setText(etTitleDraft)
                val etDraftJson = etRichTextDraft.let { it.optString("content") }
                // This return leaves handleRestoreDraft entirely, so the bottom-bar switch below
                // is skipped when the draft body is empty.
                if (TextUtils.isEmpty(etDraftJson)) return
                val mRichEditorBlockList = RichFuncHelper.generateBlockList(etDraftJson)
                RichUIHelper.handleBottomBtnAvailable(etTitle, true, llBottomDisable, llBottomEnable, ivEmoticons)
                // Blocks are rebuilt after 300 ms, once the editor has been laid out.
                mHandler.postDelayed({ restoreDraft(mRichEditorBlockList) }, 300)
            }
            if (mInputStr.isNotEmpty()) {
                llBottomDisable.visibility = View.VISIBLE
                llBottomEnable.visibility = View.GONE
            }
        }
    }

    /**
     * Clears the editor first so restored blocks are not appended to existing text. The map keyed
     * by Int is passed to the task for bitmaps shared between blocks.
     */
    private fun restoreDraft(editorBlockList: List<DraftEditorBlock>) {
        richEditText.clearContent()
        val sameUrlMap = HashMap<Int, Bitmap>()
        RestoreDraftTask(
                editorBlockList,
                sameUrlMap,
                this@RichEditorPageDialogFragment
        ).executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * One DraftEditorBlock is made per editor block. An image is attached only when blockType is
     * "image", and it stays null if that block's object is not an ImageVm.
     */
    private fun convertEditorContent(editorBlockList: List<RichEditorBlock>): List<DraftEditorBlock> {
        val list = ArrayList<DraftEditorBlock>()
        editorBlockList.forEach { block ->
            list.add(DraftEditorBlock().apply {
                this.blockType = block.blockType
                this.text = block.text
                this.inlineStyleEntities = block.inlineStyleEntityList
                if (block.blockType == "image") {
                    this.image = block.blockImageSpanObtainObject as? ImageVm
                }
            })
        }
        return list
    }

    /**
     * If the converted JSON has no "content" array or an empty one, nothing is sent and the dialog
     * stays open. The triple holds the JSON, the at-list and the at-all flag, and the last two are
     * sent only for discussions.
     */
    private fun showJson(editorBlockList: List<DraftEditorBlock>) {
        val editorBlockStr = Gson().toJson(editorBlockList)
        var discussionMembers: CopyOnWriteArrayList<DiscussionMember> = CopyOnWriteArrayList()
        if (discussion != null) {
            discussionMembers = CopyOnWriteArrayList(discussion!!.mMemberList)
        }
        val emailTypeInfoTriple = JsonToRichTextUtil.jsonToRichTextJson(etTitle.text.toString(), editorBlockStr, discussionMembers)
        val json = emailTypeInfoTriple.first
        val emailTypeInfoObj = JSONObject(json).optJSONArray("content")
        if (emailTypeInfoObj == null || emailTypeInfoObj.length() == 0) return
        dismiss()
        AtworkUtil.hideInput(activity)
        val intent = Intent("ACTION_RICH_TEXT")
        intent.putExtra("DATA_RICH_TEXT", json)
        intent.putExtra("DATA_HAS_CHAT_INPUT_CONTENT", mInputStr.isNotEmpty())
        intent.putExtra("DATA_RICH_HAS_CLICK_INPUTSTR_CANCEL", hasClickCancel)
        if (discussion != null) {
            intent.putExtra("DATA_RICH_TEXT_ATLIST", emailTypeInfoTriple.second)
            intent.putExtra("DATA_RICH_TEXT_ATALL", emailTypeInfoTriple.third)
        }
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        //已完成富文本保存过
        mSession?.let {
            it.richDraft = null
            SessionRepository.getInstance().updateSession(it)
        }
        richTextDraftListener?.hasDraft(false)
    }

    /**
     * For discussion sessions, the discussion must be in the local repository, because the !! on
     * its member list throws otherwise. Other session types leave discussion null.
     */
    fun setSession(session: Session) {
        mSession = session
        mSession?.let {
            if (it.type == SessionType.Discussion) {
                discussion = DiscussionRepository.getInstance().queryDiscussionDetailInfo(it.identifier)
                discussionMemberCount = discussion!!.mMemberList.size
            }
        }
    }

    fun setInputContent(inputContent: String) {
        // Read in onViewCreated and handleRestoreDraft, so it must be set before the view is
        // created.
        mInputStr = inputContent
    }

    //富文本undo恢复
    fun setUndoMessageContent(undoMessageContent: String) {
        // Used only if set before the view is created, and then it overrides both the chat input
        // and the stored draft.
        this.undoMessageContent = undoMessageContent
    }

    fun setRichTextDraftListener(richTextDraftListener: RichTextDraftListener) {
        this.richTextDraftListener = richTextDraftListener
    }

    companion object
}
