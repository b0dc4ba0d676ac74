/*
 * Maps view tag names seen during layout inflation to skin-aware view subclasses so those views
 * follow skin and font changes. createView first checks a fixed table of names, covering fully
 * qualified custom views and bare framework tags such as TextView. On no match it asks each
 * registered ISkinAppCompatViewInflaterRegister in turn, and only if all return null does it fall
 * back to the parent inflater. The register set is supplied by the caller, so extra mappings can
 * be added without touching this table.
 */
package com.velbevan.workplus.skin.theme.core.skin.support.inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.velbevan.workplus.skin.theme.core.skin.support.view.FontSkinCompatAutoCompleteTextView
import com.velbevan.workplus.skin.theme.core.skin.support.view.FontSkinCompatEditText
import com.velbevan.workplus.skin.theme.core.skin.support.view.FontSkinCompatEmojiEditText
import com.velbevan.workplus.skin.theme.core.skin.support.view.FontSkinCompatEmojiTextView
import com.velbevan.workplus.skin.theme.core.skin.support.view.FontSkinCompatMediumBoldTextView
import com.velbevan.workplus.skin.theme.core.skin.support.view.FontSkinCompatTextView
import com.velbevan.workplus.skin.theme.core.skin.support.view.SkinCompatExtensionImageView
import com.velbevan.workplus.skin.theme.core.skin.support.view.SkinHorizontalScrollView
import com.velbevan.workplus.skin.theme.core.skin.support.view.SkinLetterSpacingTextView
import com.velbevan.workplus.skin.theme.core.skin.support.view.SkinListView
import com.velbevan.workplus.skin.theme.core.skin.support.view.SkinRecyclerView
import com.velbevan.workplus.skin.theme.core.skin.support.view.SkinW6sIconicsImageView
import com.velbevan.workplus.skin.theme.core.skin.support.view.SkinWorkplusSwitchCompat
import com.velbevan.workplus.skin.theme.core.skin.support.view.foreground.SkinForegroundFrameLayout
import com.velbevan.workplus.skin.theme.core.skin.support.view.foreground.SkinForegroundLinearLayout
import com.velbevan.workplus.skin.theme.core.skin.support.view.foreground.SkinForegroundRelativeLayout
import com.velbevan.workplus.skin.theme.core.skin.support.view.foreground.SkinForegroundTextView
import skin.support.app.SkinAppCompatViewInflater

/**
 * @Description: controller view inflate
 */


class FontSkinAppCompatViewInflater(
   private val skinAppCompatViewInflaterRegisters: HashSet<ISkinAppCompatViewInflaterRegister>
) : SkinAppCompatViewInflater() {


    /**
     * Matching is exact string equality: a null name, or a name with another package prefix,
     * matches no case and moves on to the registers. For example "TextView" and
     * "androidx.appcompat.widget.AppCompatTextView" both yield a FontSkinCompatTextView, while
     * "android.widget.TextView" does not match here.
     */
    public override fun createView(context: Context, name: String?, attrs: AttributeSet): View? {

        val view: View? = when (name) {
            "com.velbevan.workplus.ui.component.WorkplusSwitchCompat" -> SkinWorkplusSwitchCompat(context, attrs)
            "com.velbevan.workplus.ui.component.foregroundview.ForegroundFrameLayout" -> SkinForegroundFrameLayout(context, attrs)
            "com.velbevan.workplus.ui.component.foregroundview.ForegroundTextView" -> SkinForegroundTextView(context, attrs)
            "com.velbevan.workplus.ui.component.foregroundview.ForegroundLinearLayout" -> SkinForegroundLinearLayout(context, attrs)
            "com.velbevan.workplus.ui.component.foregroundview.ForegroundRelativeLayout" -> SkinForegroundRelativeLayout(context, attrs)
            "com.velbevan.workplus.ui.component.textview.MediumBoldTextView" -> FontSkinCompatMediumBoldTextView(context, attrs)
            "com.velbevan.workplus.ui.component.textview.LetterSpacingTextView" -> SkinLetterSpacingTextView(context, attrs)
            "com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView" -> SkinW6sIconicsImageView(context, attrs)
            "com.rockerhieu.emojicon.EmojiconTextView" -> FontSkinCompatEmojiTextView(context, attrs)
            "com.rockerhieu.emojicon.EmojiconEditText" -> FontSkinCompatEmojiEditText(context, attrs)

            "ImageView" -> SkinCompatExtensionImageView(context, attrs)
            "ListView" -> SkinListView(context, attrs)
            "HorizontalScrollView" -> SkinHorizontalScrollView(context, attrs)

            "AutoCompleteTextView" -> FontSkinCompatAutoCompleteTextView(context, attrs)
            "EditText" -> FontSkinCompatEditText(context, attrs)
            "TextView" -> FontSkinCompatTextView(context, attrs)
            "androidx.recyclerview.widget.RecyclerView" -> SkinRecyclerView(context, attrs)

            "androidx.appcompat.widget.AppCompatTextView" -> FontSkinCompatTextView(context, attrs)
            else -> null
        }

        // A match from the table returns at once, so registers cannot override these names.
        view?.let { return it }

        // 依次尝试已注册的 inflater，第一个非空结果生效
        for (item in skinAppCompatViewInflaterRegisters) {
            // Registers are held in a HashSet, so they are not tried in insertion order; if two
            // registers handle the same name, this code does not fix which one wins.
            item.createView(context, name, attrs)?.let {
                return it
            }
        }

        // Reached only when neither the table nor any register produced a view, leaving the base
        // skin inflater to handle the name.
        return super.createView(context, name, attrs)
    }
}
