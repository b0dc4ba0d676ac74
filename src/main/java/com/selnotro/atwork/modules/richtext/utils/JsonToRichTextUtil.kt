package com.selnotro.atwork.modules.richtext.utils

import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.w6s.ctxApp

/**
 * 屏幕宽度扣除边距后的可用宽度
 */
val screenWidth = ScreenUtils.getScreenWidth(ctxApp) - DensityUtil.dip2px(66f)
/**
 * Top-level value computed once; it is 44dp narrower than screenWidth.
 */
val maxShowViewWidth = ScreenUtils.getScreenWidth(ctxApp) - DensityUtil.dip2px(110f)
