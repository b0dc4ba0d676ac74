package com.selnotro.atwork.modules.search.model

//搜索模式, 分为普通模式, 语音模式
enum class SearchMode {
    COMMON,
    VOICE,
}
