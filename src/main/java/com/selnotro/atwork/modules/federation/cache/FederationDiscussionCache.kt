/*
 * Process-wide in-memory store of federation discussions, kept as a map from federation serial
 * number to a map from discussion id to discussion. Writes key the outer map by each discussion's
 * federationId, so readers must pass that same value as the serial number. The OrNull reader
 * leaves the store untouched. getFederationDiscussionData, and through it put, remove and
 * getAllFederationDiscussions, creates and keeps an empty inner map on a miss.
 */
package com.selnotro.atwork.modules.federation.cache

import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion

object FederationDiscussionCache {
    private val federationDiscussions = HashMap<String, HashMap<String, FederationDiscussion>>()
    fun getFederationDiscussionDataOrNull(federationSerialNo: String): HashMap<String, FederationDiscussion>? {
        return federationDiscussions[federationSerialNo]
    }

    fun getFederationDiscussionData(federationSerialNo: String): HashMap<String, FederationDiscussion> {
        return federationDiscussions[federationSerialNo] ?: HashMap<String, FederationDiscussion>().apply {
            federationDiscussions[federationSerialNo] = this
        }
    }

    fun getFederationDiscussion(federationSerialNo: String, federalDiscussionId: String): FederationDiscussion? {
        return getFederationDiscussionDataOrNull(federationSerialNo)?.get(federalDiscussionId)
    }

    fun putFederationDiscussion(federalDiscussion: FederationDiscussion) {
        // Example: federationId f1 with discussionId d1 lands at [f1][d1], and a later put with
        // the same pair replaces it.
        getFederationDiscussionData(federalDiscussion.federationId)[federalDiscussion.discussionId] = federalDiscussion
    }

    fun removeFederationDiscussion(discussionId: String, federationSerialNo: String) {
        getFederationDiscussionData(federationSerialNo).remove(discussionId)

    }

    fun putFederationDiscussions(federalDiscussions: List<FederationDiscussion>) {
        federalDiscussions.forEach {
            putFederationDiscussion(it)
        }
    }

    fun getAllFederationDiscussions(federationSerialNo: String): List<FederationDiscussion> {
        return getFederationDiscussionData(federationSerialNo).values.toList()
    }

    fun clear() {
        federationDiscussions.clear()
    }
}
