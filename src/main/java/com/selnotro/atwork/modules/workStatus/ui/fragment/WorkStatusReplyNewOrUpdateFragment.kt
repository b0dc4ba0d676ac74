/*
 * Lets the user write or edit a custom work-status reply in one text field, with @-mentions of up
 * to five contacts, and returns the result to the host activity. An existing reply passed in the
 * arguments prefills both the text and the set of mentioned agents. Typing "@" after a character
 * that is not an ASCII letter or digit, or tapping the @ icon, opens the contact picker; picked
 * contacts become "@name" plus no-break-space tokens inserted at the cursor. A delete key pressed
 * right after such a token removes the whole token. On confirm, only the collected agents whose
 * token still appears in the text are returned.
 */
package com.selnotro.atwork.modules.workStatus.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velbevan.ktx.view.setTextAndLastSelection
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.component.gridpasswordview.imebugfixer.ImeDelBugFixedEditText
import com.selnotro.atwork.databinding.FragmentWorkStatusReplyNewOrUpdateBinding
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.commonDisplayTitle
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo
import com.selnotro.atwork.infrastructure.model.workStatus.SystemWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.UserWorkStatus
import com.selnotro.atwork.infrastructure.utils.ContactHelper
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.contact.route.routeUserSelect
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.modules.workStatus.ui.model.DisplayWorkStatusReply
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.EditTextUtil
import com.w6s.ctxApp
import java.util.regex.Pattern

class WorkStatusReplyNewOrUpdateFragment : BackHandledFragment() {

    private var _binding: FragmentWorkStatusReplyNewOrUpdateBinding? = null

    /**
     * Throws once onDestroyView has nulled the backing field, so delayed work must read _binding
     * instead.
     */
    private val binding get() = _binding!!

    private val userWorkStatus by lazy { arguments?.getParcelable<UserWorkStatus>(UserWorkStatus::class.java.toString()) }

    private val systemWorkStatus by lazy { arguments?.getParcelable<SystemWorkStatus>(SystemWorkStatus::class.java.toString()) }

    /**
     * The reply being edited; when null, resultCallback builds a new reply instead of copying this
     * one.
     */
    private val targetDisplayWorkStatusReply by lazy { arguments?.getParcelable<DisplayWorkStatusReply>(DisplayWorkStatusReply::class.java.toString()) }

    private val currentDisplayWorkStatusRelies by lazy { arguments?.getParcelableArrayList<DisplayWorkStatusReply>(DisplayWorkStatusReply::class.java.toString()) }

    /**
     * Every agent mentioned so far, seeded from the edited reply; being a set, picking the same
     * contact again adds no duplicate.
     */
    private val atAgentList by lazy { targetDisplayWorkStatusReply?.agents?.toMutableSet() ?: mutableSetOf() }

    /**
     * Passed to the picker as the preselected contacts; afterDelAtList prunes it to contacts whose
     * tokens are still in the text.
     */
    val contactListSelectedData = ArrayList<ShowListItem>()
    private val contactListAfterDelData = ArrayList<ShowListItem>()

    /**
     * Index of the typed "@" that the first inserted token replaces; -1 means it was already
     * removed, and clearData resets it to 0 after each pick.
     */
    private var deleteIndex = 0
    /**
     * Set when one pick yields more than one token, so only the first appendText call removes the
     * typed "@".
     */
    private var isMore = false
    /**
     * Stays true while picked tokens are inserted, so the "@" they contain does not reopen the
     * picker through handleAtInput.
     */
    private var isBackForAT = false

    /**
     * True when the @ icon started the pick; tokens are then inserted at the cursor without
     * removing any typed "@".
     */
    var isAppendAtMembersDirectly = false
        private set

    private val workStatusReplyInputListener = object {

        fun inputAt() {
            routeUserSelectAtAgents()
        }

        fun onEditTextEmpty() {
            atAgentList.clear()
        }

    }

    override fun findViews(view: View) {

    }

