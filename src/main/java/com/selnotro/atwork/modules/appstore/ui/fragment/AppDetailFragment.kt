/*
 * Shows the detail page of an app store bundle: title, icon, category, install count, date,
 * description, version and screenshots, plus one action button. The button's label and its click
 * action depend on the arguments. It is hidden in an app context, toggles a bot when a bot is
 * passed together with a discussion context, and otherwise installs the app, reloads a light app's
 * offline package, or opens the app. onViewCreated runs initData, initUI and initListener in that
 * order; the listener step must come after initUI because only initUI creates the screenshot
 * adapter. Coroutine, flow and download callbacks check _binding, since they can finish after the
 * view is destroyed.
 */
package com.selnotro.atwork.modules.appstore.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinDrawable
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.AppDownloadCircleProgressBar
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.databinding.FragmentAppDetailBinding
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.manager.DataPackageManager
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.app.service.AppInstallOrRemoveService
import com.selnotro.atwork.modules.appstore.event.AppBroadcastHelper
import com.selnotro.atwork.modules.appstore.ui.adapter.AppScreenshotsAdapter
import com.selnotro.atwork.modules.bot.canModifyBot
import com.selnotro.atwork.modules.bot.isAdded
import com.selnotro.atwork.modules.bot.isBotIncompleteSubstitute
import com.selnotro.atwork.modules.bot.service.BotManager
import com.selnotro.atwork.modules.contact.model.deriveDiscussion
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.modules.search.util.SearchHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AppIconHelper
import com.w6s.ctxApp
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AppDetailFragment : BackHandledFragment() {

    private var _binding: FragmentAppDetailBinding? = null
    /**
     * Throws IllegalArgumentException when read before onCreateView or after onDestroyView, so
     * late async code reads _binding instead.
     */
    private val binding: FragmentAppDetailBinding
        get() = requireNotNull(_binding)

    /**
     * A required argument keyed by the class's toString() text; the !! throws on first access if
     * the caller did not supply it.
     */
    private val appBundles by lazy {
        arguments?.getParcelable<AppBundles>(AppBundles::class.java.toString())!!
    }

    /**
     * Stays null when the bundle has no screenshots, so the click listener in initListener is then
     * never attached.
     */
    private var bundleScreenshotsAdapter: AppScreenshotsAdapter? = null

    /**
     * Optional; when present, isConversationBotDetail returns true and the page can switch into
     * bot add/remove mode.
     */
    private val conversationBot by lazy {
        arguments?.getParcelable<Bot?>(Bot::class.java.toString())
    }

    /**
     * Decides whether the action button is hidden (app context) or whether bot mode applies
     * (discussion context).
     */
    private val conversationContext by lazy {
        arguments?.getParcelable<SourceContext?>(SourceContext::class.java.toString())
    }

    /**
     * Lazy because it needs a context, which exists only once the fragment is attached.
     */
    private val progressDialogHelper by lazy {
        ProgressDialogHelper(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAppDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initUI()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment does not keep the destroyed view hierarchy
        // alive.
        _binding = null
    }

    private fun initUI() {
        binding.apply {
            titleBarAppDetail.titleBarCommonTitle.text = appBundles.getTitleI18n(requireContext())
            tvAppName.text = appBundles.getTitleI18n(requireContext())
            AppIconHelper.setAppIcon(context, appBundles, ivAppIcon, true)
            refreshTvAppOpsUI()
            initAppDetailInfoUI()
        }
    }

    /**
     * Fills the description block, except for bots flagged as incomplete substitutes, where the
     * whole block is hidden and nothing else is set.
     */
    private fun initAppDetailInfoUI() {
        binding.apply {
            if (appBundles.isBotIncompleteSubstitute()) {
                clDesc.visibility = View.GONE
                return
            }

            tvAppCategoryName.text = appBundles.getCategoryNameI18n(requireContext())
            // A count of zero leaves the layout's default text; for example, 12 shows the
            // formatted string with "12".
            if (appBundles.mInstallCount != 0) {
                tvInstallCount.text =
                    ctxApp.getString(R.string.app_install_count, appBundles.mInstallCount.toString())
            }
            tvAppUpdateDate.text = TimeUtil.getStringForMillis(
                appBundles.createTime,
                TimeUtil.getTimeFormat12(requireContext())
            )
            // An empty intro keeps the layout's default text but switches it to the secondary
            // colour; a non-empty one becomes clickable for links.
            if (!TextUtils.isEmpty(appBundles.getIntroI18n(ctxApp))) {
                tvAppDesc.movementMethod = LinkMovementMethod.getInstance()
                tvAppDesc.setTextColor(R.color.skin_primary_text.toSkinColor(ctxApp))
                tvAppDesc.text = appBundles.getIntroI18n(ctxApp)
            } else {
                tvAppDesc.setTextColor(R.color.skin_secondary_text.toSkinColor(ctxApp))
            }

            tvAppVersion.text = appBundles.mBundleVersion

            // The adapter and visible list exist only when there are screenshots; otherwise
            // rvScreenshots keeps its layout visibility.
            if (appBundles.mScreenshots.isNotEmpty()) {
                bundleScreenshotsAdapter = AppScreenshotsAdapter(
                    requireActivity(),
                    appBundles.mScreenshots
                )
                rvScreenshots.visibility = View.VISIBLE
                rvScreenshots.adapter = bundleScreenshotsAdapter
                bundleScreenshotsAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Chooses among three button states: hidden for an app context, bot add/remove for a bot in a
     * discussion, or install status. It also runs again after each add or remove flow emission.
     */
    private fun refreshTvAppOpsUI() {
        binding.apply {
            if (conversationContext?.isAppContext() == true) {
                tvAppOps.visibility = View.GONE
                return
            }

            if (isDiscussionConversationBotDatail()) {
                // Deriving the discussion is asynchronous; if it or the bot resolves to null, the
                // button keeps whatever state it already had.
                lifecycleScope.launch {
                    val discussion = conversationContext?.deriveDiscussion(requireContext()) ?: return@launch
                    val conversationBot = conversationBot ?: return@launch
                    // Users who may not modify the discussion's bots get no button at all.
                    if (discussion.canModifyBot()) {
                        doRefreshTvAppOpsUIInDiscussionContext(conversationBot)
                    } else {
                        tvAppOps.visibility = View.GONE
                    }
                }
            } else {
                showInstallStatus(appBundles)
                tvAppOps.visibility = View.VISIBLE
            }
        }
    }

    private fun isDiscussionConversationBotDatail(): Boolean {
        return isConversationBotDetail() && conversationContext?.isDiscussionContext() == true
    }

    /**
     * Labels the button "delete" when the bot is already added to this context and "add"
     * otherwise. The button is made visible only after it is styled.
     */
    private suspend fun doRefreshTvAppOpsUIInDiscussionContext(conversationBot: Bot) {

        binding.tvAppOps.apply {

            if (conversationBot.isAdded(requireContext(), conversationContext)) {
                setText(R.string.delete_item)
                background = R.drawable.skin_shape_accent0_radius_4.toSkinDrawable(ctxApp)
                setTextColor(R.color.skin_common_text0.toSkinColor(ctxApp))
            } else {
                setText(R.string.common_add)
                background = R.drawable.skin_shape_secondary_radius_4.toSkinDrawable(ctxApp)
                setTextColor(R.color.skin_common_text0.toSkinColor(ctxApp))
            }
        }

        binding.tvAppOps.visibility = View.VISIBLE
    }

    private fun isConversationBotDetail(): Boolean {
        return conversationBot != null
    }

    /**
     * Covers three states: not installed (install), light app whose offline package needs
     * reloading (update), and installed (open).
     */
    private fun showInstallStatus(bundles: AppBundles) {
        binding.tvAppOps.apply {
            if (!bundles.mIsAppInstalled) {
                text = ctxApp.getString(R.string.install)
                background = R.drawable.skin_shape_secondary_radius_4.toSkinDrawable(ctxApp)
                setTextColor(R.color.skin_common_text0.toSkinColor(ctxApp))
            } else {
                if (bundles.isLightAppBundle() && AppManager.getInstance().useOfflinePackageNeedReLoad(bundles)) {
                    text = ctxApp.getString(R.string.waiting_update)
                    setBackgroundResource(R.drawable.skin_shape_ffbb47_radius_4)
                    setText(R.string.doc_update)
                    setTextColor(R.color.skin_common_text0.toSkinColor(ctxApp))
                } else {
                    setText(R.string.open)
                    setBackgroundResource(R.drawable.skin_shape_f0f3f5_radius_4)
                    setTextColor(R.color.skin_secondary.toSkinColor(ctxApp))
                }
            }
        }
    }

    private fun initListener() {
        binding.apply {
            binding.titleBarAppDetail.titleBarCommonBack.setOnClickListener {
                finish()
            }

            // The checks run in the same order as the label choice in refreshTvAppOpsUI and
            // showInstallStatus, so each tap does what the button shows.
            tvAppOps.setOnClickListener {
                if (isDiscussionConversationBotDatail()) {
                    handleConversationBotOperation()
                    return@setOnClickListener
                }

                if (!appBundles.mIsAppInstalled) {
                    onInstallApp()
                    return@setOnClickListener
                }

                if (appBundles.isLightAppBundle() && AppManager.getInstance().useOfflinePackageNeedReLoad(appBundles)) {
                    updateLightAppPack(true)
                    return@setOnClickListener
                }

                onOpenApp()
            }
        }

        // Rebuilds the shared static image list from every screenshot URL, used as both delivery
        // and media id, before the image viewer opens.
        bundleScreenshotsAdapter?.setOnItemClickListener { adapter, view, position ->
            ImageSwitchInChatActivity.sImageChatMessageList.clear()
            for (imgUrl in appBundles.mScreenshots) {
                val message = ImageChatMessage()
                message.mBodyType = BodyType.Image
                message.deliveryId = imgUrl
                message.mediaId = imgUrl
                ImageSwitchInChatActivity.sImageChatMessageList.add(message)
            }
            val intent = Intent()
            intent.putExtra(
                "image_count",
                appBundles.mScreenshots.size
            )
            intent.putExtra("DATA_HIDE_INDEX_POS_UI", true)
            intent.putExtra("image_count", position)
            intent.setClass(ctxApp, ImageSwitchInChatActivity::class.java)
            requireActivity().startActivity(intent)
        }
    }

    /**
     * Does nothing unless both the bot and the context are present; the membership check decides
     * between remove and add.
     */
    private fun handleConversationBotOperation() {
        val conversationBot = conversationBot ?: return
        val conversationContext = conversationContext ?: return
        lifecycleScope.launch {
            // toggles the bot: remove it when already added, otherwise add it
            if (conversationBot.isAdded(requireContext(), conversationContext)) {
                removeBot(conversationBot, conversationContext)
            } else {
                addBot(conversationBot, conversationContext)
            }
        }
    }

    /**
     * onStart shows the progress dialog, each emission refreshes the button, and onCompletion
     * dismisses the dialog on success and on failure. catch only logs the error, so the button
     * keeps its old label when the call fails.
     */
    internal fun addBot(bot: Bot, context: SourceContext) {
        BotManager.addBot(requireContext(), bot, context)
            .onStart {
                progressDialogHelper.show()
            }
            .onEach {
                refreshTvAppOpsUI()
            }
            .onCompletion {
                progressDialogHelper.dismiss()
            }
            .catch {
                it.printStackTrace()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Same flow as addBot; refreshTvAppOpsUI re-checks membership rather than assuming the removal
     * took effect.
     */
    internal fun removeBot(bot: Bot, context: SourceContext) {
        BotManager.removeBot(requireContext(), bot, context)
            .onStart {
                progressDialogHelper.show()
            }
            .onEach {
                refreshTvAppOpsUI()
            }
            .onCompletion {
                progressDialogHelper.dismiss()
            }
            .catch {
                it.printStackTrace()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The completion callback treats this as a fresh install (isUpdate false), so the install
     * count can increase.
     */
    private fun onInstallApp() {
        AppInstallOrRemoveService.manualInstallAppBundle(requireContext(), appBundles) {
            onAppInstallCheck(false)
        }
    }

    /**
     * A light app whose offline package must be reloaded downloads that package first;
     * onAppInstalled then follows from its success callback.
     */
    private fun onAppInstallCheck(isUpdate: Boolean = false) {
        if (appBundles.isLightAppBundle() && AppManager.getInstance().useOfflinePackageNeedReLoad(appBundles)) {
            updateLightAppPack(isUpdate)
        } else {
            onAppInstalled(isUpdate)
        }
    }

    /**
     * Updates the bundle's state and sends the broadcast even after the view is gone; only the UI
     * changes depend on _binding.
     */
    private fun onAppInstalled(isUpdate: Boolean = false) {
        appBundles.mIsAppInstalled = true

        // Broadcasts the new install state for this app id and category, also once the page is left.
        AppBroadcastHelper.refreshAppInstallStatus(
            "INTENT_APP_INSTALL_ACTION",
            appBundles.appId,
            appBundles.mCategoryId
        )

        _binding?.apply {
            tvAppOps.apply {
                text = ctxApp.getString(R.string.open)
                setBackgroundResource(R.drawable.skin_shape_f0f3f5_radius_4)
                setTextColor(R.color.skin_secondary.toSkinColor(ctxApp))
            }

            // Updates skip the count, as does a zero count that was never shown; for example, a
            // fresh install turns 5 into 6.
            if (!isUpdate && appBundles.mInstallCount != 0) {
                appBundles.mInstallCount++
                tvInstallCount.text =
                    ctxApp.getString(R.string.app_install_count, appBundles.mInstallCount.toString())
            }
        }
    }

    /**
     * While the package downloads, the progress indicator replaces the button; onError restores
     * the button and shows a retry toast.
     */
    private fun updateLightAppPack(isUpdate: Boolean = false) {
        DataPackageManager.loadData(requireContext(), appBundles, object : DataPackageManager.OnLoadDataListener {
            override fun onError() {
                if (_binding == null) return
                binding.apply {
                    tvAppOps.visibility = View.VISIBLE
                    appLoadingProgress.visibility = View.GONE

                    AtworkToast.showResToast(R.string.retry)
                }
            }

            override fun onStart() {
                if (_binding == null) return
                binding.apply {
                    tvAppOps.visibility = View.GONE
                    appLoadingProgress.visibility = View.VISIBLE
                }
            }

            // onAppInstalled runs even without a view, so the installed flag and broadcast are
            // still applied.
            override fun onSuccess() {
                _binding?.apply {
                    tvAppOps.visibility = View.VISIBLE
                    appLoadingProgress.visibility = View.GONE
                }
                onAppInstalled(isUpdate)
            }

            override fun downloadProgress(curLen: Double, totalLen: Double) {
                if (_binding == null) return
                binding.appLoadingProgress.apply {
                    status = AppDownloadCircleProgressBar.Status.Loading
                    // The current length is truncated, for example 42.7 becomes 42; totalLen is
                    // not used.
                    progress = curLen.toInt()
                }
            }
        })
    }

    /**
     * Records an analytics event for the bundle and then opens it through the shared search-result
     * click handler.
     */
    private fun onOpenApp() {
        AppManager.getInstance().sendAppBundleAnalyseEvent(appBundles)
        SearchHelper.handleSearchResultCommonClick(requireActivity(), "", appBundles, null, null)
    }

    private fun initData() {

    }
}
