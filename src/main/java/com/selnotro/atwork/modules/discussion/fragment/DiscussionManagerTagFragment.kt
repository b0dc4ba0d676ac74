/*
 * Shows a discussion's member tags as a grid, where each tag gets a title row followed by its
 * member rows, and lets the user add, rename and delete tags and add or remove members under a
 * tag. Every change follows the same path: a DiscussionTemplateManger flow runs on the IO
 * dispatcher with the progress dialog shown, then refreshUI queries the discussion again and
 * rebuilds dataList. The discussion argument must be read before any of this can run. Adding
 * members goes through a selection screen with request code 16, and the tagAddingMembers field
 * carries the target tag across that round trip.
 */
package com.selnotro.atwork.modules.discussion.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.databinding.FragmentDiscussionManagerTagBinding
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionMemberTag
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity
import com.selnotro.atwork.modules.discussion.adapter.DiscussionMemberTagsInManagerAdapter
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.DiscussionTemplateManger
import com.selnotro.atwork.modules.discussion.manager.extension.queryDiscussionFlow
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberContactItemInfo
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberItemInfoType
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberTagItemInfo
import com.selnotro.atwork.modules.discussion.model.IDiscussionMemberItemDisplay
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.EditTextUtil
import com.w6s.ctxApp
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Backed by a 4-column grid whose rows come from dataList. Title rows, ADD and REMOVE control
 * cells and CONTACT cells all share that one list, so any adapter position can index straight into
 * it.
 */
class DiscussionManagerTagFragment : BackHandledFragment(R.layout.fragment_discussion_manager_tag) {

    companion object {

    }

    private val binding: FragmentDiscussionManagerTagBinding by binding(FragmentDiscussionManagerTagBinding::bind)

    private lateinit var progressDialogHelper: ProgressDialogHelper

    private lateinit var tvTitle: TextView

    private lateinit var ivBack: ImageView

    private lateinit var tvRightest: TextView

    private lateinit var adapter: DiscussionMemberTagsInManagerAdapter

    /**
     * Passed to the adapter and rebuilt in place by doRefreshUI. Click positions from the adapter
     * are used as indexes into it, so it must only change together with a notifyDataSetChanged
     * call.
     */
    private  val dataList: MutableList<IDiscussionMemberItemDisplay> = mutableListOf()

    private lateinit var discussion: Discussion

    /**
     * Set when an ADD cell is clicked and read again in onActivityResult. It also decides which
     * members getMemberListInHandlingTag returns.
     */
    private var tagAddingMembers: DiscussionMemberTag? = null

    /**
     * Holds the name a tag had before its latest rename, so the catch step in
     * modifyDiscussionMemberTag can restore it if the request fails.
     */
    private var modifyingTagOldName: String? = null


    private fun onItemModifyTagClick(position: Int) {
        // Is null when the row is not a tag title. The dialog still opens, but confirming it then
        // does nothing.
        val discussionMemberTag = (dataList[position] as? DiscussionMemberTagItemInfo)?.tag

        val dialog = AtworkAlertDialog(context, AtworkAlertDialog.Type.INPUT)
        // The tag object from dataList is renamed in place before the request, and its old name
        // is put back if the request fails.
        dialog.setOnEditInputListener { content ->
            if (TextUtils.isEmpty(content)) {
                AtworkToast.showResToast(R.string.please_input_tag_name)
                return@setOnEditInputListener
            }
            // The dialog closes only for a non-empty name. An empty input shows a toast and keeps
            // the dialog open.
            dialog.dismiss()
            discussionMemberTag?.also { tag ->
                modifyingTagOldName = tag.name
                tag.name = content.orEmpty()

                modifyDiscussionMemberTag(tag)
            }

        }
        dialog.setClickBrightColorListenerWithoutDismiss {
        }
        dialog.setTitleText(getString(R.string.modify_member_tag))
        dialog.setInputEditContent(context?.let { discussionMemberTag?.getNameI18n(it) })
        dialog.setInputHint(R.string.please_input_tag_name)
        dialog.show()

        // Limits the tag name to 16 characters, the same limit the add-tag dialog uses.
        EditTextUtil.setEditTextMaxCharLengthInput(dialog.mEtInputContent,
            16, true, "")

        // The keyboard is requested 200 ms later, after the dialog has been shown, so the input
        // field can take focus.
        tvRightest.handler.postDelayed({
            AtworkUtil.showInput(activity, dialog.mEtInputContent)
        }, 200)
    }

