/*
 * Turns editor block JSON into a titled rich-text JSON of text, at and img entries, and renders
 * that format as Android views or plain text. jsonToRichTextJson splits each text block into runs
 * that share one inline style set, and cuts @ mentions out as separate entries. generateFinalJson
 * serializes them, filterEmptyLineAtLast trims trailing blank lines, and handleJsonObject merges
 * consecutive text lines with newlines. showContentView adds title, text and image parts to one
 * vertical container and swaps that container into llContent. showSimpleRichTextView and
 * findAtFromRichText read the same format as a flat preview string or a list of mentioned names.
 */
package com.selnotro.atwork.modules.richtext.utils

import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.w6s.ctxApp
import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo
import com.selnotro.atwork.infrastructure.newmessage.model.AtUser
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper
import com.selnotro.atwork.modules.chat.util.TextMsgHelper
import com.selnotro.atwork.modules.richtext.component.EmojiconRichTextView
import com.selnotro.atwork.modules.richtext.component.moretextview.MoreTextView
import com.selnotro.atwork.modules.richtext.component.moretextview.MyClickSpan
import com.selnotro.atwork.modules.richtext.helper.RichFuncHelper
import com.selnotro.atwork.modules.richtext.model.ImageEntity
import com.selnotro.atwork.utils.ImageCacheHelper
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.w6s.base.BasicApplication
import com.elririx.richeditor.model.RichEditorBlock
import com.elririx.richeditor.model.RichTextJsonEntity
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * 屏幕宽度扣除边距后的可用宽度
 */
val screenWidth = ScreenUtils.getScreenWidth(ctxApp) - DensityUtil.dip2px(66f)
/**
 * A narrower width limit than screenWidth (110dp removed instead of 66dp). Text parts use it when
 * hasLongClick is set, and image parts always use it. Both values are computed once, when these
 * top-level properties are first initialized.
 */
val maxShowViewWidth = ScreenUtils.getScreenWidth(ctxApp) - DensityUtil.dip2px(110f)

/**
 * Holds no state of its own: every method works only on its arguments and locals, apart from the
 * two width values above.
 */
object JsonToRichTextUtil {

