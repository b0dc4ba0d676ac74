/*
 * Flattens organization tree results into contact lists for a selection screen and prepares
 * organizations for tree display. parseSubResult registers a NodePath per organization in the
 * caller's list unless one with that id already exists, can drop the current user's entry, then
 * sets each child's selected and notAllowSelect flags before collecting it.
 * assembleOrganizationList returns nothing and only writes expand, level, selected and parent-id
 * fields in place.
 */
package com.velbevan.workplus.module.contact.utlis

import android.app.Activity
import com.selnotro.atwork.infrastructure.model.ContactModel
import com.selnotro.atwork.infrastructure.model.orgization.NodePath
import com.selnotro.atwork.infrastructure.model.orgization.data.EmployeeResult
import com.selnotro.atwork.infrastructure.model.orgization.data.OrganizationResult
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.w6s.ctxApp

/**
 * 1.ContactModel中selected属性会变真,需要notAllowSelect决定以后是否可以被勾选
 * &非勾选时selected属性为false,notAllowSelect为false
 * &不可勾选时selected为true,notAllowSelect为true
 * 2.OrganizationResult是结构树的组织,EmployeeResult是组织下的员工
 */

/**
 * [notAllowSelect]为真或已被选中时,子节点selected置为true;[setNotAllowSelect]决定是否把[notAllowSelect]写入子节点
 * @param [removeSelf]是否过滤自己
 * */
fun parseSubResult(activity: Activity, resultList: List<OrganizationResult>, nodePathsList: MutableList<NodePath>,notAllowSelect:Boolean,setNotAllowSelect:Boolean,removeSelf:Boolean): ArrayList<ContactModel> {
    // Only a UserSelectActivity supplies earlier picks; with any other activity, children become
    // selected only when notAllowSelect is true.
    val selectedContactIdList = if (activity is UserSelectActivity) {
        activity.selectedContactIdList
    } else {
        arrayListOf<String>()
    }
    val contactModelList= arrayListOf<ContactModel>()
    if (ListUtil.isEmpty(resultList)){
        return contactModelList
    }
    resultList.forEach { orgResult ->
        var nodePath= nodePathsList.find { it.mNodePathId==orgResult.id }
        // An id already in the caller's list is not added a second time.
        if (nodePath == null) {
            nodePath = NodePath().apply {
                mNodePathId = orgResult.id
                mNodePathName = orgResult.name
            }
            nodePathsList.add(nodePath)
        }
        val children= orgResult.contactModels
                //过滤当前用户自己
        if (removeSelf){
            val itr=children!!.iterator()
            var foundSelf:ContactModel?=null
            while(itr.hasNext()){
                val next=itr.next()
                if (next is EmployeeResult && User.isYou(ctxApp,next.userId)){
                    foundSelf=next
                    break
                }
            }
            // Only the first matching employee is removed, and only after the scan has ended.
            foundSelf?.let {
                children.remove(it)
            }
        }
        children.forEach { child ->
            if (notAllowSelect || selectedContactIdList.contains(child.id)) {
                child.selected = true
            }
            if (setNotAllowSelect) {
                child.notAllowSelect = notAllowSelect
            }
        }
        contactModelList.addAll(children)
    }
    return contactModelList
}

fun assembleOrganizationList(organizationList: List<OrganizationResult?>, level: Int) {
    for (item in organizationList) {
        item ?: continue
        item?.expand = true
        item?.level = level
        val subList=item.subContactModel()
        subList.forEach { childModel->
            childModel.level=level+1
            childModel.selected=item.selected
            childModel.parentOrgId=item.id
        }
    }
}
