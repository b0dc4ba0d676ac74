package com.selnotro.atwork.modules.richtext.helper

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.db.service.repository.LocalFilePathDbRepository
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.commonDisplayTitle
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.utils.ContactHelper
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.modules.richtext.model.AtPosition
import com.selnotro.atwork.modules.richtext.model.DraftEditorBlock
import com.selnotro.atwork.modules.richtext.model.ImageEntity
import com.selnotro.atwork.modules.richtext.model.ImageVm
import com.selnotro.atwork.modules.richtext.model.RichTextSpanPos
import com.selnotro.atwork.modules.richtext.model.Size
import com.selnotro.atwork.modules.richtext.utils.NavigationBarUtil
import com.selnotro.atwork.modules.richtext.utils.maxShowViewWidth
import com.selnotro.atwork.utils.ImageChatHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.w6s.ctxApp
import com.elririx.richeditor.RichEditText
import com.elririx.richeditor.model.RichEditorBlock
import com.elririx.richeditor.model.RichTextConstant
import com.elririx.richeditor.span.CustomForegroundColorBlueSpan
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

object RichFuncHelper {

    /**
     * Computed once, the first time the object is used: screen width minus 32dp, times 0.625. If
     * 32dp converts to 96px on a 1080px-wide screen, this is 984 * 0.625 = 615.0. It is not
     * recomputed if the screen width later changes.
     */
    private var maxImgWidth = (ScreenUtils.getScreenWidth(ctxApp) - DensityUtil.dip2px(32f)) * 0.625

    /**
     * Used only by openImg to find the local path of a full-size image.
     */
    private val repository = LocalFilePathDbRepository()

    fun openImg(
        context: Context,
        mediaId: String,
        imageList: ArrayList<ImageEntity>
    ) {
        // Index of the tapped image within the rebuilt list. It is sent as the "image_count"
        // extra.
        var position = 0
        // The list is a static shared with the viewer activity, so it must be emptied first or
        // images from an earlier call would stay in it.
        ImageSwitchInChatActivity.sImageChatMessageList.clear()
        for (imageEntity in imageList) {
            val imageMessage = ImageChatMessage()
            imageMessage.mBodyType = BodyType.Image
            imageMessage.deliveryId = imageEntity.mediaId
            imageMessage.mediaId = imageEntity.mediaId
            imageMessage.fullMediaId = imageEntity.fullMediaId
            imageMessage.isGif = imageEntity.isGif
            val info = ImageChatMessage.ImageInfo()
            info.size = imageEntity.size
            info.width = imageEntity.width
            info.height = imageEntity.height
            imageMessage.info = info
            // The local path is looked up only when a full-size media id exists, and the query
            // uses mediaId rather than fullMediaId.
            if (imageEntity.fullMediaId.isNotEmpty()) {
                imageMessage.fullImgPath = repository.queryLocalFilePathByMediaId(imageEntity.mediaId)
            }
            ImageSwitchInChatActivity.sImageChatMessageList.add(imageMessage)
        }
        // Counts the entries before the first one whose deliveryId equals mediaId. For [a, b, c]
        // and "b" the result is 1. If nothing matches, the result equals the list size.
        for (message in ImageSwitchInChatActivity.sImageChatMessageList) {
            if (mediaId != message.deliveryId) {
                position++
            } else {
                break
            }
        }
        val intent = Intent()
        intent.putExtra("image_count", position)
        intent.setClass(context, ImageSwitchInChatActivity::class.java)
        val session = Session()
        session.identifier = mediaId
        session.type = SessionType.User
        // The cast selects the Parcelable overload of putExtra. It throws ClassCastException if
        // Session does not implement Parcelable.
        intent.putExtra("session", session as android.os.Parcelable)
        context.startActivity(intent, null)
    }

