/*
 * Launches app screens by class name through explicit intents whose component combines AppUtil's
 * package name with the given class. The plain functions and the Context?/Fragment? receiver forms
 * do the same thing. Each sets the component before checking for null and then skips the launch
 * when the context or fragment is null. showDocAttr converts a DocShower with convertDoc, puts the
 * result and a path flag into extras, and sends them through startActivity to the document
 * attribute screen.
 */
package com.prirator.utli

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.prirator.model.DocShower

/**
 * 所有跳转
 */
fun startActivity(context: Context?, className: String, intent: Intent) {
    intent.component = ComponentName(AppUtil.getPackageName(context), className)
    context?.startActivity(intent)
}

fun startActivityForResult(mFragment: Fragment?, className: String, intent: Intent, requestCode: Int) {
    // The component is set even when mFragment is null, in which case the package name is looked
    // up with a null context and no launch happens.
    intent.component = ComponentName(AppUtil.getPackageName(mFragment?.context), className)
    mFragment?.startActivityForResult(intent, requestCode)
}

// the receiver forms some screens call: context.startActivity(className, intent), fragment.startActivityForResult(className, intent, code)
@JvmName("startActivityOf")
fun Context?.startActivity(className: String, intent: Intent) = startActivity(this, className, intent)

@JvmName("startActivityForResultOf")
fun Fragment?.startActivityForResult(className: String, intent: Intent, requestCode: Int) =
    startActivityForResult(this, className, intent, requestCode)

fun showDocAttr(context: Context?, docShower: DocShower, openFilePath: Boolean) {
    val doc = docShower.convertDoc()
    val intent = Intent()
    // The screen that receives these extras reads them under these exact keys, so a rename must
    // happen on both sides.
    intent.putExtra("INTENT_DOC_PARAMS", doc)
    intent.putExtra("INTENT_OPEN_FILE_PATH", openFilePath)
    startActivity(context, "com.velbevan.workplus.module.docs_center.activity.DocAttrActivity", intent)
}
