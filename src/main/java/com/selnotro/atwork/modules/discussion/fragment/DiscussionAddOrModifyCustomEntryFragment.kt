/*
 * Shows a form for creating or editing a custom quick entry of a discussion, with a name, a URL,
 * an icon and two display switches, and saves it through DiscussionTemplateManger. onViewCreated
 * reads the Discussion and an optional existing ChatDetailFeature from the arguments, fills the
 * views, then wires the listeners; the views and progressDialogHelper assigned in findViews must
 * already be set by then. Tapping the icon opens a single-image picker, onActivityResult uploads
 * the chosen file, and the upload listener stores the returned media id. The save button is
 * enabled only while name, URL and media id are all present. Save then calls either the add flow
 * or the modify flow, each collected in lifecycleScope.
 */
package com.selnotro.atwork.modules.discussion.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.velbevan.ktx.view.clearText
import com.velbevan.ktx.view.hasText
import com.velbevan.ktx.view.setLastSelection
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.net.model.UploadFileParamsMaker
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.cordova.plugin.model.ChooseMediasRequest
import com.selnotro.atwork.cordova.plugin.model.MediaSelectedResponseJson
import com.selnotro.atwork.databinding.FragmentDiscussionAddOrModifyCustomEntryBinding
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailDefinition
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.support.ChooseFilesRequest
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.RegSchemaHelper
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.modules.discussion.manager.DiscussionTemplateManger
import com.selnotro.atwork.modules.discussion.util.DiscussionUIHelper
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.EditTextUtil
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.ImageCacheHelper
import com.w6s.ctxApp
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class DiscussionAddOrModifyCustomEntryFragment :
    BackHandledFragment(R.layout.fragment_discussion_add_or_modify_custom_entry) {

    private val binding by binding(bindingFactory = FragmentDiscussionAddOrModifyCustomEntryBinding::bind)

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvRightest: TextView

    /**
     * Must come from the arguments; both the add and the modify calls read its mDiscussionId.
     */
    private lateinit var discussion: Discussion

    /**
     * Null means create mode. Otherwise this is edit mode, and this same object is filled in and
     * sent on save.
     */
    private var chatDetailFeature: ChatDetailFeature? = null

    /**
     * Request code for the icon picker, matched in onActivityResult.
     */
    private val DATA_REQUEST_GET_ICON_IMG = 8

    internal lateinit var progressDialogHelper: ProgressDialogHelper
    /**
     * Local file of the newly picked icon; refreshIconImg shows it before any media id.
     */
    internal var iconImagePath: String? = null
    /**
     * Media id of the icon, set from the existing feature or from a finished upload; save stays
     * disabled while it is empty.
     */
    internal var iconMediaId: String? = null
    internal var iconMediaUploading = false
    /**
     * Fresh UUID for each upload; the upload request and its listener are both keyed by it.
     */
    private lateinit var iconMediaUploadingMessageId: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initViews()
        registerListener()
    }

    private fun registerListener() {
        // Caps the name at 50 characters, the same limit the hint in initViews shows.
        EditTextUtil.setEditTextMaxCharLengthInput(binding.etName, 50, true, "")

        ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button follows the text, and every edit re-runs the save-button check.
                binding.ivNameCancel.isVisible = !s.isNullOrEmpty()


                refreshSaveBtnStatus()
            }
        })
        // On focus the underline takes the secondary color and the clear button shows only if
        // there is text; on blur both revert.
        binding.etName.setOnFocusChangeListener { _, hasFocus ->
            focusOnLine(binding.vLineName, hasFocus)


            if (hasFocus) {
                binding.ivNameCancel.visibility = if (binding.etName.hasText()) View.VISIBLE else View.GONE
            } else {
                binding.ivNameCancel.visibility = View.GONE
            }
        }
        binding.ivNameCancel.setOnClickListener {
            binding.etName.clearText()
        }

        // Mirrors the name field's handling, with the URL underline and its clear button.
        binding.etUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.ivUrlCancel.isVisible = !s.isNullOrEmpty()


                refreshSaveBtnStatus()
            }
        })
        binding.etUrl.setOnFocusChangeListener { _, hasFocus ->
            focusOnLine(binding.vLineUrl, hasFocus)


            if (hasFocus) {
                binding.ivUrlCancel.visibility = if (binding.etUrl.hasText()) View.VISIBLE else View.GONE
            } else {
                binding.ivUrlCancel.visibility = View.GONE
            }
        }
        binding.ivUrlCancel.setOnClickListener {
            binding.etUrl.clearText()
        }

        // The switch does not flip itself on click, so the handler toggles it and then refreshes
        // the save state.
        binding.swSessionQuickEntryBarDisplay.setOnClickNotPerformToggle {
            binding.swSessionQuickEntryBarDisplay.toggle()


            refreshSaveBtnStatus()
        }
        binding.swSessionDiscussionDisplay.setOnClickNotPerformToggle {
            binding.swSessionDiscussionDisplay.toggle()


            refreshSaveBtnStatus()
        }

        // Opens the media picker in non-full mode, limited to one file; the result comes back to
        // onActivityResult under DATA_REQUEST_GET_ICON_IMG.
        binding.ivIconAdd.setOnClickListener {
            val intent = MediaSelectActivity.getIntent(ctxApp)
            intent.putExtra("DATA_OPEN_FULL_MODE_SELECT", false)

            val imageLimit = ChooseFilesRequest.FileLimit()
            imageLimit.mMaxSelectCount = 1
            val chooseImagesRequest = ChooseMediasRequest()
            chooseImagesRequest.mFileLimit = imageLimit
            intent.putExtra("data_choose_image_request", chooseImagesRequest as ChooseFilesRequest)
            startActivityForResult(intent, DATA_REQUEST_GET_ICON_IMG)
        }

        tvRightest.setOnClickListener {
            // Only the URL's format is checked here; the enabled state checks only that the fields
            // are non-empty.
            if (!RegSchemaHelper.isUrlLink(binding.etUrl.text.toString())) {
                toast(R.string.please_input_legal_url)
                return@setOnClickListener
            }

            // In edit mode this mutates the existing feature; in create mode it builds a new one.
            val templateFeature = chatDetailFeature ?: ChatDetailFeature()
            templateFeature.name = binding.etName.text.toString()
            // Save is enabled only when iconMediaId is non-empty, so it is set on this path.
            templateFeature.icon = iconMediaId!!
            templateFeature.feature = "Custom"
            // initRefreshUI reads these layouts back, checking for "1" for the quick-entry bar and
            // "2" for the discussion display.
            templateFeature.layouts = ChatDetailFeature.assembleLayouts(binding.swSessionQuickEntryBarDisplay.isChecked, binding.swSessionDiscussionDisplay.isChecked)
            templateFeature.definitions = ChatDetailDefinition(url = binding.etUrl.text.toString())
            // The mode chosen at start-up decides whether this is an add call or a modify call.
            if (chatDetailFeature == null) {
                addDiscussionTemplateFeature(templateFeature)
            } else {
                modifyDiscussionTemplateFeature(templateFeature)

            }

        }
    }

    override fun findViews(view: View) {
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvRightest = view.findViewById(R.id.title_bar_common_right_text)
        progressDialogHelper = ProgressDialogHelper(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            DATA_REQUEST_GET_ICON_IMG -> {
                // Any result other than a confirmed preview is ignored, as is a missing extra or
                // an empty file.
                if (MediaSelectActivity.RESULT_PREVIEW_CONFIRMED == resultCode) {
                    val selectedResponse = data?.getParcelableExtra<MediaSelectedResponseJson>("data_select_imgs") ?: return

                    if (FileUtil.isEmptySize(selectedResponse.imageURL)) {
                        return
                    }

                    iconImagePath = selectedResponse.imageURL
                    // The picked path is swapped for the result of EncryptCacheDisk's
                    // getOriginalFilePathAndCheck, and that result is what gets uploaded.
                    iconImagePath = EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(iconImagePath, false)
                    // 默认上传文件
                    uploadFile(iconImagePath!!)
                }
            }

        }
    }


    private fun initData() {
        arguments?.let {
            // The key is the Class's toString(), which is "class " followed by the qualified name,
            // so the caller must build the same key.
            it.getParcelable<Discussion>(Discussion::class.java.toString())?.let {
                discussion = it
            }
        }
        arguments?.let {
            it.getParcelable<ChatDetailFeature>(ChatDetailFeature::class.java.toString())?.let {
                chatDetailFeature = it
            }
        }

    }

    private fun initViews() {
        // The title depends on the mode: modify when a feature was passed, write otherwise.
        chatDetailFeature?.also { _ ->
            tvTitle.setText(R.string.modify_qucik_entry)
        } ?: tvTitle.setText(R.string.write_qucik_entry)

        tvRightest.setText(R.string.save)
        tvRightest.visibility = View.VISIBLE

        binding.etName.hint = getStrings(R.string.length_is_not_more_than_characters, 50)

        // This runs before the save-state refresh, so in edit mode the prefilled name, URL and
        // media id can enable save at once.
        initRefreshUI()

        refreshSaveBtnStatus()

        // Shows the keyboard 200 ms later.
        binding.etName.postDelayed( {
            AtworkUtil.showInput(activity, binding.etName)
        }, 200)
    }

    private fun addDiscussionTemplateFeature(templateFeature: ChatDetailFeature) {
        // A separate dialog from the field used for uploads, so the two never share show and
        // dismiss calls.
        val progressDialogHelper = ProgressDialogHelper(activity)
        // onCompletion runs on success and on failure, so the dialog always closes. catch sits
        // after it, prints the error and tells the user, and the screen stays open.
        DiscussionTemplateManger.addDiscussionTemplateFeature(ctxApp, discussion.mDiscussionId, templateFeature)
            .flowOn(Dispatchers.IO)
            .onStart { progressDialogHelper.show() }
            .onEach {
                // Any emitted value counts as success: the user sees a toast and the screen
                // closes.
                toastOver(R.string.doc_new_share_space_success)
                onBackPressed()
            }
            .onCompletion { progressDialogHelper.dismiss() }
            .catch {
                it.printStackTrace()
                ErrorHandleUtil.handleError(it)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Chooses what the icon view shows: the local file first, then the media id, else it hides the
     * view. Right after a pick, iconImagePath is set, so the local image shows while the upload is
     * still running.
     */
    internal fun refreshIconImg() {
        if (!StringUtils.isEmpty(iconImagePath)) {
            ImageCacheHelper.displayImage(iconImagePath, binding.ivIcon, ImageCacheHelper.getRectOptions(R.mipmap.fail_cover_square_size))
            binding.ivIcon.visibility = View.VISIBLE
            return
        }

        if (!StringUtils.isEmpty(iconMediaId)) {
            ImageCacheHelper.displayImageByMediaId(iconMediaId, binding.ivIcon, ImageCacheHelper.getRectOptions(R.mipmap.fail_cover_square_size))
            binding.ivIcon.visibility = View.VISIBLE
            return
        }

        binding.ivIcon.visibility = View.GONE
    }

    /**
     * Same pipeline as addDiscussionTemplateFeature, with a different success message. The dialog
     * closes in onCompletion, and errors go to ErrorHandleUtil.
     */
    private fun modifyDiscussionTemplateFeature(templateFeature: ChatDetailFeature) {
        val progressDialogHelper = ProgressDialogHelper(activity)
        DiscussionTemplateManger.modifyDiscussionTemplateFeature(ctxApp, discussion.mDiscussionId, templateFeature)
            .flowOn(Dispatchers.IO)
            .onStart { progressDialogHelper.show() }
            .onEach {
                toastOver(R.string.modify_successfully)
                onBackPressed()
            }
            .onCompletion { progressDialogHelper.dismiss() }
            .catch {
                it.printStackTrace()
                ErrorHandleUtil.handleError(it)
            }
            .launchIn(lifecycleScope)
    }


    /**
     * Colors the underline under a field: secondary while focused, main background otherwise.
     */
    private fun focusOnLine(view: View, focus: Boolean) {
        if (focus) {
            view.setBackgroundColor(SkinThemeResource.getColor(ctxApp, R.color.skin_secondary))
        } else {
            view.setBackgroundColor(ContextCompat.getColor(ctxApp, R.color.skin_main_background))
        }
    }

    /**
     * Sets both the enabled state and the color, so a disabled save button also looks disabled.
     */
    internal fun refreshSaveBtnStatus() {
        val inputInfoLegal = inputInfoLegal()
        if (inputInfoLegal) {
            tvRightest.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_secondary))
            tvRightest.isEnabled = true
        } else {
            tvRightest.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_secondary_text))
            tvRightest.isEnabled = false
        }

    }

    /**
     * Requires non-empty name and URL text and a non-empty media id; a picked image whose upload
     * has not finished does not count.
     */
    private fun inputInfoLegal(): Boolean {
        if (!binding.etName.hasText()) {
            return false
        }



        if (!binding.etUrl.hasText()) {
            return false
        }
        if (StringUtils.isEmpty(iconMediaId)) {
            return false
        }

        return true
    }

    /**
     * Steps in order: mark uploading, show the local preview, show the dialog, start the upload
     * under a new message id, then register a listener for that id and COMMON_FILE type.
     */
    private fun uploadFile(imgUrl: String) {
        iconMediaUploading = true

        refreshIconImg()

        progressDialogHelper.show()

        val messageId = UUID.randomUUID().toString()
        iconMediaUploadingMessageId = messageId
        // The upload request is tagged with the message id, and the listener below answers to the
        // same id.
        val paramsMaker = UploadFileParamsMaker.newRequest().setType(MediaCenterNetManager.COMMON_FILE).setMsgId(messageId).setFilePath(imgUrl)
        MediaCenterNetManager.uploadFile(activity, paramsMaker)

        // Clears any listener already registered under this id and type before adding the new one.
        MediaCenterNetManager.removeMediaUploadListenerById(messageId, MediaCenterNetManager.UploadType.COMMON_FILE)

        // reports the uploaded icon's media id back to this screen
        val mediaUploadListener = object : MediaCenterNetManager.MediaUploadListener {
            override fun getMsgId(): String = messageId

            override fun getType(): MediaCenterNetManager.UploadType = MediaCenterNetManager.UploadType.COMMON_FILE

            override fun uploadSuccess(mediaInfo: String?) {
                iconMediaUploading = false
                // The returned string becomes the icon id. The refreshes that follow redraw the
                // icon and can enable save.
                iconMediaId = mediaInfo
                progressDialogHelper.dismiss()
                refreshIconImg()
                refreshSaveBtnStatus()
            }

            // On failure only the flag and the dialog are reset; iconMediaId keeps its previous
            // value and the save state is not refreshed.
            override fun uploadFailed(errorCode: Int, errorMsg: String?, doRefreshView: Boolean) {
                iconMediaUploading = false
                progressDialogHelper.dismiss()
            }

            override fun uploadProgress(progress: Double) {

            }
        }
        MediaCenterNetManager.addMediaUploadListener(mediaUploadListener)
    }

    /**
     * Edit mode only: fills the fields from chatDetailFeature, which is known to be non-null after
     * the early return.
     */
    private fun initRefreshUI() {
        chatDetailFeature ?: return
        binding.etName.context?.let {
            // The name field is filled through DiscussionUIHelper rather than straight from a
            // feature field; the cursor is then moved to the end.
            DiscussionUIHelper.refreshFeatureI18N(it, binding.etName, chatDetailFeature!!)
        }
        binding.etName.setLastSelection()

        binding.etUrl.setText(chatDetailFeature!!.definitions?.url)

        // Each switch is set from whether the layouts contain its marker.
        binding.swSessionQuickEntryBarDisplay.isChecked = chatDetailFeature!!.layouts.contains("1")
        binding.swSessionDiscussionDisplay.isChecked = chatDetailFeature!!.layouts.contains("2")

        // Taking the existing icon's media id means save works without a new upload; iconImagePath
        // stays null, so the icon loads by this id.
        iconMediaId = chatDetailFeature!!.icon
        refreshIconImg()
    }

    /**
     * Hides the keyboard first, then lets the base class handle the back action and return its
     * result.
     */
    override fun onBackPressed(): Boolean {
        AtworkUtil.hideInput(activity, binding.etName)

        return super.onBackPressed()
    }
}
