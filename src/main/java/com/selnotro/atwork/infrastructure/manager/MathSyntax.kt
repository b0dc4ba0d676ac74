/*
 * Evaluates one integer comparison such as "3 >= 2", and gives false for anything it cannot parse.
 */
package com.selnotro.atwork.infrastructure.manager

fun evalExpression(expression: String): Boolean {
    // Only the first match is used, and text around it is ignored.
    val m = Regex("(\\S+)\\s*(<=|>=|==|!=|<|>)\\s*(\\S+)").toPattern().matcher(expression)
    return if (m.find()) {
        // A non-integer operand, as in "x < 5", gives false instead of throwing.
        val lft: Int = m.group(1)?.toIntOrNull() ?: return false
        val op = m.group(2) ?: return false
        val rght: Int = m.group(3)?.toIntOrNull() ?: return false
        when (op) {
            "<" -> lft < rght
            ">" -> lft > rght
            "==" -> lft == rght
            "!=" -> lft != rght
            ">=" -> lft >= rght
            "<=" -> lft <= rght
            else -> false
        }
    } else false
}