    /**
     * Hides the mark view, builds a GIF message in which deliveryId takes mediaId and mediaId
     * takes realMediaId, then delegates loading to ImageChatHelper.showGif. That call takes
     * imageView before imageGif.
     */
    fun showGif(
        context: Context,
        imageGif: ImageView,
        imageMark: TextView,
        mediaId: String,
        realMediaId: String,
        size: Long,
        width: Int,
        height: Int,
        imageView: ImageView
    ) {
        imageMark.visibility = View.GONE
        val imageMessage = ImageChatMessage()
        imageMessage.isGif = true
        imageMessage.deliveryId = mediaId
        imageMessage.mediaId = realMediaId
        val info = ImageChatMessage.ImageInfo()
        info.size = size
        info.width = width
        info.height = height
        info.type = "image/gif"
        imageMessage.info = info
        ImageChatHelper.showGif(context, imageView, imageGif, imageMessage)
    }

    /**
     * Fits an image into maxShowViewWidth using the "width" and "height" JSON fields. The Boolean
     * is true only for very tall images. If either dimension is missing or not positive, the
     * result is maxShowViewWidth by the raw height. With a maximum of 600: 1200x600 gives 600x300.
     * 300x1200 (ratio 0.25, narrowed width 375, and 300 is not above 375) gives 150x600. 400x1600
     * gives 375x600, long. Any square gives 600x600, because the min() never drops below imgWidth.
     */
    fun imageSize(imgElement:JSONObject): Pair<Size,Boolean> {
        var isLong = false
        var imgWidth = maxShowViewWidth.toFloat()
        var imgHeight = imgElement.optInt("height").toFloat()
        val width = imgElement.optInt("width").toFloat()
        val height = imgElement.optInt("height").toFloat()
        if(width > 0 && height > 0) {
            val ratio = width/height
            if(ratio > 1){
                imgHeight = imgWidth/ratio
            }else if(ratio < 1){
                imgWidth *= 0.625f
                if(ratio < (1.0/3.0) && width > imgWidth){
                    imgHeight = maxShowViewWidth.toFloat()
                    isLong = true
                }else{
                    imgHeight = maxShowViewWidth.toFloat()
                    imgWidth = ratio*imgHeight
                }
            }else{
                if(width > imgWidth){
                    imgWidth = Math.min(width, imgWidth)
                }
                imgHeight = imgWidth
            }
        }
        return Pair(Size(imgWidth,imgHeight),isLong)
    }

    /**
     * Null becomes "". Otherwise all newlines are removed, not only those at the ends, and the
     * result is trimmed.
     */
    fun removeWhiteSpace(aStr: String?): String {
        val str = aStr ?:""
        if (str.isNotEmpty()) {
            return str.replace("\n", "").trim()
        }
        return str
    }

    /**
     * Finds each <text>, <a> or <at> segment in order. The pattern is non-greedy, case-insensitive
     * and crosses newlines through [\s\S]. It records each segment's start and end with the tags
     * removed, which matches the string generateSpans builds with deleteRichTag. Only matched
     * segments are added to matchContent, so any text between segments is left out of the
     * positions.
     */
    fun generateRichTexts(str: String):ArrayList<RichTextSpanPos> {
        val textPosList = arrayListOf<RichTextSpanPos>()
        val richTextPattern = Pattern.compile("<(text|a|at)>([\\s\\S]*?)</(text|a|at)>", Pattern.CASE_INSENSITIVE)
        val matcher = richTextPattern.matcher(str)
        var matchContent = ""
        while (matcher.find()) {
            val content = matcher.group()
            matchContent += content
            if( content.contains("<text>") && content.contains("</text>")){
                // 13, 7 and 9 are the combined lengths of each opening and closing tag pair. For
                // "<text>Hi</text><a>go</a>", the first match (15 chars) gives 0..2. The
                // accumulated text "Hi<a>go</a>" (11 chars) then gives 2..4 for the link.
                textPosList.add(RichTextSpanPos(matchContent.length-content.length,matchContent.length-13,"text"))
            }else if(content.contains("<a>") && content.contains("</a>")){
                textPosList.add(RichTextSpanPos(matchContent.length-content.length,matchContent.length-7,"a"))
            }else if(content.contains("<at>") && content.contains("</at>")){
                textPosList.add(RichTextSpanPos(matchContent.length-content.length,matchContent.length-9,"at"))
            }
            // Stripping the tags after each match keeps the next match's offsets in tag-free
            // coordinates.
            matchContent = deleteRichTag(matchContent)
        }
        return textPosList
    }

