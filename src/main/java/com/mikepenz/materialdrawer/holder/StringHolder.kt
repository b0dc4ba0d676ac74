package com.mikepenz.materialdrawer.holder

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes

/**
 * Holder to hold a string.
 */
open class StringHolder {

    /**
     * Set only by the first constructor; when non-null it takes precedence over textRes.
     */
    private var textString: CharSequence? = null
    /**
     * -1 means no resource was given; only the Int constructor replaces it.
     */
    private var textRes: Int = -1

    /**
     * @constructor Creates a new StringHolder
     * @param text the [CharSequence] which holds the text
     */
    constructor(text: CharSequence?) {
        this.textString = text
    }

    /**
     * @constructor Creates a new StringHolder
     * @param textRes the resource of the string which should be used
     */
    constructor(@StringRes textRes: Int) {
        this.textRes = textRes
    }


    /**
     * Helper method to apply the given text to the provided textView
     *
     * @param textView the textView to which the set the text
     */
    fun applyTo(textView: TextView?) {
        // Literal text is tried first, then the resource; with neither, the view is set to empty
        // so any earlier text is cleared.
        if (this.textString != null) {
            textView?.text = this.textString
        } else if (this.textRes != -1) {
            textView?.setText(this.textRes)
        } else {
            textView?.text = ""
        }
    }

    /**
     * Helper method to apply the given text to the provided textView
     *
     * @param textView the textView to which the set the text
     */
    fun applyToOrHide(textView: TextView?): Boolean {
        // Returns true only when text was set and the view made visible. A null view returns false
        // and is left untouched. A holder with neither text nor resource returns false and hides
        // the view as GONE.
        when {
            textView == null -> return false
            this.textString != null -> {
                textView.text = this.textString
                textView.visibility = View.VISIBLE
            }
            this.textRes == -1 -> {
                textView.visibility = View.GONE
                return false
            }
            else -> {
                textView.setText(this.textRes)
                textView.visibility = View.VISIBLE
            }
        }
        return true
    }

    /**
     * Gets the [CharSequence]
     *
     * @param ctx preferably an application context
     * @return the CharSequence
     */
    fun getText(ctx: Context): String? {
        // Null only when neither text nor resource was given; the resource is looked up through
        // ctx on every call.
        return when {
            textString != null -> this.textString.toString()
            textRes != -1 -> ctx.getString(textRes)
            else -> null
        }
    }

    companion object {

        /**
         * Helper method to apply the given text to the provided textView
         *
         * @param text     the StringHolder to set to the textView
         * @param textView the textView to which the set the text
         */
        fun applyTo(text: StringHolder?, textView: TextView?) {
            text?.applyTo(textView)
        }

        /**
         * Helper method to apply the given text to the provided textView
         *
         * @param text     the StringHolder to set to the textView
         * @param textView the textView to which the set the text
         */
        fun applyToOrHide(text: StringHolder?, textView: TextView?): Boolean {
            return when {
                // A null holder also hides the view and returns false, like a holder with no text.
                text != null -> text.applyToOrHide(textView)
                else -> {
                    textView?.visibility = View.GONE
                    false
                }
            }
        }
    }
}
