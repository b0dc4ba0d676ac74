/*
 * Lets the user edit the tag list of one Favorite: current tags appear as removable chips in front
 * of a text field, and the known tags are offered in a selectable flow below. A loader started
 * from onViewCreated fetches the known tags; when it finishes, the Favorite is read from the
 * arguments, its tags become labelList with a snapshot kept in originalLabelList, and then
 * initData, initEditTag and initAllTagsLayout run in that order. The chip views, their
 * delete-armed flags and labelList are kept in step by filteIt, doHandleTagClick and deleteText.
 * The done button writes the chip texts back to the Favorite through FavoriteManager, and leaving
 * with unsaved changes brings up a confirmation dialog.
 */
package com.velbevan.workplus.module.favorite.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.velbevan.workplus.module.favorite.FavoriteTagAdapter
import com.velbevan.workplus.module.favorite.FavoriteTagLoader
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.setAppTypeFace
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px
import com.selnotro.atwork.manager.FavoriteManager
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ImageDisplayHelper
import com.w6s.ctxApp
import com.w6s.model.favorite.Favorite
import com.w6s.model.favorite.FavoriteTag
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * Must be created with a Favorite stored under ARG_TAGS in its arguments, because onLoadFinished
 * casts that argument without a null check.
 */
class FavoriteTagFragment : BackHandledFragment() {


    /**
     * Copy of the Favorite's tags taken when loading finishes; shouldAskClose compares labelList
     * with it to detect unsaved edits.
     */
    private val originalLabelList = ArrayList<String>()

    /**
     * Names of the known tags in loader order; a position here is the position the all-tags
     * adapter reports on click.
     */
    private val allTagList = ArrayList<String>()

    /**
     * Chip views shown before the input, in the order they were added.
     */
    private val labelTextViews = ArrayList<TextView>()
    /**
     * Parallel to labelTextViews: true while the chip at the same index is armed for deletion and
     * shows the " x" suffix. Both lists must always be added to and removed from together.
     */
    private val labelStatus = ArrayList<Boolean>()
    /**
     * Positions last reported by the all-tags layout's select listener; deleteText drops a tag's
     * position when its chip is deleted.
     */
    private val selectedSet = mutableSetOf<Int>()
    private var editTagFlowLayout: FlowLayout? = null
    private var tvTagTitle: TextView? = null
    private var allTagsFlowLayout: TagFlowLayout? = null

    private var btnClose: ImageView? = null
    private var titleTv: TextView? = null
    private var saveTv: TextView? = null
    /**
     * Layout params for the input field, built in findViews before initEditTag uses them.
     */
    private var layoutParams: LinearLayout.LayoutParams? = null

    private var tagAdapter: FavoriteTagAdapter? = null

    lateinit var activity: Activity

    /**
     * Tags currently chosen; onLoadFinished replaces it with the Favorite's own tag list, and it
     * then grows or shrinks as tags are added and deleted.
     */
    var labelList: MutableList<String> = ArrayList()

    /**
     * initData points this at throwaway EditTexts before initEditTag assigns the field that is
     * actually shown.
     */
    var editTag: EditText? = null
        private set

    private val favoriteTagLoader = FavoriteTagLoaderManager()

