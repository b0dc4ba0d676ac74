package com.selnotro.atwork.infrastructure.model.workbench;

import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData;
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData;

import java.io.Serializable;

/**
 * A card of a workbench: its id, name, kind and place, read from the workbench's definition of
 * the card and the card's own details.
 */
public class WorkbenchCard implements Serializable {

    public long id = -1;

    public String name;

    public String enName;

    public String twName;

    public WorkbenchCardType type = WorkbenchCardType.UNKNOWN;

    public int sortOrder;

    /**
     * Shown in the workbench admin, where its content can be changed or removed.
     */
    public boolean adminDisplay = false;

    public void parse(WorkbenchDefinitionData workbenchDefinitionData, WorkbenchCardDetailData workbenchCardDetailData) {
        id = workbenchCardDetailData.getId();
        name = workbenchCardDetailData.getName();
        enName = workbenchCardDetailData.getEnName();
        twName = workbenchCardDetailData.getTwName();
        type = WorkbenchCardType.parse(workbenchCardDetailData.getType());
        sortOrder = workbenchDefinitionData.getSortOrder();
    }
}
