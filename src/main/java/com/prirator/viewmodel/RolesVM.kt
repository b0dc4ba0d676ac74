/*
 * Exposes the role list from a DocRolesRepository by calling getDocRolesList on each request;
 * assign the repository first.
 */
package com.prirator.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.prirator.model.DocRole
import com.prirator.repository.DocRolesRepository

import java.util.ArrayList

/**
 * NAME：RolesVM
 * DESC： 角色列表
 */
class RolesVM: ViewModel(){
    lateinit var repositoryDoc: DocRolesRepository
    fun getRoles(): MediatorLiveData<ArrayList<DocRole>>{
        return repositoryDoc.getDocRolesList()
    }
}