    private fun onItemRemoveMemberClick(position: Int) {
        val memberItem = dataList[position] as? DiscussionMemberContactItemInfo ?: return

        // Requires a row that has both a tag and a contact, as the CONTACT rows built in
        // getMemberGroupWithTag do. The not-null assertions throw for any other row.
        DiscussionTemplateManger.removeDiscussionTagMemberMaps(ctxApp, discussion.id, memberItem.tag!!.id, arrayListOf(memberItem.contact!!))
            .flowOn(Dispatchers.IO)
            .onStart {
                progressDialogHelper.show()
            }
            .onEach {
                refreshUI()
                toast(R.string.delete_success)
            }
            .onCompletion {
                // onCompletion sits upstream of catch, so the progress dialog is dismissed on both
                // success and failure before the error is logged.
                progressDialogHelper.dismiss()
            }
            .catch {
                it.printStackTrace()
                AtworkUtil.triggerBugsnag(it)
            }
            .launchIn(lifecycleScope)

    }

    private fun onItemRemoveTagClick(position: Int) {
        val discussionMemberTag = (dataList[position] as? DiscussionMemberTagItemInfo)?.tag ?: return

        // A tag can be deleted only when no CONTACT row under it is currently shown. For example,
        // a tag with one mapped member is refused with a toast and no request is made.
        val discussionMemberContactItemInfoList = dataList.filterIsInstance<DiscussionMemberContactItemInfo>()
        val tagInMemberMapExist = discussionMemberContactItemInfoList.any {
            it.type == DiscussionMemberItemInfoType.CONTACT && discussionMemberTag == it.tag
        }
        if (tagInMemberMapExist) {
            toast(R.string.cannot_remove_tag_mapping_member)
            return
        }

        DiscussionTemplateManger.removeDiscussionMemberTag(ctxApp, discussion.id, discussionMemberTag.id)
            .flowOn(Dispatchers.IO)
            .onStart {
                progressDialogHelper.show()
            }
            .onEach {
                refreshUI()
                toast(R.string.delete_success)
            }
            .onCompletion {
                progressDialogHelper.dismiss()
            }
            .catch {
                it.printStackTrace()
                AtworkUtil.triggerBugsnag(it)
            }
            .launchIn(lifecycleScope)


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters here: the discussion must be set before initViews, registerListener and
        // any refresh. Those steps also use the views and adapter created in findViews.
        initData()

        initViews()

        registerListener()

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This first refresh fills the grid; until it finishes, the adapter shows its empty view.
        refreshUI()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 16 matches the one used in onItemClickMemberAdd. The selection screen
        // returns its result through SelectedContactList, not through the Intent.
        if (requestCode == 16 && Activity.RESULT_OK == resultCode) {
            val targetTag = tagAddingMembers ?: return
            val memberList = SelectedContactList.getContactList()

            val memberListInHandlingTag = getMemberListInHandlingTag()
            // Only members not already mapped to the tag are sent. For example, if the tag holds A
            // and B and the user selects A, B and C, only C is mapped.
            val selectedMemberRemoveBeforeMapping = memberList.filter { member -> memberListInHandlingTag.none { it.id == member.id } }

            DiscussionTemplateManger.setDiscussionTagMemberMaps(ctxApp, discussion.id, targetTag.id, selectedMemberRemoveBeforeMapping)
                .flowOn(Dispatchers.IO)
                .onStart {
                    progressDialogHelper.show()
                }.onEach {
                    refreshUI()
                    toast(R.string.add_successfully)
                }
                .onCompletion {
                    progressDialogHelper.dismiss()
                }
                .catch {
                    it.printStackTrace()
                    AtworkUtil.triggerBugsnag(it)
                }
                .launchIn(lifecycleScope)
        }
    }

    private fun initData() {
        // The key is the Discussion class's toString string. Without this argument, the lateinit
        // field stays unset and any later use of discussion.id throws.
        discussion = arguments?.getParcelable(Discussion::class.java.toString())?: return
    }


    override fun findViews(v: View) {
        tvTitle = v.findViewById(R.id.title_bar_common_title)
        ivBack = v.findViewById(R.id.title_bar_common_back)
        tvRightest = v.findViewById(R.id.title_bar_common_right_text)

        // Created here because every request flow below shows and dismisses this same helper.
        progressDialogHelper = ProgressDialogHelper(activity)

        binding.rvTagList.layoutManager = GridLayoutManager(v.context, 4)
        adapter = DiscussionMemberTagsInManagerAdapter(dataList)
        adapter.setGridSpanSizeLookup { _, viewType, position ->
            LogUtil.e(" position : $position" + "    viewType : $viewType")
            // view type 3 spans the whole row, all others take one cell
            if (viewType == 3) return@setGridSpanSizeLookup 4

            return@setGridSpanSizeLookup 1

        }
        binding.rvTagList.adapter = adapter
    }

