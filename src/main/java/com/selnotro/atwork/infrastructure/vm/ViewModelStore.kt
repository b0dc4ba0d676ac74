/*
 * Global string-keyed registry of VMStores, emptied per store when its last host dies.
 */
package com.selnotro.atwork.infrastructure.vm

val VMStores = hashMapOf<String, VMStore>()
