/*
 * Restores a saved rich-text message into an editing screen and keeps that screen's style and
 * colour controls in step with a RichEditText. The restore path works like this:
 * restoreRichTextByUndoMessage parses the JSON and sets the title. restoreContentByUndoMessage
 * then downloads image sections on a background executor into a map keyed by section index. On the
 * main thread it replays every section in order through restoreSectionByUndoMessage, which either
 * builds a span string for each text, at or a tag or inserts a block image. Each piece is placed
 * at the editor's cursor, which then moves past it, so sections appear in array order. The span
 * builders also call modifyForegroundTextColor, so the editor's current colour index ends up
 * matching the last tag processed.
 */
package com.selnotro.atwork.modules.richtext.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.velbevan.threadGear.AsyncTaskThreadPool
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.modules.richtext.model.ImageVm
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.utils.ImageDisplayHelper
import com.w6s.ctxApp
import com.elririx.richeditor.RichEditText
import com.elririx.richeditor.model.BlockImageSpanVm
import com.elririx.richeditor.model.RichTextConstant
import com.elririx.richeditor.model.StyleBtnVm
import com.elririx.richeditor.span.BoldStyleSpan
import com.elririx.richeditor.span.CustomForegroundColorBlackSpan
import com.elririx.richeditor.span.CustomForegroundColorBlueSpan
import com.elririx.richeditor.span.CustomForegroundColorGraySpan
import com.elririx.richeditor.span.CustomForegroundColorRedSpan
import com.elririx.richeditor.span.ItalicStyleSpan
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Holds no fields; all state lives in the views and the RichEditText passed in, so any caller may
 * use these methods.
 */
object RichUIHelper {

    /**
     * 显示表情按钮图标
     */
    fun showIvEmojiOn(view: ImageView) {
        // The icon is 24dp converted to pixels and tinted with the primary text colour;
        // showIvEmojiClose differs only in its icon resource and its secondary tint.
        val displayInfo = DisplayInfo()
        displayInfo.iconfontRes = R.string.w6s_skin_icf_chat_toolbar_expression
        displayInfo.iconRes = R.mipmap.icon_burn_face
        displayInfo.sizePx = DensityUtil.dip2px(24f).toFloat()
        displayInfo.tintColorInt = ContextCompat.getColor(ctxApp, R.color.skin_primary_text)
        ImageDisplayHelper.displayImage(view, displayInfo)
    }

    /**
     * 显示表情按钮关闭状态图标
     */
    fun showIvEmojiClose(view: ImageView) {
        val displayInfo = DisplayInfo()
        displayInfo.iconfontRes = R.string.w6s_skin_icf_chat_toolbar_expression
        displayInfo.iconRes = R.mipmap.icon_burn_keyboard
        displayInfo.sizePx = DensityUtil.dip2px(24f).toFloat()
        displayInfo.tintColorInt = ContextCompat.getColor(ctxApp, R.color.skin_secondary)
        ImageDisplayHelper.displayImage(view, displayInfo)
    }

