package com.selnotro.atwork.modules.search.model

//搜索对于好友的跳转, 分为对好友聊天的动作跳转, 搜索时的默认跳转
enum class SearchAction {
    //默认
    DEFAULT,
    VOIP,
    SELECT

}
