/*
 * Shows one badge's detail page: it reads the badge id from the arguments, asks EmblemDetailVM to
 * fetch it, and redraws the page each time the fetched detail or the condition progress arrives. A
 * tab pair switches between the badge itself and its avatar frame, and isShowEmblem records which
 * one the wear button acts on. Wear changes come back through MyEmblemVM's onEmblemItemChanger and
 * are copied into the login user's badge info, the login user data, and the lists held by the
 * shared "myEmblem" and "emblemWall" view models. The login user must have been delivered before
 * any wear change or frame preview runs.
 */
package com.selnotro.atwork.modules.emblem.fragment

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.databinding.FragmentEmblemDetailBinding
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.model.user.UserEmblemInfo
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.infrastructure.vm.VMStore
import com.selnotro.atwork.infrastructure.vm.VMStores
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.emblem.helper.changeEmblemPortraitSwitch
import com.selnotro.atwork.modules.emblem.helper.changeEmblemWearStatus
import com.selnotro.atwork.modules.emblem.helper.changePortraitWearStatus
import com.selnotro.atwork.modules.emblem.helper.showFetchEmblemBtnStatus
import com.selnotro.atwork.modules.emblem.helper.showPreviewPortrait
import com.selnotro.atwork.modules.emblem.vm.EmblemDetailVM
import com.selnotro.atwork.modules.emblem.vm.EmblemWallVM
import com.selnotro.atwork.modules.emblem.vm.MyEmblemVM
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AvatarHelper
import com.selnotro.atwork.utils.ImageCacheHelper
import com.w6s.model.emblem.EmblemDetail

class EmblemDetailFragment : BackHandledFragment() {

    private var _binding: FragmentEmblemDetailBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: FragmentEmblemDetailBinding
        get() = _binding!!

    private val emblemDetailVM: EmblemDetailVM by viewModels()

    /**
     * The VMStore is fetched or created when the fragment is constructed, so every page that
     * registers the same key receives the same MyEmblemVM instance.
     */
    private val myEmblemVM: MyEmblemVM by registerVMStore("myEmblem").let { store ->
        ViewModelLazy(MyEmblemVM::class, { store.viewModelStore }, { ViewModelProvider.NewInstanceFactory() })
    }
    /**
     * Shares the badge wall's view model through the "emblemWall" key, so wear changes made here
     * reach that list.
     */
    private val emblemWallVM: EmblemWallVM by registerVMStore("emblemWall").let { store ->
        ViewModelLazy(EmblemWallVM::class, { store.viewModelStore }, { ViewModelProvider.NewInstanceFactory() })
    }

    private var emblemDetail: EmblemDetail? = null

    private var emblemId = ""

    /**
     * true means the badge tab is selected and false means the avatar frame tab; the button, the
     * worn mark and the shown image all follow this flag.
     */
    private var isShowEmblem = true//找一个变量保存切换状态，切换到徽章
    /**
     * Assigned only by the login user observer, so code that reads it before the first emission
     * throws.
     */
    private lateinit var loginUser: User

    private var dialog: ProgressDialogHelper? = null

    /**
     * 取出（不存在则创建）共享的 VMStore，并注册当前页面
     */
    private fun registerVMStore(key: String): VMStore {
        // Reuses a store already in the global VMStores map and creates and saves one only when
        // the key is absent.
        val store = if (VMStores.keys.contains(key)) {
            VMStores[key]!!
        } else {
            VMStore().also { VMStores[key] = it }
        }
        store.register(this)
        return store
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEmblemDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog = ProgressDialogHelper(requireContext())
        initView()
        initData()
        observeVM()
        registerListener()
    }

    private fun initView() {
        binding.tvEmblemDesc.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvAdditionalDesc.movementMethod = ScrollingMovementMethod.getInstance()
    }

    private fun initData() {
        // A missing argument leaves the id empty, and the empty id is still passed to the remote
        // fetch.
        emblemId = arguments?.getString("INTENT_EMBLEM_ID") ?: ""
        loadEmblemDetail()
    }

