package com.selnotro.atwork.support

/**
 * 主界面各 tab 的页面: 有自己的假状态栏(沉浸式时撑开状态栏高度), 网络状态变化时刷新提示条
 */
abstract class NoticeTabAndBackHandledFragment : BackHandledFragment() {

    /**
     * 按当前网络状态刷新"网络不可用"提示
     */
    open fun refreshNetworkStatusUI() {
    }
}
