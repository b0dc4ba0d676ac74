package com.velbevan.workplus.api.organization

/**
 * 用户多选筛选范围
 */
interface IUserSelectScopeApi {
}
