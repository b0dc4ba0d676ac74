/*
 * Shows the logged-in user's portrait emblems and lets them pick one to see its description, how
 * it was gained, and whether it is worn. onViewCreated sets up view-model observers, starts the
 * fetches and wires the click handlers. Each non-empty list from MyEmblemVM rebuilds the adapter,
 * and a selection fills the detail panel through onEmblemSelected. Wear or unwear events from the
 * view model change every cached item and the login user's emblem info, then save that user.
 */
package com.selnotro.atwork.modules.emblem.fragment

import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentMyAvatarPortraitBinding
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil
import com.selnotro.atwork.infrastructure.vm.VMStore
import com.selnotro.atwork.infrastructure.vm.vMStores
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.emblem.activity.EmblemDetailActivity
import com.selnotro.atwork.modules.emblem.activity.MyEmblemActivity
import com.selnotro.atwork.modules.emblem.adapter.EmblemListRvAdapter
import com.selnotro.atwork.modules.emblem.api.responseJson.MyEmblem
import com.selnotro.atwork.modules.emblem.helper.makePortraitListData
import com.selnotro.atwork.modules.emblem.helper.changePortraitWearStatus
import com.selnotro.atwork.modules.emblem.helper.showUserPortrait
import com.selnotro.atwork.modules.emblem.model.EmblemShowerSource
import com.selnotro.atwork.modules.emblem.vm.EmblemWallVM
import com.selnotro.atwork.modules.emblem.vm.MyEmblemVM
import com.selnotro.atwork.utils.AvatarHelper
import com.w6s.model.emblem.EmblemShowItem

class MyAvatarPortraitFragment : EmblemBaseFragment() {

    private var _binding: FragmentMyAvatarPortraitBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Supplies the base class's abstract avatar, name, emblem and portrait views from this layout.
     */
    override val ivAvatar
        get() = binding.myAvatar

    override val tvName
        get() = binding.tvMyName

    override val ivEmblem
        get() = binding.ivEmblem

    override val ivPortrait
        get() = binding.ivPortrait

    /**
     * In this class, initView runs only from this callback, so the avatar, worn emblem and
     * portrait refresh whenever the login user changes.
     */
    override fun onLoginUserChanged() {
        initView()
    }

    // View models are shared across fragments registered under the same scope key
    private val myEmblemVMDelegate: Lazy<MyEmblemVM> = run {
        // Reuses the VMStore kept under "myEmblem" in the global vMStores map, or creates and
        // stores a new one. This fragment is registered with it, and the model is built on first
        // access from that store's ViewModelStore.
        val store: VMStore
        if (vMStores.keys.contains("myEmblem")) {
            store = vMStores["myEmblem"]!!
        } else {
            store = VMStore()
            vMStores["myEmblem"] = store
        }
        store.register(this)
        ViewModelLazy(MyEmblemVM::class, { store.viewModelStore }, { ViewModelProvider.NewInstanceFactory() })
    }
    private val myEmblemVM get() = myEmblemVMDelegate.value

    private lateinit var emblemRvAdapter: EmblemListRvAdapter

    /**
     * Holds the latest MyEmblem objects from myEmblemList; wear changes modify these objects in
     * place.
     */
    private val myPortraitList = mutableListOf<MyEmblem>()

    /**
     * Same get-or-create pattern as above, under the "emblemWall" key.
     */
    private val emblemWallVMDelegate: Lazy<EmblemWallVM> = run {
        val store: VMStore
        if (vMStores.keys.contains("emblemWall")) {
            store = vMStores["emblemWall"]!!
        } else {
            store = VMStore()
            vMStores["emblemWall"] = store
        }
        store.register(this)
        ViewModelLazy(EmblemWallVM::class, { store.viewModelStore }, { ViewModelProvider.NewInstanceFactory() })
    }
    private val emblemWallVM get() = emblemWallVMDelegate.value

