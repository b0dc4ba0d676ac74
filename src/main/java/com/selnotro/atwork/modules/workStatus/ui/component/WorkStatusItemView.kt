/*
 * Draws one work-status tile whose content, height and colors depend on the IDisplayWorkStatus
 * variant and its selected flag. refreshUI hides the tile for VoidWorkStatus. Otherwise it sets
 * the title's bottom constraint, fills the icon, title, reply and notification views for the
 * variant, and ends in one state helper. Normal state keeps the fixed height with skin colors. The
 * selected helpers grow the tile, show the selecting group and setting view as needed, and finish
 * in refreshUISelectState, which recolors the shared rounded background, icon and title.
 */
package com.selnotro.atwork.modules.workStatus.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import com.velbevan.ktx.drawable.setCornerRadius
import com.velbevan.ktx.view.checkAndGetHeight
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.selnotro.atwork.databinding.ItemViewWorkStatusBinding
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px
import com.selnotro.atwork.modules.workStatus.canModifyMeta
import com.selnotro.atwork.modules.workStatus.getDisplayReplyWithPrefix
import com.selnotro.atwork.modules.workStatus.havingDisplayReply
import com.selnotro.atwork.modules.workStatus.ui.displayWorkStatusIconName
import com.selnotro.atwork.modules.workStatus.ui.model.DisplayWorkStatus
import com.selnotro.atwork.modules.workStatus.ui.model.IDisplayWorkStatus
import com.selnotro.atwork.modules.workStatus.ui.model.NewWorkStatus
import com.selnotro.atwork.modules.workStatus.ui.model.NoWorkStatus
import com.selnotro.atwork.modules.workStatus.ui.model.VoidWorkStatus
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ImageDisplayHelper
import com.selnotro.atwork.utils.displayImage

class WorkStatusItemView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) : ConstraintLayout(context, set) {

