/*
 * Parcelable federated user that extends FederationBaseUser with a nullable list of companies and
 * derives its display text from the first company. name and avatarMedia are mutable overrides, so
 * a parcel carries whatever values they hold when it is written. writeToParcel and Creator share
 * one layout: eight strings in constructor order, then a presence flag, a count and each company
 * in turn. getInfo overrides the base method to return the first company's first job title.
 */
package com.selnotro.atwork.infrastructure.model.federation

import android.os.Parcel
import android.os.Parcelable

class FederationUser(override val federationId: String,
                     override val federationUserId: String,
                     name: String,
                     override val pinyin: String?,
                     override val initial: String?,
                     avatarMedia: String?,
                     override val sourceDomainId: String,
                     override val sourceUserId: String,
                     var companies: List<FederationCompany>?): FederationBaseUser(
    federationId,
    federationUserId,
    name,
    avatarMedia,
    pinyin,
    initial,
    sourceDomainId,
    sourceUserId) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FederationUser> = Creator()
    }

    class Creator : Parcelable.Creator<FederationUser> {
        override fun createFromParcel(parcel: Parcel): FederationUser {
            return FederationUser(
                parcel.readString(),
                parcel.readString(),
                parcel.readString() ,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                let {
                    // Any nonzero flag means a list follows and 0 restores null, so a null list
                    // and an empty list stay distinct after a round trip.
                    val notNull = parcel.readInt()
                    if (notNull == 0 ) {
                        null
                    } else {
                        val list = mutableListOf<FederationCompany>()
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            // FederationCompany reads its own fields, so it must consume exactly
                            // what company.writeToParcel wrote, or every later company is misread.
                            FederationCompany.CREATOR.createFromParcel(parcel).apply {
                                list.add(this)
                            }
                        }

                        return@let list
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<FederationUser?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Can be reassigned after construction and starts from the constructor argument.
     */
    override var name: String = name
    override var avatarMedia = avatarMedia

    fun getShowCompanyName() = companies?.firstOrNull()?.showName

    fun getFirstJobTitle() = companies?.firstOrNull()?.getFirstJobTitle()

    fun getDisplayInfo(): String? {
        // Example: a first company whose showName is Acme gives "@Acme"; no companies or a null
        // showName gives null.
        return getShowCompanyName()?.run { "@$this" }
    }


    override fun getInfo(): String? {
        return getFirstJobTitle()
    }

    fun isSourceLegal(): Boolean {
        return sourceDomainId.isNotEmpty() && sourceUserId.isNotEmpty()
    }

    fun isDisplayMetaDataDifferent(name: String?, avatar: String?) = name != this.name || avatar != this.avatar

    fun isLegal(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(federationId)
        out.writeString(federationUserId)
        // The order is name, pinyin, initial, then avatarMedia, which follows this class's
        // constructor rather than the base class's argument order.
        out.writeString(name)
        out.writeString(pinyin)
        out.writeString(initial)
        out.writeString(avatarMedia)
        out.writeString(sourceDomainId)
        out.writeString(sourceUserId)
        // Example: two companies write 1, 2, then each company; an empty list writes 1, 0 and
        // nothing more; null writes only 0.
        companies.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)

                it.forEach { company ->
                    company.writeToParcel(out, flags)
                }
            }
        }
    }


}