    /**
     * Stays null until an item is selected; while null, the detail button does nothing.
     */
    private var selectedEmblem: MyEmblem? = null


    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        _binding = FragmentMyAvatarPortraitBinding.inflate(inflater, group, false)
        return binding.root
    }

    /**
     * Items that are not MyEmblem are ignored. For a MyEmblem, this shows the ops panel, the wear
     * button state, the description and the gained icon, then fills the two fetch lines.
     */
    override fun onEmblemSelected(item: EmblemShowItem) {
        if (item is MyEmblem) {
            val myEmblem = item
            selectedEmblem = myEmblem
            binding.llPortraitOps.visibility = View.VISIBLE
            changePortraitWearStatus(myEmblemVM, item, binding.tvEmblemOps)
            binding.tvPortraitStatement.text = myEmblem.avatarDesc
            AvatarHelper.setAppAvatarByAvaId(binding.ivEmblemFetch, myEmblem.emblemIcon.emblemSmallIconStatus.gainedStatus, false, false)
            // In a Chinese locale the gained-time line comes first and the name line second; other
            // locales swap the two.
            binding.tvPortraitFetch1.text = if (LanguageUtil.isZhLocal(requireContext())) {
                String.format(
                    getString(R.string.emblem_fetch1_label),
                    TimeUtil.getStringForMillis(myEmblem.gainedTime, TimeUtil.getTimeFormat10(appContext))
                )
            } else {
                String.format(getString(R.string.emblem_fetch2_label), item.showName)
            }
            binding.tvPortraitFetch2.text = if (LanguageUtil.isZhLocal(requireContext())) {
                String.format(getString(R.string.emblem_fetch2_label), item.showName)
            } else {
                String.format(
                    getString(R.string.emblem_fetch1_label),
                    TimeUtil.getStringForMillis(myEmblem.gainedTime, TimeUtil.getTimeFormat10(appContext))
                )
            }
            // The adapter is told the selected id, then redrawn in full so the highlight moves.
            emblemRvAdapter.setSelectedId(item.id)
            emblemRvAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        observeVm()
        startFetchData()
        registerListener()
    }


    private fun initView() = with(binding) {
        // Lets a long description scroll inside its TextView.
        binding.tvPortraitStatement.movementMethod = ScrollingMovementMethod.getInstance()
        // The worn emblem icon is drawn only when emblem info exists and its emblemId is not
        // empty; otherwise ivEmblem is left unchanged.
        if (loginUser.mUserEmblemInfo != null && !TextUtils.isEmpty(loginUser.mUserEmblemInfo.emblemId)) {
            AvatarHelper.setAppAvatarByAvaId(ivEmblem, loginUser.mUserEmblemInfo.emblemIcon, false, false)
        }
        showUserPortrait(EmblemShowerSource.Normal, loginUser, ivPortrait)
    }

    private fun observeVm() {
        emblemWallVM.emblemAndPortraitCount.observe(viewLifecycleOwner) {
            // Only the first value of the count pair is shown as the total.
            binding.tvEmblemTotal.text = it.first.toString()
        }

        myEmblemVM.myEmblemList.observe(viewLifecycleOwner) {
            // An empty list shows the empty state but leaves the previous list and adapter in
            // place.
            if (it.isEmpty()) {
                showEmptyUI()
                return@observe
            }
            refreshUI(it)
        }


        // The event is a pair of item and action. For example, ("X", "wear") marks item X as worn,
        // sets the login user's emblemId and portraitAvatar from X and clears every other item.
        // Any other action clears X and blanks both fields. If no id matches, all items are
        // cleared and the user info stays unchanged.
        myEmblemVM.onEmblemItemChanger.observe(viewLifecycleOwner) {
            myPortraitList.forEach { emblem ->
                if (emblem.id == it.first.id) {
                    emblem.setPortraitWear(it.second == "wear")
                    loginUser.mUserEmblemInfo.emblemId = if (it.second == "wear") emblem.emblemId else ""
                    loginUser.mUserEmblemInfo.portraitAvatar = if (it.second == "wear") emblem.avatar else ""
                } else {
                    emblem.setPortraitWear(false)
                }
            }
            // Saves the changed emblem info on the login user.
            ApplicationHelper.updateLoginUserData(loginUser)
            emblemRvAdapter.notifyDataSetChanged()
            changePortraitWearStatus(myEmblemVM, it.first, binding.tvEmblemOps)
        }
    }


    private fun startFetchData() {
        // Passes "avatar" as the list type to fetch.
        myEmblemVM.fetchMyEmblemOrPortraitList("avatar")
        emblemWallVM.fetchEmblemAndPortraitCount()
    }

    private fun registerListener() {
        binding.rlBackToEmblemWall.setOnClickListener {
            onBackPressed()
        }
        // Opens the emblem screen, then finishes the current host.
        binding.llEmblemTotal.setOnClickListener {
            MyEmblemActivity.startActivity(requireContext())
            finish()
        }

        // Opens the detail screen for the selected item's id.
        binding.tvEmblemDetail.setOnClickListener {
            selectedEmblem?.let {
                EmblemDetailActivity.startActivity(requireContext(), it.id)
            }
        }

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }


    private fun showEmptyUI() {
        binding.rlEmblemEmpty.visibility = View.VISIBLE
    }


    /**
     * Replaces the cached list, hides the empty state and builds a new adapter each time, so the
     * previous selection is not kept.
     */
    private fun refreshUI(emblemList: List<MyEmblem>) {
        myPortraitList.clear()
        myPortraitList.addAll(emblemList)
        binding.rlEmblemEmpty.visibility = View.GONE
        emblemRvAdapter = EmblemListRvAdapter(requireActivity(), makePortraitListData(myPortraitList), true, this@MyAvatarPortraitFragment)
        binding.rvMyPortrait.adapter = emblemRvAdapter
    }
}
