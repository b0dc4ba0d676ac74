package com.selnotro.atwork.infrastructure.model.employee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A position an employee holds: the department (path and names) and the job title there.
 */
public class Position implements Serializable {

    @Expose
    @SerializedName("org_id")
    public String orgId;

    @Expose
    @SerializedName("org_code")
    public String orgCode;

    @Expose
    @SerializedName("org_name")
    public String orgName;

    /**
     * Department ids from the top, separated by "/".
     */
    @Expose
    @SerializedName("path")
    public String path;

    /**
     * Department names from the top, separated by "/".
     */
    @Expose
    @SerializedName("full_name_path")
    public String fullNamePath;

    @Expose
    @SerializedName("job_title")
    public String jobTitle;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("primary")
    public boolean primary;

    /**
     * The department names for display: fullNamePath without its leading and trailing "/".
     */
    public String convertFullNamePath() {
        String path = fullNamePath;
        if (null == path || path.isEmpty()) {
            return path;
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }
}
