/*
 * Builds the app-store screen: a title bar with back and search buttons, and a tab strip bound to
 * a ViewPager whose pages come from AppStoreCategoryPagerAdapter. When the view is created, the
 * fragment wires the adapter to a shared mutable category list and asks AppStoreMainVM to fetch
 * categories remotely. Each time the view model's LiveData emits, the fragment refills that list,
 * refreshes the pager and installs a custom view on each tab. Later tab selection changes go
 * through tabSelected and tabUnSelect, but only for tabs that already carry a custom view.
 */
package com.selnotro.atwork.modules.appstore.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.selnotro.atwork.databinding.FragmentAppStoreMainBinding
import com.selnotro.atwork.modules.appstore.ui.activity.AppSearchActivity
import com.selnotro.atwork.modules.appstore.ui.adapter.AppStoreCategoryPagerAdapter
import com.selnotro.atwork.modules.appstore.vm.AppStoreMainVM
import com.selnotro.atwork.modules.bing.util.tabSelected
import com.selnotro.atwork.modules.bing.util.tabUnSelect
import com.selnotro.atwork.support.BackHandledFragment
import com.google.android.material.tabs.TabLayout
import com.w6s.model.app.AppCategoryRecord
import com.velbevan.workplus.nanxing.R

/**
 *  自定义应用商城主界面
 */
class AppStoreMainFragment : BackHandledFragment() {

    private var _binding: FragmentAppStoreMainBinding? = null
    /**
     * Throws when read outside the view lifetime, that is, before onCreateView or after
     * onDestroyView has cleared _binding.
     */
    private val binding get() = checkNotNull(_binding)

    private val mainVm by viewModels<AppStoreMainVM>()
    /**
     * The adapter receives this same list instance, so it is cleared and refilled in place rather
     * than replaced; notifyDataSetChanged only works because the adapter sees these in-place
     * changes.
     */
    private val appCategoryList = mutableListOf<AppCategoryRecord>()
    private var appStoreCategoryPagerAdapter: AppStoreCategoryPagerAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAppStoreMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initView must create the adapter before observeData dereferences it with
        // !! when building tab views.
        initView()
        initData()
        observeData()
        registerListener()
    }

    private fun initView() {
        binding.vAppStoreMainTitle.apply {
            titleBarCommonTitle.text = requireActivity().getString(R.string.app_store)
            titleBarCommonRightImg2.visibility = View.VISIBLE
            titleBarCommonRightImg2.setImageResource(R.mipmap.icon_search_dark)
        }

        appStoreCategoryPagerAdapter = AppStoreCategoryPagerAdapter(
            requireActivity(), this, mainVm, appCategoryList
        )
        binding.apply {
            vpAppStoreContentView.adapter = appStoreCategoryPagerAdapter
            // Keeps up to four pages on each side of the current one alive instead of recreating
            // them on swipe.
            vpAppStoreContentView.offscreenPageLimit = 4
            // The TabLayout builds its tabs from the pager adapter and rebuilds them when the
            // adapter's data changes, so custom tab views must be reapplied after every update.
            tlAppStore.setupWithViewPager(vpAppStoreContentView)
        }
    }

    private fun initData() {
        mainVm.fetchAppStoreCategoriesRemote()
    }

    private fun observeData() {
        // Using viewLifecycleOwner stops delivery after onDestroyView, so binding is never read
        // while null inside this callback.
        mainVm.appCategories.observe(
            viewLifecycleOwner
        ) { categories ->
            appCategoryList.clear()
            appCategoryList.addAll(categories)
            appStoreCategoryPagerAdapter?.notifyDataSetChanged()
            binding.apply {
                (0..tlAppStore.tabCount).forEach {
                    tlAppStore.getTabAt(it)?.let { tab ->
                        tab.customView = appStoreCategoryPagerAdapter!!.getTabView(mActivity, it)
                        // After each refresh the first tab gets the selected styling and every
                        // other tab the unselected one, whichever page is current.
                        if (it == 0) {
                            tabSelected(tab)
                        } else {
                            tabUnSelect(tab)
                        }
                    }
                }
            }
        }
    }

    private fun registerListener() {
        binding.vAppStoreMainTitle.apply {
            titleBarCommonBack.setOnClickListener {
                // Back closes the whole hosting activity rather than popping this fragment.
                requireActivity().finish()
            }

            titleBarCommonRightImg2.setOnClickListener {
                AppSearchActivity.startActivity(requireContext())
            }
        }
        binding.tlAppStore.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs without a custom view are left untouched.
                if (tab?.customView != null) {
                    tabSelected(tab)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab?.customView != null) {
                    tabUnSelect(tab)
                }
            }

            // Reselecting the current tab intentionally does nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

}
