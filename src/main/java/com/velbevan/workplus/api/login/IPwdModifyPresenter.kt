package com.velbevan.workplus.api.login

/**
 * 密码修改 presenter mvp 的 presenter
 */
interface IPwdModifyPresenter
