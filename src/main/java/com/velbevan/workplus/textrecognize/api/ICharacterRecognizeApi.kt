/*
 * Declares HMS-based, GMS-based and interface-based text recognition entry points, and resolves
 * the implementation through the component ServiceManager.
 */
package com.velbevan.workplus.textrecognize.api

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.xiaojinzi.component.impl.service.ServiceManager

interface ICharacterRecognizeApi {

    fun startRecognizeByHms(context: Context, path: String, fragmentManager: FragmentManager)

    fun startRecognizeByGms()

    fun startRecognizeByInterface(context: Context, path: String, fragmentManager: FragmentManager)


    companion object {
        // Lets Java call ICharacterRecognizeApi.getInstance() without going through Companion.
        @JvmStatic
        fun getInstance(): ICharacterRecognizeApi = ServiceManager.get(ICharacterRecognizeApi::class.java)
    }

}