    private fun observeVM() {
        ApplicationHelper.getLoginUserData().observe(viewLifecycleOwner) {
            loginUser = it
            // a profile that came without a badge gets an empty one for this page to fill
            if (null == loginUser.mUserEmblemInfo) loginUser.mUserEmblemInfo = UserEmblemInfo()
        }

        with(emblemDetailVM) {
            emblemDetail.observe(viewLifecycleOwner) {
                this@EmblemDetailFragment.emblemDetail = it
                refreshView()
            }
        }

        with(myEmblemVM) {
            onEmblemItemChanger.observe(viewLifecycleOwner) { pair ->
                if (pair.first is EmblemDetail) {
                    emblemDetail = pair.first as EmblemDetail
                    // The second value "wear" means worn and any other value means removed, so the
                    // pair (detail, "wear") on the badge tab leads to onEmblemStatusChange(true).
                    if (isShowEmblem) {//切换状态中
                        onEmblemStatusChange(pair.second == "wear")
                    } else {
                        onPortraitStatusChange(pair.second == "wear")
                    }
                    changeSwitchStatus()
                    ApplicationHelper.updateLoginUserData(loginUser)
                }
            }
        }

        with(emblemDetailVM) {
            progress.observe(viewLifecycleOwner) {
                // With progress 3, reachValue 10 and unit "steps", the text "3/10 steps" is
                // inserted into the format string.
                binding.tvEmblemProgress.text = String.format(
                    getString(R.string.emblem_progress), "$it/${this@EmblemDetailFragment.emblemDetail?.emblemConditionSettings?.reachValue} ${this@EmblemDetailFragment.emblemDetail?.emblemConditionSettings?.showUnit}"
                )
                binding.pbEmblemProgress.progress = it
            }

        }
    }

    /**
     * Marks the badge worn or removed, writes its id and gained small icon into the user's badge
     * info (both emptied on removal), publishes the user, then redraws the worn mark and the
     * button and updates both shared lists.
     */
    private fun onEmblemStatusChange(isWear: Boolean) {
        emblemDetail?.apply {
            emblemWear = isWear
            val detail = this
            loginUser.mUserEmblemInfo.apply {
                emblemId = if (isWear) detail.emblemId else ""
                emblemIcon = if (isWear) {
                    detail.emblemIcon.emblemSmallIconStatus.gainedStatus ?: ""
                } else ""
            }
            ApplicationHelper.updateLoginUserData(loginUser)
            binding.tvEmblemStatus.isVisible = isWore
            changeEmblemWearStatus(myEmblemVM, this, binding.tvEmblemOpsBtn)
            updateEmblemList(this, isWear)
        }
    }

    /**
     * 徽章状态更新之后，对列表上的徽章进行更新
     */
    private fun updateEmblemList(emblemDetail: EmblemDetail, isWear: Boolean) {
        myEmblemVM.updateListAfterWear(emblemDetail, isWear)
        emblemWallVM.updateListAfterWear(emblemDetail, isWear)
    }

    /**
     * Only the frame image is written to the user's info here; the caller publishes the user
     * afterwards.
     */
    private fun onPortraitStatusChange(isWear: Boolean) {
        emblemDetail?.apply {
            isPortraitWore = isWear
            loginUser.mUserEmblemInfo.apply {
                portraitAvatar = if (isWear) avatarPortrait else ""
            }
            changePortraitWearStatus(myEmblemVM, this, binding.tvEmblemOpsBtn)
        }
    }

