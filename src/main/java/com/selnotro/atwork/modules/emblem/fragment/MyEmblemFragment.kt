/*
 * Shows the signed-in user's emblems in a list and lets them pick one, see its details, or wear or
 * remove it. Two view models held in named shared stores supply the emblem list and the
 * emblem-and-portrait count, so other owners using the same store names see the same instances.
 * When the view is created, the observers are attached first, then both fetches start, then the
 * click listeners are set. A wear change updates the local list, the shared wall model and the
 * login user's emblem info together, then redraws the list.
 */
package com.selnotro.atwork.modules.emblem.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.selnotro.atwork.databinding.FragmentMyEmblemBinding
import com.selnotro.atwork.infrastructure.vm.VMStore
import com.selnotro.atwork.infrastructure.vm.vMStores
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.emblem.activity.EmblemDetailActivity
import com.selnotro.atwork.modules.emblem.activity.MyAvatarPortraitActivity
import com.selnotro.atwork.modules.emblem.adapter.EmblemListRvAdapter
import com.selnotro.atwork.modules.emblem.api.responseJson.MyEmblem
import com.selnotro.atwork.modules.emblem.helper.makeEmblemListData
import com.selnotro.atwork.modules.emblem.helper.changeEmblemWearStatus
import com.selnotro.atwork.modules.emblem.vm.EmblemWallVM
import com.selnotro.atwork.modules.emblem.vm.MyEmblemVM
import com.w6s.model.emblem.EmblemShowItem

class MyEmblemFragment: EmblemBaseFragment() {

    private var _binding: FragmentMyEmblemBinding? = null
    /**
     * The `!!` throws if this is read before onCreateView sets the binding, so the view getters
     * above may only be used once the view exists.
     */
    private val binding: FragmentMyEmblemBinding
        get() = _binding!!

    override val ivAvatar: ImageView
        get() = binding.myAvatar
    override val tvName: TextView
        get() = binding.tvMyName
    override val ivEmblem: ImageView
        get() = binding.ivEmblem
    override val ivPortrait: ImageView
        get() = binding.ivPortrait

    /**
     * The scope name picks the shared store, so every owner asking for "emblemWall" gets the same
     * EmblemWallVM instance.
     */
    private val emblemWallVM: EmblemWallVM by shareViewModels("emblemWall")
    private val myEmblemVM: MyEmblemVM by shareViewModels("myEmblem")

    /**
     * Local copy of the last non-empty list; wear changes edit its items in place so the adapter
     * shows them.
     */
    private val myEmblemList = mutableListOf<MyEmblem>()

    private var emblemRvAdapter: EmblemListRvAdapter? = null

    private var selectedEmblem: MyEmblem? = null

    // ViewModels shared across owners registered under the same scope name
    private inline fun <reified VM : ViewModel> shareViewModels(scopeName: String): Lazy<VM> {
        // Reuses the store already kept under this scope name, or creates and keeps one, so later
        // callers share it.
        val store: VMStore
        if (vMStores.keys.contains(scopeName)) {
            store = vMStores[scopeName]!!
        } else {
            store = VMStore()
            vMStores[scopeName] = store
        }
        store.register(this)
        // The view model is built on first access. NewInstanceFactory needs a public no-argument
        // constructor.
        return ViewModelLazy(
            VM::class,
            { store.viewModelStore },
            { ViewModelProvider.NewInstanceFactory() }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyEmblemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeVm()
        startFetchData()
        registerListener()
    }

    override fun onLoginUserChanged() {}

    private fun observeVm() {
        emblemWallVM.emblemAndPortraitCount.observe(viewLifecycleOwner) {
            // Only the second value of the count pair is shown, as the portrait total.
            binding.tvAvatarPortraitTotal.text = it.second.toString()
        }

        myEmblemVM.myEmblemList.observe(viewLifecycleOwner) {
            // An empty list only shows the empty layout; the previous list and adapter stay as
            // they were.
            if (it.isEmpty()) {
                showEmptyUI()
                return@observe
            }

            refreshUI(it)
        }

        myEmblemVM.onEmblemItemChanger.observe(viewLifecycleOwner) {
            // For example, if the pair is (emblem with id 5, "wear"), item 5 becomes worn and
            // every other item becomes unworn. Any other action string clears the match too.
            myEmblemList.forEach { item ->
                if (item.id == it.first.id) {
                    val isWear = it.second == "wear"
                    emblemWallVM.updateListAfterWear(it.first, isWear)
                    item.emblemWear = isWear
                    it.first.emblemWear = isWear
                    // Removing an emblem blanks both the id and the icon so the login user carries
                    // no emblem.
                    loginUser.mUserEmblemInfo.emblemId = if (isWear) item.emblemId else ""
                    loginUser.mUserEmblemInfo.emblemIcon = if (isWear) item.emblemIcon.emblemSmallIconStatus.gainedStatus ?: "" else ""
                } else {
                    item.emblemWear = false
                }
            }
            // Saves the login user once, after the loop has set the new emblem fields.
            ApplicationHelper.updateLoginUserData(loginUser)
            emblemRvAdapter?.notifyDataSetChanged()
            // Refreshes the wear button text for the changed emblem.
            changeEmblemWearStatus(myEmblemVM, it.first, binding.tvEmblemOps)
        }
    }

    private fun startFetchData() {
        myEmblemVM.fetchMyEmblemOrPortraitList("badge")
        emblemWallVM.fetchEmblemAndPortraitCount()
    }

    private fun registerListener() {
        binding.rlBackToEmblemWall.setOnClickListener {
            onBackPressed()
        }

        binding.llAvatarPortraitTotal.setOnClickListener {
            MyAvatarPortraitActivity.startActivity(requireContext())
            // Opens the portrait screen and closes the host activity.
            finish()
        }

        binding.tvEmblemDetail.setOnClickListener {
            // Does nothing until an emblem has been selected.
            selectedEmblem?.let { emblem ->
                EmblemDetailActivity.startActivity(requireContext(), emblem.emblemId)
            }
        }

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun showEmptyUI() {
        binding.rlEmblemEmpty.visibility = View.VISIBLE
    }

    private fun refreshUI(data: List<MyEmblem>) {
        myEmblemList.clear()
        myEmblemList.addAll(data)
        binding.rlEmblemEmpty.visibility = View.GONE
        // Each new list gets a fresh adapter, so any selection held by the old adapter is gone,
        // although selectedEmblem keeps its value.
        emblemRvAdapter = EmblemListRvAdapter(
            requireActivity(),
            makeEmblemListData(myEmblemList),
            false,
            this
        )
        binding.rvMyEmblem.adapter = emblemRvAdapter
    }

    override fun onEmblemSelected(item: EmblemShowItem) {
        // Other EmblemShowItem types are ignored, so the action bar only appears for the user's
        // own emblems.
        if (item !is MyEmblem) return
        this.selectedEmblem = item
        binding.llEmblemOps.visibility = View.VISIBLE
        changeEmblemWearStatus(myEmblemVM, item, binding.tvEmblemOps)
        emblemRvAdapter?.setSelectedId(item.id)
        emblemRvAdapter?.notifyDataSetChanged()
    }
}
