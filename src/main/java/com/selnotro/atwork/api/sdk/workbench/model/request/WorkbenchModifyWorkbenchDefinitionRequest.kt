package com.selnotro.atwork.api.sdk.workbench.model.request

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData

/** The cards a workbench places, in full: a card left out leaves the workbench. */
class WorkbenchModifyWorkbenchDefinitionRequest(
    @SerializedName("definitions")
    var definitions: ArrayList<WorkbenchDefinitionData>
)
