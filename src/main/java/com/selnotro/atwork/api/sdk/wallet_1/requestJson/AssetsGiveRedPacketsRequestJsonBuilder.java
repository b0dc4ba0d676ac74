/*
 * Fills one AssetsGiveRedPacketsRequestJson, created in the constructor, for handing out red
 * packets. Chained with-calls set its amount, quantity, type, cover, summary and conversation and
 * append metadata attributes, and build returns it. The plain setters store whatever they get,
 * including null. A later call to the same setter overwrites the earlier value, while withMeta
 * calls accumulate.
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson;

import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.model.SourceInfo;
import com.selnotro.atwork.infrastructure.model.wallet_1.AssetsInfo;
import com.selnotro.atwork.infrastructure.model.wallet_1.AssetsInfoKt;
import com.selnotro.atwork.infrastructure.model.wallet_1.RedEnvelopeType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.Metadata;

import java.util.ArrayList;
import java.util.Map;

public final class AssetsGiveRedPacketsRequestJsonBuilder {
    private AssetsGiveRedPacketsRequestJson assetsGiveRedPacketsRequestJson;

    private AssetsGiveRedPacketsRequestJsonBuilder() {
        assetsGiveRedPacketsRequestJson = new AssetsGiveRedPacketsRequestJson();
    }

    public static AssetsGiveRedPacketsRequestJsonBuilder anAssetsGiveRedPacketsRequestJson() {
        return new AssetsGiveRedPacketsRequestJsonBuilder();
    }

    public AssetsGiveRedPacketsRequestJsonBuilder withAmount(Long amount) {
        assetsGiveRedPacketsRequestJson.setAmount(amount);
        return this;
    }

    /**
     * Both withConversation overloads end here, so a later call of either replaces the
     * conversation set by an earlier one.
     */
    public AssetsGiveRedPacketsRequestJsonBuilder withConversation(AssetsInfo conversation) {
        assetsGiveRedPacketsRequestJson.setConversation(conversation);
        return this;
    }

    public AssetsGiveRedPacketsRequestJsonBuilder withCover(String cover) {
        assetsGiveRedPacketsRequestJson.setCover(cover);
        return this;
    }

    public AssetsGiveRedPacketsRequestJsonBuilder withQuantity(Long quantity) {
        assetsGiveRedPacketsRequestJson.setQuantity(quantity);
        return this;
    }

    public AssetsGiveRedPacketsRequestJsonBuilder withSummary(String summary) {
        assetsGiveRedPacketsRequestJson.setSummary(summary);
        return this;
    }

    public AssetsGiveRedPacketsRequestJsonBuilder withType(RedEnvelopeType type) {
        assetsGiveRedPacketsRequestJson.setType(type);
        return this;
    }

    /**
     * Converts the chat source into an AssetsInfo with AssetsInfoKt.fromSourceInfo and stores that
     * through the AssetsInfo overload.
     */
    public AssetsGiveRedPacketsRequestJsonBuilder withConversation(SourceInfo sourceInfo) {

        return withConversation(AssetsInfoKt.fromSourceInfo(sourceInfo));
    }

    /**
     * Skips null or empty values. Each kept pair becomes a map from Metadata.singleDataMap and is
     * appended in call order, starting a new list when the request has none.
     */
    public AssetsGiveRedPacketsRequestJsonBuilder withMeta(String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            Map<String, String> attribute = Metadata.singleDataMap(name, value);
            ArrayList<Map<String, String>> attributes = assetsGiveRedPacketsRequestJson.getAttributes();
            if (null == attributes) {
                attributes = new ArrayList<>();
            }
            attributes.add(attribute);
            assetsGiveRedPacketsRequestJson.setAttributes(attributes);
        }
        return this;
    }


    /**
     * Hands back the same instance the setters filled, so changes made through the builder after
     * this call show up in it.
     */
    public AssetsGiveRedPacketsRequestJson build() {
        return assetsGiveRedPacketsRequestJson;
    }
}
