package com.selnotro.atwork.infrastructure.vm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelLazy

/**
 * The shared ViewModel stores by scope name (the same map as VMStores).
 */
@get:JvmName("vMStores")
val vMStores: HashMap<String, VMStore>
    get() = VMStores

/** The same map, for callers that ask for it by its getter's name. */
fun getVMStores(): HashMap<String, VMStore> = VMStores

/**
 * A ViewModel shared by every fragment that asks for the same scope name; it lives until the last
 * of them is destroyed.
 */
inline fun <reified VM : ViewModel> Fragment.shareViewModels(
    scopeName: String,
    noinline factory: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val store = VMStores[scopeName] ?: VMStore().also { VMStores[scopeName] = it }
    store.register(this)
    return ViewModelLazy(VM::class, ShareViewModelsStoreLambda(store), factory ?: ShareViewModelsFactoryLambda(null))
}
