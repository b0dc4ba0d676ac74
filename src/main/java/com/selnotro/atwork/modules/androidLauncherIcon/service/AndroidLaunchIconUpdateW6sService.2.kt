package com.selnotro.atwork.modules.androidLauncherIcon.service

private const val LAUNCHER_ICON_DEFINITION_PREFIX_LOCAL = "ic_launcher_local"
private const val LAUNCHER_ICON_DEFINITION_PREFIX_REMOTE = "ic_launcher_remote"

private const val DEFAULT_ICON_COUNT = 5  //下方每个列表的图标数量

//定义icon ids支持
val DEFAULT_LAUNCHER_ICONS_DEFINITION_LOCAL = ArrayList<String>().apply {
    // The inclusive range 1..DEFAULT_ICON_COUNT yields ic_launcher_local1 through
    // ic_launcher_local5, one id per icon.
    for (index in 1..DEFAULT_ICON_COUNT) {
        add("${LAUNCHER_ICON_DEFINITION_PREFIX_LOCAL}${index}")
    }
}

val DEFAULT_LAUNCHER_ICONS_DEFINITION_REMOTE = ArrayList<String>().apply {
    for (index in 1..DEFAULT_ICON_COUNT) {
        add("${LAUNCHER_ICON_DEFINITION_PREFIX_REMOTE}${index}")
    }
}
