/*
 * Fills one BillingListRequestJson with the bill filters: income flag, types, paging by skip and
 * limit, and an end time. Types can be set as a raw string or grown from RedEnvelopeType
 * constants.
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson;

import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.model.wallet_1.RedEnvelopeType;

public final class BillingListRequestJsonBuilder {
    private BillingListRequestJson billingListRequestJson;

    private BillingListRequestJsonBuilder() {
        billingListRequestJson = new BillingListRequestJson();
    }

    public static BillingListRequestJsonBuilder aBillingListRequestJson() {
        return new BillingListRequestJsonBuilder();
    }

    public BillingListRequestJsonBuilder withIncome(Boolean income) {
        billingListRequestJson.setIncome(income);
        return this;
    }

    /**
     * Replaces the whole types string. A later withType appends to it, and a later withTypes
     * discards what withType built.
     */
    public BillingListRequestJsonBuilder withTypes(String types) {
        billingListRequestJson.setTypes(types);
        return this;
    }

    public BillingListRequestJsonBuilder withSkip(Integer skip) {
        billingListRequestJson.setSkip(skip);
        return this;
    }

    public BillingListRequestJsonBuilder withLimit(Integer limit) {
        billingListRequestJson.setLimit(limit);
        return this;
    }

    public BillingListRequestJsonBuilder withEnd_time(Long end_time) {
        billingListRequestJson.setEnd_time(end_time);
        return this;
    }

    /**
     * Appends the constants' names, comma-joined, after any types already set. Given existing "A"
     * and constants named B and C, baseTypes is "A," and the result is "A,B,C". An empty array
     * returns the builder unchanged, so no trailing comma is left. The array itself must not be
     * null because its length is read. Duplicate names are not filtered.
     */
    public BillingListRequestJsonBuilder withType(RedEnvelopeType[] types) {
        String billingListTypes = billingListRequestJson.getTypes();
        String baseTypes = "";

        if(!TextUtils.isEmpty(billingListTypes)) {
            baseTypes = baseTypes + billingListTypes + ",";
        }

        // The comma after existing types is only used inside this branch, so it never reaches the
        // request unless a name follows it.
        if(types.length > 0) {
            StringBuilder typeString = new StringBuilder(baseTypes);

            for(int j = 0; j < types.length; ++j) {
                String item = types[j].name();
                if(j == 0) {
                    typeString.append(item);
                } else {
                    typeString.append(",");
                    typeString.append(item);
                }
            }

            return this.withTypes(typeString.toString());
        } else {
            return this;
        }
    }

    public BillingListRequestJson build() {
        return billingListRequestJson;
    }
}
