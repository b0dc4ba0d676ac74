/*
 * Lets the user choose an app entry for a discussion and where it is shown, then saves it either
 * as an edit of an existing feature or as a new one. The Discussion and an optional existing
 * ChatDetailFeature come from the fragment arguments. A feature picked in the selection activity
 * comes back through onActivityResult and takes precedence over the existing one for both display
 * and saving. The two switches become a layouts value only at save time, and the save flow shows a
 * progress dialog and closes the screen on its first emitted result.
 */
package com.selnotro.atwork.modules.discussion.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.databinding.FragmentDiscussionAddOrModifyAppEntryBinding
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.chat.refreshChatDetailFeatureIcon
import com.selnotro.atwork.modules.discussion.activity.DiscussionFeatureSelectAppActivity
import com.selnotro.atwork.modules.discussion.manager.DiscussionTemplateManger
import com.selnotro.atwork.modules.discussion.util.DiscussionUIHelper
import com.selnotro.atwork.modules.organization.service.getOrganizationIfMultiPopSelectDialog
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class DiscussionAddOrModifyAppEntryFragment: BackHandledFragment(R.layout.fragment_discussion_add_or_modify_app_entry) {
    /**
     * Existing entry passed in. When it is non-null the screen is in edit mode; when it is null
     * the screen adds a new entry.
     */
    private var chatDetailFeature: ChatDetailFeature? = null
    /**
     * Set only from the arguments. If that argument is missing, opening the app selector or saving
     * throws, because this lateinit property is read there.
     */
    internal lateinit var discussion: Discussion

    private val binding: FragmentDiscussionAddOrModifyAppEntryBinding by binding(FragmentDiscussionAddOrModifyAppEntryBinding::bind)

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvRightest: TextView

    private var progressDialogHelper: ProgressDialogHelper? = null

    /**
     * Feature returned by the selection activity. When set, it overrides chatDetailFeature for
     * display, for the enabled state of save, and for what gets saved.
     */
    private var newDiscussionAppFeature: ChatDetailFeature? = null

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first, because the title, the switches and the app row all read
        // chatDetailFeature.
        initData()
        initViews()
        registerListener()
    }

    override fun findViews(view: View) {
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvRightest = view.findViewById(R.id.title_bar_common_right_text)
        // The save methods create their own local ProgressDialogHelper and do not use this field.
        progressDialogHelper = ProgressDialogHelper(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 9 is the one passed by both startActivityForResult calls below. A cancelled
        // result leaves the current selection unchanged.
        if (requestCode == 9 && Activity.RESULT_OK == resultCode) {
            // Uses the same class-name key convention as the arguments. If data is null, the field
            // becomes null and the display falls back to chatDetailFeature.
            newDiscussionAppFeature = data?.getParcelableExtra(ChatDetailFeature::class.java.toString())
            refreshUI()
            refreshSaveBtnStatus()
        }
    }

    private fun initData() {
        arguments?.getParcelable<Discussion>(Discussion::class.java.toString())?.let { discussion = it }

        arguments?.getParcelable<ChatDetailFeature>(ChatDetailFeature::class.java.toString())?.let { chatDetailFeature = it }
    }

    private fun initViews() {
        chatDetailFeature?.run {
            tvTitle.setText(R.string.edit_discussion_app)
        }?: tvTitle.setText(R.string.add_qucik_entry)

        tvRightest.setText(R.string.save)
        tvRightest.visibility = View.VISIBLE

        initSwitchBtnCheckUI()

        refreshUI()
        refreshSaveBtnStatus()
    }

    /**
     * 初始化 开关状态
     */
    private fun initSwitchBtnCheckUI() {
        chatDetailFeature?.run {
            // For an existing entry, the switches reflect which layout markers its layouts value
            // already contains.
            binding.swSessionQuickEntryBarDisplay.isChecked = this.layouts.contains("1")
            binding.swSessionDiscussionDisplay.isChecked = this.layouts.contains("2")
        }?: run {
            // A new entry starts with both display places switched on.
            binding.swSessionQuickEntryBarDisplay.isChecked = true
            binding.swSessionDiscussionDisplay.isChecked = true
        }
    }

    private fun refreshUI() {
        val appInfo = getShowAppFeature()

        appInfo?.run {
            DiscussionUIHelper.refreshFeatureI18N(binding.tvAppName.context, binding.tvAppName, this)
        }

        appInfo?.run {
            refreshChatDetailFeatureIcon(binding.ivSelectApp, this)
            binding.ivSelectApp.visibility = View.VISIBLE

        }?: run {
            binding.ivSelectApp.visibility = View.GONE
        }

        // The safe call yields null when no feature is chosen, and null is not true, so the
        // discussion-display group stays visible until an entry-only feature is shown.
        binding.groupDiscussionDisplay.visibility = if (appInfo?.isOnlyChatDetailEntryFeatures() == true) View.GONE else View.VISIBLE

    }

    private fun registerListener() {

        ivBack.setOnClickListener { onBackPressed() }

        binding.clSelectApp.setOnClickListener {
            var orgCode = discussion.orgCodeCompatible

            // A null or empty org code falls through to the organization picker below.
            if (true == orgCode?.isNotEmpty()) {
                DiscussionFeatureSelectAppActivity.startActivityForResult(this@DiscussionAddOrModifyAppEntryFragment, discussion, getShowAppFeature(), orgCode, 9)
                return@setOnClickListener
            }

            // 无组织时先弹窗选择组织, 再进入应用选择
            getOrganizationIfMultiPopSelectDialog(it.context) { selectedOrg ->
                orgCode = selectedOrg.mOrgCode
                DiscussionFeatureSelectAppActivity.startActivityForResult(this@DiscussionAddOrModifyAppEntryFragment, discussion, getShowAppFeature(), orgCode, 9)
            }
        }

        // This handler toggles the switch itself and then re-evaluates whether save is allowed.
        binding.swSessionDiscussionDisplay.setOnClickNotPerformToggle {
            binding.swSessionDiscussionDisplay.toggle()
            refreshSaveBtnStatus()
        }

        binding.swSessionQuickEntryBarDisplay.setOnClickNotPerformToggle {
            binding.swSessionQuickEntryBarDisplay.toggle()
            refreshSaveBtnStatus()
        }

        tvRightest.setOnClickListener {
            // 编辑已有的应用入口
            if (chatDetailFeature != null) {
                // The original id is captured here so the modify call knows which entry is being
                // replaced, even when a different app was picked.
                val oldFeatureId = chatDetailFeature!!.id

                // Uses the newly picked feature if there is one, otherwise re-saves the existing
                // feature with updated layouts.
                val needUpdateFeature = newDiscussionAppFeature ?: run { chatDetailFeature?: return@setOnClickListener }

                needUpdateFeature.apply {
                    layouts = ChatDetailFeature.assembleLayouts(binding.swSessionQuickEntryBarDisplay.isChecked, binding.swSessionDiscussionDisplay.isChecked)
                }


                modifyDiscussionTemplateFeature(needUpdateFeature, oldFeatureId)
                return@setOnClickListener
            }

            // 新增应用入口
            newDiscussionAppFeature?.apply {
                layouts = ChatDetailFeature.assembleLayouts(binding.swSessionQuickEntryBarDisplay.isChecked, binding.swSessionDiscussionDisplay.isChecked)
                addDiscussionTemplateFeature(this)
            }
        }
    }

    private fun getShowAppFeature(): ChatDetailFeature? {
        return newDiscussionAppFeature ?: chatDetailFeature
    }

    private fun refreshSaveBtnStatus() {
        val satisfyCondition = inputInfoLegal()

        if (satisfyCondition) {
            tvRightest.setTextColor(ContextCompat.getColor(ctxApp, R.color.skin_primary))
            tvRightest.isEnabled = true

        } else {
            tvRightest.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_secondary_text))
            tvRightest.isEnabled = false

        }

    }

    /**
     * Returns true once an app has been picked, or when editing an entry with a non-empty id. For
     * example, in add mode before anything is picked, both fields are null, so save stays
     * disabled.
     */
    private fun inputInfoLegal(): Boolean {
        if (newDiscussionAppFeature != null) {
            return true
        }

        return !StringUtils.isEmpty(chatDetailFeature?.id)
    }

    private fun modifyDiscussionTemplateFeature(chatDetailFeature: ChatDetailFeature, oldId: String) {
        val progressDialogHelper = ProgressDialogHelper(activity)

        // flowOn(IO) moves only the manager's upstream work. onStart, onEach and onCompletion run
        // in the lifecycleScope context, so the dialog and toast are touched there. Because catch
        // comes after onCompletion, the dialog is dismissed on failure as well. The collection is
        // cancelled together with the fragment's lifecycle scope.
        DiscussionTemplateManger.modifyDiscussionTemplateAppFeature(ctxApp, discussion.mDiscussionId, chatDetailFeature, oldId).flowOn(Dispatchers.IO).onStart {
            progressDialogHelper.show()
        }.onEach {
            toastOver(R.string.modify_successfully)
            finish()

        }.onCompletion {
            progressDialogHelper.dismiss()

        }.catch {
            ErrorHandleUtil.handleError(it)
        }.launchIn(lifecycleScope)

    }

    private fun addDiscussionTemplateFeature(chatDetailFeature: ChatDetailFeature) {
        val progressDialogHelper = ProgressDialogHelper(activity)

        // This uses the same pipeline as modify, differing only in the manager call and the
        // success message.
        DiscussionTemplateManger.addDiscussionTemplateFeature(ctxApp, discussion.mDiscussionId, chatDetailFeature).flowOn(Dispatchers.IO).onStart {
            progressDialogHelper.show()
        }.onEach {
            toastOver(R.string.doc_new_share_space_success)
            finish()

        }.onCompletion {
            progressDialogHelper.dismiss()

        }.catch {
            ErrorHandleUtil.handleError(it)
        }.launchIn(lifecycleScope)

    }

}
