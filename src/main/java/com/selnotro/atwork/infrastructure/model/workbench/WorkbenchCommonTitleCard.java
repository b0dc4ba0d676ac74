package com.selnotro.atwork.infrastructure.model.workbench;

import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData;
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDisplayDefinitionData;
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData;

import java.util.Map;

/**
 * A card with a title header above its content; the header shows unless the card's display
 * definitions turn it off.
 */
public class WorkbenchCommonTitleCard extends WorkbenchCard {

    public boolean headerShow = true;

    public boolean isHeaderShow() {
        return headerShow;
    }

    public void setHeaderShow(boolean headerShow) {
        this.headerShow = headerShow;
    }

    /**
     * Apps of the card show unread notices (badges).
     */
    public boolean supportNotice() {
        return false;
    }

    /**
     * Where to fetch each app's notice count, by app; null when the card has none.
     */
    public Map<String, String> getNoticeDataUrlInfos() {
        return null;
    }

    @Override
    public void parse(WorkbenchDefinitionData workbenchDefinitionData, WorkbenchCardDetailData workbenchCardDetailData) {
        super.parse(workbenchDefinitionData, workbenchCardDetailData);
        WorkbenchCardDisplayDefinitionData definitions = workbenchCardDetailData.getWorkbenchCardDisplayDefinitions();
        if (null != definitions && null != definitions.getShowHeader()) {
            headerShow = definitions.getShowHeader();
        }
    }
}
