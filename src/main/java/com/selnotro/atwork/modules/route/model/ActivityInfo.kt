/*
 * Describes an activity by id, name, a mutable tag list and a mutable from label, which defaults
 * to "default" in every constructor.
 */
package com.selnotro.atwork.modules.route.model

import android.app.Activity
import com.selnotro.atwork.infrastructure.utils.ListUtil

class ActivityInfo {

    val id: Int?
    val name: String
    var tags: List<String>
    var from: String


    constructor(
        id: Int? = null,
        name: String,
        tags: List<String> = ArrayList(),
        from: String = "default"
    ) {
        this.id = id
        this.name = name
        this.tags = tags
        this.from = from
    }


    constructor(id: Int?, name: String, tags: List<String>) : this(id, name, tags, "default")


    /**
     * The id is this instance's hashCode, so two instances of one activity class share a name but
     * usually differ in id.
     */
    constructor(activity: Activity, tag: String) : this(
        id = activity.hashCode(),
        name = activity.localClassName,
        tags = ListUtil.makeSingleList(tag)
    ) {

    }


    companion object;


    override fun toString(): String {
        return "ActivityInfo(id=$id, name='$name', tags=$tags, from='$from')"
    }


}
