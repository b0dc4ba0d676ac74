/*
 * Holds a job title and a list of department strings read from a message body map, plus a check
 * for whether either of them has content. parse builds an instance only when the body has an
 * "org_position" key, and it adds the department list only when that key and a non-null list are
 * both present.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.utils.ArrayUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OrgPositionInfo implements Serializable {

    @Expose
    public String jobTitle = "";

    @Expose
    public String[] orgDeptInfos = new String[0];

    /**
     * True if the title is non-empty or the array has entries; a new instance has both empty, so
     * it returns false.
     */
    public boolean isLegal () {
        return !StringUtils.isEmpty(jobTitle) || !ArrayUtil.isEmpty(orgDeptInfos);
    }

    @Nullable
    public static OrgPositionInfo parse(Map<String, Object> body) {
        // When the key is absent the method returns null, so callers must check before use.
        if (body.containsKey("org_position")) {
            OrgPositionInfo orgPositionInfo = new OrgPositionInfo();

            String orgPositionJobTitle = PostTypeMessage.getString(body, "org_position");

            orgPositionInfo.jobTitle = orgPositionJobTitle;


            if (body.containsKey("org_dept_infos")) {
                List<String> orgDeptInfoList = ChatPostMessage.getStringList(body, "org_dept_infos");
                // On a null list the empty array stays, so orgDeptInfos is never left null by this
                // method.
                if (null != orgDeptInfoList) {
                    orgPositionInfo.orgDeptInfos = orgDeptInfoList.toArray(new String[0]);
                }
            }

            return orgPositionInfo;
        }

        return null;
    }



}
