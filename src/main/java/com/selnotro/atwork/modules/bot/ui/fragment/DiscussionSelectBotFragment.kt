/*
 * Lists the bots from DATA_BOT_LIST and lets the user pick at most one. Each tap toggles the
 * tapped bot's select flag, clears the flag on every other bot and records the chosen id and name.
 * submit is called by the host's confirm button. It sets RESULT_OK with the id and name on the
 * activity only when a bot is chosen, then finishes. initData must run before registerListener,
 * because the click listener is attached to the adapter that initData creates.
 */
package com.selnotro.atwork.modules.bot.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentDiscussionSelectBotListBinding
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.bot.getOptimumName
import com.selnotro.atwork.modules.bot.ui.adpater.DiscussionSelectBotRvAdapter
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment
import com.selnotro.atwork.support.BackHandledFragment
import kotlinx.coroutines.launch

class DiscussionSelectBotFragment : BackHandledFragment(R.layout.fragment_discussion_select_bot_list) {
    private val binding: FragmentDiscussionSelectBotListBinding by binding(FragmentDiscussionSelectBotListBinding::bind)
    /**
     * The select flag is stored on the Bot objects themselves, so the list taken from the
     * arguments is changed in place.
     */
    var dataList: ArrayList<Bot> = ArrayList()
    var selectBotId: String = ""
    var selectBotName: String = ""
    var adapter: DiscussionSelectBotRvAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        registerListener()
    }

    fun initData() {
        val arguments = arguments
        if (arguments != null) {
            // With no arguments the list stays empty. With arguments that lack the key, the !!
            // throws.
            dataList = arguments.getParcelableArrayList<Bot>("DATA_BOT_LIST")!!
        }

        adapter = DiscussionSelectBotRvAdapter(dataList)
        binding.rvSelectBot.adapter = adapter
    }

    fun registerListener() {
        adapter?.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            lifecycleScope.launch {
                val clickItem = dataList[position]
                // Example: bot A is selected and the user taps B. B becomes true and A is cleared,
                // so B is the selection. Tapping B again sets it false, leaving nothing selected,
                // and the id and name reset to "".
                clickItem.select = !clickItem.select

                dataList.forEach {
                    if (it != clickItem) {
                        it.select = false
                    }
                }

                if (!clickItem.select) {
                    selectBotId = ""
                    selectBotName = ""
                } else {
                    selectBotId = clickItem.id
                    // The name comes from getOptimumName using the fragment's context, which needs
                    // the fragment to be attached.
                    selectBotName = clickItem.getOptimumName(requireContext())!!
                }
                // A full refresh is used because up to two rows change state: the old selection
                // and the new one.
                adapter?.notifyDataSetChanged()
            }
        }
    }

    fun submit() {
        val intent = Intent()
        // With no bot chosen, no result is set, so the activity keeps whatever result it already
        // had; finish still runs.
        if (!StringUtils.isEmpty(selectBotId)) {
            intent.putExtra(ChatDetailFragment.DATA_BOT_SELECT_ID, selectBotId)
            intent.putExtra(ChatDetailFragment.DATA_BOT_SELECT_NAME, selectBotName)
            requireActivity().setResult(Activity.RESULT_OK, intent)
        }

        finish()
    }
}
