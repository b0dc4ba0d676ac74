package com.selnotro.atwork.modules.bing.fragment

import androidx.activity.result.ActivityResult

/**
 * 讨论笔记页面的返回结果处理（不做任何处理）
 */
val DiscussionNoteResultHandler: (ActivityResult) -> Unit = {

}