    var favorite: Favorite? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_favorite_tags, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // registerListener only reaches views already looked up by findViews; any that are still
        // null are skipped by the safe calls.
        registerListener()
        // forceLoad starts the load right away; the result arrives in
        // FavoriteTagLoaderManager.onLoadFinished, which builds the editing UI.
        loaderManager.initLoader(0, null, favoriteTagLoader).forceLoad()
    }

    override fun findViews(view: View?) {
        view?.apply {
            val titleBar = findViewById<View>(R.id.title_bar_favorite_tags)
            titleTv = titleBar?.findViewById(R.id.title_bar_common_title)
            btnClose = titleBar?.findViewById(R.id.title_bar_common_back)
            btnClose?.setImageResource(R.mipmap.icon_back)
            saveTv = titleBar?.findViewById(R.id.title_bar_common_right_text)
            titleTv?.text = getString(R.string.create_tag)
            saveTv?.visibility = View.VISIBLE
            saveTv?.text = getString(R.string.done)
            editTagFlowLayout = findViewById(R.id.edit_tag_layout)
            tvTagTitle = findViewById(R.id.tag_id_title)
            allTagsFlowLayout = findViewById(R.id.all_tags_layout)
        }
        // These margins are raw pixels, not dp.
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(10, 10, 10, 0)
        }
        layoutParams!!.gravity = Gravity.CENTER_VERTICAL
        refreshSkinUI()
    }

    /**
     * Applies skin colours to the back icon, the chip row and the input. applySkin runs it again
     * when the theme changes.
     */
    private fun refreshSkinUI() {
        val displayInfo = DisplayInfo(
                iconfontRes = R.string.w6s_skin_icf_common_close,
                iconRes = R.mipmap.icon_remove_back,
                _sizePx = resources.getDimension(R.dimen.w6s_skin_icf_common_close))
        btnClose?.let {
            ImageDisplayHelper.displayImage(it, displayInfo)
        }
        editTagFlowLayout?.setBackgroundColor(SkinThemeResource.getColor(ctxApp, R.color.skin_surface_background1_normal))
        refreshEditTagSkinUI()
    }

    private fun refreshEditTagSkinUI() {
        editTag?.setBackgroundColor(SkinThemeResource.getColor(ctxApp, R.color.skin_surface_background1_normal))
        editTag?.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_primary_text))
        editTag?.setHintTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_secondary_text))
    }
    //init data
    fun initData(favoriteTagList: MutableList<FavoriteTag>) {
        // Appends rather than replaces, so allTagList holds the loaded names in the order the
        // loader returned them.
        for (favoriteTag in favoriteTagList) {
            allTagList.add(favoriteTag.tagName)
        }
        // Each existing tag becomes a chip by placing it in a fresh EditText that is never
        // attached and passing that to addLabel. The adapter does not exist yet, so no tag is
        // marked selected here. A stored tag such as "a,b" is split and shown as two chips, while
        // labelList keeps it as a single entry.
        for (item in labelList) {
            editTag = EditText(getActivity()).apply {
                setAppTypeFace()
            }
            editTag!!.setText(item)
            (addLabel(editTag))
        }
    }

    /**
     * Creates the visible input field, adds it to the chip row and wires its listeners. It needs
     * findViews' layoutParams and editTagFlowLayout, and it must run after initData, whose
     * throwaway fields it replaces in editTag.
     */
    fun initEditTag() {
        editTag = EditText(activity).apply {
            setAppTypeFace()
        }
        editTag!!.hint = getString(R.string.please_add_tag)
        editTag!!.textSize = 16f
        // Limits each entry to 18 characters.
        val filter = InputFilter.LengthFilter(18)
        editTag!!.filters = arrayOf(filter)
        editTag!!.isSingleLine = true
        editTag!!.isFocusable = true
        editTag!!.isFocusableInTouchMode = true
        editTag!!.layoutParams = layoutParams
        editTagFlowLayout?.addView(editTag)
        refreshEditTagSkinUI()
        editTag!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Any typing disarms every chip that is armed for deletion.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                tagNormal()
            }
            // Only text containing an ASCII or full-width comma is handled here. Pasting "x,y"
            // first adds x to labelList; addLabel, which re-reads the whole field, then makes
            // chips for both x and y and clears the field. The loop then adds y to labelList, and
            // addLabel returns early because the field is now empty.
            override fun afterTextChanged(editable: Editable?) {
                val label = editable.toString()
                val commaList = makeCommaList(label)
                if (commaList.isEmpty()) return
                for (item in commaList) {
                    if (TextUtils.isEmpty(item)) continue
                    setTagText(item)
                }
            }
        })

        // Only the done or unspecified IME actions commit the field and consume the event; other
        // actions are passed on.
        editTag!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
                doEditTagActionDone()
                return@setOnEditorActionListener true
            } else  {
                return@setOnEditorActionListener false
            }
        }

        // Commits the field's current text when the comma key goes down, but returns false, so the
        // key event is still passed on.
        editTag?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_COMMA && event.action == KeyEvent.ACTION_DOWN) {
                doEditTagActionDone()
            }
            false
        }

        // Requests the soft keyboard for the field one second after setup, on the thread that ran
        // initEditTag.
        Handler().postDelayed({
            AtworkUtil.showInput(getActivity(), editTag)
        }, 1000)
    }

    /**
     * Commits the trimmed field text as one tag and ignores blank input. The comma split happens
     * later, when addLabel re-reads the field.
     */
    private fun doEditTagActionDone() {
        val tag = editTag?.text.toString().trim()
        if (TextUtils.isEmpty(tag)) return

        setTagText(tag)
    }

    /**
     * A tag already in labelList only clears the field. A new tag is appended to labelList and
     * then turned into a chip by addLabel, which reads the text still in editTag rather than this
     * argument.
     */
    private fun setTagText(tag: String) {
        if (labelList.contains(tag)) {
            editTag?.setText("")
            return
        }
        labelList.add(tag)
        addLabel(editTag)
    }


    /**
     * Builds the adapter over allTagList and marks each current tag that is also a known tag as
     * selected, so it needs initData to have filled both lists first.
     */
    fun initAllTagsLayout() {
        tagAdapter = FavoriteTagAdapter(getActivity()!!, layoutInflater, allTagList, allTagsFlowLayout)
        allTagsFlowLayout?.adapter = tagAdapter

        // A tag listed twice in allTagList gets setTagSelected once for each copy.
        for (selectTag in labelList) {
            for(tag in allTagList) {
                if (selectTag == tag) {
                    tagAdapter?.setTagSelected(selectTag)
                }
            }
        }
        refreshTagsUI()
        allTagsFlowLayout?.setOnTagClickListener { view, position, parent ->
            handleTagClick(position)
        }
        // Keeps selectedSet equal to the layout's own selection after each change.
        allTagsFlowLayout?.setOnSelectListener {
            selectedSet.clear()
            selectedSet.addAll(it)
        }
    }

    /**
     * An exception from the click handling is logged and the method returns false.
     */
    private fun handleTagClick(position: Int): Boolean {
        return try {
            doHandleTagClick(position)
        } catch (e: Exception) {
            LogUtil.e(e.localizedMessage)
            false
        }
    }

    /**
     * Toggles a known tag. If it is not yet a chip, it is added to labelList and shown through the
     * same EditText path as typed input; if it is already a chip, that chip is removed.
     */
    private fun doHandleTagClick(position: Int): Boolean {
        val item = allTagList[position]
        if (labelTextViews.size == 0) {
            labelList.add(item)
            editTag?.setText(item)
            (addLabel(editTag))
            return false
        }
        // Chip texts with any " x" suffix stripped, so an armed chip still matches its tag name.
        val currentLabelList = mutableListOf<String>()
        for (textView in labelTextViews) {
            var label = textView.text.toString()
            if (label.endsWith(" x")) {
                label = label.removeSuffix(" x")
            }
            currentLabelList.add(label)
        }
        // The chip is found by the tag's position in labelList, and that same position is used in
        // labelTextViews, so this relies on both lists keeping the same order. For example, with
        // labelList [a, b] and chips a, b, clicking b matches at index 1 and removes the second
        // chip. index is not reset for each outer pass, so once labelList has been scanned, later
        // passes match nothing.
        if (currentLabelList.contains(item)) {
            var isSame = false
            var index = 0
            for (labelText in currentLabelList) {
                for (selectTag in labelList) {
                    if (labelList.getOrNull(index) == item && labelTextViews.size > index) {
                        editTagFlowLayout?.removeView(labelTextViews.getOrNull(index))
                        labelTextViews.removeAt(index)
                        labelStatus.removeAt(index)
                        labelList.remove(item)
                        // The same setTagSelected call used when the tag was added is made again
                        // on removal; deleteText does the same.
                        tagAdapter?.setTagSelected(item)
                        refreshTagsUI()
                        isSame = true
                        break
                    }
                    index++
                }
                if (isSame) {
                    return false
                }
            }
        } else {
            labelList.add(item)
            editTag?.setText(item)
            (addLabel(editTag))
        }
        return false
    }

    /**
     * Hides the all-tags heading when no known tags were loaded and redraws the adapter. It does
     * nothing to the adapter before the adapter exists.
     */
    private fun refreshTagsUI() {
        val visibility = if (allTagList.isEmpty()) View.GONE else View.VISIBLE
        tvTagTitle?.visibility = visibility
        tagAdapter?.notifyDataChanged()
    }

    fun registerListener() {
        // Tapping the chip row commits the field, just like the done action.
        editTagFlowLayout?.setOnClickListener(View.OnClickListener {
            doEditTagActionDone()
        })

        btnClose?.setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
        // The saved list is built from the chip views, not from labelList. An armed chip loses its
        // " x" suffix, and add(index, ...) appends because indices run in order. Untrimmed pending
        // text is appended unless labelList already has it. For example, chips "a" and "b x"
        // (armed) with "c" pending are saved as [a, b, c].
        saveTv?.setOnClickListener(View.OnClickListener {
            val tagList = ArrayList<String>()
            for (labelTv in labelTextViews.withIndex()) {
                val label = labelTv.value.text.toString().let { if (labelStatus.getOrNull(labelTv.index) == true) it.removeSuffix(" x") else it }
                tagList.add(labelTv.index, label)
            }
            val tag = editTag?.text.toString()
            if (!TextUtils.isEmpty(tag) && !labelList.contains(tag)) {
                tagList.add(tagList.size, tag)
            }
            favorite?.tags = tagList
            // The handler only hides the keyboard when FavoriteManager reports back; the fragment
            // does not finish itself here.
            FavoriteManager.getInstance().modifyFavoriteTags(getActivity(), favorite, object : Handler() {
                override fun handleMessage(msg: Message) {
                    AtworkUtil.hideInput(getActivity(), editTag)
                }
            })
        })
    }

    /**
     * Returns each armed chip to its normal text, background and colour and clears its flag; chips
     * that are not armed are left alone.
     */
    fun tagNormal(){
        for (i in labelStatus.indices) {
            val hasExec = labelStatus[i]
            if (hasExec) {
                val mtv = labelTextViews.getOrNull(i) ?: continue
                val mtvText = mtv.text
                mtv.text = mtvText.toString().removeSuffix(" x")
                labelStatus[i] = false
                mtv.background = SkinThemeResource.getDrawable(ctxApp, R.drawable.skin_shape_common_background0_second_stroke)
                mtv.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_primary_text))
            }
        }
    }

    /**
     * Turns the given field's text into one chip per non-empty comma piece, or into a single chip
     * when there is no comma. It changes only the views and the chip lists, never labelList.
     */
    fun addLabel(text: EditText?) {
        val label = text?.text.toString().trim()
        if (TextUtils.isEmpty(label)) return
        val commaList = makeCommaList(label)
        if (!ListUtil.isEmpty(commaList)) {
            for (item in commaList) {
                if (TextUtils.isEmpty(item)) continue
                filteIt(item)
            }
        } else {
            filteIt(label)
        }
    }

    /**
     * Returns an empty list when the text has no comma, so callers treat it as a single tag. An
     * ASCII comma causes a split on both comma forms: "a,b，c" gives [a, b, c], while "a," gives
     * [a, ""], and callers skip the empty piece.
     */
    private fun makeCommaList(label: String) : List<String> {
        val list = ArrayList<String>()
        if (label.contains(",")) {
            list.addAll(label.split(",", "，"))
        } else if (label.contains("，")) {
            list.addAll(label.split("，"))
        }

        return list
    }

    /**
     * Creates a chip for one label. If a chip with the same text is already shown, it only clears
     * and refocuses the field. It also marks a matching known tag as selected, and each new chip
     * starts unarmed.
     */
    private fun filteIt(label: String) {
        for (exisitLabelTv in labelTextViews) {
            if (exisitLabelTv.text == label) {
                editTag?.setText("")
                editTag?.requestFocus()
                return
            }
        }
        for (item in allTagList) {
            if (item == label) {
                tagAdapter?.setTagSelected(item)
            }
        }

        refreshTagsUI()
        val labelTv = getTag(label)
        labelTextViews.add(labelTv)
        labelStatus.add(false)
        //删除事件
        labelTv.setOnClickListener {
            // The index is looked up on every click because earlier deletions shift positions. The
            // first click arms the chip by appending " x" and changing its background; a second
            // click deletes it from labelList, the view and both parallel lists.
            val tmpIndex = labelTextViews.indexOf(labelTv)
            if (!labelStatus[tmpIndex]) {
                labelTv.textSize = 14f
                labelTv.text = labelTv.text.toString() + " x"
                labelTv.background = SkinThemeResource.getDrawable(ctxApp, R.drawable.skin_shape_secondary_radius_4)
                labelTv.gravity = Gravity.CENTER
                labelTv.setPadding(14f.getDp2px(), 5f.getDp2px(), 14f.getDp2px(), 5f.getDp2px())
                labelTv.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_primary_text))
                labelStatus[tmpIndex] = true
            } else {
                deleteText(labelTv.text.toString())
                editTagFlowLayout?.removeView(labelTv)
                labelTextViews.removeAt(tmpIndex)
                labelStatus.removeAt(tmpIndex)
            }
        }

        editTagFlowLayout?.addView(labelTv)
        // bringToFront makes the input the last child of the flow layout, so it stays after the
        // newly added chip.
        editTag?.bringToFront()
        editTag?.setText("")
        editTag?.requestFocus()
    }



    /**
     * Builds an unarmed chip view; its margins are raw pixels, while its padding is converted from
     * dp.
     */
    fun getTag(label: String): TextView {
        val labelTv = TextView(getActivity()).apply {
            setAppTypeFace()
        }
        labelTv.textSize = 14f
        labelTv.background = SkinThemeResource.getDrawable(ctxApp, R.drawable.skin_shape_common_background0_second_stroke)
        labelTv.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_primary_text))
        labelTv.text = label
        labelTv.gravity = Gravity.CENTER
        labelTv.setPadding(14f.getDp2px(), 5f.getDp2px(), 14f.getDp2px(), 5f.getDp2px())
        val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 30, 10, 0)
        labelTv.layoutParams = params
        return labelTv
    }

    /**
     * Expects armed chip text ending in " x", e.g. "work x". For a matching known tag, the loop
     * clears its selectedSet position, calls setTagSelected and removes it from labelList. The
     * line after the loop then removes one more entry equal to the stripped text, which handles
     * tags that are not known.
     */
    private fun deleteText(str: String){
        //将tag selected属性改为false
        var index = 0
        for(tag in allTagList) {
            if ((tag+" x") == str) {
                selectedSet.remove(index)
                tagAdapter?.setTagSelected(tag)
                labelList.remove(tag)
            }
            index++
        }
        labelList.remove(str.removeSuffix(" x"))
        refreshTagsUI()
    }



    /**
     * Always consumes the back press: pending text or changed tags bring up the confirmation
     * dialog, and otherwise the fragment finishes at once.
     */
    override fun onBackPressed(): Boolean {
        AtworkUtil.hideInput(getActivity(), editTag)
        if(shouldAskClose()) {
            askCloseActivity()
        } else {
            finish()
        }

        return true
    }

    /**
     * Order counts, so removing a and adding it again turns [a, b] into [b, a], which is still
     * treated as a change.
     */
    private fun shouldAskClose(): Boolean {
        return !StringUtils.isEmpty(editTag?.text.toString()) || !checkEqualsWithSort(originalLabelList, labelList)
    }

    /**
     * The bright button keeps editing. The other button discards the edits by finishing the host
     * activity with RESULT_CANCELED, without saving.
     */
    private fun askCloseActivity() {
        AtworkUtil.hideInput(getActivity(), editTag)
        val dialog = AtworkAlertDialog(getActivity())
        dialog.hideTitle()
        dialog.setContent(R.string.giveup_edit)
        dialog.setBrightBtnText(R.string.go_on_edit)
        dialog.setDeadBtnText(R.string.give_up)
        dialog.setDeadBtnTextColor(R.color.skin_accent0.toSkinColor(ctxApp))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setClickBrightColorListener { dialog.dismiss() }
        dialog.setClickDeadColorListener {
            dialog.dismiss()
            AtworkUtil.hideInput(getActivity(), editTag)
            getActivity()?.setResult(Activity.RESULT_CANCELED)
            getActivity()?.finish()
        }
        dialog.show()
    }

    override fun onDestroy() {
        // Hides the keyboard before teardown in case the input still has it open.
        AtworkUtil.hideInput(getActivity(), editTag)
        super.onDestroy()
    }

    override fun applySkin() {
        super.applySkin()
        refreshSkinUI()
    }

    // Compares the two lists element by element in their current order; null counts as empty
    private fun checkEqualsWithSort(sourceList: List<String>?, targetList: List<String>?): Boolean {
        val source = sourceList ?: ArrayList()
        val target = targetList ?: ArrayList()
        if (source.size != target.size) {
            return false
        }
        for (i in source.indices) {
            if (source[i] != target[i]) {
                return false
            }
        }
        return true
    }

    /**
     * Receives the known tags from FavoriteTagLoader and, once they arrive, builds the editing UI.
     */
    inner class FavoriteTagLoaderManager : LoaderManager.LoaderCallbacks<MutableList<FavoriteTag>> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<MutableList<FavoriteTag>> {
            return FavoriteTagLoader(context!!) as Loader<MutableList<FavoriteTag>>
        }

        override fun onLoadFinished(loader: Loader<MutableList<FavoriteTag>>, data: MutableList<FavoriteTag>) {
            // Throws if the arguments hold no Favorite under ARG_TAGS. labelList then takes the
            // Favorite's tags, and originalLabelList receives a copy before any chip exists.
            favorite = arguments?.get(ARG_TAGS) as Favorite
            labelList = favorite?.tags as MutableList<String>
            originalLabelList.addAll(labelList)
            // The order matters: chips are built from labelList, the input uses layoutParams from
            // findViews, and the adapter needs the allTagList that initData fills.
            initData(data)
            initEditTag()
            initAllTagsLayout()
        }

        override fun onLoaderReset(loader: Loader<MutableList<FavoriteTag>>) {
        }

    }

    companion object {
        /**
         * Argument key under which the caller stores the Favorite to edit.
         */
        val ARG_TAGS = "AGR_TAGS"
    }


}