    private fun registerListener() {
        binding.vTitleBar.titleBarCommonBack.setOnClickListener {
            onBackPressed()
        }

        // Blank text is ignored; more than five agents still present in the text shows a toast;
        // otherwise the reply goes back as a RESULT_OK extra keyed by the class name.
        binding.vTitleBar.titleBarCommonRightText.setOnClickListener {
            if (binding.etWorkStatusReply.text.toString().isBlank()) return@setOnClickListener
            if (5 < resultAgentList.size) {
                toast(getStrings(R.string.max_select_at_agents_tip, 5))
                return@setOnClickListener
            }

            val result = resultCallback
            val intent = Intent().apply {
                putExtra(DisplayWorkStatusReply::class.java.toString(), result)
            }
            mActivity.setResult(Activity.RESULT_OK, intent)
            finish()
        }

        binding.ivAt.setOnClickListener {
            isAppendAtMembersDirectly = true
            routeUserSelectAtAgents()
        }

        // afterTextChanged drops all mentions once the field is emptied and refreshes the confirm
        // button; onTextChanged looks for a newly typed "@".
        binding.etWorkStatusReply.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString() == "") {
                    workStatusReplyInputListener.onEditTextEmpty()
                }

                refreshUI()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                handleAtInput(s ?: "", start, count)
            }

        })

        // When the character before the cursor is a no-break space, the text from the last "@"
        // before the cursor up to the cursor is cut out and the key is consumed. Example: "hi
        // @Ann" plus no-break space with the cursor at 8 gives lastIndexOf 3 and leaves "hi " with
        // the cursor at 3. If no "@" precedes the cursor, substring(0, -1) throws and the catch
        // returns false, so the key deletes one character as usual.
        binding.etWorkStatusReply.setDelKeyEventListener(object : ImeDelBugFixedEditText.OnDelKeyEventListener {
            override fun onDeleteClick(): Boolean {
                try {
                    val input = binding.etWorkStatusReply.text.toString()
                    if (isDeleteAtValue(input)) {
                        var index = binding.etWorkStatusReply.selectionStart
                        val indexBefore =
                                input.substring(0, index).lastIndexOf("@")
                        val newInput = StringBuilder(
                                input.substring(
                                        0,
                                        indexBefore
                                )
                        )
                        index = input.substring(0, indexBefore).length
                        newInput.append(input.substring(binding.etWorkStatusReply.selectionStart))
                        binding.etWorkStatusReply.setText(newInput.toString())
                        // setSelection is skipped for empty text, where only index 0 is valid.
                        if (!TextUtils.isEmpty(newInput)) {
                            binding.etWorkStatusReply.setSelection(index)
                        }
                        return true
                    }
                } catch (throwable: Throwable) {
                }

                return false
            }

        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWorkStatusReplyNewOrUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are registered before initViews, so the prefilled text passes through the
        // watcher and refreshUI.
        registerListener()

        initViews()
        // Runs after initViews because resultAgentList reads the prefilled text; only agents whose
        // token appears there are preselected.
        initSelectedContactData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun applySkin() {
        super.applySkin()

        refreshUI()
    }

    private fun initViews() {
        with(binding.vTitleBar) {
            titleBarCommonTitle.setText(R.string.custom_reply_content)
            titleBarCommonRightText.apply {
                setText(R.string.ok)
                visibility = View.VISIBLE
            }

        }

        binding.etWorkStatusReply.setHint(R.string.please_input_custom_reply_content)

        targetDisplayWorkStatusReply?.let {
            binding.etWorkStatusReply.setTextAndLastSelection(it.getAtSpaceTagReply())
        }

        // Caps input at 200, the same limit filterAtTextAndRefreshAtAgentList checks before
        // appending a token.
        EditTextUtil.setEditTextMaxCharLengthInput(binding.etWorkStatusReply, 200, true, "")

        refreshUI()

        // Shows the keyboard after 200 ms; the view may be gone by then, hence the null check.
        binding.etWorkStatusReply.postDelayed({
            _binding?.let { AtworkUtil.showInput(mActivity, it.etWorkStatusReply) }
        }, 200)
    }

    /**
     * Prunes the preselection to tokens still in the text, clears the shared SelectedContactList
     * and opens the picker with at most five selections. In the callback a null result does
     * nothing; each picked contact whose id is not yet selected counts as new.
     */
    private fun routeUserSelectAtAgents() {
        afterDelAtList(binding.etWorkStatusReply.text.toString())
        SelectedContactList.clear()
        routeUserSelect({
                UserSelectControlAction(selectMode = UserSelectActivity.SelectMode.SELECT).apply {
                    setSelectedContacts(contactListSelectedData)
                    canSearch = true
                    filterAtOrgCanNotAccessEmployee = true
                    maxSelectCount = 5
                }
        } , { contactListSelected ->
                LogUtil.v("[workStauts] contactListSelected: $contactListSelected ~")

                contactListSelected ?: return@routeUserSelect

                val addList = arrayListOf<ShowListItem>()

                val changeList = arrayListOf<ShowListItem>()

                contactListSelected.forEach { contact ->
                    var isNewItem = true

                    contactListSelectedData.forEach selectedLoop@ { syContact ->
                        if (contact.id == syContact.id) {
                            isNewItem = false
                            return@selectedLoop
                        }
                    }

                    if (isNewItem) {
                        addList.add(contact)
                    } else {

                        changeList.add(contact)

                    }

                }

                // With nothing selected before, every picked contact gets a token; otherwise only
                // the new ones do.
                val finalSelectedListForAt = filterAtTextAndRefreshAtAgentList(if (contactListSelectedData.size > 0) addList else contactListSelected)

                this.contactListSelectedData.addAll(addList)
                if (finalSelectedListForAt.size > 1) {
                    setMore(true);
                }

                isBackForAT = true
                // Ends at the cursor plus all token lengths. Example: cursor 4 after "hi @" and
                // tokens of lengths 5 and 4 give 13; in "@"-typed mode the cursor goes to 12
                // because the typed "@" was removed.
                var selectionIndex = binding.etWorkStatusReply.selectionStart

                finalSelectedListForAt.forEach {
                    selectionIndex += it.length
                    val stringText = SpannableString(it)
                    appendText(stringText)
                }

                if (isAppendAtMembersDirectly) {
                    binding.etWorkStatusReply.setSelection(selectionIndex)
                } else if (finalSelectedListForAt.isNotEmpty()) {
                    binding.etWorkStatusReply.setSelection((selectionIndex) - 1)
                }

                // Resets the flags so the next pick starts fresh; deleteIndex goes back to 0 so
                // appendText recomputes it.
                clearData()

        })
    }

    private fun filterAtTextAndRefreshAtAgentList(list: List<ShowListItem>): List<String> {
        val finalSelectedList = arrayListOf<String>()
        val newInput = StringBuilder(
            binding.etWorkStatusReply.text.toString()
        )
        list.forEach {
            val atText = "@${it.commonDisplayTitle}\u00A0"
            if (StringUtils.getWordCount(newInput.toString() + atText) <= 200) {
                newInput.append(atText)
                finalSelectedList.add(atText)
                atAgentList.add(ContactHelper.toUserHandleInfo(it))
            }
        }
        return finalSelectedList
    }

    fun setMore(more: Boolean) {
        isMore = more
    }

    fun appendText(stringText: SpannableString) {
        val text = binding.etWorkStatusReply.text ?: return
        val editable = SpannableStringBuilder()
        editable.append(text)
        var index = binding.etWorkStatusReply.selectionStart
        if (deleteIndex != -1) deleteIndex = index - 1
        // 停留在字符串后方添加@
        if (isAppendAtMembersDirectly) {
            editable.insert(index, stringText)
        } else {
            // 首次点选联系人进页面添加@
            if (isMore) {
                if (deleteIndex != -1) {
                    editable.delete(deleteIndex, deleteIndex + 1)
                    deleteIndex = -1
                    index -= 1
                }
                editable.insert(index, stringText)
            } else { // 替换新文本
                editable.delete(deleteIndex, deleteIndex + 1)
                index -= 1
                editable.insert(index, stringText)
            }
        }

        // setText fires the TextWatcher again; isBackForAT keeps that pass from reopening the
        // picker.
        binding.etWorkStatusReply.setText(editable)
        binding.etWorkStatusReply.setSelection(index + stringText.length)

    }

    /**
     * Only a single inserted character (count 1) at start that is "@" counts, so pasted or
     * programmatically set text does not open the picker; icon mode skips the check.
     */
    private fun handleAtInput(s: CharSequence, start: Int, count: Int) {
        if (s.toString().contains("@") && !isAppendAtMembersDirectly) {
            if (start + 1 > s.toString().length) { // EditText 长度 setText 时为0
                return
            }
            val atCharacter = s.toString().substring(start, start + 1)
            if ("@" == atCharacter && !isBackForAT && count == 1) {
                inputAtCallBack(start)
            }
        }
    }

    /**
     * Opens the picker when "@" is the only character, or when the character before it is not an
     * ASCII digit or letter. Example: "hi @" opens it, "mail a@" does not. At position 0 the "@"
     * itself is checked, which matches neither pattern, so the picker opens.
     */
    private fun inputAtCallBack(position: Int) {
        if (workStatusReplyInputListener == null) return;
        val content = binding.etWorkStatusReply.text.toString()
        if (TextUtils.isEmpty(content)) return;
        if (content.length <= 1) {
            workStatusReplyInputListener.inputAt();
            return;
        }
        val previousString = if (position == 0) {
            content[position].toString()
        } else {
            content[position - 1].toString()
        }
        if (isNumeric(previousString) || isChar(previousString)) return;
        workStatusReplyInputListener.inputAt();

    }

    private fun isNumeric(str: String): Boolean {
        return Pattern.compile("[0-9]*").matcher(str).matches()
    }

    private fun isChar(str: String): Boolean {
        return Pattern.compile("[a-zA-Z]*").matcher(str).matches()
    }

    /**
     * True when the character just before the cursor is a no-break space and the text contains any
     * "@"; a cursor at 0 or text shorter than 2 gives false.
     */
    private fun isDeleteAtValue(s: String): Boolean {
        return if (TextUtils.isEmpty(s) || s.length <= 1) {
            false
        } else {
            val position = binding.etWorkStatusReply.selectionStart
            if (position == 0) {
                return false
            }
            val isSpecialAtValue =
                s[position - 1].toString()
                    .equals("\u00A0", ignoreCase = true) && s.contains("@")
            isSpecialAtValue
        }
    }

    private fun clearData() {
        isMore = false
        deleteIndex = 0
        isBackForAT = false
        isAppendAtMembersDirectly = false
    }

    /**
     * An edited reply is copied with the new text and agents and keeps its other fields; a new
     * reply gets false flags and -1.
     */
    private val resultCallback: DisplayWorkStatusReply
        get() = targetDisplayWorkStatusReply?.copy(reply = resultReply, agents = resultAgentList) ?:
        DisplayWorkStatusReply(resultReply, resultAgentList, false, false, false, -1)

    private val resultAgentList: List<UserHandleInfo>
        get() = atAgentList.filter { binding.etWorkStatusReply.text.toString().contains("@${it.mShowName}\u00A0") }

    private val resultReply: String
        get() = binding.etWorkStatusReply.text.toString()

    /**
     * Runs after every edit and skin change: the confirm button is enabled and colored primary
     * only when submitting is allowed, and the field is re-skinned.
     */
    private fun refreshUI() {
        with(binding) {
            val context = vTitleBar.titleBarCommonRightText.context
            vTitleBar.titleBarCommonRightText.isEnabled = isSubmitLegal

            vTitleBar.titleBarCommonRightText.setTextColor(
                    if (isSubmitLegal) {
                        R.color.skin_primary_text.toSkinColor(context)
                    } else {
                        R.color.skin_secondary_text.toSkinColor(context)
                    }
            )

            etWorkStatusReply.setTextColor(R.color.skin_primary_text.toSkinColor(context))
            etWorkStatusReply.setBackground(
                    SkinThemeResource.getDrawable(
                            ctxApp,
                            R.drawable.skin_shape_surface_background1_normal
                    )
            )

        }
    }

    /**
     * Any non-empty text passes, even whitespace; the confirm handler also rejects blank text.
     */
    private val isSubmitLegal: Boolean
        get() {
           return binding.etWorkStatusReply.text?.run {
               length > 0
           } ?: false
        }

    private fun afterDelAtList(content: String) {
        if (content.isEmpty()) {
            contactListSelectedData.clear()
        }
        val userIds: MutableList<String> = java.util.ArrayList()
        val p = Pattern.compile("[@](.*?)\u00A0", Pattern.CASE_INSENSITIVE)
        val m = p.matcher(content)
        while (m.find()) {
            var userId = m.group()
            userId = userId.substring(1)
            userIds.add(userId.trim())
        }
        contactListAfterDelData.clear()
        for (showListItem in contactListSelectedData) {
            for (user in userIds) {
                if (showListItem.title.trim() == user) {
                    contactListAfterDelData.add(showListItem)
                }
            }
        }
        contactListSelectedData.clear()
        contactListSelectedData.addAll(contactListAfterDelData)
    }

    /**
     * Builds a User from each agent still in the text, with its show name and user id, so the
     * picker opens with them already selected.
     */
    private fun initSelectedContactData() {
        resultAgentList.forEach { userHandleInfo ->
            val selectedContact = User().apply {
                mName = userHandleInfo.mShowName
                mUserId = userHandleInfo.userId
            }

            contactListSelectedData.add(selectedContact)
        }
    }

}
