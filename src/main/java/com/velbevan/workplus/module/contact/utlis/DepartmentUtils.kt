/*
 * Splits a department's slash-separated name path and id path, then pairs them position by
 * position into NodePath entries.
 */
package com.velbevan.workplus.module.contact.utlis

import android.text.TextUtils
import com.selnotro.atwork.infrastructure.model.orgization.NodePath
import com.selnotro.atwork.infrastructure.utils.ListUtil

fun splitPathToList(fullPath:String,prefix:String): List<String> {
    if (TextUtils.isEmpty(fullPath)){
        return mutableListOf()
    }
    var ePath=fullPath
    if (ePath.startsWith(prefix)){
        // Drops one leading and one trailing character, so "/a/b/" splits into "a" and "b".
        ePath=ePath.substring(1,ePath.length)
    }
    if (ePath.endsWith(prefix)){
        ePath=ePath.substring(0,ePath.length-1)
    }
    return ePath.split(prefix)
}

fun makeDepartmentPathList(fullNamePath:String,path:String): ArrayList<NodePath> {
    val names=splitPathToList(fullNamePath,"/")
    val paths=splitPathToList(path,"/")
    if (ListUtil.isEmpty(names)||ListUtil.isEmpty(paths)){
        return arrayListOf()
    }
    val nPaths=arrayListOf<NodePath>()
    try {
        names.forEachIndexed { index, s ->
            nPaths.add(NodePath().apply {
                mNodePathName=s
                // If paths has fewer entries than names, this indexing throws, and the catch
                // returns the pairs built up to that point; extra ids beyond the names are
                // ignored.
                mNodePathId=paths[index]
            })
        }
    }catch (e: Exception){
        e.printStackTrace()
    }
    return nPaths
}
