/*
 * Collects watermark settings through chained setters, each storing one value and returning the
 * same builder, then build copies all eleven fields onto a fresh DrawWaterMark. Fields start at
 * the same -1, empty-string and null defaults as DrawWaterMark, so any value never set passes
 * through to the result unchanged.
 */
package com.selnotro.watermark.core

class DrawWaterMarkBuilder {

    private var name = ""

    private var num = ""

    private var bgColor= -1

    private var textColor = -1

    private var textSize = -1

    private var verticalPadding = -1

    private var horizontalPadding = -1

    private var alpha = -1

    private var addValue = ""

    private var content = ""

    private var visible: Boolean? = null


    /**
     * Returning this is what lets calls chain, as newBuilderWithBasic does with withName and
     * withNum.
     */
    fun withName(name: String): DrawWaterMarkBuilder {
        this.name = name
        return this
    }

    fun withNum(num: String): DrawWaterMarkBuilder {
        this.num = num
        return this
    }

    fun withBgColor(bgColor: Int): DrawWaterMarkBuilder {
        this.bgColor = bgColor
        return this
    }

    fun withTextColor(textColor: Int): DrawWaterMarkBuilder {
        this.textColor = textColor
        return this
    }

    fun withTextSize(textSize: Int): DrawWaterMarkBuilder {
        this.textSize = textSize
        return this
    }


    fun withVerticalPadding(verticalPadding: Int): DrawWaterMarkBuilder {
        this.verticalPadding = verticalPadding
        return this
    }


    fun withAlpha(alpha: Int): DrawWaterMarkBuilder {
        this.alpha = alpha
        return this
    }

    fun withAddValue(addValue: String): DrawWaterMarkBuilder {
        this.addValue = addValue
        return this
    }

    fun withContent(content: String): DrawWaterMarkBuilder {
        this.content = content
        return this
    }

    /**
     * Null is accepted here and simply restores the unset default.
     */
    fun withVisible(visible: Boolean?): DrawWaterMarkBuilder {
        this.visible = visible
        return this
    }

    /**
     * Each call makes a new DrawWaterMark, so the builder can be reused and later setter calls do
     * not alter watermarks already built.
     */
    fun build(): DrawWaterMark {
        val waterMark = DrawWaterMark()
        waterMark.name = this.name
        waterMark.num = this.num
        waterMark.bgColor = this.bgColor
        waterMark.textColor = this.textColor
        waterMark.textSize = this.textSize
        waterMark.verticalPadding = this.verticalPadding
        waterMark.horizontalPadding = this.horizontalPadding
        waterMark.alpha = this.alpha
        waterMark.addValue = this.addValue
        waterMark.content = this.content
        waterMark.visible = this.visible

        return waterMark
    }
}
