/*
 * Holds a federated user as mapped by Gson, with identity fields, a nested profile and a companies
 * list, all nullable. isLegal reports whether the fields that deserializeFederationUser requires
 * are present. equals, hashCode and toString are written by hand over the same six fields.
 */
package com.selnotro.atwork.infrastructure.model.federation.data

import com.google.gson.annotations.SerializedName

class FederationUserData(
    @SerializedName("federal_id")
    val federalId: String?,
    @SerializedName("user_id")
    val federalUserId: String?,
    @SerializedName("source_domain")
    val sourceDomainId: String?,
    @SerializedName("source_id")
    val sourceUserId: String?,
    @SerializedName("profile")
    val profile: FederationUserProfileData?,
    companies: List<FederationCompanyData>?,
) {

    /**
     * companies comes in as a constructor parameter and backs a property with a private setter, so
     * it can be read anywhere but replaced only from inside this class.
     */
    @SerializedName("companies")
    var companies: List<FederationCompanyData>? = companies
        private set

    /**
     * checkNotNull throws IllegalStateException on the first null, and the catch turns that into
     * false. companies is not checked. Example: a record with a profile but no source_id returns
     * false.
     */
    fun isLegal(): Boolean {
        return try {
            checkNotNull(federalId)
            checkNotNull(federalUserId)
            checkNotNull(sourceDomainId)
            checkNotNull(sourceUserId)
            checkNotNull(profile)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FederationUserData) return false

        if (federalId != other.federalId) return false
        if (federalUserId != other.federalUserId) return false
        if (sourceDomainId != other.sourceDomainId) return false
        if (sourceUserId != other.sourceUserId) return false
        if (profile != other.profile) return false
        if (companies != other.companies) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode on a nullable value gives 0 for null, so missing fields still hash. Each of the
        // six fields is folded in with 31, the same fields equals compares, so equal records hash
        // equally.
        var result = federalId.hashCode()
        result = 31 * result + federalUserId.hashCode()
        result = 31 * result + sourceDomainId.hashCode()
        result = 31 * result + sourceUserId.hashCode()
        result = 31 * result + profile.hashCode()
        result = 31 * result + companies.hashCode()
        return result
    }

    override fun toString(): String {
        return "FederationUserData(federalId=$federalId, federalUserId=$federalUserId, " +
                "sourceDomainId=$sourceDomainId, sourceUserId=$sourceUserId, " +
                "profile=$profile, companies=$companies)"
    }

}
