/*
 * Holds a RoleViewsRepository for role assignment and exposes no methods.
 */
package com.prirator.viewmodel

import androidx.lifecycle.ViewModel

import com.prirator.repository.RoleViewsRepository

/**
 * NAME：EditRolesVM
 * DESC：空间角色分配
 */
class EditRolesVM : ViewModel() {
    lateinit var repository : RoleViewsRepository

}
