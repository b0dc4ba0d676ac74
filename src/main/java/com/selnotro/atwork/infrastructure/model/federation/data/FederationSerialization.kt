/*
 * Converts federation records between their Gson-mapped data classes and the domain models,
 * pairing each deserialize function with a serialize function and exposing both as the extension
 * functions at the bottom. A user passes through a nested profile and a companies list, and each
 * company copies its positions one by one. A flat user form copies the profile fields directly,
 * without nesting. Company lists can also be written to a JSON string and read back, with null
 * passing through unchanged. Deserializing a nested user first requires isLegal, so an incomplete
 * record fails with IllegalArgumentException before any field is copied.
 */
package com.selnotro.atwork.infrastructure.model.federation.data

import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.infrastructure.model.federation.FederationBaseUser
import com.selnotro.atwork.infrastructure.model.federation.FederationCompany
import com.selnotro.atwork.infrastructure.model.federation.FederationCompanyPosition
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Copies the nine shown fields one to one, with no validation or defaults; serializeFederation
 * below is its exact mirror.
 */
fun deserializeFederation(federationData: FederationData): Federation {
    return with(federationData) {
        Federation(
            icon = icon,
            name = name,
            twName = twName,
            enName = enName,
            domainId = domainId,
            code = code,
            serialNo = serialNo,
            region = region,
            endpoint = endpoint,
        )
    }
}

fun serializeFederation(federation: Federation): FederationData {
    return with(federation) {
        FederationData(
            icon = icon,
            name = name,
            twName = twName,
            enName = enName,
            domainId = domainId,
            code = code,
            serialNo = serialNo,
            region = region,
            endpoint = endpoint,
        )
    }
}

fun deserializeFederationUser(federationUserData: FederationUserData): FederationUser {
    // Precondition: federalId, federalUserId, sourceDomainId, sourceUserId and profile must all be
    // non-null, otherwise require throws IllegalArgumentException. This check is why the !!
    // operators below do not throw.
    require(federationUserData.isLegal())

    return with(federationUserData) {
        FederationUser(
            federationId = federalId!!,
            federationUserId = federalUserId!!,
            name = profile!!.name,
            pinyin = profile.pinyin,
            initial = profile.initial,
            avatarMedia = profile.avatar,
            sourceDomainId = sourceDomainId!!,
            sourceUserId = sourceUserId!!,
            companies = companies?.map { it.toFederationCompany() },
        )
    }
}

/**
 * Rebuilds the nested profile from the domain user's name, avatar, pinyin and initial. The
 * profile's enName and twName are left at their null defaults, so those values do not survive a
 * data-to-domain-to-data round trip.
 */
fun serializeFederationUser(federationUser: FederationUser): FederationUserData {
    return with(federationUser) {
        FederationUserData(
            federalId = federationId,
            federalUserId = federationUserId,
            sourceDomainId = sourceDomainId,
            sourceUserId = sourceUserId,
            profile = FederationUserProfileData(
                name = name,
                avatar = avatarMedia,
                pinyin = pinyin,
                initial = initial,
            ),
            companies = companies?.map { it.toFederationCompanyData() },
        )
    }
}

/**
 * Each position keeps only its jobTitle. A null positions list stays null and an empty list stays
 * empty. The data field positions maps to the domain field position.
 */
fun deserializeFederationCompany(federationCompanyData: FederationCompanyData): FederationCompany {
    return with(federationCompanyData) {
        FederationCompany(
            id = id,
            name = name,
            enName = enName,
            twName = twName,
            mobile = mobile,
            email = email,
            position = positions?.map {
                FederationCompanyPosition(
                    jobTitle = it.jobTitle,
                )
            },
        )
    }
}

fun serializeFederationCompany(federationCompany: FederationCompany): FederationCompanyData {
    return with(federationCompany) {
        FederationCompanyData(
            id = id,
            name = name,
            enName = enName,
            twName = twName,
            mobile = mobile,
            email = email,
            positions = position?.map {
                FederationCompanyPositionData(
                    jobTitle = it.jobTitle,
                )
            },
        )
    }
}

/**
 * Accepts any FederationBaseUser and copies its identity and profile fields directly into the flat
 * form. No companies argument is passed here.
 */
fun serializeFederationFlatUser(federationBaseUser: FederationBaseUser): FederationFlatUserData {
    return with(federationBaseUser) {
        FederationFlatUserData(
            federalId = federationId,
            federalUserId = federationUserId,
            name = name,
            avatar = avatarMedia,
            pinyin = pinyin,
            initial = initial,
            sourceUserId = sourceUserId,
            sourceDomainId = sourceDomainId,
        )
    }
}

/**
 * Overload for the flat form. Unlike the nested overload, it runs no legality check and uses no
 * !!. Companies, when present, are mapped through toFederationCompany.
 */
fun deserializeFederationUser(federationFlatUserData: FederationFlatUserData): FederationUser {
    return with(federationFlatUserData) {
        FederationUser(
            federationId = federalId,
            federationUserId = federalUserId,
            name = name,
            avatarMedia = avatar,
            pinyin = pinyin,
            initial = initial,
            sourceUserId = sourceUserId,
            sourceDomainId = sourceDomainId,
            companies = companies?.map { it.toFederationCompany() },
        )
    }
}

/**
 * A null list returns null instead of being handed to JsonUtil.
 */
fun serializeFederationCompaniesToJson(list: List<FederationCompanyData>?): String? {
    return if (list == null) {
        null
    } else {
        JsonUtil.toJson(list)
    }
}

fun deserializeFederationCompaniesFromJson(s: String?): List<FederationCompanyData>? {
    return if (s == null) {
        null
    } else {
        // The anonymous TypeToken subclass keeps the generic List<FederationCompanyData> type at
        // runtime, so Gson builds FederationCompanyData elements rather than generic maps.
        // Malformed JSON makes Gson throw.
        Gson().fromJson(s, object : TypeToken<List<FederationCompanyData>>() {}.type)
    }
}

/**
 * One-line extension wrappers around the functions above, so conversions can be chained, for
 * example data.toFederationUser().toFederationUserData().
 */
fun FederationData.toFederation() = deserializeFederation(this)

fun Federation.toFederationData() = serializeFederation(this)

fun FederationUserData.toFederationUser() = deserializeFederationUser(this)

fun FederationUser.toFederationUserData() = serializeFederationUser(this)

/**
 * The extension is declared on FederationUser, but the function it calls accepts any
 * FederationBaseUser.
 */
fun FederationUser.toFederationFlatUserData() = serializeFederationFlatUser(this)

fun FederationCompanyData.toFederationCompany() = deserializeFederationCompany(this)

fun FederationCompany.toFederationCompanyData() = serializeFederationCompany(this)

/**
 * The two toFederationUser extensions do not clash because their receivers, FederationUserData and
 * FederationFlatUserData, are different types.
 */
fun FederationFlatUserData.toFederationUser() = deserializeFederationUser(this)
