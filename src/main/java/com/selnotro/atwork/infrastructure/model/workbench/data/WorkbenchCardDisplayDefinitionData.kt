package com.selnotro.atwork.infrastructure.model.workbench.data

import com.google.gson.annotations.SerializedName

/**
 * How a card shows its content; each card kind reads the entries it needs.
 */
class WorkbenchCardDisplayDefinitionData(
    @SerializedName("show_header")
    var showHeader: Boolean? = null,

    /**
     * App grid size of an app container, e.g. "2*4".
     */
    @SerializedName("entry_size")
    var entrySize: String? = null,

    @SerializedName("app_container")
    var appContainer: List<WorkbenchAppContainerItemData>? = null,

    @SerializedName("list_count")
    var listCount: Int? = null,

    @SerializedName("link_url")
    var linkUrl: String? = null,

    @SerializedName("callback_url")
    var callbackUrl: String? = null,

    /**
     * Bundle ids of the apps kept at the top of a common app card.
     */
    @SerializedName("pinned_bundles")
    var pinnedBundles: List<String>? = null,

    @SerializedName("sub_module_count")
    var subModuleCount: Int? = null,

    @SerializedName("sub_module")
    var subModule: List<WorkbenchCardSubModuleData>? = null
)
