/*
 * A chat view with an optional reference parent group, whose getter may return null.
 */
package com.selnotro.atwork.modules.chat.component.chat.definition

import android.view.ViewGroup

interface IReferenceChatView : IChatView {
    fun getReferenceChatParentView() : ViewGroup?
    fun onReferenceChatParentViewClick() : Boolean // 如果返回 true, 则说明parent 点击事件消耗, 不希望向下传递 ;
}