    private fun registerListener() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvEmblemSwitch.setOnClickListener {
            // The flag is set first because changeSwitchStatus below reads it.
            isShowEmblem = true
            changeEmblemPortraitSwitch(true, binding.tvEmblemSwitch)
            changeEmblemPortraitSwitch(false, binding.tvPortraitSwitch)
            emblemDetail?.apply {
                if (isGained()) {
                    changeEmblemWearStatus(myEmblemVM, this, binding.tvEmblemOpsBtn)
                } else {
                    // Badges that have not been gained show the fetch button that the badge's
                    // button settings describe.
                    showFetchEmblemBtnStatus(requireActivity(), emblemBtnSettings, binding.tvEmblemOpsBtn)
                }
            }
            changeSwitchStatus()
            showEmblem()
        }
        binding.tvPortraitSwitch.setOnClickListener {
            // Same steps as the badge tab, except the wear button and the preview act on the
            // avatar frame.
            isShowEmblem = false
            changeEmblemPortraitSwitch(false, binding.tvEmblemSwitch)
            changeEmblemPortraitSwitch(true, binding.tvPortraitSwitch)
            emblemDetail?.apply {
                if (isGained()) {
                    changePortraitWearStatus(myEmblemVM, this, binding.tvEmblemOpsBtn)
                } else {
                    showFetchEmblemBtnStatus(requireActivity(), emblemBtnSettings, binding.tvEmblemOpsBtn)
                }
            }
            changeSwitchStatus()
            showPortrait()
        }
    }

    private fun loadEmblemDetail() {
        emblemDetailVM.fetchEmblemDetailRemote(emblemId)
    }

    private fun refreshView() {
        emblemDetail?.apply {
            AvatarHelper.setAppAvatarByAvaId(binding.ivEmblem, showAvatar, false, false)
            binding.tvEmblemName.text = showName
            binding.tvEmblemDesc.text = showDesc

            // Checks run in order: a gained badge shows its time, a badge without logical judging
            // shows progress, and any other badge shows the not gained text.
            when {
                isGained() -> showGainStatus(this)
                !isLogicalJudge -> showEmblemFetchProgress(this)

                else -> {
                    binding.tvEmblemGainedTime.isVisible = true
                    binding.tvEmblemGainedTime.text = getString(R.string.emblem_not_gain)
                }
            }

            // The badge/frame tab row appears only when the badge allows a frame.
            binding.llEmblemPortraitSwitch.isVisible = enablePortrait

            binding.tvEmblemStatus.isVisible = isWore
            showBtnStatus()
            showAdditionalDesc()
        }
    }

    private fun showGainStatus(it: EmblemDetail) {
        binding.tvEmblemGainedTime.isVisible = true
        binding.tvEmblemGainedTime.text =
            String.format(
                getString(R.string.emblem_gain),
                TimeUtil.getStringForMillis(it.gainedTime, TimeUtil.getTimeFormatUnite(appContext))
            )
    }

    /**
     * The count comes back later through the progress observer, which fills in the text and the
     * bar value.
     */
    private fun showEmblemFetchProgress(it: EmblemDetail) {
        emblemDetailVM.fetchEmblemCallbackProgress(it.emblemConditionSettings)
        binding.llEmblemProgress.isVisible = true
        // Throws if reachValue is null or cannot be converted; runCatching swallows the exception
        // and leaves the bar's previous max in place.
        kotlin.runCatching {
            binding.pbEmblemProgress.max = it.emblemConditionSettings.reachValue!!.toInt()
        }
    }

    private fun showBtnStatus() {
        // The label lets this@detail mean the badge while the plain this inside means the button
        // view.
        emblemDetail?.apply detail@{
            binding.tvEmblemOpsBtn.apply {
                if (gained) {
                    if (isShowEmblem) {
                        changeEmblemWearStatus(myEmblemVM, this@detail, this)
                    } else {
                        changePortraitWearStatus(myEmblemVM, this@detail, this)
                    }
                } else {
                    showFetchEmblemBtnStatus(requireActivity(), emblemBtnSettings, this)
                }
            }
        }
    }

    private fun showAdditionalDesc() {
        emblemDetail?.apply {
            binding.tvAdditionalDesc.apply {
                isVisible = emblemAdditionalSettings.enable
                text = emblemAdditionalSettings.showInfo
            }
        }
    }

    /**
     * 切换顶部的按钮状态，根据当前的佩戴才能确定当前是否需要显示佩戴
     */
    private fun changeSwitchStatus() {
        // On the frame tab a worn badge with an unworn frame gives false, so the worn mark is
        // hidden.
        val isWore = if (isShowEmblem) emblemDetail?.isWore == true else emblemDetail?.isPortraitWore == true
        // INVISIBLE hides the mark but keeps its layout space.
        binding.tvEmblemStatus.visibility = if (isWore) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 显示徽章
     */
    private fun showEmblem() {
        // Puts the badge image back and hides the frame overlay that showPortrait displays.
        AvatarHelper.setAppAvatarByAvaId(binding.ivEmblem, emblemDetail?.showAvatar, false, false)
        binding.ivPortrait.isVisible = false
        binding.tvEmblemDesc.text = emblemDetail?.showDesc
    }

    /**
     * 显示头像
     */
    private fun showPortrait() {
        // Previews the frame over the user's own avatar: the avatar fills the main image and the
        // frame is drawn on top in ivPortrait.
        ImageCacheHelper.displayImageByMediaId(loginUser.mAvatar, binding.ivEmblem, ImageCacheHelper.getMyAccountAvatarOptions())
        binding.ivPortrait.isVisible = true
        showPreviewPortrait(emblemDetail?.avatarPortrait, binding.ivPortrait)
        binding.tvEmblemDesc.text = emblemDetail?.avatarPortraitDesc
    }

}
