package com.selnotro.atwork.support

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selnotro.atwork.component.IRootViewListener
import com.selnotro.atwork.databinding.ActivityFragmentBinding
import com.velbevan.workplus.nanxing.R

/**
 * 只承载一个 Fragment 的页面, 子类提供 createFragment(); 返回键先交给该 Fragment 处理
 */
abstract class SingleFragmentActivity : AtworkBaseActivity(), IRootViewListener {

    protected abstract fun createFragment(): Fragment?

    /** The hosted fragment, null before it is added. */
    protected fun getFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        val binding = ActivityFragmentBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

        if (null == supportFragmentManager.findFragmentById(binding.fragmentContainer.id)) {
            createFragment()?.let {
                // the fragment reads the activity's extras as its arguments unless it was given its own
                if (null == it.arguments) it.arguments = intent.extras
                supportFragmentManager.beginTransaction()
                    .add(binding.fragmentContainer.id, it)
                    .commit()
            }
        }
    }

    /**
     * 根视图高度, 承载的 Fragment 有自己的根视图时子类改为返回它的高度
     */
    override fun getRootHeight(): Int = window.decorView.height

    override fun onBackPressed() {
        val fragment = supportFragmentManager.fragments.lastOrNull { it.isAdded && it is BackHandledFragment } as? BackHandledFragment
        // the fragment's own handling decides (it closes the screen itself, or asks first and keeps it)
        if (null != fragment) {
            fragment.onBackPressed()
            return
        }
        super.onBackPressed()
    }
}
