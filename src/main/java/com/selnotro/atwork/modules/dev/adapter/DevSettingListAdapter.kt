/*
 * Binds each developer option to a reusable row view and sends row taps back to the owner through
 * two listeners. One kind of row shows a switch whose checked state is read from stored developer
 * flags; the other kind is a plain tappable row. The adapter never changes any flag itself. The
 * owner gets a row position, changes the flag, then calls notifyDataSetChanged, and the switch is
 * redrawn from the stored value in convert.
 */
package com.selnotro.atwork.modules.dev.adapter

import android.view.View
import android.view.ViewGroup

import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.infrastructure.shared.dev.DevCommonShareInfo
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.dev.model.DevSetting
import com.w6s.ctxApp

/**
 * The list passed in is the same one the owner indexes with the positions given to its listeners,
 * so both must stay in the same order.
 */
class DevSettingListAdapter(private val devSettingList: List<DevSetting>): BaseQuickAdapter<DevSetting, DevSettingListAdapter.DevSettingItemViewHolder>(devSettingList) {

    /**
     * Set once when a holder is created and read at click time, so it may be replaced or cleared
     * after rows exist.
     */
    private var onClickItemSwitchBtnListener: OnClickItemSwitchBtnListener? = null
    /**
     * Read at click time inside the per-row listener that convert installs.
     */
    private var onClickItemCommonBtnListener: OnClickItemCommonBtnListener? = null

    fun setOnClickItemSwitchBtnListener(onClickItemSwitchBtnListener: OnClickItemSwitchBtnListener?) {
        this.onClickItemSwitchBtnListener = onClickItemSwitchBtnListener
    }

    fun setOnClickItemCommonBtnListener(onClickItemCommonBtnListener: OnClickItemCommonBtnListener?) {
        this.onClickItemCommonBtnListener = onClickItemCommonBtnListener
    }

    /**
     * Runs four passes over the option: switch visibility, switch state, display name, then row
     * click handling. Each pass must cover every switch option the same way, or a recycled row can
     * show a switch with no state or a label from its previous option.
     */
    override fun convert(helper: DevSettingItemViewHolder, item: DevSetting) {
        when(item) {
            DevSetting.DORAEMON_KIT,
            DevSetting.LEAK_CANARY,
            DevSetting.WANGSU_SCE,
            DevSetting.OFFLINE_MESSAGES_ON_SESSION_STRATEGY -> {
                helper.devSettingListItemView.showSwitchButton(true)
            }
            else -> {
                helper.devSettingListItemView.showSwitchButton(false)
            }
        }

        when(item) {
            // The checked state always comes from the stored flag. Tapping only reports the
            // position, so the switch shows the new value only after the owner changes the flag
            // and rebinds.
            DevSetting.DORAEMON_KIT -> {
                helper.devSettingListItemView.switchBtn.setChecked(DevCommonShareInfo.isOpenDoraemonKit(ctxApp))
            }
            DevSetting.LEAK_CANARY -> {
                helper.devSettingListItemView.switchBtn.setChecked(DevCommonShareInfo.isOpenLeakCanary(ctxApp))
            }
            DevSetting.WANGSU_SCE -> {
                helper.devSettingListItemView.switchBtn.setChecked(DevCommonShareInfo.isOpenWangsuSce(ctxApp))
            }
            DevSetting.OFFLINE_MESSAGES_ON_SESSION_STRATEGY -> {
                helper.devSettingListItemView.switchBtn.setChecked(DevCommonShareInfo.isOpenOfflineMessageSessionStrategy(ctxApp))

            }
            else -> {}
        }

        when(item) {
            DevSetting.DORAEMON_KIT -> helper.devSettingListItemView.setCommonName("DoraemonKit")
            DevSetting.LEAK_CANARY -> helper.devSettingListItemView.setCommonName("LeakCanary")
            DevSetting.WANGSU_SCE -> helper.devSettingListItemView.setCommonName("网速 SCE")
            DevSetting.OFFLINE_MESSAGES_ON_SESSION_STRATEGY -> helper.devSettingListItemView.setCommonName("按会话同步消息")
            DevSetting.SEND_MSG_LOG -> helper.devSettingListItemView.setCommonName("IM 速度")
            DevSetting.CLEAN_MESSAGE_RECORDS -> helper.devSettingListItemView.setCommonName("清除Message Records")
            DevSetting.KILL_PROCESS -> helper.devSettingListItemView.setCommonName("Kill Process")
            DevSetting.CRASH_TEST_NATIVE -> helper.devSettingListItemView.setCommonName("测试 native 崩溃")
            DevSetting.CRASH_TEST_JAVA -> helper.devSettingListItemView.setCommonName("测试 java 崩溃")
            DevSetting.DEBUG_HTML_URL -> helper.devSettingListItemView.setCommonName("测试 html url")
            else -> {}
        }

        when(item) {
            // Only non-switch rows respond to taps on the whole row. A switch row, such as
            // DORAEMON_KIT, gets a null listener so that a recycled holder cannot keep firing a
            // listener left from an earlier binding.
            DevSetting.SEND_MSG_LOG,
            DevSetting.CLEAN_MESSAGE_RECORDS,
            DevSetting.KILL_PROCESS,
            DevSetting.CRASH_TEST_NATIVE,
            DevSetting.CRASH_TEST_JAVA,
            DevSetting.DEBUG_HTML_URL-> {
                helper.devSettingListItemView.setOnClickListener {
                    // The position is read when the tap happens, not when the row is bound, so it
                    // follows the row if items shift.
                    onClickItemCommonBtnListener?.onClick(helper.realPosition)
                }
            }
            else -> { helper.devSettingListItemView.setOnClickListener(null) }
        }

    }

    override fun onCreateDefViewHolder(group: ViewGroup, i: Int): DevSettingItemViewHolder {
        // Each row is built in code as a CommonItemView, so no layout is inflated and the view
        // type argument is ignored.
        val itemView = CommonItemView(mContext)
        val holder = DevSettingItemViewHolder(itemView)
        // Wired once per holder rather than in convert. It reports the holder's current position,
        // and the name suggests the tap itself does not flip the switch.
        itemView.switchBtn.setOnClickNotPerformToggle { onClickItemSwitchBtnListener?.onClick(holder.realPosition) }

        return holder
    }

    class DevSettingItemViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The cast only holds because onCreateDefViewHolder always supplies a CommonItemView.
         */
        val devSettingListItemView: CommonItemView = view as CommonItemView
    }
}
