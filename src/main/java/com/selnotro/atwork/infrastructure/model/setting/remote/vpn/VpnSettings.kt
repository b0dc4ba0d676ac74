/*
 * Holds one VPN configuration that Gson fills from the JSON keys in the annotations, and lets it
 * pass between Android components as a Parcelable. The query methods derive flags from the owner,
 * the type, the credential type and from key/value entries in params, which are matched by key
 * ignoring case. writeToParcel and Creator.createFromParcel must use exactly the same field order,
 * and each nullable object is preceded by a 0/1 presence int, so a new field has to be added at
 * the same position in both.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.vpn

import android.os.Parcel
import android.os.Parcelable

import com.velbevan.ktx.string.isNotNullAndEmpty
import com.google.gson.annotations.SerializedName

/**
 * vpnCertificate and owner are private and lack JvmField, so outside code reaches owner only
 * through isFromDomain and the certificate only through equals, hashCode, toString and parceling.
 */
class VpnSettings(
    @JvmField
    @SerializedName("id")
    var id: String? = "",
    @JvmField
    @SerializedName("name")
    var name: String? = "",
    @JvmField
    @SerializedName("chief")
    var chief: Boolean = false,
    @JvmField
    @SerializedName("type")
    var type: String? = null,
    @JvmField
    @SerializedName("host")
    var host: String? = null,
    @JvmField
    @SerializedName("port")
    var port: Int = 0,
    @JvmField
    @SerializedName("credentials")
    var vpnCredentials: VpnCredentials? = null,
    @SerializedName("certificate")
    private var vpnCertificate: VpnCertificate? = null,
    @JvmField
    @SerializedName("white_lists")
    var whiteLists: List<String>? = null,
    @JvmField
    @SerializedName("apps")
    var apps: List<String>? = null,
    @JvmField
    @SerializedName("params")
    var params: List<VpnParam>? = null,
    @SerializedName("owner")
    private var owner: VpnSettingOwner? = null
) : Parcelable {

    /**
     * A null owner counts as not from the domain, because the comparison with true turns a null
     * result into false.
     */
    fun isFromDomain() = owner?.isFromDomain() == true

    /**
     * Compares ignoring case; a null id matches only a null vpnId.
     */
    fun isSelected(vpnId: String?) = id.equals(vpnId, true)

    /**
     * OpenVPN is never editable. Any other type is editable only when credentials exist and their
     * type equals OTHER ignoring case: type "ipsec" with credential type "other" gives true, and
     * with null credentials gives false.
     */
    fun canEdit(): Boolean {
        if (VpnType.OPENVPN.toString().equals(type, true)) {
            return false
        }

        // For any type other than OpenVPN, missing credentials mean the setting is not editable.
        if (VpnCredentialType.OTHER.toString().equals(vpnCredentials?.type, true)) {
            return true
        }

        return false
    }

    /**
     * There is no null check, so a null host with port 0 renders as "null:0".
     */
    val address: String
        get() = "${host}:${port}"

    /**
     * Only the first entry with a matching key counts, and only the exact value "1" means true.
     * "true", " 1" or a missing entry all give false.
     */
    fun needConnectedBeforeLogin() = params?.firstOrNull { "CONNECTED_BEFORE_LOGIN".equals(it.key, true) }?.let {
        return@let it.value == "1"
    } ?: false

    // Defaults to logging out when the param is absent
    fun needLogoutAfterAppClose() = params?.firstOrNull { "LOGOUT_AFTER_APP_CLOSE".equals(it.key, true) }?.let {
        return@let it.value == "1"
    } ?: true

    fun needPwdWithTemplate() = getConnectPwdTemplate().isNotNullAndEmpty()

    /**
     * Returns null both when params is null and when no key matches, so callers cannot tell these
     * two cases apart.
     */
    fun getConnectPwdTemplate() = params?.firstOrNull { "CONNECT_PWD_TEMPLATE".equals(it.key, true) }?.value

    fun needUsernameWithTemplate() = getConnectUsernameTemplate().isNotNullAndEmpty()

    fun getConnectUsernameTemplate() = params?.firstOrNull { "CONNECT_USERNAME_TEMPLATE".equals(it.key, true) }?.value

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the same twelve fields that hashCode folds, so a field added to one must also go
     * into the other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VpnSettings) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (chief != other.chief) return false
        if (type != other.type) return false
        if (host != other.host) return false
        if (port != other.port) return false
        if (vpnCredentials != other.vpnCredentials) return false
        if (vpnCertificate != other.vpnCertificate) return false
        if (whiteLists != other.whiteLists) return false
        if (apps != other.apps) return false
        if (params != other.params) return false
        if (owner != other.owner) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses a multiply-by-31 fold in which each null field contributes 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + chief.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (host?.hashCode() ?: 0)
        result = 31 * result + port.hashCode()
        result = 31 * result + (vpnCredentials?.hashCode() ?: 0)
        result = 31 * result + (vpnCertificate?.hashCode() ?: 0)
        result = 31 * result + (whiteLists?.hashCode() ?: 0)
        result = 31 * result + (apps?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (owner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VpnSettings(id=$id, name=$name, chief=$chief, type=$type, host=$host, port=$port, vpnCredentials=$vpnCredentials, vpnCertificate=$vpnCertificate, whiteLists=$whiteLists, apps=$apps, params=$params, owner=$owner)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeInt(if (chief) 1 else 0)
        out.writeString(type)
        out.writeString(host)
        out.writeInt(port)
        // The 0 or 1 marker tells createFromParcel whether a nested object body follows.
        if (vpnCredentials == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            vpnCredentials!!.writeToParcel(out, flags)
        }
        if (vpnCertificate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            vpnCertificate!!.writeToParcel(out, flags)
        }
        // writeStringList handles null by itself, so these lists get no marker;
        // createStringArrayList on the read side restores either null or an ArrayList.
        out.writeStringList(whiteLists)
        out.writeStringList(apps)
        if (params == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes before the elements so the reader loops exactly that many times. For
            // example, two params write 1, then 2, then two param bodies.
            out.writeInt(params!!.size)
            for (value in params!!) {
                value.writeToParcel(out, flags)
            }
        }
        if (owner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            owner!!.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<VpnSettings> {
        override fun createFromParcel(parcel: Parcel): VpnSettings {
            // Arguments are read by position in the constructor's parameter order, which matches
            // the write order.
            return VpnSettings(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    VpnCredentials.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    VpnCertificate.CREATOR.createFromParcel(parcel)
                },
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<VpnParam>(size)
                    repeat(size) {
                        list.add(VpnParam.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    VpnSettingOwner.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<VpnSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VpnSettings> = Creator()
    }
}
