package com.prirator.viewmodel

import androidx.lifecycle.ViewModel

/**
 * NAME：VolumeSettingVM
 * DESC：空间设置的ViewModel
 */
class VolumeSettingVM : ViewModel() {
}
