/*
 * Shows the details of one Bot passed in the fragment arguments. onViewCreated runs initData
 * (currently empty), then initUI, which sets the title bar text and hands the bot and three views
 * to BotUI.displayBotInfo, then registerListener, which makes the back button close the screen.
 */
package com.selnotro.atwork.modules.bot.ui.fragment

import android.os.Bundle
import android.view.View
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentBotDetailBinding
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.bot.ui.BotUI
import com.selnotro.atwork.support.BackHandledFragment

class BotDetailFragment: BackHandledFragment(R.layout.fragment_bot_detail) {

    private val binding: FragmentBotDetailBinding by binding(FragmentBotDetailBinding::bind)

    /**
     * Read lazily from the "DATA_BOT" argument on first use in initUI; if the bundle or the key is
     * missing, the !! throws at that point.
     */
    private val bot: Bot by lazy {
        arguments?.getParcelable<Bot>("DATA_BOT")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()

        initUI()

        registerListener()
    }

    private fun initUI() {
        binding.vTitleBarCommon.titleBarCommonTitle.setText(R.string.check_detail)

        BotUI.displayBotInfo(bot, binding.tvTitle, binding.ivBot, binding.tvDesc)
    }


    fun registerListener() {
        with(binding) {
            vTitleBarCommon.titleBarCommonBack.setOnClickListener {
                finish()
            }
        }
    }

    fun initData() {

    }
}
