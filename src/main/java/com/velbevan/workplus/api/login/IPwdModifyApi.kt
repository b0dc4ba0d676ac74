package com.velbevan.workplus.api.login

/**
 * 修改密码相关功能
 */
interface IPwdModifyApi
