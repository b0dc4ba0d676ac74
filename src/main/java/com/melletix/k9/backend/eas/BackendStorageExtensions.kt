/*
 * Read and write the EAS policy key and the folders sync key as extra strings in BackendStorage,
 * each under its own fixed key name.
 */
package com.melletix.k9.backend.eas

import com.melletix.k9.backend.api.BackendStorage

internal fun BackendStorage.getPolicyKey(): String? = getExtraString("policyKey")

internal fun BackendStorage.setPolicyKey(policyKey: String) {
    setExtraString("policyKey", policyKey)
}

internal fun BackendStorage.getFoldersSyncKey(): String? = getExtraString("foldersSyncKey")

internal fun BackendStorage.setFoldersSyncKey(syncKey: String) {
    setExtraString("foldersSyncKey", syncKey)
}
