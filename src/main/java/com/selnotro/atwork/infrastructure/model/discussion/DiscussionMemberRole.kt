/*
 * Defines the three discussion member roles, each with a numeric level, and parses role strings
 * into them. Parsing lowercases the input and falls back to a caller-supplied role, or to member
 * when none is given.
 */
package com.selnotro.atwork.infrastructure.model.discussion

import com.selnotro.atwork.infrastructure.utils.EnumLookupUtil
import java.util.Locale

enum class DiscussionMemberRole {
    owner {
        override fun level(): Int {
            return 1
        }
    },
    admin {
        override fun level(): Int {
            return 2
        }
    },
    member {
        override fun level(): Int {
            return 3
        }
    };

    /**
     * Each constant supplies its own level: owner 1, admin 2, member 3.
     */
    abstract fun level(): Int

    companion object {

        @JvmStatic
        val default: DiscussionMemberRole
            get() = DiscussionMemberRole.member

        /**
         * 解析Role, 解析失败后返回默认角色
         *
         * @param st           role string信息
         */
        @JvmStatic
        fun parse(st: String?): DiscussionMemberRole {
            return parse(st, default)
        }

        /**
         * 解析Role, 解析失败后返回 role, role 为空时返回默认角色
         */
        @JvmStatic
        fun parse(st: String?, role: DiscussionMemberRole?): DiscussionMemberRole {
            // Locale.ROOT lowercasing matches the lowercase constant names, so "ADMIN" finds
            // admin.
            val discussionMemberRole = EnumLookupUtil.lookup(DiscussionMemberRole::class.java, st?.lowercase(Locale.ROOT))
            // The lookup result wins, then the given role, then member.
            return discussionMemberRole ?: role ?: default
        }
    }
}
