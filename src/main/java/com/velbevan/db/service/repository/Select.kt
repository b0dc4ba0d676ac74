@file:JvmName("Select")

package com.velbevan.db.service.repository

/**
 * @param params - ex: xxxx chat 广告 以上sql句式等同于 ... where subjectField LIKE %chat% and subjectField LIKE %广告%
 * Cautions: 除参数本体外, 不要加入其他变量拼接在该sql中, 防范sql注入
 * Cautions: 请勿将该sql直接用于接口化
 */
fun produceLikeSyntaxWithAnd(subjectField: String, params: Array<String>): String {
    return produceLikeSyntax(subjectField, "and", params)
}


fun produceLikeSyntaxWithOr(subjectField: String, params: Array<String>): String {
    return produceLikeSyntax(subjectField, "or", params)
}

/**
 * Joins one LIKE clause per param with logic, e.g. field "name", params ["a","b"], "or" gives name
 * LIKE '%a%' or name LIKE '%b%'. Empty params give an empty string.
 */
fun produceLikeSyntax(subjectField: String, logic: String, params: Array<String>): String {
    // 单引号转义, 避免参数破坏 sql 字面量
    return params.joinToString(" $logic ") { param -> "$subjectField LIKE '%${param.replace("'", "''")}%'" }
}