    // Reads a JSON array of blocks and returns the final rich-text JSON string, the users resolved
    // from @ mentions, and whether the at-all name was mentioned. Each image block becomes one img
    // entry, block_normal_text blocks are split into text and at entries, and any other block type
    // yields an empty line. A non-empty text block produces entries only when it carries an
    // inlineStyleEntities array. Example: "Hi @Mike" with bold at offset 0, length 2, and a
    // mention at 3..7 gives bold text "Hi", plain text " " and a blue at entry named Mike.
    fun jsonToRichTextJson(title: String, json: String, discussionMemberList: CopyOnWriteArrayList<DiscussionMember>): Triple<String, ArrayList<UserHandleInfo>, Boolean> {
        // Receives the resolved user of every mention except the at-all name, once per mention, so
        // a user mentioned twice appears twice.
        val atUserList: ArrayList<UserHandleInfo> = ArrayList()
        // Throws JSONException for malformed input; nothing here catches it, so it reaches the
        // caller.
        val blocksJSONArray = JSONArray(json)
        // Holds one inner list per block, added even when it stays empty, so output lines keep the
        // block order.
        val blockEntityList = ArrayList<ArrayList<RichTextJsonEntity>>()
        var hasAtAll = false
        for (blockIndex in 0 until blocksJSONArray.length()) {
            val richTextEntityList = ArrayList<RichTextJsonEntity>()
            blockEntityList.add(richTextEntityList)
            val blockObject = blocksJSONArray.optJSONObject(blockIndex)
            val blockType = blockObject.optString("blockType")
            if (blockType == "image") {
                generateImageObject(blockObject, richTextEntityList)
            } else {
                val text = blockObject.optString("text")
                // The second element is the mention list this loop consumes from the front. It is
                // expected in ascending position order, and each item's first holds an inclusive
                // startPos and endPos.
                val atDataList = RichFuncHelper.findAtList(text)
                val findAtList = atDataList.second
                // The text run being built; it is replaced with a fresh entity whenever a run is
                // closed.
                var richTextEntity = RichTextJsonEntity()

                if (blockType == "block_normal_text") {
                    // 空文本块以换行表示
                    if (text.isEmpty()) {
                        // An empty block becomes a single unstyled newline entry.
                        // filterEmptyLineAtLast drops such lines at the end, and handleJsonObject
                        // keeps them as one newline between text lines.
                        richTextEntity.text = "\n"
                        richTextEntity.tag = "text"
                        richTextEntity.style = ArrayList()
                        richTextEntityList.add(richTextEntity)
                    } else {
                        // curStylePool holds the styles of the current run, and curStylePoolAt
                        // holds the styles of the character being examined; a difference between
                        // the two closes the run.
                        val curStylePool = HashSet<String>()
                        val curStylePoolAt = HashSet<String>()
                        val inlineStyleJSONArray = blockObject.optJSONArray("inlineStyleEntities")
                        if (inlineStyleJSONArray != null) {
                            val inlineStyleEntities = ArrayList<RichEditorBlock.InlineStyleEntity>()
                            // Each parsed entry covers offset..offset+length-1 of this block's
                            // text.
                            initInlineEntityList(inlineStyleJSONArray, inlineStyleEntities)
                            // tempTextBuffer collects the current run's characters, and
                            // tempTextBufferAt collects a mention's characters including its
                            // leading @.
                            val tempTextBuffer = StringBuilder()
                            val tempTextBufferAt = StringBuilder()
                            var atEntity: RichTextJsonEntity? = null
                            // Only ever receives foreground_color_blue, so every at entry is
                            // styled blue and ignores any inline style lying under it.
                            val atPool = HashSet<String>()

                            var isFirstPass = true
                            var isFindAt = false

                            for ((index, chatChar) in text.withIndex()) {
                                // Mention handling applies only while a mention is left and the
                                // index has not passed the last mention's end. For example, with
                                // one mention at 3..7, indices 0 to 7 enter here and 8 onward do
                                // not. Characters before the next mention fall through to the
                                // style handling below.
                                if (findAtList.isNotEmpty() && findAtList[findAtList.size - 1].first.endPos >= index) {
                                    // Reads the head of the list, which is the next mention not
                                    // yet consumed.
                                    val atStart = findAtList[0].first.startPos
                                    val atEnd = findAtList[0].first.endPos
                                    //找到at的起始位置
                                    if (index == atStart) {
                                        //at之前的一部分形成一条完整的富文本entity
                                        if (tempTextBuffer.toString().isNotEmpty()) {
                                            // Closes the text run before the mention, together
                                            // with its accumulated styles. When the buffer is
                                            // empty, as with a leading mention or two adjacent
                                            // mentions, nothing is emitted.
                                            richTextEntity.text = tempTextBuffer.toString()
                                            richTextEntity.tag = "text"
                                            richTextEntityList.add(richTextEntity)
                                            curStylePool.forEach {
                                                richTextEntity.style.add(it)
                                            }
                                            richTextEntity = RichTextJsonEntity()
                                            tempTextBuffer.clear()
                                            curStylePool.clear()
                                            curStylePoolAt.clear()
                                        }
                                        isFindAt = true
                                        // The at entry is appended at its start so the list keeps
                                        // text order; its name and user id are filled in when the
                                        // mention's last character is reached.
                                        atEntity = RichTextJsonEntity()
                                        atEntity.tag = "at"
                                        richTextEntityList.add(atEntity)
                                        // The @ itself is buffered too; substring(1) drops it when
                                        // the name is read.
                                        tempTextBufferAt.append(chatChar)
                                        continue
                                    }
                                    // at 范围内的字符收集到 at 的缓冲中
                                    if (isFindAt && index <= atEnd) {
                                        tempTextBufferAt.append(chatChar)
                                        if (index == atEnd) {
                                            // Drops the leading @ and surrounding spaces: a buffer
                                            // of "@Mike " gives "Mike".
                                            val name = tempTextBufferAt.toString().substring(1).trim()
                                            atEntity!!.text = name
                                            // findAtUser supplies the user id for this entry and
                                            // the user added to atUserList.
                                            val pair: Pair<String, UserHandleInfo?> = RichFuncHelper.findAtUser(discussionMemberList, name)

                                            atEntity.userId = pair.first
                                            // The localized at-all name only sets hasAtAll and
                                            // adds no user; every other name adds the user found
                                            // in discussionMemberList.
                                            when (name) {
                                                BasicApplication.getResourceString(R.string.at_all_group) -> {
                                                    hasAtAll = true
                                                }
                                                else -> {
                                                    atUserList.add(pair.second!!)
                                                }
                                            }
                                            tempTextBufferAt.clear()
                                            // Removing the consumed mention makes the next one the
                                            // head that atStart and atEnd read.
                                            findAtList.removeAt(0)
                                            atPool.add("foreground_color_blue")
                                            atPool.forEach {
                                                atEntity.style.add(it)
                                            }
                                            isFindAt = false
                                        }
                                        // Mention characters never reach the style handling, so
                                        // they join no text run.
                                        continue
                                    }
                                }

                                // The first character opens the first run with the styles covering
                                // index 0; a one-character text is closed right away.
                                if (index == 0) {
                                    inlineStyleEntities.forEach {
                                        // The range check is inclusive: offset 2 with length 3
                                        // covers indices 2, 3 and 4, and length 0 covers none.
                                        if (findChatBetween(index, it.offset, it.offset + it.length - 1)) {
                                            curStylePool.add(it.inlineType)
                                        }
                                    }
                                    tempTextBuffer.append(chatChar)
                                    if (index == text.length - 1) {
                                        richTextEntity.text = tempTextBuffer.toString()
                                        richTextEntity.tag = "text"
                                        richTextEntityList.add(richTextEntity)
                                        curStylePool.forEach {
                                            richTextEntity.style.add(it)
                                        }
                                    }
                                    isFirstPass = false
                                } else {
                                    // Every later character gets its own style set, which is
                                    // compared against the run's set.
                                    inlineStyleEntities.forEach {
                                        if (findChatBetween(index, it.offset, it.offset + it.length - 1)) {
                                            curStylePoolAt.add(it.inlineType)
                                        }
                                    }
                                    // isFirstPass is still true here only for the first character
                                    // after a leading @. Then an empty style pool is seeded from
                                    // that character, and the run after the @ takes its styles.
                                    if (curStylePool.size == 0 && isFirstPass) {
                                        curStylePool.addAll(curStylePoolAt)
                                    }
                                    isFirstPass = false
                                    // With the same style set, the character extends the run, and
                                    // the run's text and tag are refreshed each time. The run is
                                    // added to the list here only at the end of the text;
                                    // otherwise it is added by the style change or mention that
                                    // closes it.
                                    if (isSameCollection(curStylePool, curStylePoolAt)) {
                                        tempTextBuffer.append(chatChar)
                                        richTextEntity.text = tempTextBuffer.toString()
                                        richTextEntity.tag = "text"
                                        curStylePoolAt.clear()
                                        if (index == text.length - 1) {
                                            //需要自己在最后时做关闭标签的行为.
                                            curStylePool.forEach {
                                                richTextEntity.style.add(it)
                                            }
                                            richTextEntityList.add(richTextEntity)
                                        }
                                    } else {
                                        if (richTextEntity.tag.isNotEmpty()) {
                                            richTextEntityList.add(richTextEntity)
                                            curStylePool.forEach {
                                                richTextEntity.style.add(it)
                                            }
                                        }
                                        // The differing character starts a new run with its own
                                        // style set. Example: "abc" with bold only on c gives "ab"
                                        // unstyled and "c" bold.
                                        richTextEntity = RichTextJsonEntity()
                                        tempTextBuffer.clear()
                                        tempTextBuffer.append(chatChar)
                                        curStylePool.clear()
                                        curStylePool.addAll(curStylePoolAt)
                                        curStylePoolAt.clear()
                                        // A run that starts on the last character would not be
                                        // closed by any later one, so it is added here.
                                        if (index == text.length - 1 && tempTextBuffer.toString().length == 1) {
                                            richTextEntity.text = tempTextBuffer.toString()
                                            richTextEntity.tag = "text"
                                            richTextEntityList.add(richTextEntity)
                                            curStylePool.forEach {
                                                richTextEntity.style.add(it)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Serializes all block lists at once, after every block has been parsed.
        return generateFinalJson(title, blockEntityList, atUserList, hasAtAll)
    }

    // Builds {"title", "content"}, where content holds one array per block. Every entry has a tag.
    // Text entries add text and style; at entries add name, user_id and style; img entries add
    // width, height, is_gif, size and the three media ids. Trailing blank lines are trimmed before
    // text lines are merged, and the merged object's string is returned with the user list and the
    // at-all flag unchanged.
    private fun generateFinalJson(finalTitle: String, blockEntityList: ArrayList<ArrayList<RichTextJsonEntity>>, atUserList: ArrayList<UserHandleInfo>, hasAtAll: Boolean): Triple<String, ArrayList<UserHandleInfo>, Boolean> {
        val finalJSONObject = JSONObject()
        finalJSONObject.put("title", finalTitle)
        val finalJSONArray = JSONArray()
        // The array is attached before it is filled; org.json keeps the reference, so later puts
        // show up in finalJSONObject.
        finalJSONObject.put("content", finalJSONArray)
        blockEntityList.forEach {
            val richTextLineObjectList = JSONArray()
            finalJSONArray.put(richTextLineObjectList)
            it.forEach { richTextEntityItem ->
                val richTextEntityObject = JSONObject()
                richTextEntityObject.put("tag", richTextEntityItem.tag)
                if (richTextEntityItem.tag == "text") {
                    richTextEntityObject.put("text", richTextEntityItem.text)
                    // Text and at entries both go through resultStyle, so every style object
                    // carries all four keys.
                    richTextEntityObject.put("style", resultStyle(richTextEntityItem.style))
                }
                if (richTextEntityItem.tag == "at") {
                    richTextEntityObject.put("name", richTextEntityItem.text)
                    richTextEntityObject.put("user_id", richTextEntityItem.userId)
                    richTextEntityObject.put("style", resultStyle(richTextEntityItem.style))
                }
                if (richTextEntityItem.tag == "img") {
                    richTextEntityObject.put("width", richTextEntityItem.width)
                    richTextEntityObject.put("height", richTextEntityItem.height)
                    richTextEntityObject.put("is_gif", richTextEntityItem.isGif)
                    richTextEntityObject.put("media_id", richTextEntityItem.mediaId)
                    richTextEntityObject.put("original_media_id", richTextEntityItem.originalMediaId)
                    richTextEntityObject.put("thumbnail_id", richTextEntityItem.thumbnailId)
                    richTextEntityObject.put("size", richTextEntityItem.size)
                }
                richTextLineObjectList.put(richTextEntityObject)
            }
        }
        // Trimming runs while each block is still its own line, before handleJsonObject joins the
        // lines.
        finalJSONObject.put("content", filterEmptyLineAtLast(finalJSONObject))
        val result = handleJsonObject(finalJSONObject).toString()
        return Triple(result, atUserList, hasAtAll)
    }

    /**
     * 将连续的文字行合并为一行, 行与行之间以换行分隔
     *
     * 图片行单独保留, 遇到图片行时先写入之前暂存的文字行
     */
    fun handleJsonObject(dataJsonObjet: JSONObject): JSONObject {
        val finalJSObject = JSONObject()
        finalJSObject.put("title", dataJsonObjet.optString("title"))
        val finalContentJSObject = JSONArray()
        finalJSObject.put("content", finalContentJSObject)
        val dataJSAry = dataJsonObjet.optJSONArray("content")
        // Collects the entries of consecutive text lines; it is written out when an image line
        // follows or the last line is reached.
        var tempLineAry = JSONArray()
        // tempLineAry 中是否有待写入的文字
        var flag = false
        for (lineIndex in 0 until dataJSAry.length()) {
            val lineJS = dataJSAry.optJSONArray(lineIndex)
            // A line counts as an image line when its first entry has tag img. An empty line
            // yields null here and is handled as a text line with nothing to add. Example: lines
            // [a], [b], [img], [c] become [a, "\nb"], [img], [c].
            if (lineJS.optJSONObject(0)?.optString("tag") == "img") {
                // Pending text is flushed first, so it stays ahead of the image.
                if (flag) {
                    flag = false
                    // 如果有上一行 则添加
                    finalContentJSObject.put(tempLineAry)
                    tempLineAry = JSONArray()
                }
                // 图片行单独保留
                finalContentJSObject.put(lineJS)
            } else {
                // flag is set only when the line has entries, so an empty line alone never
                // triggers a flush before an image.
                for (wordIndex in 0 until lineJS.length()) {
                    flag = true
                    // 每行首个元素前补换行, 与已暂存的内容分隔
                    if (wordIndex == 0) {
                        val firstWordContentObject = lineJS.optJSONObject(wordIndex)
                        if (tempLineAry.length() > 0) {
                            // With text already pending, a text first entry gets a leading
                            // newline, so "b" becomes "\nb". A lone "\n" stays one newline instead
                            // of two. An at first entry gets a separate unstyled newline entry
                            // placed before it.
                            if (firstWordContentObject.optString("tag") == "text" && firstWordContentObject.optString("text") != "\n") {
                                firstWordContentObject.put("text", "\n" + firstWordContentObject.optString("text"))
                            } else if (firstWordContentObject.optString("tag") == "text" && firstWordContentObject.optString("text") == "\n") {
                                firstWordContentObject.put("text", "\n")
                            } else if (firstWordContentObject.optString("tag") == "at") {
                                val emptyLineObject = JSONObject()
                                emptyLineObject.put("tag", "text")
                                emptyLineObject.put("text", "\n")
                                val style = ArrayList<String>()
                                emptyLineObject.put("style", resultStyle(style))
                                tempLineAry.put(emptyLineObject)
                                firstWordContentObject.put("name", firstWordContentObject.optString("name"))
                            }
                        }
                        // These entry objects are the same instances held by dataJsonObjet, so the
                        // newline prefix also changes the input object.
                        tempLineAry.put(firstWordContentObject)
                    } else {
                        tempLineAry.put(lineJS.optJSONObject(wordIndex))
                    }
                }
                // If the last line is an image line, the pending text was already flushed before
                // it.
                if (lineIndex == dataJSAry.length() - 1) {
                    // 最后一行时写入暂存行
                    finalContentJSObject.put(tempLineAry)
                }
            }
        }
        return finalJSObject
    }


    /**
     * 去掉最后一行空行
     */
    fun filterEmptyLineAtLast(jsonObject: JSONObject): JSONArray {
        val jsonArray: JSONArray? = jsonObject.optJSONArray("content")
        jsonArray?.let {
            // Any exception, such as a line that is not an array, is printed, and the array is
            // returned as far as it was trimmed.
            try {
                val tempSize = it.length()
                // Walks lines from the end, so removing one does not shift the lines still to be
                // visited. A line with more than one entry stops the walk, and an empty line is
                // skipped without being removed.
                for (index in 0 until tempSize) {
                    val realIndex = tempSize - index - 1
                    var tLineJSAry = it.optJSONArray(realIndex)
                    if (tLineJSAry.length() > 1) {
                        break
                    }
                    // 如果只有一个元素 前面单纯的只有换行
                    if (tLineJSAry.length() == 1) {
                        val firstWordObject = tLineJSAry.optJSONObject(0)
                        var firstWord = firstWordObject.optString("text")
                        when (firstWord) {
                            "\n", "\r\n", "\n\n" -> {

                                // A lone newline entry ("\n", "\r\n" or "\n\n") makes the whole
                                // line blank, so the line is removed and the walk moves to the
                                // line before it.
                                it.remove(realIndex)
                            }
                            else -> {
                                // Any other single entry ends the walk: trailing newline
                                // characters are stripped from its text and the array is returned.
                                // An img entry has no text, reads as an empty string and is left
                                // as it is.
                                tLineJSAry?.let {
                                    // 如果只有"\n"最后有换行
                                    if (firstWord.endsWith("\n")) {
                                        firstWord = firstWord.replace("\n", "")
                                        firstWordObject.put("text", firstWord)
                                    }
                                    // 如果是"\r\n"最后有换行
                                    if (firstWord.endsWith("\r\n")) {
                                        val newFirstWord = firstWord.replace("\r\n", "")
                                        firstWordObject.put("text", newFirstWord)
                                    }
                                }
                                return jsonArray
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        // A missing content array yields a new empty one.
        return jsonArray ?: JSONArray()
    }


    // Copies an image block's fields into one img entity. Missing numbers default to 0, a missing
    // isGif to false, and missing ids to empty strings. getJSONObject throws JSONException when
    // the block has no image object. generateFinalJson writes the camelCase keys read here back
    // out as snake_case keys.
    fun generateImageObject(jsonObject: JSONObject, richTextEntityList: ArrayList<RichTextJsonEntity>) {
        val imageRichJSObject = jsonObject.getJSONObject("image")
        val imgWidth = imageRichJSObject.optInt("width")
        val imgHeight = imageRichJSObject.optInt("height")
        val isGif = imageRichJSObject.optBoolean("isGif")
        val mediaId = imageRichJSObject.optString("mediaId")
        val originalMediaId = imageRichJSObject.optString("originalMediaId")
        val thumbnailId = imageRichJSObject.optString("thumbnailId")
        val size = imageRichJSObject.optLong("size")

        val richTextEntityImageIns = RichTextJsonEntity()
        richTextEntityImageIns.tag = "img"
        richTextEntityImageIns.width = imgWidth
        richTextEntityImageIns.height = imgHeight
        richTextEntityImageIns.size = size
        richTextEntityImageIns.isGif = isGif
        richTextEntityImageIns.mediaId = mediaId
        richTextEntityImageIns.originalMediaId = originalMediaId
        richTextEntityImageIns.thumbnailId = thumbnailId

        richTextEntityList.add(richTextEntityImageIns)
    }

    // Always returns all four keys, starting from no line-through, not bold, not italic and color
    // default, then applies each known inline type. Unknown types are ignored. When several colors
    // are present, the last one in iteration order wins. Example: ["bold",
    // "foreground_color_gray"] gives bold true and color "grey".
    fun resultStyle(styles: ArrayList<String>): JSONObject {
        val styleJsonObject = JSONObject()
        styleJsonObject.put("lineThrough", false)
        styleJsonObject.put("bold", false)
        styleJsonObject.put("italic", false)
        styleJsonObject.put("color", "default")
        if (styles.size == 0) {
            return styleJsonObject
        } else {
            styles.forEach {
                when (it) {
                    "strike_through" -> {
                        styleJsonObject.put("lineThrough", true)
                    }
                    "bold" -> {
                        styleJsonObject.put("bold", true)
                    }
                    "italic" -> {
                        styleJsonObject.put("italic", true)
                    }
                    "foreground_color_red" -> {
                        styleJsonObject.put("color", "red")
                    }
                    "foreground_color_gray" -> {
                        styleJsonObject.put("color", "grey")
                    }
                    "foreground_color_black" -> {
                        styleJsonObject.put("color", "default")
                    }
                    "foreground_color_blue" -> {
                        styleJsonObject.put("color", "blue")
                    }
                }
            }
            return styleJsonObject
        }

    }

    // Appends one InlineStyleEntity per JSON entry without clearing the target list. A missing
    // offset or length reads as 0, and a missing inlineType as an empty string.
    fun initInlineEntityList(inlineStyleEntities: JSONArray, inlineEntityList: ArrayList<RichEditorBlock.InlineStyleEntity>) {
        for (inlineStyleEntitiesIndex in 0 until inlineStyleEntities.length()) {
            val inlineStyleEntityObject = inlineStyleEntities.optJSONObject(inlineStyleEntitiesIndex)
            val offsetInline = inlineStyleEntityObject.optInt("offset")
            val lengthInline = inlineStyleEntityObject.optInt("length")
            val typeInline = inlineStyleEntityObject.optString("inlineType")
            val inlineInstance = RichEditorBlock.InlineStyleEntity()
            inlineInstance.inlineType = typeInline
            inlineInstance.length = lengthInline
            inlineInstance.offset = offsetInline
            inlineEntityList.add(inlineInstance)
        }
    }

    // Tests set equality by mutual containment; order does not matter, and two empty sets are
    // equal.
    private fun isSameCollection(set1: HashSet<String>, set2: HashSet<String>): Boolean {
        return set1.containsAll(set2) && set2.containsAll(set1)
    }

    // Both bounds are inclusive, matching the offset+length-1 end that callers pass.
    private fun findChatBetween(index: Int, offset: Int, rightEnd: Int): Boolean {
        return offset <= index && index <= rightEnd
    }

    // Callbacks for showContentView. onLongClickText fires for the title and text parts and
    // onLongClickImg for images, both only when hasLongClick is set. onClickText fires for taps on
    // the container or a text part, and onTitleExpand fires after a span in the title is clicked.
    interface TextAndImgOnLongClickLister {
        fun onLongClickText()

        fun onLongClickImg()

        fun onClickText()

        fun onTitleExpand()
    }


    /**
     * 解析富文本 json, 将标题、文字行与图片行渲染到 llContent 中
     */
    fun showContentView(context: Context, llContent: LinearLayout, contentJson: String,
                        hasLongClick: Boolean, isSimple: Boolean, lister: TextAndImgOnLongClickLister?) {
        // Shared by every image line, so clicking any image passes the list of all images rendered
        // in this content, in order.
        val tempImageList = ArrayList<ImageEntity>()
        llContent.isFocusable = false
        llContent.isLongClickable = true
        llContent.setOnClickListener { lister?.onClickText() }

        // All parts collect here. ll_root replaces llContent's children when the last line is
        // handled, or after all lines when that did not happen.
        val ll_root = LinearLayout(ctxApp)
        ll_root.orientation = LinearLayout.VERTICAL

        // Malformed JSON is printed, and the method returns before llContent is touched, leaving
        // its old children in place.
        val rootObject =
                try {
                    JSONObject(contentJson)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

        val title = rootObject.optString("title")

        if (title.isNotEmpty()) {
            val titlePart = LayoutInflater.from(context).inflate(R.layout.view_rich_text_title_part, null)
            val moreTextView = titlePart.findViewById<MoreTextView>(R.id.tvTitle)
            // Long-clickable content uses the narrower maxShowViewWidth.
            moreTextView.maxWidth = if (hasLongClick) maxShowViewWidth else screenWidth
            if (isSimple) {
                // isSimple caps the title at 10 lines; otherwise MoreTextView keeps its own limit.
                moreTextView.maxLine = 10
            }
            moreTextView.text = title
            ll_root.addView(titlePart)
            if (hasLongClick) {
                // Returning true consumes the long press, so no click follows it.
                moreTextView.setOnLongClickListener {
                    lister?.onLongClickText()
                    return@setOnLongClickListener true
                }
            }

            // Any span click in the title sets the 10-line limit, resets the text and then calls
            // onTitleExpand.
            moreTextView.setOnAllSpanClickListener(object : MyClickSpan.OnAllSpanClickListener {
                override fun onClick(widget: View?) {
                    moreTextView.maxLine = 10
                    moreTextView.text = title
                    lister?.onTitleExpand()

                }
            })
        }

        //处理内容部分代码
        //lineAry : 代表每行的数据
        // Views reach llContent through the last line. If that line is empty or not an array,
        // they are attached after the loop.
        rootObject.forEachLine { line, isTextView, isLastLine ->
            if (isTextView) {
                // A fresh StringBuilder and type list for each line keep each text part's markup
                // separate.
                handleTextView(context, line, ll_root, llContent, isLastLine, hasLongClick, lister, StringBuilder(), ArrayList())
            } else {
                handleImageView(context, line, ll_root, llContent, isLastLine, hasLongClick, lister, tempImageList)
            }
        }
        // With no content lines, llContent is still cleared and holds a container that has at most
        // the title.
        if (ll_root.parent == null) {
            llContent.apply {
                removeAllViews()
                addView(ll_root)
            }
        }
    }

    /** Each non-empty line of the rich text's content: whether it is text (its first element is no image), whether it is the last line. */
    private fun JSONObject.forEachLine(action: (line: JSONArray, isText: Boolean, isLast: Boolean) -> Unit) {
        // Empty and non-array lines are skipped but still counted, so isLast is true only at the
        // content's final index. If that final line is skipped, no call gets isLast true.
        val contentAry = optJSONArray("content")
        for (lineIndex in 0 until contentAry.length()) {
            val line = contentAry.optJSONArray(lineIndex)
            if (line != null && line.length() > 0) {
                action(line, "img" != line.optJSONObject(0).optString("tag"), lineIndex == contentAry.length() - 1)
            }
        }
    }

    /**
     * @param llRoot 用来添加内部的controller容器
     * @param llContent 完成布局后整体添加到它的集合内
     * @param isLast 来确定是否执行最后结束的逻辑
     * @param stringBuilder 用于存储文本部分的数据
     * @param typeList 用于存储类型的一些数据
     * */
    private fun handleTextView(context: Context, baseDataJsonArray: JSONArray, llRoot: LinearLayout, llContent: LinearLayout, isLast: Boolean, hasLongClick: Boolean, lister: TextAndImgOnLongClickLister?, stringBuilder: StringBuilder, typeList: ArrayList<JSONObject>) {
        // Each text line gets its own inflated content part and text view.
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_rich_text_content_part, null)
        val emojiconRichTextView = contentView.findViewById<EmojiconRichTextView>(R.id.tvContent)
        val emojiconRichTextSpace = contentView.findViewById<View>(R.id.view_space)
        emojiconRichTextView.maxWidth = if (hasLongClick) maxShowViewWidth else screenWidth
        // Builds tagged markup plus a parallel list of the entry objects in the same order. For
        // example, [{text "Hi "}, {at "Mike"}] gives "<text>Hi </text>" followed by an <at>
        // element and two list items. Entries with other tags, such as img, are skipped.
        for (wordIndex in 0 until baseDataJsonArray.length()) {
            val wordDataJS = baseDataJsonArray.optJSONObject(wordIndex)
             when (wordDataJS.optString("tag")) {
                /**
                 * "tag": "text",
                 * "text": "Hello",
                 * "style": {
                 * "lineThrough": false,
                 * "bold": false,
                 * "italic": false,
                 * "color": "red"
                 * }
                 * */
                "text" -> {
                    stringBuilder.append("<text>" + wordDataJS.optString("text") + "</text>")
                    typeList.add(wordDataJS)
                }
                /**
                 * 超链接
                 * */
                "a" -> {
                    stringBuilder.append("<a>" + wordDataJS.optString("text") + "</a>")
                    typeList.add(wordDataJS)
                }
                /**
                 * "tag": "at",
                 * "user_id": "user-1",
                 * "name": "@Mike"
                 * */
                "at" -> {
                    // The shown name is @, the stored name and a no-break space, passed through
                    // TextMsgHelper.getShowText before wrapping.
                    stringBuilder.append("<at>" + TextMsgHelper.getShowText("@" + wordDataJS.optString("name") + "\u00a0") + "</at>")
                    typeList.add(wordDataJS)
                }
            }
        }
        // LinkMovementMethod lets clickable spans in the text receive taps.
        emojiconRichTextView.apply {
            isFocusable = false
            isLongClickable = true
            movementMethod = LinkMovementMethod.getInstance()
        }
        // Both calls read the same markup string, so typeList must list the entries in tag order.
        val dataList = RichFuncHelper.generateRichTexts(stringBuilder.toString())
        val finalSpannerable = RichFuncHelper.generateSpans(context, stringBuilder.toString(), dataList, typeList)
        // Runs over the built spans before they are set on the view.
        AutoLinkHelper.getInstance().filterWebUrlEmailPhone(emojiconRichTextView, finalSpannerable, "", null)
        emojiconRichTextView.text = finalSpannerable
        llRoot.addView(contentView)
        if (hasLongClick) {
            emojiconRichTextView.setOnLongClickListener {
                lister?.onLongClickText()
                return@setOnLongClickListener true
            }
        }
        // Taps call onClickText whether or not long click is enabled.
        emojiconRichTextView.setOnClickListener { lister?.onClickText() }
        // Only the content's last line swaps the container into llContent.
        if (isLast) {
            llContent.apply {
                removeAllViews()
                addView(llRoot)
            }
        }
    }

    // Adds one image part per entry of the line to llRoot, sized by RichFuncHelper.imageSize and
    // limited to maxShowViewWidth. GIFs use the ivGif view and RichFuncHelper.showGif; other
    // images use ivImg and load through ImageCacheHelper with disk and memory caching. Each image
    // is also recorded in tempImageList, so a click opens it together with the other images.
    @SuppressLint("MissingInflatedId")
    private fun handleImageView(context: Context, imageDataJSAry: JSONArray, llRoot: LinearLayout, llContent: LinearLayout, isLast: Boolean, hasLongClick: Boolean, lister: TextAndImgOnLongClickLister?, tempImageList: ArrayList<ImageEntity>) {
        //图片就直接排列处理即可
        for (wordIndex in 0 until imageDataJSAry.length()) {
            val imageObjectJS =
                    imageDataJSAry.optJSONObject(wordIndex)
            // Replaced by media_id when that is present, so the display, the click and the stored
            // entry all use the same id.
            var thumImageId = imageObjectJS.optString("thumbnail_id")
            val mediaId = imageObjectJS.optString("media_id")
            val originalMediaId = imageObjectJS.optString("original_media_id")
            val size = imageObjectJS.optLong("size")
            val isGif = imageObjectJS.optBoolean("is_gif")
            val imgWidth = imageObjectJS.optInt("width")
            val imgHeight = imageObjectJS.optInt("height")
            // The first value gives the display size, truncated to Int for the layout params; the
            // second decides whether the long-image mark is shown.
            val imageSizePair = RichFuncHelper.imageSize(imageObjectJS)
            val imagePart = LayoutInflater.from(context).inflate(R.layout.view_rich_text_img_part, null)
            val imageView = imagePart.findViewById<ImageView>(R.id.ivImg)
            val gifImage = imagePart.findViewById<ImageView>(R.id.ivGif)
            val gifImageLongMark = imagePart.findViewById<TextView>(R.id.tvGifOrLongImageMark)
            val gifImageGifMark = imagePart.findViewById<ImageView>(R.id.iv_tag_gif)
            // Both views come from the same part; only the one matching isGif is made visible and
            // configured.
            val realImage = if (isGif) gifImage else imageView
            gifImage.visibility = if (isGif) View.VISIBLE else View.GONE
            imageView.visibility = if (!isGif) View.VISIBLE else View.GONE
            realImage.maxWidth = maxShowViewWidth
            realImage.scaleType = ImageView.ScaleType.CENTER_CROP
            gifImageLongMark.visibility = if (imageSizePair.second) View.VISIBLE else View.GONE
            realImage.layoutParams = LinearLayout.LayoutParams(
                    imageSizePair.first.imageWith.toInt(), imageSizePair.first.imageHeight.toInt()
            )
            // resetViewBeforeLoading clears the view before a new load, so a reused view does not
            // show a stale image.
            val imageOptions = DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true)
            llRoot.addView(imagePart)
            // 有 media_id 时优先使用 media_id
            if (!mediaId.isNullOrEmpty()) {
                thumImageId = mediaId
            }
            // mediaId holds the resolved id, and fullMediaId holds original_media_id.
            tempImageList.add(ImageEntity().also {
                it.apply {
                    this.mediaId = thumImageId
                    this.fullMediaId = originalMediaId
                    this.size = size
                    this.isGif = isGif
                    this.width = imgWidth
                    this.height = imgHeight
                }
            })

            realImage.setOnClickListener {
                // Opens with this image's resolved id and the shared list of all images.
                RichFuncHelper.openImg(context, thumImageId, tempImageList)
            }
            if (hasLongClick) {
                realImage.setOnLongClickListener {
                    lister?.onLongClickImg()
                    return@setOnLongClickListener true
                }
            }
            realImage.isFocusable = false
            realImage.isLongClickable = true

            if (isGif) {
                RichFuncHelper.showGif(context, gifImageGifMark, gifImageLongMark, mediaId, thumImageId, size, imgWidth, imgHeight, realImage)
            } else {
                gifImageGifMark.visibility = View.GONE
                ImageCacheHelper.displayImageByMediaId(thumImageId, realImage, imageOptions.build())
            }
        }
        // 最后一行时把整体布局放入容器
        if (isLast) {
            llContent.apply {
                removeAllViews()
                addView(llRoot)
            }
        }
    }

      // Builds a one-line preview. It starts with the title and a space when hasTitle is set and
      // the title is non-empty. Text and link entries follow verbatim, mentions as "@name ", and
      // one image label per image entry. The string then passes through
      // RichFuncHelper.replaceSingleOrMultiChangeLine, and the result is set on textView and
      // returned. Malformed JSON throws from the JSONObject constructor. Example: title "T" with
      // lines [text "Hi"] and [img, img] gives "T Hi" followed by the image label twice.
      fun showSimpleRichTextView(content: String, textView: TextView, hasTitle: Boolean) : String {
          val rootObject = JSONObject(content)
          val stringBuilder = StringBuilder()
          val title = rootObject.optString("title")
          if (hasTitle) {
              if (title.isNotEmpty()) {
                  stringBuilder.append("$title ")
              }
          }

          rootObject.forEachLine { line, isText, _ -> if (isText) handleText(line, stringBuilder) else handleImg(line, stringBuilder) }

          val realContent = RichFuncHelper.replaceSingleOrMultiChangeLine(stringBuilder.toString())
          textView.text = realContent
          return realContent
      }

    /**
     *  查找富文本中的@
     */
    fun findAtFromRichText(content: String) : ArrayList<AtUser> {
        // Throws JSONException on malformed content.
        val rootObject = JSONObject(content)
        val atList = ArrayList<AtUser>()
        rootObject.forEachLine { line, isText, _ ->
            if (isText) {
                for (wordIndex in 0 until line.length()) {
                    val wordDataJS = line.optJSONObject(wordIndex)
                    // The safe call skips entries that are not objects.
                    if (wordDataJS?.optString("tag") == "at") {
                        // Only mName is set, with every newline removed.
                        atList.add(AtUser().apply { mName = wordDataJS.optString("name").replace("\n", "") })
                    }
                }
            }
        }

        return atList
    }

    // Appends a text line's visible content with no separator between lines. Text and link entries
    // go in verbatim, mentions as "@name " with a trailing space, and other tags add nothing.
    fun handleText(jsonArray: JSONArray, stringBuilder: StringBuilder) {
        for (wordIndex in 0 until jsonArray.length()) {
            val wordDataJS = jsonArray.optJSONObject(wordIndex)
            when (wordDataJS.optString("tag")) {
                /**
                 * "tag": "text",
                 * "text": "Hello",
                 * "style": {
                 * "lineThrough": false,
                 * "bold": false,
                 * "italic": false,
                 * "color": "red"
                 * }
                 * */
                "text" -> {
                    stringBuilder.append(wordDataJS.optString("text"))
                }
                /**
                 * 超链接
                 * */
                "a" -> {
                    stringBuilder.append(wordDataJS.optString("text"))
                }
                /**
                 * "tag": "at",
                 * "user_id": "user-1",
                 * "name": "@Mike"
                 * */
                "at" -> {
                    val name = wordDataJS.optString("name")
                    stringBuilder.append("@$name ")
                }
            }
        }
    }

    // Appends the image label once per entry in the line, with no separators.
    fun handleImg(jsonArray: JSONArray, stringBuilder: StringBuilder) {
        for (wordIndex in 0 until jsonArray.length()) {
            stringBuilder.append(ctxApp.getString(R.string.bing_pop_label_img))
        }
    }


}
