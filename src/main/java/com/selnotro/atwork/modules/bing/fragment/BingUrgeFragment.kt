package com.selnotro.atwork.modules.bing.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.bing.requestJson.UrgeReq
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.modules.bing.adapter.BingMemberListAdapter
import com.selnotro.atwork.modules.bing.model.ContactCommonListViewMode
import com.selnotro.atwork.modules.bing.vm.BingUrgeVM
import com.google.gson.Gson
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource

/**
 * Urges the members of a bing who have not confirmed it, through the chosen channel: in-app
 * message, SMS or phone call.
 */
class BingUrgeFragment : BingBaseFragment() {

    private val urgeVM: BingUrgeVM by viewModels()

    private var bingId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_bing_urge, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bingId = mActivity.intent.getStringExtra("DATA_BING_ROOM_ID") ?: ""

        view.findViewById<TextView>(R.id.tv_title).text = getString(R.string.bing_urge)
        // the choices are plain radio buttons, which the skin does not colour: they take its text colour here, and their rings its primary (checked) and its text colour
        listOf(R.id.rb_urge_message, R.id.rb_urge_sms, R.id.rb_urge_tel).forEach { view.findViewById<RadioButton>(it).run {
            setTextColor(SkinThemeResource.getColor(mActivity, R.color.skin_primary_text))
            CompoundButtonCompat.setButtonTintList(this, ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()), intArrayOf(SkinThemeResource.getColor(mActivity, R.color.skin_primary), currentTextColor)))
        } }
        view.findViewById<View>(R.id.title_bar_common_back).setOnClickListener { mActivity.finish() }

        val unconfirmed = BingManagerV2.INSTANCE.getBingInCache(bingId)?.let { bing ->
            bing.unConfirmList.also { members ->
                view.findViewById<RecyclerView>(R.id.rv_urge_members).apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = BingMemberListAdapter(mActivity, bing, false, members, ContactCommonListViewMode.SHOW)
                }
            }
        } ?: mutableListOf()

        val channelGroup = view.findViewById<RadioGroup>(R.id.rg_urge_channel)
        view.findViewById<View>(R.id.tv_submit).setOnClickListener {
            if (unconfirmed.isEmpty()) {
                AtworkToast.showResToast(R.string.bing_member_cannot_be_empty)
                return@setOnClickListener
            }
            val req = UrgeReq(channelOf(channelGroup.checkedRadioButtonId), ArrayList(unconfirmed.map { it.memberId.memberId }))
            urgeVM.urgeBing(mActivity, bingId, Gson().toJson(req))
        }
    }

    private fun channelOf(checkedId: Int): String = when (checkedId) {
        R.id.rb_urge_sms -> "sms"
        R.id.rb_urge_tel -> "vms"
        else -> "message"
    }

}
