/*
 * Declares a WorkplusPlugin with one method that starts an auth run from a Context and a
 * StartBioAuthAction. It returns nothing, so any outcome comes back through the
 * IAliyunFaceBioListener.
 */
package com.selnotro.atwork.infrastructure.plugin.face.aliyun

import android.content.Context

import com.selnotro.atwork.infrastructure.model.face.aliyun.StartBioAuthAction
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin
import com.selnotro.atwork.infrastructure.plugin.face.inter.IAliyunFaceBioListener

interface IAliyunFaceIDPlugin : WorkplusPlugin {

    fun startBioAuth(context: Context, startBioAuthAction: StartBioAuthAction, listener: IAliyunFaceBioListener)
}
