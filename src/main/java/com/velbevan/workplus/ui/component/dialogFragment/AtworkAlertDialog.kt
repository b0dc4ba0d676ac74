/*
 * Builds its whole layout in code. buildContentView stacks icon, title, scrollable content, edit
 * label, input and bottom tip above a row of two equal-width buttons, and refreshType picks which
 * of title, content and input show for the current Type. The setters change the views directly and
 * return this, so calls chain and work before or after show(). The click handlers are installed
 * once in init and read the listener fields only when a button is tapped, so listeners set later
 * still take effect.
 */
package com.velbevan.workplus.ui.component.dialogFragment

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.ui.component.scrollView.MaxHeightScrollView

/**
 * 通用提示对话框: 标题、内容(或输入框)、"取消"(dead) 与 "确定"(bright) 两个按钮。
 * 点击按钮后对话框关闭, 再回调对应监听; INPUT 类型点击确定时把输入内容交给 setOnEditInputListener
 */
open class AtworkAlertDialog @JvmOverloads constructor(context: Context?, type: Type = Type.CLASSIC) :
    Dialog(context!!), AtworkAlertInterface {

    enum class Type {
        /** 标题 + 内容 + 两个按钮 */
        CLASSIC,
        /** 无标题, 只有内容 */
        SIMPLE,
        /** 标题 + 输入框 */
        INPUT
    }

    fun interface OnEditInputListener {
        fun onEditInput(text: String?)
    }

    /**
     * Kept apart from the constructor parameter so setType can change it later; the bright handler
     * reads it at tap time.
     */
    private var type: Type = type

    /**
     * Pixels per dp, read once; dp() multiplies by it.
     */
    private val density = getContext().resources.displayMetrics.density

    private val ivAlertIcon = ImageView(getContext())

    private val tvTitle = TextView(getContext())

    private val tvContent = TextView(getContext())

    private val tvEditLabel = TextView(getContext())

    /**
     * A plain Java field. setInputEditContent, setEditTextLabel, showInput and the bright handler
     * all work on this one view.
     */
    @JvmField
    val mEtInputContent = EditText(getContext())

    private val tvBottomTip = TextView(getContext())

    private val tvDead = TextView(getContext())

    private val tvBright = TextView(getContext())

    private var brightListener: AtworkAlertInterface.OnClickListener? = null

    private var deadListener: AtworkAlertInterface.OnClickListener? = null

    private var editInputListener: OnEditInputListener? = null

    /**
     * Only setClickBrightColorListenerWithoutDismiss changes it, to false; nothing in this class
     * sets it back.
     */
    private var dismissOnBright = true

    /**
     * Called from the platform dismiss listener installed in init, so it runs on any dismiss:
     * buttons, back key, outside touch or dismiss() from code. Calling setOnDismissListener
     * directly replaces that hook, and this listener then no longer runs.
     */
    private var dismissListener: (() -> Unit)? = null

    init {
        // Must come before setContentView, because the platform rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(buildContentView())
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Width is 80% of the screen, e.g. 864 px on a 1080 px screen; height follows the content.
        window?.setLayout((getContext().resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // The default labels are the platform cancel and OK strings.
        setDeadBtnText(android.R.string.cancel)
        setBrightBtnText(android.R.string.ok)
        tvDead.setOnClickListener {
            // Dismisses before calling the listener, whether or not a listener is set.
            dismiss()
            deadListener?.onClick(this)
        }
        tvBright.setOnClickListener {
            // Dismissing leaves the EditText untouched, so the typed text read below is still
            // there.
            if (dismissOnBright) dismiss()
            if (Type.INPUT == this.type) {
                // Runs before brightListener, so the edit listener gets the text first. Other
                // types skip this step even if an edit listener is set.
                editInputListener?.onEditInput(mEtInputContent.text?.toString())
            }
            brightListener?.onClick(this)
        }
        setOnDismissListener { dismissListener?.invoke() }
        // Applies the constructor's type now that all views exist.
        refreshType()
    }

    private fun buildContentView(): View {
        val padding = dp(20)
        // Card and text colours are resolved from the skin into plain ints once, here, when the
        // dialog is built.
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(R.color.skin_popup_background.toSkinColor(context))
                cornerRadius = dp(8).toFloat()
            }
        }
        val body = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, dp(12))
        }
        // Stays hidden until setAlertIcon gives it an image.
        ivAlertIcon.visibility = View.GONE
        body.addView(ivAlertIcon, LinearLayout.LayoutParams(dp(48), dp(48)).apply { bottomMargin = dp(12) })
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        tvTitle.setTextColor(R.color.skin_primary_text.toSkinColor(context))
        tvTitle.gravity = Gravity.CENTER
        body.addView(tvTitle, matchWrap())
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        tvContent.setTextColor(R.color.skin_primary_text.toSkinColor(context))
        tvContent.setPadding(0, dp(10), 0, 0)
        // A long content (release notes) scrolls; callers may cap its height (maxHeight).
        val contentBoard = MaxHeightScrollView(context).apply { id = R.id.sw_content_board_progress }
        contentBoard.addView(tvContent, matchWrap())
        body.addView(contentBoard, matchWrap())
        tvEditLabel.visibility = View.GONE
        body.addView(tvEditLabel, matchWrap())
        // Single line, so Enter adds no line breaks to the input.
        mEtInputContent.setSingleLine()
        body.addView(mEtInputContent, matchWrap())
        tvBottomTip.visibility = View.GONE
        tvBottomTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        body.addView(tvBottomTip, matchWrap())
        root.addView(body, matchWrap())

        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Width 0 with weight 1 each splits the row evenly; if one button is hidden with GONE, the
        // other takes the whole row.
        listOf(tvDead, tvBright).forEach {
            it.gravity = Gravity.CENTER
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            it.setTextColor(R.color.skin_primary_text.toSkinColor(context))
            it.setPadding(0, dp(12), 0, dp(12))
            buttons.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(buttons, matchWrap())
        return root
    }

    /**
     * CLASSIC shows title and content, SIMPLE hides the title, and INPUT swaps the content for the
     * input field.
     */
    private fun refreshType() {
        tvTitle.visibility = if (Type.SIMPLE == type) View.GONE else View.VISIBLE
        tvContent.visibility = if (Type.INPUT == type) View.GONE else View.VISIBLE
        mEtInputContent.visibility = if (Type.INPUT == type) View.VISIBLE else View.GONE
    }

    fun setType(type: Type): AtworkAlertDialog {
        this.type = type
        refreshType()
        return this
    }

    fun setTitleText(title: String?): AtworkAlertDialog {
        tvTitle.text = title
        return this
    }

    fun setTitleText(@StringRes titleRes: Int): AtworkAlertDialog = setTitleText(context.getString(titleRes))

    /**
     * A later setType shows the title again unless the type is SIMPLE, because refreshType resets
     * it.
     */
    fun hideTitle(): AtworkAlertDialog {
        tvTitle.visibility = View.GONE
        return this
    }

    fun setContent(content: CharSequence?): AtworkAlertDialog {
        tvContent.text = content
        return this
    }

    fun setContent(@StringRes contentRes: Int): AtworkAlertDialog = setContent(context.getString(contentRes))

    fun setContentTextColor(@ColorInt color: Int): AtworkAlertDialog {
        tvContent.setTextColor(color)
        return this
    }

    fun setTextContentCenter(center: Boolean): AtworkAlertDialog {
        // START rather than LEFT, so the text follows right-to-left layouts.
        tvContent.gravity = if (center) Gravity.CENTER else Gravity.START
        return this
    }

    fun setAlertIcon(@DrawableRes iconRes: Int): AtworkAlertDialog {
        ivAlertIcon.setImageResource(iconRes)
        ivAlertIcon.visibility = View.VISIBLE
        return this
    }

    fun setBottomTip(tip: String?): AtworkAlertDialog {
        tvBottomTip.text = tip
        // Null or empty text hides the line, so passing null also removes a tip set earlier.
        tvBottomTip.visibility = if (TextUtils.isEmpty(tip)) View.GONE else View.VISIBLE
        return this
    }

    fun setBottomTip(@StringRes tipRes: Int): AtworkAlertDialog = setBottomTip(context.getString(tipRes))

    fun setBrightBtnText(text: String?): AtworkAlertDialog {
        tvBright.text = text
        return this
    }

    fun setBrightBtnText(@StringRes textRes: Int): AtworkAlertDialog = setBrightBtnText(context.getString(textRes))

    fun setDeadBtnText(text: String?): AtworkAlertDialog {
        tvDead.text = text
        return this
    }

    fun setDeadBtnText(@StringRes textRes: Int): AtworkAlertDialog = setDeadBtnText(context.getString(textRes))

    fun setBrightBtnTextColor(@ColorInt color: Int): AtworkAlertDialog {
        tvBright.setTextColor(color)
        return this
    }

    fun setDeadBtnTextColor(@ColorInt color: Int): AtworkAlertDialog {
        tvDead.setTextColor(color)
        return this
    }

    fun hideDeadBtn(): AtworkAlertDialog {
        tvDead.visibility = View.GONE
        return this
    }

    fun showDeadBtn(): AtworkAlertDialog {
        tvDead.visibility = View.VISIBLE
        return this
    }

    fun hideBrightBtn(): AtworkAlertDialog {
        tvBright.visibility = View.GONE
        return this
    }

    fun showBrightBtn(): AtworkAlertDialog {
        tvBright.visibility = View.VISIBLE
        return this
    }

    fun setClickBrightColorListener(listener: AtworkAlertInterface.OnClickListener?): AtworkAlertDialog {
        brightListener = listener
        return this
    }

    /**
     * Only sets the listener and does not turn dismissOnBright back on, so after
     * setClickBrightColorListenerWithoutDismiss the dialog still stays open.
     */
    fun setClickBrightColorListenerWithDismiss(listener: AtworkAlertInterface.OnClickListener?): AtworkAlertDialog =
        setClickBrightColorListener(listener)

    /** The bright button leaves the dialog open: the listeners dismiss it when they are done. */
    fun setClickBrightColorListenerWithoutDismiss(listener: AtworkAlertInterface.OnClickListener?): AtworkAlertDialog {
        dismissOnBright = false
        return setClickBrightColorListener(listener)
    }

    fun setClickDeadColorListener(listener: AtworkAlertInterface.OnClickListener?): AtworkAlertDialog {
        deadListener = listener
        return this
    }

    fun setOnEditInputListener(listener: OnEditInputListener?): AtworkAlertDialog {
        editInputListener = listener
        return this
    }

    fun setInputEditContent(content: String?): AtworkAlertDialog {
        // Unlike setEditTextLabel, this does not move the cursor to the end of the text.
        mEtInputContent.setText(content)
        return this
    }

    fun setInputHint(hint: String?): AtworkAlertDialog {
        mEtInputContent.hint = hint
        return this
    }

    fun setInputHint(@StringRes hintRes: Int): AtworkAlertDialog = setInputHint(context.getString(hintRes))

    fun setInputType(inputType: Int): AtworkAlertDialog {
        mEtInputContent.inputType = inputType
        return this
    }

    /**
     * 输入框的初始内容
     */
    fun setEditTextLabel(text: String?): AtworkAlertDialog {
        mEtInputContent.setText(text)
        // Moves the cursor to the end of the new text; the ?: 0 covers a null text.
        mEtInputContent.setSelection(mEtInputContent.text?.length ?: 0)
        return this
    }

    /** The initial text, all of it selected when [selectAll] (a rename dialog: typing replaces the old name). */
    fun setEditTextLabel(text: String?, selectAll: Boolean): AtworkAlertDialog {
        setEditTextLabel(text)
        if (selectAll) {
            mEtInputContent.selectAll()
        }
        return this
    }

    fun setDialogCancelable(cancelable: Boolean): AtworkAlertDialog {
        setCancelable(cancelable)
        // One flag drives both back-key cancel and cancel by touching outside.
        setCanceledOnTouchOutside(cancelable)
        return this
    }

    fun setDismissListener(listener: () -> Unit): AtworkAlertDialog {
        dismissListener = listener
        return this
    }

    fun showInput(context: Context?) {
        // Asks for the keyboard in two ways: the soft-input mode applies when the window takes
        // focus, and showSoftInput asks at once. The second is skipped when the context is null or
        // yields no InputMethodManager.
        mEtInputContent.requestFocus()
        window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(mEtInputContent, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Uses the input's window token, which exists only while the view is attached to a window.
     */
    fun hideInput(context: Context?) {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(mEtInputContent.windowToken, 0)
    }

    private fun matchWrap() = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Rounds to the nearest pixel: dp(12) at density 2.625 is 31.5 + 0.5 = 32 px.
     */
    private fun dp(value: Int): Int = (value * density + 0.5f).toInt()
}
