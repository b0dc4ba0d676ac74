/*
 * Holds a discussion's create_time and modify_time as Gson-mapped longs, kept in
 * Discussion.mTimerInfo; each is 0 when the JSON leaves it out.
 */
package com.selnotro.atwork.infrastructure.model.discussion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * When a discussion was created and last changed.
 */
public class TimeInfo implements Serializable {

    @Expose
    @SerializedName("create_time")
    public long mCreateTime;

    @Expose
    @SerializedName("modify_time")
    public long mModifyTime;
}
