package com.velbevan.workplus.api.discussion

/**
 * API：群聊
 */
interface IDiscussionApi
