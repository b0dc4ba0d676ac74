/*
 * Wraps activity-result launching for one activity and publishes each returned result through
 * LiveData. initial must run before starActivity, because the launcher is only set there.
 */
package com.selnotro.atwork.support

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData

class ResultApi<T: BaseActivity>(private val activity: T) {

    private var resultActivityLauncher: ActivityResultLauncher<Intent>? = null

    val activityResultData: MutableLiveData<ActivityResult> by lazy {
        MutableLiveData()
    }

    /**
     * androidx requires this registration to happen before the activity reaches STARTED.
     */
    fun initial() {
        resultActivityLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
           activityResultData.postValue(it)
        }
    }


    fun starActivity(intent: Intent) {
        resultActivityLauncher!!.launch(intent)
    }
}