    /**
     * Relies on findViews having already created tvTitle, tvRightest and the adapter.
     */
    private fun initViews() {
        tvTitle.setText(R.string.discussion_member_tag_manager)
        tvRightest.setText(R.string.common_add)
        tvRightest.visibility = View.VISIBLE

        // Only these three child views report to the child-click listener set up in
        // registerListener.
        adapter.addChildClickViewIds(R.id.ivEdit, R.id.ivRemoveTag, R.id.ivRemoveMember)

        adapter.setEmptyView(R.layout.layout_common_nothing)
        adapter.emptyLayout?.findViewById<TextView>(R.id.tv_no_data)?.setText(R.string.common_empty_tags)
    }


    private fun registerListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }


        // The title bar's right text opens an input dialog for a new tag name. An empty name keeps
        // the dialog open with a toast.
        tvRightest.setOnClickListener {
            val dialog = AtworkAlertDialog(context, AtworkAlertDialog.Type.INPUT)
            dialog.setOnEditInputListener {
                if (TextUtils.isEmpty(it)) {
                    AtworkToast.showResToast(R.string.please_input_tag_name)
                } else {
                    dialog.dismiss()
                    addDiscussionMemberTag(it.orEmpty())
                }
            }
            dialog.setClickBrightColorListenerWithoutDismiss {

            }
            dialog.setTitleText(getString(R.string.add_member_tag))
            dialog.setInputHint(R.string.please_input_tag_name)
            dialog.show()

            EditTextUtil.setEditTextMaxCharLengthInput(dialog.mEtInputContent,
                16, true, "")

            tvRightest.handler.postDelayed({
                AtworkUtil.showInput(activity, dialog.mEtInputContent)
            }, 200)

        }


        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivEdit -> {
                    onItemModifyTagClick(position)
                }

                R.id.ivRemoveMember -> {
                    onItemRemoveMemberClick(position)
                }

                R.id.ivRemoveTag -> {
                    onItemRemoveTagClick(position)
                }
            }

        }

        // A REMOVE cell switches its tag into remove mode. A second click on any REMOVE cell, a
        // click on a tag title, or a touch outside any item switches remove mode off again.
        adapter.setOnItemClickListener { _, _, position ->
            val item = dataList[position]

            if (item is DiscussionMemberContactItemInfo) {
                val info = item

                when (info.type) {
                    DiscussionMemberItemInfoType.ADD -> onItemClickMemberAdd(info)

                    DiscussionMemberItemInfoType.REMOVE -> {
                        // Only one tag can be in remove mode at a time, because the adapter stores
                        // a single tag, not a set.
                        if (adapter.tagInRemoveMode == null) {
                            adapter.tagInRemoveMode = info.tag
                            adapter.notifyDataSetChanged()
                        } else {
                            cleanRemoveMode()
                        }
                    }

                    else -> {

                    }
                }
            } else if (item is DiscussionMemberTagItemInfo) {

                cleanRemoveMode()
            }
        }

        binding.rvTagList.setOnTouchInvalidPositionListener {
            cleanRemoveMode()
            false
        }
    }

    private fun cleanRemoveMode() {
        adapter.tagInRemoveMode = null
        adapter.notifyDataSetChanged()
    }


    private fun onItemClickMemberAdd(info: DiscussionMemberContactItemInfo) {
        // Cleared first so the selection screen starts only from the preselected contacts passed
        // below.
        SelectedContactList.clear()

        tagAddingMembers = info.tag
        val memberListInHandlingTag = getMemberListInHandlingTag()

        val action = DiscussionMemberSelectControlAction()
        action.discussionId = discussion.id
        // The tag's current members are passed as preselected. onActivityResult later filters them
        // out of the result again.
        action.selectedContacts = memberListInHandlingTag
        action.selectMode = 3
        action.isFilterMe = false
        startActivityForResult(DiscussionMemberSelectActivity.getIntent(requireContext(), action), 16)
    }

    private fun getMemberListInHandlingTag(): List<ShowListItem> {
        // Filters by tagAddingMembers, not by a parameter, so that field must be set before
        // calling this.
        return dataList.filterIsInstance<DiscussionMemberContactItemInfo>()
            .filter { it.type == DiscussionMemberItemInfoType.CONTACT && tagAddingMembers == it.tag }
            .mapNotNull { it.contact }
    }

    private fun modifyDiscussionMemberTag(discussionMemberTag: DiscussionMemberTag) {
        val daDiscussionId = discussion.id
        // The tag object passed in was already renamed in place by onItemModifyTagClick. On
        // success, refreshUI rebuilds the rows from the queried discussion.
        DiscussionTemplateManger.modifyDiscussionMemberTag(ctxApp, daDiscussionId, discussionMemberTag)
            .flowOn(Dispatchers.IO)
            .onStart {
                progressDialogHelper.show()
            }.onEach {
                refreshUI()
                toast(R.string.modify_successfully)
            }
            .onCompletion {
                progressDialogHelper.dismiss()
            }
            .catch {
                modifyingTagOldName?.let { oldName -> discussionMemberTag.name = oldName }
                // After the old name is put back, the adapter is redrawn so the row no longer
                // shows the rejected name.
                adapter.notifyDataSetChanged()
                it.printStackTrace()
                AtworkUtil.triggerBugsnag(it)
            }
            .launchIn(lifecycleScope)
    }

    private fun addDiscussionMemberTag(tagName: String) {
        // The new tag gets a random UUID as its id before the request is sent.
        val discussionMemberTag = DiscussionMemberTag(UUID.randomUUID().toString(), tagName)
        val daDiscussionId = discussion.id
        DiscussionTemplateManger.addDiscussionMemberTag(ctxApp, daDiscussionId, discussionMemberTag)
            .flowOn(Dispatchers.IO)
            .onStart {
                progressDialogHelper.show()
            }.onEach {
                refreshUI()
                toast(R.string.add_successfully)
            }
            .onCompletion {
                progressDialogHelper.dismiss()
            }
            .catch {
                it.printStackTrace()
                AtworkUtil.triggerBugsnag(it)
            }
            .launchIn(lifecycleScope)
    }

    private fun refreshUI() {
        // Only the query runs on the IO dispatcher. Collection, and with it doRefreshUI, runs in
        // lifecycleScope on the main thread, where the adapter can be updated.
        DiscussionManager.getInstance().queryDiscussionFlow(ctxApp, discussion.id, true)
            .flowOn(Dispatchers.IO)
            .onEach { newDiscussion ->
                doRefreshUI(newDiscussion)
            }
            .catch {
                it.printStackTrace()
                AtworkUtil.triggerBugsnag(it)
            }
            .launchIn(lifecycleScope)
    }

    private fun doRefreshUI(newDiscussion: Discussion) {
        // The whole list is rebuilt from scratch on every refresh. If the discussion has no tags,
        // the list stays empty and the adapter shows its empty view.
        dataList.clear()
        val tags = newDiscussion.discussionTemplate.tags

        // Tags are shown in their natural sort order, so the sequence of title rows does not
        // depend on how the tags are stored.
        tags?.sorted()?.forEach { tag ->
            dataList.add(getTitleWithTag(newDiscussion, tag))

            dataList.addAll(getMemberGroupWithTag(newDiscussion, tag))
        }

        adapter.notifyDataSetChanged()
    }


    private fun getTitleWithTag(newDiscussion: Discussion, tag: DiscussionMemberTag): DiscussionMemberTagItemInfo {
        // Counts the members whose tag id list contains this tag. For example, two such members
        // give the title text tag.name and the count text "(2)", while zero members give an empty
        // count.
        val count = newDiscussion.mMemberList.count { it.tags?.contains(tag.id) == true }
        val tagTitle: String
        val tagCount: String
        if (count == 0) {
            tagTitle = tag.name
            tagCount = ""
        } else {
            tagTitle = "${tag.name}"
            tagCount = "($count)"
        }
        val item = DiscussionMemberTagItemInfo(tag, tagTitle, tagCount)
        return item
    }


    private fun getMemberGroupWithTag(
        newDiscussion: Discussion,
        tag: DiscussionMemberTag,
    ): List<DiscussionMemberContactItemInfo> {
        val memberList = newDiscussion.mMemberList.filter { member -> member.tags?.contains(tag.id) == true }
        // Contacts keep their order in mMemberContactList and are matched to tagged members by id.
        // The count below is the number of contacts found this way.
        val memberContactList = newDiscussion.mMemberContactList.filter { item -> memberList.any { it.id == item.id } }
        val itemInfoList = memberContactList.map { DiscussionMemberContactItemInfo(DiscussionMemberItemInfoType.CONTACT, tag, it) }.toMutableList()
        val count = itemInfoList.size

        if (count != 0) {
            // Inserting REMOVE at index 0 and then ADD at index 0 gives the order ADD, REMOVE,
            // contacts. For example, with 5 members in the discussion and 2 tagged, the result is
            // ADD, REMOVE, c1, c2; with 0 tagged it is just ADD.
            itemInfoList.add(0, DiscussionMemberContactItemInfo(DiscussionMemberItemInfoType.REMOVE, tag, null))
        }

        // ADD is left out only when every member of the discussion already carries this tag. For
        // example, with all 5 members tagged, the result is REMOVE followed by c1 to c5.
        if (count != newDiscussion.mMemberList.size) {
            itemInfoList.add(0, DiscussionMemberContactItemInfo(DiscussionMemberItemInfoType.ADD, tag, null))
        }

        return itemInfoList
    }


    override fun applySkin() {
        super.applySkin()

        // Redraws every row so the adapter's items pick up the new skin.
        adapter.notifyDataSetChanged()
    }

}
