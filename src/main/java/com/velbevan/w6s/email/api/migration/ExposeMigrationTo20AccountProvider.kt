package com.velbevan.w6s.email.api.migration

/**
 * @Description
 *    使用该接口 返回需要的账号信息 不使用原项目默认的账号数模信息
 */
interface ExposeMigrationTo20AccountProvider {
    /**
     * Receives the current email and returns the value to use instead; both are non-null.
     */
    fun migrateEmail(email: String?): String?
    /*
    * 调整 account displayName
    * Migrator 方法执行时 该值不可能为空
    * */
    fun migrateDisplayName(displayName: String?): String?
    /*
    * 调整 account senderName
    * Migrator 方法执行时 该值不可能为空
    * */
    fun migrateSenderName(senderName: String?): String?
}
