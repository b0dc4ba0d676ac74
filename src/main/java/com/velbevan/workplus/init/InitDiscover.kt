/*
 * Finds startup tasks declared as provider meta-data: each key is a class name, and matching
 * IInitTask classes are instantiated through their no-argument constructor.
 */
package com.velbevan.workplus.init

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.velbevan.workplus.nanxing.R
import java.util.ArrayList

/**
 * 发现注册的所有初始化实现类
 */
internal fun discover(
    context: Context, providerName: String
): List<IInitTask>? {
    val componentName = ComponentName(context.packageName, providerName)
    val providerInfo = context.packageManager.getProviderInfo(componentName, PackageManager.GET_META_DATA)

    return context.getString(R.string.android_startup).let { metaData ->
        providerInfo.metaData?.let {
            var dependencies: MutableList<IInitTask>? = null
            for (key in it.keySet()) {
                val value = it.get(key)
                // This runs for every key before the value check, so any key that is not a
                // loadable class throws ClassNotFoundException.
                val targetClass = Class.forName(key)
                // An entry is kept only if its value equals the android_startup string resource
                // and its class implements IInitTask.
                if (metaData == value && IInitTask::class.java.isAssignableFrom(targetClass)) {
                    if (null == dependencies) {
                        dependencies = ArrayList<IInitTask>()
                    }
                    val dependency = targetClass.getDeclaredConstructor().newInstance() as IInitTask
                    dependencies.add(dependency)
                }
            }
            // The result is null, not an empty list, when there is no meta-data or no entry
            // matches.
            dependencies
        }
    }
}