    /**
     * Applies styles to the tag-free content. The nth position uses the nth JSON object, so
     * textSpanJsonObjectList must have at least as many entries as dataList, or indexing throws. A
     * position with an unknown type gets no span, but it still uses up its JSON object.
     */
    fun generateSpans(context: Context,content: String,dataList:ArrayList<RichTextSpanPos>,textSpanJsonObjectList:ArrayList<JSONObject>):SpannableString {
        var position = 0
        var spanStr = SpannableString(deleteRichTag(content))
        dataList.forEach { data->
            val textData = textSpanJsonObjectList[position]
            when(data.type){
                "text"-> {
                    val text = textData.optString("text")
                    val style = textData.optJSONObject("style")
                    // Without a "style" object, the text segment stays unstyled.
                    if (style != null) {
                        RichUIHelper.setRichTextSpanByColor(
                            style.optString("color"),
                            spanStr,
                            data.startPos,
                            data.endPos
                        )
                        RichUIHelper.setFontStyleV2(spanStr, style, data.startPos, data.endPos)
                    }
                }
                "a"->{
                    val href = textData.optString("href")
                    spanStr.setSpan(ForegroundColorSpan(SkinThemeResource.getColor(ctxApp, R.color.skin_secondary)), data.startPos, data.endPos,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // A click routes the "href" value through UrlRouteHelper as a WebView action.
                    // Android only delivers ClickableSpan clicks if the host TextView handles link
                    // movement.
                    spanStr.setSpan(object : ClickableSpan() {
                              override fun onClick(widget: View) {
                                  val action = WebViewControlAction.newAction().setUrl(href)
                                  UrlRouteHelper.routeUrl(context, action)
                              }
                    }, data.startPos, data.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                "at"->{
                    spanStr.setSpan(ForegroundColorSpan(SkinThemeResource.getColor(ctxApp, R.color.skin_secondary)), data.startPos, data.endPos,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    // Mentions read their font style from the segment object itself, not from a
                    // nested "style" object.
                    RichUIHelper.setFontStyleV2(spanStr,textData,data.startPos,data.endPos)
                }
            }
            position++
        }
        return spanStr
    }

    private fun deleteRichTag(str: String):String {
        return str.replace("<text>","").replace("</text>","")
            .replace("<a>","").replace("</a>","")
            .replace("<at>","").replace("</at>","")
    }

    fun isSpaceOrEmptyLine(content: String):Boolean {
        val str = content.replace("\\s+".toRegex(), "")
        return str.isEmpty()
    }

    /**
     * Does nothing for a null dialog. Otherwise it sizes the dialog full-width and as tall as the
     * screen minus the navigation bar and the status bar. When the status-bar mode is unsupported,
     * 60dp stands in for the status bar. Example: 2400 - 120 - 80 = 2200. With BOTTOM gravity, y
     * is measured up from the bottom edge, so the dialog sits just above the navigation bar. The
     * window must not be null.
     */
    fun setDialogAttributes(context: Context, dialog: Dialog?) {
        if (dialog != null) {
            val metric =  ScreenUtils.getScreenHeight(
                context
            )
            val navigationBarHeight =
                NavigationBarUtil.getNavigationBarHeightIfRoom(
                    context
                )
            val statusHeight = if (StatusBarUtil.supportStatusBarMode() )  StatusBarUtil.getStatusBarHeight(
                context
            ) else DensityUtil.dip2px(60f)
            val height = metric - navigationBarHeight - statusHeight
            val params = dialog.window!!.attributes
            params.y = navigationBarHeight
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = height
            dialog.window!!.attributes = params
            dialog.window!!.setGravity(Gravity.BOTTOM)
        }
    }

    fun setTitleTypeface(context: Context, etTitle: EditText) {
        // Creates a new bold typeface from the assets on every call. createFromAsset throws if the
        // asset is missing.
        val fontTypeFace = Typeface.createFromAsset(context.resources.assets, "skin-theme/default/theme/BMWGroup_Cond_Bold.ttf")
        etTitle.typeface = fontTypeFace
    }

    fun setContentTypeface(context: Context, richEditText: RichEditText) {
        // Same as setTitleTypeface, but uses the regular weight for the editor body.
        val fontTypeFace = Typeface.createFromAsset(context.resources.assets, "skin-theme/default/theme/BMWGroup_Cond_Regular.ttf")
        richEditText.typeface = fontTypeFace
    }

    /**
     * Colors everything except the last character, which leaves a trailing terminator uncolored.
     * An empty string gives an end of -1, and setSpan throws. The cast throws if the color map has
     * no Int under this key.
     */
    fun setAtColorSpan(spannableString: SpannableString,append:Boolean){
        val startLength = spannableString.length - 1
        val color = RichTextConstant.foregroundColors["foreground_color_blue"] as Int
        spannableString.setSpan(CustomForegroundColorBlueSpan(color),0, startLength,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Colors the whole string, including any trailing terminator.
     */
    fun setAtColorSpan(editTextString: SpannableString){
        val startLength = editTextString.length
        val color = RichTextConstant.foregroundColors.get("foreground_color_blue") as Int
        editTextString.setSpan(CustomForegroundColorBlueSpan(color),0, startLength,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Colors from the last '@' in the editor up to, but not including, its final character. With
     * no '@' the start is -1, and setSpan throws.
     */
    fun setAtColorSpan(richEditText: RichEditText){
        val startLength = richEditText.editableText.toString().lastIndexOf("@")
        val color = RichTextConstant.foregroundColors.get("foreground_color_blue") as Int
        richEditText.editableText.setSpan(CustomForegroundColorBlueSpan(color),startLength, richEditText.editableText.length -1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * For normal text blocks only, deletes the character before the cursor and moves the cursor
     * back by one. At position 0 the delete throws, and the catch just prints the error.
     */
    fun richSelection(richEditText: RichEditText, blockType: String) {
        try {
            val selectionStart = richEditText.selectionStart
            if (blockType == "block_normal_text") {
                richEditText.editableText.delete(selectionStart - 1, selectionStart)
                richEditText.setSelection(selectionStart - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleDelKey(richEditText: RichEditText) {
        val editTextStr = richEditText.text.toString()
        if (isDeleteAtValue(editTextStr, richEditText)) {
            val selectionStart = richEditText.selectionStart
            val begin = editTextStr.substring(0, selectionStart).lastIndexOf("@")
            val tempString  = editTextStr.substring(0, begin)
            val tempBuilder = StringBuilder(tempString)
            val endString = editTextStr.substring(selectionStart)
            tempBuilder.append(endString)
            richEditText.editableText.delete(begin, selectionStart)
            val condimentString = tempBuilder.toString()
            // If the remaining text ends with a terminator, one is put back at the deletion point
            // and the cursor is placed after it.
            if(condimentString.endsWith("\u00A0")){
                richEditText.editableText.insert(begin, "\u00A0")
                richEditText.setSelection(begin+1)
            }else{
                val newString = tempBuilder.toString()
                if (newString.isNotEmpty()) {
                    if(newString != "\n") {
                        richEditText.editableText.insert(begin, newString.substring(newString.length-1,newString.length-0))
                        richEditText.setSelection(begin+1)
                    }else{
                        richEditText.clearContent()
                    }
                }else{
                    // Nothing is left after the mention, so the cursor simply goes to where the
                    // mention began.
                    richEditText.setSelection(begin)
                }
            }
        }
    }

    /**
     * The text needs more than one character and the cursor must be past position 0. The '@' check
     * looks at the whole text, not just the part before the cursor.
     */
    private fun isDeleteAtValue(string: String, text: RichEditText): Boolean {
        //光标向前移动一个单位，判断是不是特殊字符，如果是删除，否则不删除。
        var delete = false
        if (!TextUtils.isEmpty(string) && string.length > 1) {
            val startIndex = text.selectionStart
            if (startIndex == 0)
                return false
            if (string[startIndex - 1].toString().equals("\u00A0", ignoreCase = true) && string.contains("@"))
                delete = true
        }
        return delete
    }

    fun filterAtTextAndRefreshAtAgentList(contactListSelected: List<ShowListItem> ,richEditText: RichEditText): List<String> {
        val tempList = ArrayList<String>()
        val picText = richEditText.text!!
        val builder = StringBuilder(picText)
        contactListSelected.forEach { dataItem->
            tempList.add("@"+dataItem.commonDisplayTitle+"\u00A0")
        }
        return tempList
    }

    /**
     * Matches ASCII digits only, and the empty string also counts. Pattern.matcher throws
     * NullPointerException for null.
     */
    fun isNumeric(str: String?): Boolean {
        val pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(str).matches()
    }


    /**
     * Matches ASCII letters only, and the empty string also counts. Null throws as in isNumeric.
     */
    fun isChar(str: String?): Boolean {
        val pattern = Pattern.compile("[a-zA-Z]*")
        return pattern.matcher(str).matches()
    }

    fun findAtList(content: String): Pair<ArrayList<String>, ArrayList<Pair<AtPosition,String>>> {
        val atContentList = arrayListOf<String>()
        val atPositionList = arrayListOf<Pair<AtPosition,String>>()
        val atPattern = Pattern.compile("[@](.*?)\u00A0", Pattern.CASE_INSENSITIVE)
        val matcher = atPattern.matcher(content)
        while (matcher.find()) {
            val s = matcher.group()
            val end = s.substring(0)
            atContentList.add(end)
        }
        var begin = 0
        atContentList.forEach {
            val _begin = content.indexOf("@",begin)
            val _end = content.indexOf("\u00A0",begin)
            atPositionList.add(atPositionAndValue(_begin,_end,it))
            begin = _end + 1
        }
        return Pair(atContentList,atPositionList)
    }

    private fun atPositionAndValue(begin: Int,end: Int,name:String): Pair<AtPosition, String> {
        return Pair(AtPosition(begin,end),name)
    }

    /**
     * Returns the userId and handle info of the first member whose displayName equals name
     * exactly. The return inside the inline forEach exits the function. With no match, the result
     * is "all" with an empty UserHandleInfo.
     */
    fun findAtUser(discussionMemberList: CopyOnWriteArrayList<DiscussionMember>,name:String): Pair<String, UserHandleInfo> {
        discussionMemberList.forEach { member->
            if(name == member.displayName){
                return Pair(member.userId,  ContactHelper.toUserHandleInfo(member))
            }
        }
        return Pair("all", UserHandleInfo())
    }

    /**
     * Integer version of imageSize, based on maxImgWidth. Unlike imageSize, the long case also
     * narrows the width. With 615: 1200x600 gives 615x307. 300x1200 gives 153x615. 400x1600 (0.25
     * < 1/3, and 400 > 384.375) gives 384x615. A square gives 615x615. Non-positive dimensions
     * give 615x0.
     */
    fun richEditorImgSize(imgWidth:Int,imgHeight:Int): Pair<Int, Int> {
        var imgViewWidth = maxImgWidth.toInt()
        val imgViewHeight: Int
        if(imgWidth>0 && imgHeight>0) {
            val ratio = imgWidth.toFloat()/imgHeight.toFloat()
            if(ratio > 1){
                imgViewHeight = (imgViewWidth/ratio).toInt()
            }else if(ratio < 1){
                val narrowWidth = imgViewWidth*0.625f
                if(ratio < (1.0/3.0) && imgWidth.toFloat() > narrowWidth){
                    imgViewWidth = narrowWidth.toInt()
                    imgViewHeight = maxImgWidth.toInt()
                }else{
                    imgViewHeight = maxImgWidth.toInt()
                    imgViewWidth = (ratio*imgViewHeight).toInt()
                }
            }else{
                if(imgWidth>imgViewWidth){
                    imgViewWidth = Math.min(imgWidth,imgViewWidth)
                }
                imgViewHeight = imgViewWidth
            }
        }else{
            imgViewHeight = 0
        }
        return Pair(imgViewWidth,imgViewHeight)
    }

    fun insertInputStr(content: String, richEditText: RichEditText, discussionMemberList: CopyOnWriteArrayList<DiscussionMember>) {
        var _content = content
        try {
            val atList = findAtList(content)
            val atStrList = arrayListOf<String>()
            if (atList.second.size == 0) {
                richEditText.append(content)
                return
            }
            atList.second.forEach { pair ->
                val pairTmp = pair.second.substring(1, pair.second.length - 1)
                atStrList.add(pairTmp)
            }
            var _codeAt = 0
            atStrList.forEach { atStr ->
                if (_content.contains(atStr)) {
                    var _begin = _content.indexOf(atStr, _codeAt)
                    _codeAt = _begin + atStr.length
                    var _end = _begin + atStr.length
                    _content = findSingleAt(_begin, _content, atStr, _end)
                    // Keeps looking for later occurrences of the name. indexOf returns -1 when
                    // none remain, which ends the loop. A match at index 0 also ends it.
                    while (_begin > 0) {
                        _begin = _content.indexOf(atStr, _end)
                        _end = _begin + atStr.length
                        _content = findSingleAt(_begin, _content, atStr, _end)
                    }
                }
            }
            val atList2 = findAtList(_content)
            if (atList2.second.isEmpty()) {
                richEditText.append(content)
                return
            }
            val spannableString = SpannableString(_content)
            atList2.second.forEach {
                val foregroundColor = RichTextConstant.foregroundColors.get(
                    "foreground_color_blue") as Int
                // The span runs from '@' up to the terminator, so the terminator itself is left
                // uncolored.
                spannableString.setSpan(CustomForegroundColorBlueSpan(foregroundColor),it.first.startPos,it.first.endPos,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            richEditText.append(spannableString)
        } catch (e: Exception) {
            e.printStackTrace()
            richEditText.append(content)
        }
    }

    private fun findSingleAt(_begin: Int, _content: String, atStr: String,_end:Int):String {
        var _contentTmp = _content
        if(_begin>0){
            val charBefore = _content.substring(_begin-1,_begin)
            if(_content.length>_end) {
                val charAfter = _content.substring(_end, _end + 1)
                if (charBefore == "@" && charAfter == " ") {
                    val _atStrTmp = _content.substring(_begin-1,_begin+atStr.length)
                    _contentTmp = _contentTmp.replace("${_atStrTmp.trim()} ", "${_atStrTmp.trim()}\u00A0")
                }
            }
        }
        return _contentTmp
    }

    /**
     * Tries Gson first. On any exception it parses the JSON array by hand. If content is not a
     * JSON array, that parse throws JSONException to the caller.
     */
    @Throws(JSONException::class)
    fun generateBlockList(content: String): List<DraftEditorBlock> {
        try {
            val type = object : TypeToken<List<DraftEditorBlock>>() {}.type
            return Gson().fromJson(content,type)
        }catch (e: Exception){
            e.printStackTrace()
            val list = mutableListOf<DraftEditorBlock>()
            val mJsonArray = JSONArray(content)
            val size = mJsonArray.length()
            for (i in 0 until size) {
                val block = DraftEditorBlock()
                val entities = mutableListOf<RichEditorBlock.InlineStyleEntity>()
                val map = mJsonArray.optJSONObject(i)
                // Only "block_normal_text" blocks are read as text with inline style ranges. Every
                // other block type is read as an image. An image block with no "image" object gets
                // an empty ImageVm.
                if(map.optString("blockType") == "block_normal_text") {
                    block.text = map.optString("text")
                    block.blockType = map.optString("blockType")
                    val inlineStyleEntities = map.optJSONArray("inlineStyleEntities")
                    if(inlineStyleEntities!= null){
                        val styleSize = inlineStyleEntities.length()
                        for (j in 0 until styleSize) {
                            val mStyleEntity = RichEditorBlock.InlineStyleEntity()
                            val inlineStyleObj: JSONObject? = inlineStyleEntities.optJSONObject(j)
                            val inlineType = inlineStyleObj?.optString("inlineType")
                            val offset = inlineStyleObj?.optInt("offset")
                            val length = inlineStyleObj?.optInt("length")
                            mStyleEntity.inlineType = inlineType
                            mStyleEntity.offset = offset!!
                            mStyleEntity.length = length!!
                            entities.add(mStyleEntity)
                        }
                    }
                    block.inlineStyleEntities = entities
                }else{
                    block.blockType = map.optString("blockType")
                    val mImageVm = ImageVm()
                    val image:JSONObject?=map.optJSONObject("image")
                    if(image!=null){
                        mImageVm.height = image.optInt("height")
                        mImageVm.isGif = image.optBoolean("isGif")
                        mImageVm.mediaId = image.optString("mediaId")
                        mImageVm.originalMediaId = image.optString("originalMediaId")
                        mImageVm.size = image.optLong("size")
                        mImageVm.path = image.optString("path")
                        mImageVm.thumbnailId = image.optString("thumbnailId")
                        mImageVm.width = image.optInt("width")
                    }
                    block.image = mImageVm
                }
                list.add(block)
            }
            return list
        }
    }

    fun replaceSingleOrMultiChangeLine(content: String): String {
        var _content = content
        try {
            val atPositionList = arrayListOf<AtPosition>()
            val atPattern = Pattern.compile("(\n)+", Pattern.CASE_INSENSITIVE) //回车
            val atMatcher = atPattern.matcher(_content)
            while (atMatcher.find()) {
                val begin = atMatcher.start()
                val end = atMatcher.end()
                atPositionList.add(AtPosition(begin,end))
            }
            // Longest runs go first. replace() is global, so replacing a single "\n" first would
            // turn "\n\n\n" into three spaces instead of one. Example: "a\n\n\nb\nc" becomes "a b
            // c". On any exception, the original content is returned.
            atPositionList.sortByDescending { it.endPos - it.startPos }
            atPositionList.forEach {
                // positions refer to the original text
                val s = content.substring(it.startPos, it.endPos)
                _content = _content.replace(s," ")
            }
            return _content
        }catch (e: Exception){
            e.printStackTrace()
            return content
        }
    }

    /**
     * Subtracts the length of "[image]" (7) for each match. Adjacent placeholders form a single
     * match, so "ab[image]" gives 2, while "[image][image]" (14 chars) gives 7. Matching is
     * case-insensitive.
     */
    fun richEditLength(content: String):Int {
        var length = content.length
        val imgPattern = Pattern.compile("(\\[image\\])+",Pattern.CASE_INSENSITIVE)
        val imgMatcher = imgPattern.matcher(content)
        while (imgMatcher.find()){
            length -= 7
        }
        return length
    }

    /**
     * Parses content as a JSON object whose "content" is an array of rows. It returns true when
     * the first element of any row has tag "img", and only the first element of each row is
     * checked. Text that is not a JSON object throws JSONException.
     */
    fun isHasImg(content: String): Boolean{
        val json = JSONObject(content)
        val contentJsonArray = json.optJSONArray("content")
        if(contentJsonArray != null) {
            val size = contentJsonArray.length()
            for (i in 0 until size) {
                val contentJsonObj = contentJsonArray.optJSONArray(i)
                if(contentJsonObj!= null && contentJsonObj.length()>0){
                    val contentJsonFirstObj = contentJsonObj.optJSONObject(0)
                    if(contentJsonFirstObj.optString("tag") == "img"){
                        return true
                    }
                }
            }
        }
        return false
    }
}
