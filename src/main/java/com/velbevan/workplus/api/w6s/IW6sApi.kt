/*
 * Declares a single setter that accepts an ArrayList of UserSelectData entries.
 */
package com.velbevan.workplus.api.w6s

interface IW6sApi {
    fun setUserSelectData(data: java.util.ArrayList<UserSelectData>)
}
