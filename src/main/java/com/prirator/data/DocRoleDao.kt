/*
 * Writes a DocRole as one row of doc_role_, replacing any row it conflicts with, and returns the
 * row id or -1 on error.
 */
package com.prirator.data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.velbevan.db.service.w6s.W6sBaseRepository
import com.prirator.model.DocRole

class DocRoleDao {

    fun insertOrUpdateDocRole(docRole: DocRole) =
            W6sBaseRepository.getWritableDatabase().insertWithOnConflict(
                    "doc_role_",
                    null,
                    getContentValues(docRole),
                    SQLiteDatabase.CONFLICT_REPLACE
            )

    private fun getContentValues(docRole: DocRole): ContentValues{
        val result = ContentValues()
        //id
        result.put("id_", docRole.roleId.id)
        result.put("parent_id_", docRole.parentId)
        //domainId
        result.put("domain_id_", docRole.roleId.domainId)
        // ownerId
        result.put("owner_id_", docRole.roleId.ownerCode)
        //角色名称
        result.put("name_", docRole.name)
        //角色属性
        result.put("property_", docRole.property)
        // 排序
        result.put("sort_", docRole.sort)
        // 是否是系统角色
        result.put("system_",docRole.system)
        //是否置顶
        result.put("pinned_", docRole.pinned)
        //是否展开
        result.put("expanded_", docRole.expanded)
        // 是否禁用角色
        result.put("disabled_",docRole.disabled)
        //信息刷新时间
        result.put("refresh_time_", docRole.refreshTime)
        return result
    }
}
