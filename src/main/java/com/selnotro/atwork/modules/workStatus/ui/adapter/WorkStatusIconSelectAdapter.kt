/*
 * Lays out an icon-picker list that mixes title, divider and icon rows, all built in code.
 * getDefItemViewType maps each item's class to a view-type number, and onCreateDefViewHolder
 * builds the holder for that number. convert then matches the item class again to fill text or
 * image, so its holder casts rely on both mappings agreeing. Icon cells are fixed-size images
 * centered in full-width frames, spaced by a gap derived from the screen width.
 */
package com.selnotro.atwork.modules.workStatus.ui.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px
import com.selnotro.atwork.modules.workStatus.ui.displayWorkStatusIcon
import com.selnotro.atwork.modules.workStatus.ui.model.DisplaySelectWorkStatusIcon
import com.selnotro.atwork.modules.workStatus.ui.model.DisplaySelectWorkStatusIconDivider
import com.selnotro.atwork.modules.workStatus.ui.model.DisplaySelectWorkStatusIconTitle
import com.selnotro.atwork.modules.workStatus.ui.model.IDisplaySelectWorkStatusIcon
import com.w6s.getCtxApp

class WorkStatusIconSelectAdapter(
    private val dataList: MutableList<IDisplaySelectWorkStatusIcon>
) : BaseQuickAdapter<IDisplaySelectWorkStatusIcon, BaseViewHolder>(-1, dataList) {

    override fun onCreateDefViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        return when (i) {
            VIEW_TYPE_ITEM_TITLE -> {
                WorkStatusIconTitleViewHolder(TextView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    val vPaddingTop = 16f.getDp2px()
                    val vPaddingBottom = 16f.getDp2px()
                    // Left padding is 20dp and top and bottom are 16dp each. Right keeps whatever
                    // padding the TextView already has.
                    setPadding(20.getDp2px(), vPaddingTop, paddingRight, vPaddingBottom)

                    setTextColor(R.color.skin_primary_text.toSkinColor(context))
                    textSize = 16F
                })
            }

            VIEW_TYPE_ITEM_ICON -> {
                // Kept in a local so the same ImageView is added to the frame and also stored in
                // the holder, which lets convert reach it directly.
                val ivIcon = ImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ITEM_ICON_SIZE,
                        ITEM_ICON_SIZE,
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                }

                WorkStatusIconItemViewHolder(
                    FrameLayout(context).apply {
                        layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            // Reuses the horizontal gap computed for four icons across, so
                            // vertical spacing between icon rows matches it.
                            bottomMargin = ITEM_ICON_GAP_SIZE
                        }
                        addView(ivIcon)
                    },
                    ivIcon
                )
            }

            // dividers and unknown types both get a divider view
            else -> WorkStatusIconDividerViewHolder(View(context).apply {
                // Height is the common divider dimension. The margins inset the line by the icon
                // gap on the left, the right and below.
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.getDimenPx(R.dimen.common_divider_length).toInt()
                ).apply {
                    bottomMargin = ITEM_ICON_GAP_SIZE
                    leftMargin = ITEM_ICON_GAP_SIZE
                    rightMargin = ITEM_ICON_GAP_SIZE
                }

                setBackgroundColor(R.color.skin_common_divider0.toSkinColor(context))
            })
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = getItem(position)

        // Unrecognised item classes map to -1, which the else branch of onCreateDefViewHolder
        // turns into a divider view.
        return when (item) {
            is DisplaySelectWorkStatusIconTitle -> VIEW_TYPE_ITEM_TITLE
            is DisplaySelectWorkStatusIconDivider -> VIEW_TYPE_ITEM_DIVIDER
            is DisplaySelectWorkStatusIcon -> VIEW_TYPE_ITEM_ICON

            else -> VIEW_TYPE_ITEM_UNKNOWN
        }
    }
    override fun convert(holder: BaseViewHolder, item: IDisplaySelectWorkStatusIcon) {
        // Divider and unknown rows need no binding. The title shows a fixed string resource and
        // reads nothing from the title item.
        when (item) {
            is DisplaySelectWorkStatusIconTitle -> {
                (holder as WorkStatusIconTitleViewHolder).tvTitle.setText(R.string.frequently_used_status)
            }

            is DisplaySelectWorkStatusIcon -> {
                (holder as WorkStatusIconItemViewHolder).ivWorkStatusIconItemView.displayWorkStatusIcon(item.icon)
            }

        }
    }

    class WorkStatusIconTitleViewHolder(val tvTitle: TextView) : BaseViewHolder(tvTitle)

    class WorkStatusIconDividerViewHolder(private val vDivider: View) : BaseViewHolder(vDivider)

    class WorkStatusIconItemViewHolder(itemView: View, val ivWorkStatusIconItemView: ImageView) :
        BaseViewHolder(itemView)


    companion object {
        private val VIEW_TYPE_ITEM_UNKNOWN: Int = -1
        private val VIEW_TYPE_ITEM_TITLE: Int = 0
        private val VIEW_TYPE_ITEM_DIVIDER: Int = 1
        private val VIEW_TYPE_ITEM_ICON: Int = 2
        private val VIEW_TYPE_COUNT: Int = 3

        /**
         * Evaluated once when the companion is initialised and shared by every adapter instance.
         */
        private val ITEM_ICON_SIZE = 44f.getDp2px()

        /**
         * Splits the width left after four icons into five equal gaps, two outer and three
         * between. For example, a 1080px screen with 132px icons gives (1080 - 528) / 5 = 110px,
         * and integer division drops any remainder.
         */
        private val ITEM_ICON_GAP_SIZE =
            (ScreenUtils.getScreenWidth(getCtxApp()) - 4 * ITEM_ICON_SIZE) / 5
    }
}
