/*
 * Shows one entry of a discussion note as a row with a number label and a text field holding one
 * participant's content. The row is built entirely in its init block. It first fills the text and
 * decides whether it can be edited by comparing the participant with the logged-in user. It then
 * applies either the example layout or the numbered queue layout. Callers read the label and text
 * back through the getters and can relabel the row later with setItemNum.
 */
package com.selnotro.atwork.modules.discussion.component

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.databinding.ItemDiscussionNoteBinding
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.utils.setEditTextMaxCharLengthInput
import com.w6s.ctxApp
import com.w6s.model.discussion.DiscussionNoteItemContent
import com.w6s.model.discussion.DiscussionNoteParticipant

/**
 * Lint wants views to have the XML-inflation constructor, but this view needs an item and an
 * index, so it can only be created in code.
 */
@SuppressLint("ViewConstructor")
class DiscussionNoteItem(context: Context, val item: DiscussionNoteItemContent, val index: Int): LinearLayout(context) {

    /**
     * This property is declared before the init block, so it is inflated into this LinearLayout
     * before initData runs and uses it.
     */
    private val binding: ItemDiscussionNoteBinding = inflate(ItemDiscussionNoteBinding::inflate)

    init {
        initData()

    }

    fun setOnFocusChanged(listener: View.OnFocusChangeListener){
        binding.edItemContent.onFocusChangeListener = listener
    }

    /**
     * Exposes the raw field so callers can attach watchers or request focus, not just read its
     * text.
     */
    val edItemTextView: EditText get() {
        return binding.edItemContent;
    }

    val itemNum: String get() {
        return binding.tvItemNum.text.toString()
    }

    val itemContent: String get() {
        return binding.edItemContent.text.toString()
    }

    /**
     * Example items keep the example label whatever position is passed. For any other item,
     * position 3 shows "3".
     */
    fun setItemNum(position: Int){
        binding.tvItemNum.text =
            if(item.isExampleItem){
                context.getString(R.string.discussion_note_for_example)
            }else{
                "$position"
            }
    }

    /**
     * Being the owner decides both whether the field is enabled and which text color it uses.
     */
    fun isMyPart(part: DiscussionNoteParticipant): Boolean{
        return part.userId == LoginUserInfo.getInstance().getLoginUserId(ctxApp)
    }

    /**
     * The content and edit state are set first. The branch then sets the label, hint and length
     * limit, which depend on the item kind.
     */
    private fun initData(){
        setItemContent()

        if(item.isExampleItem){
            showExampleItem()
        }else{
            showQueueItem()
        }
    }

    fun setItemContent(){
        binding.edItemContent.setText(item.content)
        // Entries owned by other participants are read-only and drawn in the secondary color.
        binding.edItemContent.setEnabled(isMyPart(item.participant))
        if(!isMyPart(item.participant)){
            binding.edItemContent.setTextColor(SkinThemeResource.getColor(binding.edItemContent.context, R.color.skin_secondary_text))
        }else{
            binding.edItemContent.setTextColor(SkinThemeResource.getColor(binding.edItemContent.context, R.color.skin_primary_text))
        }
    }

    private fun showExampleItem(){
        binding.tvItemNum.text = context.getString(R.string.discussion_note_for_example)
        binding.edItemContent.setText(item.content)
        binding.edItemContent.hint = context.getString(R.string.discussion_note_example_tip)
        // Both branches cap input at 300 characters.
        binding.edItemContent.setEditTextMaxCharLengthInput(300)
    }

    private fun showQueueItem(){
        // The index is shown as given, so index 0 shows "0" unless setItemNum relabels the row
        // later.
        binding.tvItemNum.text = index.toString()
        binding.edItemContent.setText(item.content)
        binding.edItemContent.setEditTextMaxCharLengthInput(300)
    }

}
