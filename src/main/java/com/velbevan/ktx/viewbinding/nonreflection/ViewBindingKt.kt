/*
 * Creates or attaches ViewBinding objects without reflection. ViewGroup.inflate attaches the
 * layout to the view itself. The Activity and Dialog lazies inflate on first read and set the
 * result as the content view. The Fragment delegate rebuilds its binding whenever the fragment's
 * view object changes. The lazies use LazyThreadSafetyMode.NONE, so they take no lock and are
 * meant for one thread.
 */
package com.velbevan.ktx.viewbinding.nonreflection

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 自定义 View 中加载布局并挂到自身: inflate(XxxBinding::inflate)
 */
fun <T : ViewBinding> ViewGroup.inflate(inflate: (LayoutInflater, ViewGroup?, Boolean) -> T): T =
    inflate(LayoutInflater.from(context), this, true)

/**
 * <merge> 布局的绑定类只有 inflate(inflater, parent)
 */
@JvmName("inflateMerge")
fun <T : ViewBinding> ViewGroup.inflate(inflate: (LayoutInflater, ViewGroup) -> T): T =
    inflate(LayoutInflater.from(context), this)

/**
 * Activity 中: by binding(XxxBinding::inflate), 加载后作为 content view;
 * 在 super.onCreate 中即完成, 之后 findViewById 可用
 */
fun <T : ViewBinding> Activity.binding(inflate: (LayoutInflater) -> T): Lazy<T> {
    // The first read both inflates and calls setContentView; later reads return the cached
    // binding.
    val lazyBinding = lazy(LazyThreadSafetyMode.NONE) {
        inflate(layoutInflater).also { setContentView(it.root) }
    }
    if (this is ComponentActivity) {
        // For a ComponentActivity, reading value when the context becomes available forces
        // inflation inside super.onCreate. Other activities inflate only when the property is
        // first read.
        addOnContextAvailableListener { lazyBinding.value }
    }
    return lazyBinding
}

/**
 * Activity 中: by binding(XxxBinding::bind), 绑定已经 setContentView 的布局
 */
@JvmName("bindingOfContentView")
fun <T : ViewBinding> Activity.binding(bind: (View) -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // Binds the first child of android.R.id.content, which is the root set by setContentView. Read
    // before setContentView, getChildAt(0) is null and binding fails.
    bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
}

/**
 * Dialog 中: by binding(XxxBinding::inflate), 加载后作为 content view
 */
fun <T : ViewBinding> Dialog.binding(inflate: (LayoutInflater) -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    inflate(layoutInflater).also { setContentView(it.root) }
}

/**
 * Fragment 中: by binding(XxxBinding::bind), 绑定 onCreateView 返回的 view; view 重建后重新绑定
 */
fun <T : ViewBinding> Fragment.binding(bindingFactory: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingDelegate(bindingFactory)

private class FragmentViewBindingDelegate<T : ViewBinding>(private val bindingFactory: (View) -> T) : ReadOnlyProperty<Fragment, T> {

    private var boundView: View? = null

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        val cached = binding
        // The cache holds only while requireView returns the same object. A recreated view gets a
        // new binding, and the old binding stays referenced until then. requireView throws when
        // there is no view.
        if (null != cached && boundView === view) {
            return cached
        }
        return bindingFactory(view).also {
            binding = it
            boundView = view
        }
    }
}
