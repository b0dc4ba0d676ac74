package com.selnotro.atwork.infrastructure.model.workbench;

import com.selnotro.atwork.infrastructure.model.workbench.content.IWorkbenchCardContent;
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData;
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData;

import android.content.Context;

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

    /**
     * The admin may remove the card from the workbench.
     */
    public boolean deletable = true;

    /**
     * Where the card's content comes from (its display definitions' callback URL).
     */
    public String callbackUrl;

    public boolean isCallbackUrlLegal() {
        return null != callbackUrl && (callbackUrl.startsWith("http://") || callbackUrl.startsWith("https://"));
    }

    public void generateCallBackUrl(String url) {
        callbackUrl = url;
    }

    /**
     * What the card last fetched from its content source (list rows, shortcuts); null until then.
     */
    public transient IWorkbenchCardContent cardContent;

    public void setWorkbenchCardContent(IWorkbenchCardContent cardContent) {
        this.cardContent = cardContent;
    }

    /**
     * No content fetched yet, or content with nothing to show.
     */
    public boolean isContentDataEmpty() {
        return null == cardContent;
    }

    /**
     * The name in the app's language, else the default name.
     */
    public String getNameI18n(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        String country = context.getResources().getConfiguration().locale.getCountry();
        if ("en".equals(language) && null != enName && !enName.isEmpty()) {
            return enName;
        }
        if ("zh".equals(language) && ("TW".equals(country) || "HK".equals(country)) && null != twName && !twName.isEmpty()) {
            return twName;
        }
        return null == name ? "" : name;
    }

    public void parse(WorkbenchDefinitionData workbenchDefinitionData, WorkbenchCardDetailData workbenchCardDetailData) {
        id = workbenchCardDetailData.getId();
        name = workbenchCardDetailData.getName();
        enName = workbenchCardDetailData.getEnName();
        twName = workbenchCardDetailData.getTwName();
        type = WorkbenchCardType.parse(workbenchCardDetailData.getType());
        sortOrder = workbenchDefinitionData.getSortOrder();
        deletable = workbenchCardDetailData.getDeletable();
        if (null != workbenchCardDetailData.getWorkbenchCardDisplayDefinitions()) {
            callbackUrl = workbenchCardDetailData.getWorkbenchCardDisplayDefinitions().getCallbackUrl();
        }
    }
}
