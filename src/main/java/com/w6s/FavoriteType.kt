package com.w6s

/**
 * 收藏的分类: 收藏按消息的 body type 保存, 一个分类可包含几种 type (sqlString 为查询条件)
 */
enum class FavoriteType(private val value: String, private vararg val types: String) {
    TEXT("TEXT", "TEXT", "RICH_TEXT"),
    RICH_TEXT("RICH_TEXT", "RICH_TEXT"),
    IMAGE("IMAGE", "IMAGE", "ANNO_IMAGE", "VIDEO"),
    VIDEO("VIDEO", "VIDEO"),
    VOICE("VOICE", "VOICE"),
    FILE("FILE", "FILE", "ANNO_FILE"),
    ANNO_FILE("ANNO_FILE", "ANNO_FILE"),
    LINK("SHARE", "SHARE"),
    CHAT_RECODE("MULTIPART", "MULTIPART"),
    OTHER("OTHER", "LOCATION", "QUOTED", "STICKER", "ARTICLE");

    /**
     * 收藏记录中保存的 type 值
     */
    fun StringValueOf(): String = value

    /**
     * 查询条件 "type_ = " 之后的部分, 多种 type 时以 OR 连接, 如 'FILE' OR type_ = 'ANNO_FILE'
     */
    fun sqlString(): String = types.joinToString(" OR type_ = ") { "'$it'" }
}
