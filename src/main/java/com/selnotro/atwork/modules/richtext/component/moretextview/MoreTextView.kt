package com.selnotro.atwork.modules.richtext.component.moretextview

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows at most maxLine lines; a longer text is cut and ends with "...全文", a tap on
 * which tells the listener (which may then show more lines).
 */
class MoreTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /** Lines shown before the text is folded. */
    var maxLine: Int = Int.MAX_VALUE

    private var spanClickListener: MyClickSpan.OnAllSpanClickListener? = null
    private var settingFolded = false

    fun setOnAllSpanClickListener(listener: MyClickSpan.OnAllSpanClickListener) {
        spanClickListener = listener
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // maxLine is still 0 while the super constructor sets the first text: that one is not folded
        if (settingFolded || null == text || maxLine !in 1 until Int.MAX_VALUE) {
            super.setText(text, type)
            return
        }
        val width = if (maxWidth in 1 until Int.MAX_VALUE) maxWidth else resources.displayMetrics.widthPixels
        @Suppress("DEPRECATION")
        val layout = StaticLayout(text, paint, width, android.text.Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        if (layout.lineCount <= maxLine) {
            super.setText(text, type)
            return
        }
        val end = layout.getLineEnd(maxLine - 1)
        val more = "...全文"
        val cut = (end - more.length).coerceAtLeast(0)
        val folded = SpannableStringBuilder(text.subSequence(0, cut)).append(more)
        folded.setSpan(MyClickSpan(Color.parseColor("#3366FF"), object : MyClickSpan.OnAllSpanClickListener {
            override fun onClick(widget: android.view.View?) {
                spanClickListener?.onClick(widget)
            }
        }), folded.length - 2, folded.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // the movement method sets the text again: that one is not folded a second time
        settingFolded = true
        movementMethod = LinkMovementMethod.getInstance()
        super.setText(folded, BufferType.SPANNABLE)
        settingFolded = false
    }
}