    /**
     * 修改富文本样式视图背景
     */
    fun richFontColorChange(
        styleBtnVm: StyleBtnVm, ivBold: ImageView, ivItalic: ImageView, ivStrikeThrough: ImageView,
        ivFontStyle: ImageView, richEditText: RichEditText
    ) {
        // The `!!` throws if type is null; types other than the three text styles, such as colour
        // types, match no branch and leave every background unchanged.
        when (styleBtnVm.type!!) {
            "bold" -> {
                if (styleBtnVm.isLight) {
                    ivBold.setBackgroundResource(R.drawable.shape_3366ff_radius_8_stroke_1)
                } else {
                    ivBold.setBackgroundResource(R.drawable.shape_f0f3f5_radius_8_stroke_1)
                }
            }
            "italic" -> {
                if (styleBtnVm.isLight) {
                    ivItalic.setBackgroundResource(R.drawable.shape_3366ff_radius_8_stroke_1)
                } else {
                    ivItalic.setBackgroundResource(R.drawable.shape_f0f3f5_radius_8_stroke_1)
                }
            }
            "strike_through" -> {
                if (styleBtnVm.isLight) {
                    ivStrikeThrough.setBackgroundResource(R.drawable.shape_3366ff_radius_8_stroke_1)
                } else {
                    ivStrikeThrough.setBackgroundResource(R.drawable.shape_f0f3f5_radius_8_stroke_1)
                }
            }
        }

        // The shared font-style icon turns blue if any of bold, italic or strike_through is lit,
        // whether or not it is the button just changed.
        val styleBtnVmMap: Map<String, StyleBtnVm> = richEditText.styleBtnVmMap

        val iterator = styleBtnVmMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // The first lit style entry sets the blue icon and returns; each earlier entry resets
            // it to the plain icon. With map order {italic off, bold on}, the result is plain then
            // blue. With an empty map, ivFontStyle is not touched.
            if ((entry.key.equals("bold") || entry.key.equals("italic") ||
                entry.key.equals("strike_through")) && entry.value.isLight
            ) {
                ivFontStyle.setImageResource(R.mipmap.icon_rich_font_style_blue)
                return
            } else {
                ivFontStyle.setImageResource(R.mipmap.icon_rich_font_style)
            }

        }
    }

    /**
     * 获取是否有特殊样式
     */
    fun modifyStyleVm(richEditText: RichEditText): ArrayList<String> {
        // Only reads the map: it collects the keys of the lit style entries in the map's iteration
        // order and returns an empty list when none is lit.
        val styleVmList = ArrayList<String>()
        val iterator = richEditText.styleBtnVmMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if ((entry.key.equals("bold") || entry.key.equals("italic") ||
                entry.key.equals("strike_through")) && entry.value.isLight
            ) {
                styleVmList.add(entry.key)
            }
        }
        return styleVmList
    }

    /**
     * 关闭字体样式和字体颜色选择视图
     */
    fun closeFontStyleAndColorView(llRichFontStyle: LinearLayout, llRichFontColorStyle: LinearLayout) {
        llRichFontStyle.visibility = View.GONE
        llRichFontColorStyle.visibility = View.GONE
    }

    /**
     * 处理底部按钮视图切换
     */
    fun handleBottomBtnAvailable(
        etTitle: EditText, isUpdate: Boolean, llBottomDisable: LinearLayout, llBottomEnable: LinearLayout,
        ivEmoticons: ImageView
    ) {
        // While the title field has focus, the disabled bottom bar is shown and the emoji icon is
        // reset to its "on" look; otherwise only the enabled bar is shown.
        if (etTitle.isFocused) {
            llBottomDisable.visibility = View.VISIBLE
            llBottomEnable.visibility = View.GONE

            showIvEmojiOn(ivEmoticons)
        } else {
            llBottomEnable.visibility = View.VISIBLE
            llBottomDisable.visibility = View.GONE
        }
    }


    /**
     * init color buttons resource
     */
    fun initForegroundButtons(
        ivFontColors: ArrayList<ImageView>, ivFontColor1: ImageView, ivFontColor2: ImageView,
        ivFontColor3: ImageView, ivFontColor4: ImageView
    ) {
        // Their order in this list is the index that updateTextColorButtonUi highlights: 0 black,
        // 1 blue, 2 red, 3 grey. The list is not cleared first, so a second call appends
        // duplicates.
        ivFontColors.add(ivFontColor1)
        ivFontColors.add(ivFontColor2)
        ivFontColors.add(ivFontColor3)
        ivFontColors.add(ivFontColor4)
    }


    /**
     * Registers the "bold" button, the same key matched by the style loops in this object; one
     * ImageView serves as both the icon and the click target.
     */
    fun initBold(richEditText: RichEditText, ivBold: ImageView) {
        richEditText.initStyleButton(
            StyleBtnVm.Builder()
                .setType("bold")
                .setIvIcon(ivBold)
                .setIconNormalResId(R.mipmap.icon_bold_normal)
                .setIconLightResId(R.mipmap.icon_bold_light)
                .setClickedView(ivBold)
                .build()
        )
    }

    /**
     * Same registration as initBold, keyed "italic" and using the italic icons.
     */
    fun initItalic(richEditText: RichEditText, ivItalic: ImageView) {
        richEditText.initStyleButton(
            StyleBtnVm.Builder()
                .setType("italic")
                .setIvIcon(ivItalic)
                .setIconNormalResId(R.mipmap.icon_italic_normal)
                .setIconLightResId(R.mipmap.icon_italic_light)
                .setClickedView(ivItalic)
                .build()
        )
    }

    /**
     * Same registration as initBold, keyed "strike_through" and using the strike-through icons.
     */
    fun initStrikeThrough(richEditText: RichEditText, ivStrikeThrough: ImageView) {
        richEditText.initStyleButton(
            StyleBtnVm.Builder()
                .setType("strike_through")
                .setIvIcon(ivStrikeThrough)
                .setIconNormalResId(R.mipmap.icon_strikethrough_normal)
                .setIconLightResId(R.mipmap.icon_strikethrough_light)
                .setClickedView(ivStrikeThrough)
                .build()
        )
    }

    /**
     * init foreground colors and callback events
     */
    fun initForegroundColors(richEditText: RichEditText) {
        val foregroundColorVms = ArrayList<StyleBtnVm>()
        // Counts up from 0 in the constant's iteration order, so each colour's position is its
        // index within RichTextConstant.foregroundColorRichTypes.
        var i = 0
        val foregroundColorRichTypes = RichTextConstant.foregroundColorRichTypes
        for (foregroundColorRichType in foregroundColorRichTypes) {
            foregroundColorVms.add(
                StyleBtnVm.Builder()
                    .setType(foregroundColorRichType)
                    .setForegroundColorPos(i)
                    .build()
            )
            i++
        }
        richEditText.initStyleForegroundColors(foregroundColorVms)
    }

    /**
     * 更新前景色按钮 UI
     */
    fun updateTextColorButtonUi(i: Int, ivFontColors: ArrayList<ImageView>, ivFontColor: ImageView) {
        // Every button is reset to the unselected shape first, so at most one stays highlighted.
        // For i outside 0..3, all buttons end up unselected and the colour icon keeps its previous
        // image.
        for (view in ivFontColors) {
            view.setBackgroundResource(R.drawable.shape_f0f3f5_radius_8_stroke_1)
        }
        when (i) {
            0 -> {
                // This indexes the list directly, so it throws if the list has fewer than i + 1
                // entries, for example when initForegroundButtons was not called.
                ivFontColors[i].setBackgroundResource(R.drawable.shape_3366ff_radius_8_stroke_1)
                ivFontColor.setImageResource(R.mipmap.icon_font_color_black)
            }

            1 -> {
                ivFontColors[i].setBackgroundResource(R.drawable.shape_3366ff_radius_8_stroke_1)
                ivFontColor.setImageResource(R.mipmap.icon_font_color_blue)
            }

            2 -> {
                ivFontColors[i].setBackgroundResource(R.drawable.shape_3366ff_radius_8_stroke_1)
                ivFontColor.setImageResource(R.mipmap.icon_font_color_red)
            }

            3 -> {
                ivFontColors[i].setBackgroundResource(R.drawable.shape_3366ff_radius_8_stroke_1)
                ivFontColor.setImageResource(R.mipmap.icon_font_color_grey)
            }
        }
    }

    fun resetStyleVm(richEditText: RichEditText) {
        val styleBtnVmMap: Map<String, StyleBtnVm> = richEditText.styleBtnVmMap
        // Every entry is first cleared. The three text-style entries are set lit just before
        // toggleStyleFromClickBtn is called on their key, so that toggle starts from a lit state.
        val iterator = styleBtnVmMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.isLight = false
            if (entry.key.equals("bold") || entry.key.equals("italic") ||
                entry.key.equals("strike_through")
            ) {
                entry.value.isLight = true
                richEditText.getRichUtils().toggleStyleFromClickBtn(entry.key)
            }
        }
        // Leaves the editor on colour index 0, the black/default colour used by the restore
        // helpers.
        richEditText.modifyForegroundTextColor(0)
    }

    /**
     * 设置字体样式 带删除线，斜体和粗体样式单独设置
     */
    fun setFontStyle(spannableString: SpannableString, text: String, styleObject: JSONObject) {
        // optBoolean returns false for a missing key, so absent flags add no span.
        val lineThrough = styleObject.optBoolean("lineThrough")
        val bold = styleObject.optBoolean("bold")
        val italic = styleObject.optBoolean("italic")

        if (lineThrough) {
            // The span covers 0..text.length. When text is shorter than the SpannableString, as
            // with a trailing "\n" added on restore, the extra characters stay unstyled.
            // INCLUSIVE_EXCLUSIVE means text typed at the start picks up the style and text typed
            // at the end does not.
            spannableString.setSpan(
                StrikethroughSpan(), 0, text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        if (bold) {
            spannableString.setSpan(BoldStyleSpan(), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        if (italic) {
            spannableString.setSpan(ItalicStyleSpan(), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 在指定区间设置字体样式
     */
    fun setFontStyleV2(spannableString: SpannableString, styleObject: JSONObject, start: Int, end: Int) {
        // Works like setFontStyle over start..end. setSpan throws IndexOutOfBoundsException unless
        // 0 <= start <= end <= length.
        val lineThrough = styleObject.optBoolean("lineThrough")
        val bold = styleObject.optBoolean("bold")
        val italic = styleObject.optBoolean("italic")

        // 设置删除线
        if (lineThrough) {
            spannableString.setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // 设置加粗样式
        if (bold) {
            spannableString.setSpan(BoldStyleSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // 设置斜体样式
        if (italic) {
            spannableString.setSpan(ItalicStyleSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

    }

    /**
     * 运行时设置字体颜色
     */
    fun setRichTextSpanByColor(colorDesc: String, spannableString: SpannableString, start: Int, end: Int) {
        var colorId: Int

        // Both "default" and any unknown value fall back to the primary text colour.
        when (colorDesc) {
            "default" -> {
                colorId = R.color.skin_primary_text
            }

            "red" -> {
                colorId = R.color.skin_color_ff3535
            }

            "blue" -> {
                colorId = R.color.skin_secondary
            }

            "grey" -> {
                colorId = R.color.skin_secondary_text
            }

            else -> {
                colorId = R.color.skin_primary_text
            }
        }

        // The colour is resolved from the skin theme now and stored as a plain int in a standard
        // ForegroundColorSpan, unlike the restore path, which uses the editor's custom colour span
        // classes.
        val color = SkinThemeResource.getColor(ctxApp, colorId)
        spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * 获取解析字符串 text 节点之后的视图
     */
    private fun restoreRichTextTagView(tagJson: JSONObject, richEditText: RichEditText, flag: Boolean): SpannableString {
        // optString yields "" for a missing "text". With info "Hi" and flag true, the string is
        // "Hi\n" of length 3, and the colour and style spans cover only 0..2.
        val info = tagJson.optString("text")
        val style = tagJson.optJSONObject("style")
        if (style != null) {
            val infoFlag = if (flag) "\n" else ""
            val spannableString = SpannableString("$info$infoFlag")
            val colorDesc = style.optString("color")
            setRestoreRichTextSpanByColor(colorDesc, spannableString, info, richEditText)
            setFontStyle(spannableString, info, style)
            return spannableString
        } else {
            val infoFlag = if (flag) "\n" else ""
            return SpannableString("$info$infoFlag")
        }
    }

    /**
     * 获取解析字符串 a 节点的视图
     */
    private fun restoreRichTextTagHrefView(tagJson: JSONObject, richEditText: RichEditText, flag: Boolean): SpannableString {
        // The visible text is the href value, coloured black over its whole length including any
        // newline. Colour index 0 is set on the editor.
        richEditText.modifyForegroundTextColor(0)
        val tagText: String = tagJson.optString("text")
        val tagHref: String = tagJson.optString("href")
        val infoFlag = if (flag) "\n" else ""
        val spannableString = SpannableString("$tagHref$infoFlag")
        spannableString.setSpan(
            CustomForegroundColorBlackSpan(SkinThemeResource.getColor(ctxApp, R.color.skin_primary_text)),
            0,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * 获取解析字符串 at 节点的视图
     */
    private fun restoreRichTextTagAtView(tagJson: JSONObject, richEditText: RichEditText, flag: Boolean): SpannableString {
        // Sets the editor to colour index 1, blue, to match the mention span built below.
        richEditText.modifyForegroundTextColor(1)

        val tagAtUserName: String = tagJson.optString("name")
        val tagAtUserId: String = tagJson.optString("user_id")

        val infoFlag = if (flag) "\n" else ""

        val spannableString = SpannableString("${"@$tagAtUserName\u00A0"}$infoFlag")
        spannableString.setSpan(
            CustomForegroundColorBlueSpan(SkinThemeResource.getColor(ctxApp, R.color.skin_secondary)),
            0,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Adds a custom colour span over info only and moves the editor's colour index to match: 0
     * black, 1 blue, 2 red, 3 grey. Any value other than red, blue or grey, including "", is
     * treated as black.
     */
    private fun setRestoreRichTextSpanByColor(
        colorDesc: String,
        spannableString: SpannableString,
        info: String,
        richEditText: RichEditText
    ) {
        when (colorDesc) {
            "red" -> {
                richEditText.modifyForegroundTextColor(2)
                spannableString.setSpan(
                    CustomForegroundColorRedSpan(SkinThemeResource.getColor(ctxApp, R.color.skin_color_ff3535)),
                    0,
                    info.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            "blue" -> {
                richEditText.modifyForegroundTextColor(1)
                spannableString.setSpan(
                    CustomForegroundColorBlueSpan(SkinThemeResource.getColor(ctxApp, R.color.skin_secondary)),
                    0,
                    info.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            "grey" -> {
                richEditText.modifyForegroundTextColor(3)
                spannableString.setSpan(
                    CustomForegroundColorGraySpan(SkinThemeResource.getColor(ctxApp, R.color.skin_secondary_text)),
                    0,
                    info.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            else -> {
                richEditText.modifyForegroundTextColor(0)
                spannableString.setSpan(
                    CustomForegroundColorBlackSpan(SkinThemeResource.getColor(ctxApp, R.color.skin_primary_text)),
                    0,
                    info.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

        }
    }

    /**
     * 解析字符串，主要的标签为
     *  "text": 文本字段 其中可以有颜色
     *  "a"; 超链
     *  "at": @ 字段
     *  "img": 图片
     */
    fun restoreRichTextByUndoMessage(content: String, etTitle: EditText, richEditText: RichEditText) {
        // JSONObject throws JSONException on malformed content before the title is touched. A
        // missing "content" array restores only the title.
        val json = JSONObject(content)
        // restore title
        val title = json.optString("title")
        restoreTitleByUndoMessage(title, etTitle)

        // restore content
        val contentArray = json.optJSONArray("content")
        if (contentArray != null) {
            restoreContentByUndoMessage(contentArray, richEditText)
        }
    }

    private fun restoreTitleByUndoMessage(title: String, titleView: EditText) {
        titleView.setText(title)
    }

    private fun restoreContentByUndoMessage(contentArray: JSONArray, richEditText: RichEditText) {
        // This map is filled on the background thread and returned as the result. Its key is the
        // section's index in contentArray, which restoreSectionByUndoMessage later uses for
        // lookup.
        val bitmapHashMap = HashMap<Int, Bitmap>()
        object : AsyncTask<Void, Void, HashMap<Int, Bitmap>>() {
            override fun doInBackground(vararg params: Void?): HashMap<Int, Bitmap> {
                val arrayLen = contentArray.length()

                for (i in 0 until arrayLen) {
                    synchronized(this) {
                        // Each content element must be a non-empty array of tag objects; a section
                        // counts as an image section when its first tag is "img".
                        val childArray = contentArray.optJSONArray(i)
                        val firstTagInfo = childArray.optJSONObject(0)

                        val isImage = firstTagInfo.optString("tag") == "img"
                        if (isImage) {
                            val mediaUrl = ImageCacheHelper.getMediaUrl(firstTagInfo.optString("media_id"))
                            try {
                                // The image is downloaded from the media URL of media_id. On
                                // IOException the error is logged and that section simply has no
                                // bitmap.
                                val conn = URL(mediaUrl).openConnection() as HttpURLConnection
                                conn.doInput = true
                                conn.connect()
                                val inputStream = conn.inputStream
                                val bitmap = BitmapFactory.decodeStream(inputStream)
                                // undecodable images are left out and restored without a bitmap
                                if (bitmap != null) {
                                    bitmapHashMap[i] = bitmap
                                }
                                inputStream.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                return bitmapHashMap
            }

            // Runs on the main thread after every download has finished, so all editor changes
            // happen there, section by section in array order.
            override fun onPostExecute(result: HashMap<Int, Bitmap>) {
                super.onPostExecute(result)

                val arrayLen = contentArray.length()
                for (i in 0 until arrayLen) {
                    synchronized(this) {
                        val childArray = contentArray.optJSONArray(i)
                        restoreSectionByUndoMessage(childArray, richEditText, result, i)
                    }
                }
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())

    }

    /**
     * 恢复一段富文本内容
     */
    private fun restoreSectionByUndoMessage(childArray: JSONArray, richEditText: RichEditText, bitmapHashMap: HashMap<Int, Bitmap>, indexKey: Int) {
        // In an image section, every tag object is inserted as an image with that section's
        // bitmap, because the image test looks only at element 0.
        for (index in 0 until childArray.length()) {
            val childJson = childArray.optJSONObject(index)

            val isImageTag = childArray.optJSONObject(0).optString("tag") == "img"

            if (!isImageTag) {
                // Only the last tag of a text section gets a trailing newline, so each text
                // section ends its own line.
                val lastFlag = index == childArray.length() - 1

                handleRestoreTextByUndoMessage(childJson, richEditText, lastFlag)
            } else {
                // The bitmap is null when the download failed or could not be decoded; the image
                // is then inserted without a bitmap.
                if (bitmapHashMap[indexKey] != null) {
                    handleRestoreImgByUndoMessage(childJson, richEditText, bitmapHashMap[indexKey])
                } else {
                    handleRestoreImgByUndoMessage(childJson, richEditText, null)
                }
            }
        }
    }

    private fun handleRestoreTextByUndoMessage(tagJson: JSONObject, richEditText: RichEditText, lastFlag: Boolean) {
        var spannableString: SpannableString? = null
        val tag = tagJson.optString("tag")
        // Tags other than "text", "at" and "a" build no string, so spannableString stays null.
        when (tag) {
            "text" -> {
                spannableString = restoreRichTextTagView(tagJson, richEditText, lastFlag)
            }

            "at" -> {
                spannableString = restoreRichTextTagAtView(tagJson, richEditText, lastFlag)
            }

            "a" -> {
                spannableString = restoreRichTextTagHrefView(tagJson, richEditText, lastFlag)
            }
        }

        val selectionStart = richEditText.selectionStart
        val editable = richEditText.editableText
        // If the cursor is unset or at the end, the piece is appended and the cursor goes to the
        // end. Otherwise it is inserted at the cursor, which then moves past it: with length 10,
        // cursor 4 and "ab\n", the text is inserted at 4 and the cursor lands on 7.
        if (selectionStart < 0 || selectionStart >= editable.length) {
            editable.append(spannableString)
            richEditText.setSelection(editable.length)
        } else {
            editable.insert(selectionStart, spannableString)
            richEditText.setSelection(selectionStart + spannableString!!.length)
        }
    }

    /**
     * Insert img when restore message could be here
     */
    private fun handleRestoreImgByUndoMessage(tagJson: JSONObject, richEditText: RichEditText, bitmap: Bitmap?) {
        // Missing fields fall back to the opt* defaults: false, 0 or "".
        val imageVm = ImageVm()
        imageVm.isGif = tagJson.optBoolean("is_gif")
        imageVm.size = tagJson.optLong("size")
        imageVm.width = tagJson.optInt("width")
        imageVm.height = tagJson.optInt("height")
        imageVm.thumbnailId = tagJson.optString("thumbnail_id")
        imageVm.mediaId = tagJson.optString("media_id")
        imageVm.originalMediaId = tagJson.optString("original_media_id")

        // local placeholder info
        val imageWidthHeight = RichFuncHelper.richEditorImgSize(imageVm.width, imageVm.height)
        // The placeholder span takes its display size from the width and height pair returned by
        // richEditorImgSize, built from the stored image dimensions, and is marked as coming from
        // a draft.
        val imageSpanVm = BlockImageSpanVm(imageVm, imageWidthHeight.first, imageWidthHeight.second)
        imageSpanVm.isFromDraft = true

        val mediaUrl = ImageCacheHelper.getMediaUrl(imageVm.mediaId)

        // The image is inserted with the media URL derived from media_id and the downloaded
        // bitmap, which may be null. The completion callback does nothing.
        richEditText.insertBlockImage(
            imageVm.path,
            mediaUrl,
            imageSpanVm,
            bitmap
        ) { }

        // Focus is requested after every image, so the editor keeps focus once the restore ends.
        richEditText.requestFocus()
    }

}
