/*
 * Holds one watermark's settings in mutable fields, with -1, empty strings and a null visibility
 * as the unset defaults; the companion's factories return a DrawWaterMarkBuilder, whose build
 * copies its values into a new instance.
 */
package com.selnotro.watermark.core

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.w6s.ctxApp

class DrawWaterMark {

    /**
     * 水印查看者姓名
     */
    var name = ""

    /**
     * 水印查看者账号
     */
    var num = ""

    /**
     * 水印背景颜色
     */
    var bgColor: Int= -1

    /**
     * 水印字体颜色
     */
    var textColor = -1

    /**
     * 水印字号大小
     */
    var textSize = -1

    /**
     * 水印纵向间距
     */
    var verticalPadding: Int = -1

    /**
     * 水印横向间距
     */
    var horizontalPadding: Int = -1

    /**
     * 水印整体透明度
     */
    var alpha: Int = -1

    /**
     * 水印附加内容
     */
    var addValue = ""

    /**
     * 水印原始内容
     */
    var content = ""

    /**
     * 是否展示水印
     */
    var visible: Boolean? = null

    companion object {
        @JvmStatic
        fun newBuilder(): DrawWaterMarkBuilder {
            return DrawWaterMarkBuilder()
        }

        @JvmStatic
        fun newBuilderWithBasic(): DrawWaterMarkBuilder {
            // Pre-fills name and num from the logged-in user, read through ctxApp at call time;
            // the caller can still overwrite both on the returned builder.
            return DrawWaterMarkBuilder()
                .withName(LoginUserInfo.getInstance().getLoginUserName(ctxApp))
                .withNum(LoginUserInfo.getInstance().getLoginUserUserName(ctxApp))
        }
    }
}
