/*
 * Login page settings parsed from JSON through createInstance, which returns null for no object
 * and otherwise passes the object's string form to JsonUtil. The class is also Parcelable. The
 * only parcel content is one int: writeToParcel writes it, and createFromParcel reads it and
 * returns a new default instance. As a result, none of the parsed fields travel through a parcel.
 */
package com.selnotro.atwork.infrastructure.beeworks

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.google.gson.annotations.SerializedName

import org.json.JSONObject

class BeeWorksLoginPage : Parcelable {
    @JvmField
    @SerializedName("multi_domain")
    var multiDomain = false

    @SerializedName("registerUrl")
    private var registerUrl: String? = null

    @SerializedName("bottomTip")
    val bottomTip: String? = null

    @SerializedName("custom")
    private var customer: String? = null

    /**
     * The serialized names backgroupColor and backgroupImage must stay as written to match the
     * incoming JSON keys.
     */
    @SerializedName("backgroupColor")
    private var backgroundColor: String? = null

    @SerializedName("defaultRegisterUrl")
    private var defaultRegisterUrl: String? = null

    @SerializedName("backgroupImage")
    private var backgroundImage: String? = null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // write an arbitrary value to be read back
        out.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BeeWorksLoginPage> = object : Parcelable.Creator<BeeWorksLoginPage> {
            override fun createFromParcel(parcel: Parcel): BeeWorksLoginPage? {
                // Reads the single int that writeToParcel wrote, so writes and reads stay paired.
                // The value is thrown away.
                parcel.readInt()
                return BeeWorksLoginPage()
            }

            override fun newArray(size: Int): Array<BeeWorksLoginPage?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun createInstance(jsonObject: JSONObject?): BeeWorksLoginPage? {
            // Unlike BeeWorksFile.createInstance, no object yields null here, so callers must
            // handle a null result.
            return if (jsonObject == null) {
                null
            } else {
                JsonUtil.fromJson(jsonObject.toString(), BeeWorksLoginPage::class.java)
            }
        }
    }
}
