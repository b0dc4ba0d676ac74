/*
 * Callback that receives the selected users as an ArrayList of UserSelectData.
 */
package com.velbevan.workplus.api.w6s

interface IUserSelectListener {

    fun onResult(userSelectDataArrayList: java.util.ArrayList<UserSelectData>)

}
