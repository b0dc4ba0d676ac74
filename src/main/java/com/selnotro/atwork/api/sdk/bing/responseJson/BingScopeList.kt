/*
 * Models a response whose result lists type strings, and lets that result pass between Android
 * components as a Parcelable.
 */
package com.selnotro.atwork.api.sdk.bing.responseJson

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class BingScopeList(@SerializedName("result") val result: Result = Result()) : BasicResponseJSON(){

    class Result(@SerializedName("type") val type: ArrayList<String> = arrayListOf()): Parcelable{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The type list is the whole parcelled state of this result.
            parcel.writeStringList(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                // createStringArrayList reads back what writeStringList wrote; a null list read
                // back would throw at the !!.
                return Result(parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }
    }

}
