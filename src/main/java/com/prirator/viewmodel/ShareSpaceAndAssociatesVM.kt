/*
 * Exposes the volumes associated with a space by calling the repository's getCompatList on each
 * request; volumeCompatRepository must be assigned first.
 */
package com.prirator.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.prirator.model.Volume
import com.prirator.repository.VolumeCompatRepository

import java.util.ArrayList

/**
 * NAME：ShareSpaceAndAssociatesVM
 * DESC：空间可见关联空间列表VM
 */
class ShareSpaceAndAssociatesVM : ViewModel() {
    lateinit var volumeCompatRepository:VolumeCompatRepository
    fun getVolumeCompat(): MediatorLiveData<ArrayList<Volume>>{
        return volumeCompatRepository.getCompatList()
    }

}
