/*
 * Lets the user set a discussion's identity label, either short text on a colored background or an
 * image icon, and saves it through DiscussionTemplateManger. onViewCreated reads the Discussion
 * from the arguments, prepares the views, wires the listeners, then loads the stored template and
 * fills the inputs. The listeners, the loader and the avatar callback all change the same fields
 * (typeImageSelected, colorPicking, iconMediaId, iconImagePath), and each change goes through
 * refreshUI, which redraws the mode toggles, swatches, preview, icon and save button. On save,
 * that state is turned into a label string and sent with a progress dialog shown for the whole
 * request.
 */
package com.selnotro.atwork.modules.discussion.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.velbevan.ktx.view.clearText
import com.velbevan.ktx.view.hasText
import com.velbevan.ktx.view.setLastSelection
import com.velbevan.ktx.view.setLegalColorValue
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.discussion.requestJson.ModifyDiscussionTemplateRequest
import com.selnotro.atwork.databinding.FragmentDiscussionTemplateIdentityBinding
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.utils.CustomerHelper
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.extension.dp2px
import com.selnotro.atwork.infrastructure.utils.extension.toColor
import com.selnotro.atwork.infrastructure.utils.extension.toColorIntCompat
import com.selnotro.atwork.modules.common.fragment.ChangeAvatarFragment
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.DiscussionTemplateManger
import com.selnotro.atwork.modules.discussion.manager.extension.queryDiscussionFlow
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.EditTextUtil
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.ImageCacheHelper
import com.w6s.ctxApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class DiscussionTemplateIdentityFragment : ChangeAvatarFragment() {


    companion object {
        /**
         * Held in the companion object, so all instances share it, and the replacement made in
         * initViews stays for later instances in the process. Entry i is the color of swatch i, so
         * it must keep five entries to match the five swatch views.
         */
        private var INIT_COLORS = arrayOf("#1A98FF", "#F12525", "#2EC10A", "#FF7E42", "#BD10E0")
    }

    private val binding by binding(FragmentDiscussionTemplateIdentityBinding::bind)

    private lateinit var discussion: Discussion

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvLeftest: TextView
    private lateinit var tvRightest: TextView
    /**
     * The five selectable swatches, in the same order as INIT_COLORS.
     */
    private lateinit var colorViewArray: Array<View>

    /**
     * false means text-label mode and true means image mode; it decides what getLabelInput sends
     * and what inputInfoLegal checks.
     */
    private var typeImageSelected = false
    /**
     * A hex string with a leading '#'. Typed input can make it invalid, and getPickingColor then
     * uses fallbackColor.
     */
    private var colorPicking = INIT_COLORS.first()
    /**
     * Media id that is sent when saving in image mode.
     */
    private var iconMediaId: String? = null
    /**
     * Local crop path; refreshIconImg prefers it over iconMediaId for the preview.
     */
    private var iconImagePath: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_discussion_template_identity, container, false)
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            AtworkUtil.hideInput(mActivity, binding.etTextContent)
            onBackPressed()
        }

        // Tapping swatch i selects INIT_COLORS[i], and refreshUI() with its default argument
        // writes that color into etColor.
        colorViewArray.forEachIndexed { index: Int, view: View ->
            view.setOnClickListener {
                colorPicking = INIT_COLORS[index]
                refreshUI()
            }
        }

        binding.etColor.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // refreshUI(false) leaves etColor alone, because calling setText here would fire
                // this watcher again and loop.
                colorPicking = "#${editable}"
                refreshUI(false)
            }

        })

        binding.etTextContent.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                refreshUI()
            }

        })

        // Turns the text and color inputs back on; focusable-in-touch-mode is restored so taps can
        // focus them again after image mode turned focus off.
        binding.cbTypeText.setOnClickListener {
            typeImageSelected = false

            binding.etTextContent.apply {
                isFocusable = true
                isEnabled = true
                requestFocus()
                isFocusableInTouchMode = true
            }

            binding.etColor.apply {
                isFocusable = true
                isEnabled = true
                isFocusableInTouchMode = true
            }

            AtworkUtil.showInput(mActivity, binding.etTextContent)

            refreshUI()
        }

        // Disables the inputs but keeps their text; in this mode the save only uses iconMediaId.
        binding.cbTypeImage.setOnClickListener {
            typeImageSelected = true

            binding.etTextContent.apply {
                isFocusable = false
                isEnabled = false
            }
            binding.etColor.apply {
                isFocusable = false
                isEnabled = false
            }
            refreshUI()
        }

        binding.ivTextContentCancel.setOnClickListener { binding.etTextContent.clearText() }
        binding.ivImageAdd.setOnClickListener {
            // The image pickers respond only in image mode.
            if (!typeImageSelected) return@setOnClickListener
            startChangeAvatar()
        }

        binding.ivImageIcon.setOnClickListener {
            if (!typeImageSelected) return@setOnClickListener
            startChangeAvatar()
        }

        tvRightest.setOnClickListener {
            AtworkUtil.hideInput(mActivity, binding.etTextContent)

            // A null label, which happens in image mode with no media id, cancels the save.
            val labelInput = getLabelInput() ?: return@setOnClickListener

            getProgressDialogHelper().run {

                // onCompletion comes before catch, so the dialog is dismissed on both success and
                // failure before the error is handled. On success the fragment shows a toast and
                // closes.
                DiscussionTemplateManger.modifyDiscussionTemplate(ctxApp, discussion.mDiscussionId, ModifyDiscussionTemplateRequest(labelInput))
                    .flowOn(Dispatchers.IO)
                    .onStart {
                        show()
                    }
                    .onEach {
                        toastOver(R.string.modify_successfully)
                        onBackPressed()
                    }
                    .onCompletion { dismiss() }
                    .catch { ErrorHandleUtil.handleError(it) }
                    .launchIn(lifecycleScope)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData has to run first because the loader reads discussion. initViews calls
        // refreshUI, which sets etColor's text before its watcher is registered, so that first
        // setText does not trigger it.
        initData()
        initViews()
        registerListener()
        loadTemplateAndRefreshUI()
    }

    /**
     * Fills each inner swatch core with its palette color and no stroke. mutate() lets each
     * background change on its own, so other views that use the same drawable resource are not
     * affected.
     */
    private fun refreshColorBarUI(views: Array<View>) {
        views.forEachIndexed { index, view ->
            (view.background.mutate() as? GradientDrawable)?.run {
                setColor(INIT_COLORS[index].toColorIntCompat())
                setStroke(0, Color.WHITE)
            }
        }
    }

    /**
     * The selected swatch gets the rect background, a white fill and a 1dp stroke in its own
     * color; the other swatches get a plain fill. The background resource is set again on every
     * call so that styling from a previous pick does not remain.
     */
    private fun refreshColorRelatedUI() {
        this.colorViewArray.forEachIndexed { index: Int, view: View ->
            if (colorPickingMatching(index)) {
                view.setBackgroundResource(R.drawable.shape_pure_grey_rect_bg)
            } else {
                view.setBackgroundResource(R.drawable.shape_pure_grey_bg)
            }

            (view.background.mutate() as? GradientDrawable)?.run {
                if (colorPickingMatching(index)) {
                    setColor(toColor(R.color.white, view.context))
                    setStroke(1f.dp2px, INIT_COLORS[index].toColorIntCompat())
                } else {
                    setColor(INIT_COLORS[index].toColorIntCompat())
                    setStroke(0, Color.WHITE)
                }
            }

        }

        (binding.tvLabelColor.background.mutate() as? GradientDrawable)?.run {
            // The preview is drawn in the picked color, or in fallbackColor when the typed value
            // cannot be parsed.
            setColor(getPickingColor())
        }

        binding.tvLabelColor.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_common_text0))
    }

    /**
     * iconMediaId is always replaced. Only a non-empty id also sets the preview to the cropped
     * file and switches to image mode.
     */
    override fun changeAvatar(mediaId: String?) {
        iconMediaId = mediaId

        if (!StringUtils.isEmpty(mediaId)) {
            iconImagePath = cropOutputPath
            typeImageSelected = true
        }

        refreshUI()
        dismissUpdatingHelper()
    }

    private fun initData() {
        // The key is the Discussion class's toString(). Without this argument, discussion stays
        // uninitialized, and reading it later throws.
        arguments?.getParcelable<Discussion>(Discussion::class.java.toString())?.apply {
            discussion = this
        }
    }

    override fun findViews(rootView: View) {
        tvTitle = rootView.findViewById(R.id.title_bar_common_title)
        ivBack = rootView.findViewById(R.id.title_bar_common_back)
        tvLeftest = rootView.findViewById(R.id.title_bar_common_left_title)
        tvRightest = rootView.findViewById(R.id.title_bar_common_right_text)

        colorViewArray = arrayOf(binding.vColorPick0, binding.vColorPick1, binding.vColorPick2, binding.vColorPick3, binding.vColorPick4)
    }

    private fun initViews() {
        // The palette is swapped before refreshColorBarUI paints it, and colorPicking is reset to
        // the new first entry so it matches a swatch.
        if (CustomerHelper.isRealHcbm(ctxApp)) {
            INIT_COLORS = arrayOf("#92A2BD", "#F8C700", "#FF9100", "#A2AD00", "#DF6752")
            colorPicking = INIT_COLORS.first()
        }

        tvTitle.setText(R.string.discussion_identity)

        tvRightest.setText(R.string.save)
        tvRightest.visibility = View.VISIBLE

        setEtTextContentMaxCharLengthInput()

        binding.etColor.setLegalColorValue()
        // Allows at most 8 characters, which fits the 6- or 8-character length that inputInfoLegal
        // requires.
        EditTextUtil.setEditTextMaxCharLengthInput(binding.etColor, 8, false, "")

        refreshColorBarUI()

        refreshUI()

        // The keyboard is requested 200 ms later, through the view's message queue, not right
        // away.
        binding.etTextContent.postDelayed({
            AtworkUtil.showInput(activity, binding.etTextContent)
        }, 200)
    }

    private fun refreshColorBarUI() {
        refreshColorBarUI(arrayOf(binding.vColorPickCore0, binding.vColorPickCore1
            , binding.vColorPickCore2, binding.vColorPickCore3, binding.vColorPickCore4))
    }

    private fun setEtTextContentMaxCharLengthInput() {
        // The label text is limited to 10 characters.
        EditTextUtil.setEditTextMaxCharLengthInput(binding.etTextContent, 10, false, "")
    }

    private fun loadTemplateAndRefreshUI() {
        // There are three template cases: a color label restores text mode and its color, no label
        // means text mode with the current color, and anything else means image mode with the
        // media id from getLabelI18n. Collection stops when the view lifecycle ends.
        DiscussionManager.getInstance().queryDiscussionFlow(ctxApp, discussion.id)
            .flowOn(Dispatchers.IO)
            .onEach {
                if (it.discussionTemplate.isColorLabel) {
                    typeImageSelected = false
                    colorPicking = it.discussionTemplate.labelColorStr

                } else if (it.discussionTemplate.noLabel()) {
                    typeImageSelected = false
                } else {
                    typeImageSelected = true
                    iconMediaId = context?.let { context -> it.discussionTemplate.getLabelI18n(context) }
                }

                // The length filter is removed so that longer stored content is not cut off by
                // setText, and then put back. setText also fires the content watcher.
                binding.etTextContent.filters = arrayOf()
                binding.etTextContent.setText(it.discussionTemplate.labelContent)
                binding.etTextContent.setLastSelection()
                setEtTextContentMaxCharLengthInput()

                refreshUI()
            }
            .catch { ErrorHandleUtil.handleError(it)}
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun refreshTypeCheckUI() {
        if (!typeImageSelected) {
            binding.tvTextType.setTextColor(toColor(R.color.skin_primary, ctxApp))
            binding.tvImageType.setTextColor(toColor(R.color.skin_primary_text, ctxApp))
        } else {
            binding.tvImageType.setTextColor(toColor(R.color.skin_primary, ctxApp))
            binding.tvTextType.setTextColor(toColor(R.color.skin_primary_text, ctxApp))

        }
    }


    /**
     * isUpdatingInput is false only when the call comes from etColor's watcher.
     */
    private fun refreshUI(isUpdatingInput: Boolean = true) {
        if (typeImageSelected) {
            binding.cbTypeImage.setImageResource(R.mipmap.w6s_skin_img_icon_selected)
            binding.cbTypeText.setImageResource(R.mipmap.w6s_skin_img_icon_unselected)
        } else {
            binding.cbTypeImage.setImageResource(R.mipmap.w6s_skin_img_icon_unselected)
            binding.cbTypeText.setImageResource(R.mipmap.w6s_skin_img_icon_selected)
        }
        this.refreshColorRelatedUI()
        refreshIconImg()
        refreshTypeCheckUI()
        refreshSaveBtnStatus()
        refreshGroupTextContentUI()

        // The preview copies the content; the preview and the clear button are shown only when
        // there is text.
        binding.tvLabelColor.text = binding.etTextContent.text
        binding.tvLabelColor.visibility = if (binding.tvLabelColor.hasText()) View.VISIBLE else View.GONE
        binding.ivTextContentCancel.visibility = if (binding.tvLabelColor.hasText()) View.VISIBLE else View.GONE

        if (isUpdatingInput) {
            // For example, "#1A98FF" becomes "1A98FF". The watcher then sets colorPicking back to
            // "#1A98FF" and calls refreshUI(false), so the loop ends after one pass.
            binding.etColor.setText(colorPicking.removePrefix("#"))
            binding.etColor.setLastSelection()
        }
    }

    private fun refreshGroupTextContentUI() {
        binding.groupTextContent.setBackgroundColor(R.color.skin_surface_background1_normal.toSkinColor(ctxApp))
    }

    private fun refreshIconImg() {
        if (!StringUtils.isEmpty(iconImagePath)) {
            ImageCacheHelper.displayImage(iconImagePath, binding.ivImageIcon, ImageCacheHelper.getRectOptions(R.mipmap.fail_cover_square_size))
            binding.ivImageIcon.visibility = View.VISIBLE
            binding.ivImageAdd.visibility = View.GONE

        } else if (!StringUtils.isEmpty(iconMediaId)) {
            ImageCacheHelper.displayImageByMediaId(iconMediaId, binding.ivImageIcon, ImageCacheHelper.getRectOptions(R.mipmap.fail_cover_square_size))
            binding.ivImageIcon.visibility = View.VISIBLE
            binding.ivImageAdd.visibility = View.GONE
        } else {
            binding.ivImageIcon.visibility = View.GONE
            binding.ivImageAdd.visibility = View.VISIBLE
        }
    }

    /**
     * An invalid string such as "#12" resolves to fallbackColor.
     */
    private fun getPickingColor() = colorPicking.toColorIntCompat(defaultColor = fallbackColor)

    private val fallbackColor
        get() = SkinThemeResource.getColor(ctxApp, R.color.skin_secondary)

    private fun colorPickingMatching(index: Int): Boolean {
        // Matching ignores case. Swatch 0 also counts as selected whenever the picked color
        // resolves to fallbackColor, so typing "12" highlights the first swatch.
        return INIT_COLORS[index].equals(colorPicking, true) || (index == 0 && getPickingColor() == fallbackColor)
    }

    override fun getUploadingTip(): String {
        return ""
    }

    override fun getUploadFailTip(): String {
        return ""
    }

    private fun getProgressDialogHelper(): ProgressDialogHelper {
        // Uses the base class's helper if it has one; otherwise it creates a new one for the
        // activity.
        return getUpdatingHelper() ?: ProgressDialogHelper(activity)
    }

    private fun getLabelInput(): String? {
        if (!typeImageSelected) {
            // Text mode sends "content:color" without the '#', for example "Team:1A98FF".
            return "${binding.etTextContent.text}:${binding.etColor.text}"

        } else if (typeImageSelected) {
            // This may be null, and a null result cancels the save.
            return iconMediaId
        }

        return null
    }

    private fun refreshSaveBtnStatus() {
        if (inputInfoLegal()) {
            tvRightest.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_primary))
            tvRightest.isEnabled = true
        } else {
            tvRightest.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_secondary_text))
            tvRightest.isEnabled = false
        }

    }

    /**
     * Text mode needs content and a color 6 or 8 characters long, so "1A98F" disables the save
     * button. Image mode needs a media id.
     */
    private fun inputInfoLegal(): Boolean {
        if (!typeImageSelected) {
            if (!binding.etTextContent.hasText()) return false
            if (!binding.etColor.hasText()) return false
            if (6 != binding.etColor.text.length && 8 != binding.etColor.text.length) return false
        }

        return !(typeImageSelected && StringUtils.isEmpty(iconMediaId))
    }

    /**
     * After a skin change, the swatches and all state-dependent views are repainted so they pick
     * up the new theme colors.
     */
    override fun applySkin() {
        super.applySkin()
        refreshColorBarUI()
        refreshUI()
    }
}
