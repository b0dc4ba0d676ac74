/*
 * Exposes the repository's roleViews result for role visibility; the lateinit repository must be
 * assigned before getRoleViews runs.
 */
package com.prirator.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.prirator.api.resp.RoleViewsResp
import com.prirator.repository.RoleViewsRepository

/**
 * NAME：RoleViewsVM
 * DESC： 角色可见列表
 */
class RoleViewsVM : ViewModel(){
    lateinit var repository: RoleViewsRepository
    fun getRoleViews(): MediatorLiveData<RoleViewsResp.Result>{
        return repository.roleViews
    }
}