    /**
     * The two-argument inflate puts the layout's children straight into this view. So binding.root
     * is the tile itself, and height or background changes made through it resize and recolor the
     * tile.
     */
    private val binding = ItemViewWorkStatusBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The tile starts as a 195dp square; the state helpers later change only its height.
        layoutParams = ViewGroup.LayoutParams(itemViewWidth, itemViewHeight)
        // The helpers mutate this background and cast it to GradientDrawable. If it is some other
        // drawable type, their color and corner changes are skipped without error.
        setBackgroundResource(R.drawable.skin_shape_common_background0)
    }

    companion object {
        /**
         * These are computed once, when the companion is first used. The radius serves both the
         * tile background and the setting view's corners.
         */
        private val backgroundCornerRadius = getDp2px(8F).toFloat()

        private val itemViewWidth = getDp2px(195F)

        val itemViewHeight = getDp2px(195F)

        /**
         * A 20dp offset on each of the four sides, exposed for spacing around tiles.
         */
        val itemViewDecorationOffsetTop = getDp2px(20F)
        val itemViewDecorationOffsetBottom = getDp2px(20F)

        val itemViewDecorationOffsetLeft = getDp2px(20F)
        val itemViewDecorationOffsetRight = getDp2px(20F)
    }

    fun refreshUI(displayWorkStatus: IDisplayWorkStatus) {

        // INVISIBLE keeps the tile's space, unlike GONE. The early return also leaves every child
        // view as the previous bind set it, only hidden.
        if (displayWorkStatus is VoidWorkStatus) {
            binding.root.visibility = INVISIBLE
            return
        } else {
            binding.root.visibility = VISIBLE
        }

        val isNoWorkStatus = displayWorkStatus is NoWorkStatus

        // Only NoWorkStatus ties the title's bottom to the parent, and the other branches all set
        // UNSET. This reset matters: without it, a reused tile would keep the parent constraint
        // from an earlier NoWorkStatus bind.
        if (isNoWorkStatus) {
            binding.tvTitleWorkStatus.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToBottom = ConstraintSet.PARENT_ID
            }
        } else {
            if (displayWorkStatus is DisplayWorkStatus) {
                if (displayWorkStatus.selected && !displayWorkStatus.workStatus.havingDisplayReply()) {
                    binding.tvTitleWorkStatus.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        bottomToBottom = ConstraintSet.UNSET
                    }
                } else {
                    binding.tvTitleWorkStatus.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        bottomToBottom = ConstraintSet.UNSET
                    }
                }
            } else {
                binding.tvTitleWorkStatus.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToBottom = ConstraintSet.UNSET
                }
            }
        }



        if (isNoWorkStatus) {
            binding.ivDelete.visibility = GONE
            binding.tvMessageNotificationStatus.visibility = GONE

            binding.ivIconWorkStatus.visibility = GONE
            binding.tvTitleWorkStatus.setText(R.string.no_status)

            // The cast cannot fail, since isNoWorkStatus was checked above.
            if ((displayWorkStatus as NoWorkStatus).selected) {
                refreshNoWorkStatusUISelectState()
            } else {
                refreshUINormalState()
            }

        } else if (displayWorkStatus is NewWorkStatus) {
            binding.ivDelete.visibility = GONE
            binding.tvMessageNotificationStatus.visibility = GONE

            // A new status always shows the fixed custom icon and title and is never drawn as
            // selected. tvReply is not written here.
            binding.ivIconWorkStatus.displayImage(DisplayInfo().apply {
                iconfontRes = R.string.w6s_skin_icf_work_status_custom
            })

            binding.tvTitleWorkStatus.setText(R.string.custom_work_status)

            binding.ivIconWorkStatus.visibility = VISIBLE
            refreshUINormalState()

        } else if (displayWorkStatus is DisplayWorkStatus) {

            with(displayWorkStatus) {
                // The delete icon appears only when the tile is selected and the status allows
                // editing its meta; all other cases hide it.
                binding.ivDelete.visibility = if (selected) {
                    if (workStatus.canModifyMeta()) VISIBLE else GONE
                } else GONE

                binding.ivIconWorkStatus.displayWorkStatusIconName(workStatus.icon)
                binding.ivIconWorkStatus.visibility = VISIBLE

                binding.tvTitleWorkStatus.setText(workStatus.i18nTitle)
                binding.tvReply.setText(workStatus.getDisplayReplyWithPrefix(context))

                // A 10dp silence icon is placed at the start of the notification text. That text
                // is hidden for suggestion statuses.
                val drawable = ImageDisplayHelper.getDrawable(context, DisplayInfo().apply {
                    iconfontRes = R.string.w6s_skin_icf_work_status_silence
                    tintColorRes = R.color.skin_common_text0
                    sizeDp = 10F
                })

                binding.tvMessageNotificationStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                binding.tvMessageNotificationStatus.visibility =
                    if (workStatus.suggestion) GONE
                    else VISIBLE


                // A selected status with a reply gets the double-height layout. A selected one
                // without a reply gets a height measured from its extra views, and an unselected
                // one gets normal state.
                if (selected) {
                    if (workStatus.havingDisplayReply()) {
                        refreshRealWorkStatusHavingReplayUISelectState()
                    } else {
                        refreshRealWorkStatusNoReplayUISelectState()
                    }
                } else {
                    refreshUINormalState()
                }
            }
        }
    }


    /**
     * mutate() keeps these corner changes off other views that share the same drawable state. The
     * first two corner arguments are zero and the last two use the tile radius.
     */
    private fun refreshRealWorkStatusUISelectState() {
        (binding.tvSetting.background?.mutate() as? GradientDrawable)?.setCornerRadius(0f, 0f, backgroundCornerRadius, backgroundCornerRadius)

        refreshUISelectState()
    }

    /**
     * Undoes every selected-state change: the extra views are hidden, the height returns to
     * itemViewHeight, and the background, icon and title go back to skin colors.
     */
    private fun refreshUINormalState() {
        with(binding) {
            // group work status selecting
            groupWorkStatusSelecting.visibility = GONE
            tvSetting.visibility = GONE
            root.updateLayoutParams<ViewGroup.LayoutParams> {
                height = itemViewHeight
            }

            (binding.root.background?.mutate() as? GradientDrawable)?.apply {
                setColor(R.color.skin_common_background0.toSkinColor(context))
                setCornerRadius(backgroundCornerRadius)
            }

            ivIconWorkStatus.setColorFilter(R.color.skin_icf_primary.toSkinColor(context))

            tvTitleWorkStatus.setTextColor(R.color.skin_primary_text.toSkinColor(context))
        }

    }

    private fun refreshUISelectState() {
        (binding.root.background?.mutate() as? GradientDrawable)?.apply {
            // The selected background is a fixed color rather than a skin color, so it does not
            // change with the theme.
            setColor(Color.parseColor("#4CA1FF"))
            setCornerRadius(backgroundCornerRadius)
        }

        binding.ivIconWorkStatus.setColorFilter(R.color.skin_common_text0.toSkinColor(context))

        binding.tvTitleWorkStatus.setTextColor(R.color.skin_common_text0.toSkinColor(context))

    }


    private fun refreshNoWorkStatusUISelectState() {
        with(binding) {
            // group work status selecting
            groupWorkStatusSelecting.visibility = GONE

            binding.tvSetting.visibility = GONE

            // Selecting the no-status tile only recolors it; the height stays at itemViewHeight.
            binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                height = itemViewHeight
            }
        }

        refreshUISelectState()
    }



    private fun refreshRealWorkStatusHavingReplayUISelectState() {
        with(binding) {
            // group work status selecting
            groupWorkStatusSelecting.visibility = VISIBLE

            tvSetting.visibility = VISIBLE

            // current item view height
            root.updateLayoutParams<ViewGroup.LayoutParams> {
                // For example, a 195dp tile becomes 390dp tall, leaving room for the selecting
                // group and the setting view.
                height = itemViewHeight * 2
            }
        }

        refreshRealWorkStatusUISelectState()
    }

    private fun refreshRealWorkStatusNoReplayUISelectState() {
        // current item view height
        binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            // The notification view's visibility was already set in refreshUI, so its height is
            // added only when it is shown. For example, if tvSetting measures 40px and the
            // notification is GONE, the height is itemViewHeight + 40.
            height = itemViewHeight + binding.tvSetting.checkAndGetHeight() +  (binding.tvMessageNotificationStatus.takeIf { it.visibility == VISIBLE }?.checkAndGetHeight() ?: 0)
        }

        // group work status selecting
        binding.groupWorkStatusSelecting.visibility = GONE

        // The setting view is shown after the height is computed, while the selecting group stays
        // hidden because there is no reply to show.
        binding.tvSetting.visibility = VISIBLE

        refreshRealWorkStatusUISelectState()
    }

}
