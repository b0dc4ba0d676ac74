/*
 * Hands the UI the volume list held by the repository, so the repository must be assigned before
 * getVolumeList runs.
 */
package com.prirator.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.prirator.model.Volume
import com.prirator.repository.CheckSpaceSizeRepository

import java.util.ArrayList

/**
 * NAME：CheckSpaceSizeVM
 * DESC：com.prirator.viewmodel.CheckSpaceSizeVM
 */
class CheckSpaceSizeVM : ViewModel(){
    /**
     * Unset until assigned from outside; any read before that throws.
     */
    lateinit var repository :CheckSpaceSizeRepository
    fun getVolumeList() :MediatorLiveData<ArrayList<Volume>> = repository.volumeList
}
