package com.velbevan.workplus.api.login.spi

import com.velbevan.workplus.api.login.IPwdModifyPresenter

/**
 * 密码修改
 */
interface IPwdModifyProvider {

    /**
     * 修改密码功能
     *
     * @param presenter 修改操作对 UI 进行响应通知
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     */
    fun modifyPwd(presenter: IPwdModifyPresenter, oldPwd: String, newPwd: String)
}
