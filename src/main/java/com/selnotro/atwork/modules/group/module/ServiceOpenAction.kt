/*
 * A parcelable route action whose parcel form is a single constant int, so unparceling gives a new
 * instance with both flags false.
 */
package com.selnotro.atwork.modules.group.module

import android.os.Parcel
import android.os.Parcelable

class ServiceOpenAction: SelectToHandleAction() {

    /**
     * Only this class can set back2Main, but callers can write openChatDetail.
     */
    var back2Main = false
        private set

    var openChatDetail = false


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ServiceOpenAction> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<ServiceOpenAction> {

        override fun createFromParcel(parcel: Parcel): ServiceOpenAction {
            // Reads the int that writeToParcel wrote, keeping the parcel position in step.
            parcel.readInt()
            return ServiceOpenAction()
        }

        override fun newArray(size: Int): Array<ServiceOpenAction?> {
            return arrayOfNulls(size)
        }

    }
}
