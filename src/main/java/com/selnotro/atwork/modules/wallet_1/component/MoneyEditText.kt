/*
 * Keeps a money field as "¥" followed by at most six integer digits and, if a point was typed, at
 * most two decimals. After each edit a text watcher runs cleanAmountInput. When the cleaned string
 * differs, it is written back with the watcher detached and the caret restored from
 * selectionIndex, which cleanAmountInput shifts as it adds or removes characters. Registered
 * AmountWatchers get the parsed value after each edit, whether or not the text was rewritten.
 * setAmount writes a value given in hundredths, and onSelectionChanged keeps a collapsed caret
 * from sitting before the ¥ sign.
 */
package com.selnotro.atwork.modules.wallet_1.component

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.util.Locale

class MoneyEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val MAX_DIGITS_BEFORE_DECIMAL_POINT = 6
    private val MAX_DIGITS_AFTER_DECIMAL_POINT = 2

    private val mAmountWatchers = ArrayList<AmountWatcher>()

    private var selectionIndex = 0

    interface AmountWatcher {
        fun onAmountChanged(amount: Double?)
    }


    init {
        inputType = InputType.TYPE_CLASS_TEXT
        // Only digits, the point and ¥ can be typed, but cleanAmountInput still strips every
        // non-digit, non-point character, so "1¥2" becomes "¥12".
        keyListener = DigitsKeyListener.getInstance("0123456789.\u00A5")
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty field stays empty and no AmountWatcher is notified.
                if (s == null || s.isEmpty()) {
                    return
                }
                // Captured before any rewrite, because setText moves the caret.
                selectionIndex = selectionEnd
                val amount = s.toString()
                val fixedAmount = cleanAmountInput(amount)
                if (amount != fixedAmount) {
                    // setText would fire this watcher again, so it is detached for the rewrite.
                    // setAmountText notifies the AmountWatchers itself, so each edit dispatches
                    // once.
                    removeTextChangedListener(this)
                    setAmountText(fixedAmount)
                    addTextChangedListener(this)
                } else {
                    dispatchOnAmountChange()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Rebuilds the amount step by step and moves selectionIndex to match each change. Example:
     * typing "." into an empty field starts the caret at 1. The added zero gives "0." with caret
     * 2, and the prefix gives "¥0." with caret 3, the end of the text.
     */
    private fun cleanAmountInput(amount: String): String {
        //是否以人民币符号开头
        val yuan = amount.startsWith("\u00A5")
        // The ¥ prefix is removed here too and re-added at the end.
        var tempAmount = amount.replace(Regex("[^\\d.]"), "")

        //是否补0
        val pointMiss = tempAmount.startsWith(".")
        if (pointMiss) {
            tempAmount = "0$tempAmount"
        }
        selectionIndex += if (pointMiss) 1 else 0

        //先将整型部分左边的0去掉，最多保留一个"0"
        val beforeDecimalPoint = tempAmount.substringBefore(".")
        val zeroExists = beforeDecimalPoint.startsWith("0")
        val noZeroBefore = if (zeroExists)
            // Leading zeros are dropped, but the last one is kept when the part is all zeros:
            // "007" gives "7" and "000" gives "0". The caret moves left by the number of zeros
            // removed.
            beforeDecimalPoint.replace("^0+(?!$)".toRegex(), "")
        else beforeDecimalPoint
        selectionIndex -= if (zeroExists) { beforeDecimalPoint.length - noZeroBefore.length } else { 0 }

        //整型部分超过最大位数截断
        val subBefore = if (noZeroBefore.length >= MAX_DIGITS_BEFORE_DECIMAL_POINT) noZeroBefore.substring(0, MAX_DIGITS_BEFORE_DECIMAL_POINT) else noZeroBefore
        // Cut integer digits shift the caret only if it lies past the sixth digit, which is the
        // seventh character when ¥ is counted.
        val overLength = if (yuan) selectionIndex > MAX_DIGITS_BEFORE_DECIMAL_POINT + 1 else selectionIndex > MAX_DIGITS_BEFORE_DECIMAL_POINT
        selectionIndex -= if (overLength) (noZeroBefore.length - subBefore.length) else 0

        //再将后面只保留两位小数点及之后的数字
        //先提前取出小数点之后的字符串，去掉小数点后再分割
        val decimalPointWithAfter = tempAmount.substringAfter(".", "")
        // Points after the first are removed from the decimal part, so "1.2.3" keeps decimals
        // "23". The caret moves left by the number removed only if it lies past the last point,
        // offset by one for ¥.
        val decimalIndex = tempAmount.lastIndexOf(".")
        val subAfter = decimalPointWithAfter.replace(".", "")
        val overLength1 = if (yuan) selectionIndex > decimalIndex + 1 else selectionIndex > decimalIndex
        selectionIndex -= if (overLength1) (decimalPointWithAfter.length - subAfter.length) else 0

        //小数点之后超两位截断
        val afterPoint = if (subAfter.length >= MAX_DIGITS_AFTER_DECIMAL_POINT) subAfter.substring(0, MAX_DIGITS_AFTER_DECIMAL_POINT) else subAfter
        val overLength2 = if (yuan) selectionIndex > MAX_DIGITS_BEFORE_DECIMAL_POINT + 1 + MAX_DIGITS_AFTER_DECIMAL_POINT + 1 else selectionIndex > MAX_DIGITS_BEFORE_DECIMAL_POINT + 1 + MAX_DIGITS_AFTER_DECIMAL_POINT
        selectionIndex -= if (overLength2) (subAfter.length - afterPoint.length) else 0
        // The point is kept whenever the raw text had one, so "12." stays "¥12." while decimals
        // are still being typed.
        tempAmount = if (amount.indexOf(".") >= 0) (subBefore + "." + afterPoint) else subBefore

        //非空时补上人民币符号
        tempAmount = if (tempAmount.isNotEmpty()) "\u00A5$tempAmount" else tempAmount
        selectionIndex += if (tempAmount.isNotEmpty() && !yuan) 1 else 0
        return tempAmount
    }


    private fun setAmountText(amount: String) {
        setText(amount)
        // A caret beyond the text or at its start is placed at the end.
        val selection = if (selectionIndex >= amount.length || selectionIndex <= 0) amount.length else selectionIndex
        setSelection(selection)
        dispatchOnAmountChange()
    }

    private fun getAmountDouble(): Double? {
        return text?.run {
            if(isEmpty()) {
                null
            } else {
                // Text up to the first ¥ is dropped before parsing. Text without ¥ is parsed
                // whole, and text that is not a number yields null.
                toString().substringAfter("\u00A5").toDoubleOrNull()
            }
        }
    }

    fun addAmountChangedListener(watcher: AmountWatcher?) {
        watcher?.let {
            mAmountWatchers.add(watcher)
        }
    }

    fun dispatchOnAmountChange() {
        val amount = getAmountDouble()
        mAmountWatchers.forEach {
            it.onAmountChanged(amount)
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        val length = text?.toString()?.length ?: 0
        //光标不停留在人民币符号之前
        if (length > 1) {
            // Only a collapsed caret at index 0 is moved just after ¥. Selections starting at 0
            // and one-character text are left alone.
            if (selStart == 0 && selEnd == 0) {
                setSelection(1)
            }
        }
    }

    fun setAmount(raw: Double) {
        // The value is in hundredths and uses Locale.US so the separator is a point: 1234.0
        // becomes "¥12.34". This passes the watcher unchanged unless it has more than six integer
        // digits.
        val amount = "%.2f".format(Locale.US, raw / 100)
        val formattedAmount = "\u00A5$amount"
        setText(formattedAmount)
        setSelection(formattedAmount.length)
    }

}
