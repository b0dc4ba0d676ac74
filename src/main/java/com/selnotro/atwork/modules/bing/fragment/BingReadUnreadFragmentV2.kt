package com.selnotro.atwork.modules.bing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentBingReadUnreadBinding
import com.selnotro.atwork.modules.bing.activity.BingUrgeActivity
import com.selnotro.atwork.modules.bing.adapter.BingMemberListAdapter
import com.selnotro.atwork.modules.bing.model.ContactCommonListViewMode
import com.selnotro.atwork.modules.bing.vm.BingReadUnreadVM
import com.w6s.model.bing.Bing

/**
 * Members of one bing in two tabs: confirmed and not yet confirmed. The creator can urge the
 * members who have not confirmed.
 */
class BingReadUnreadFragmentV2 : BingBaseFragment() {

    private var _binding: FragmentBingReadUnreadBinding? = null
    private val binding get() = _binding!!

    private val readUnreadVM: BingReadUnreadVM by viewModels()

    private var bingId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBingReadUnreadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bingId = mActivity.intent.getStringExtra("DATA_BING_ROOM_ID") ?: ""

        binding.vBingReadUnreadTitle.titleBarCommonTitle.text = getString(R.string.bing_receiver)
        binding.vBingReadUnreadTitle.titleBarCommonBack.setOnClickListener { mActivity.finish() }
        binding.tvUrge.setOnClickListener { BingUrgeActivity.startActivity(mActivity, bingId) }

        readUnreadVM.bing.observe(viewLifecycleOwner) { bing ->
            bing?.let { refreshUI(it) }
        }
        readUnreadVM.loadBingInCache(bingId)
    }

    private fun refreshUI(bing: Bing) {
        val confirmed = bing.confirmList
        val unconfirmed = bing.unConfirmList
        val pages = listOf(
            getString(R.string.bing_all_confirm) + "(${confirmed.size})" to
                BingMemberListAdapter(mActivity, bing, true, confirmed, ContactCommonListViewMode.SHOW),
            getString(R.string.bing_not_confirm_sum) + "(${unconfirmed.size})" to
                BingMemberListAdapter(mActivity, bing, false, unconfirmed, ContactCommonListViewMode.SHOW)
        )

        binding.vpBingReadUnread.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            override fun getPageTitle(position: Int): CharSequence = pages[position].first

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val recyclerView = RecyclerView(container.context).apply {
                    layoutManager = LinearLayoutManager(container.context)
                    adapter = pages[position].second
                }
                container.addView(recyclerView)
                return recyclerView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            override fun isViewFromObject(view: View, `object`: Any) = view === `object`
        }
        binding.tlReadUnreadLayout.setupWithViewPager(binding.vpBingReadUnread)

        // Only the creator urges, and only while someone has not confirmed.
        binding.tvUrge.visibility = if (bing.isBingCreator() && unconfirmed.isNotEmpty()) View.VISIBLE else View.GONE
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
