/*
 * Fills one AssetsCollectRedPacketsRequestJson, created in the constructor, through chained
 * with-calls, then hands it out from build. buildFromAssetsRedPacketsResponse builds the collect
 * request from a red-packet response: the logged-in user's show name as payee, plus the response's
 * payer and grab ticket.
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson;

import android.content.Context;
import android.text.TextUtils;

import com.selnotro.atwork.api.sdk.wallet_1.responseJson.AssetsRedPacketsResponse;
import com.selnotro.atwork.infrastructure.model.wallet_1.AttributeTypeKt;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.Metadata;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.util.ArrayList;
import java.util.Map;

public final class AssetsCollectRedPacketsRequestJsonBuilder {
    private AssetsCollectRedPacketsRequestJson assetsCollectRedPacketsRequestJson;

    private AssetsCollectRedPacketsRequestJsonBuilder() {
        assetsCollectRedPacketsRequestJson = new AssetsCollectRedPacketsRequestJson();
    }

    public static AssetsCollectRedPacketsRequestJsonBuilder anAssetsCollectRedPacketsRequestJson() {
        return new AssetsCollectRedPacketsRequestJsonBuilder();
    }

    /**
     * PAYEE is added before PAYER, so when both are non-empty the attributes list holds them in
     * that order. A payer that is null or empty is left out rather than sent blank.
     */
    public static AssetsCollectRedPacketsRequestJson buildFromAssetsRedPacketsResponse(Context context, AssetsRedPacketsResponse assetsRedPacketsResponse) {
        return AssetsCollectRedPacketsRequestJsonBuilder.anAssetsCollectRedPacketsRequestJson().
                withMeta(AttributeTypeKt.getPAYEE(), LoginUserInfo.getInstance().getLoginUserBasic(context).getShowName()).
                withMeta(AttributeTypeKt.getPAYER(), assetsRedPacketsResponse.getPayer()).
                withTicket(assetsRedPacketsResponse.getGrabTicket()).
                build();
    }

    public AssetsCollectRedPacketsRequestJsonBuilder withTicket(String ticket) {
        assetsCollectRedPacketsRequestJson.setTicket(ticket);
        return this;
    }

    /**
     * A null or empty value adds nothing. Otherwise the map Metadata.singleDataMap makes from the
     * pair is appended to the existing list, or to a new one if none is set. Repeating a name
     * appends a second entry.
     */
    public AssetsCollectRedPacketsRequestJsonBuilder withMeta(String name, String value) {
        if(!TextUtils.isEmpty(value)) {
            Map<String, String> attribute = Metadata.singleDataMap(name, value);
            ArrayList<Map<String, String>> attributes = assetsCollectRedPacketsRequestJson.getAttributes();
            if(null == attributes){
                attributes = new ArrayList<>();
            }
            attributes.add(attribute);
            assetsCollectRedPacketsRequestJson.setAttributes(attributes);
        }
        return this;
    }


    /**
     * Returns the held object itself, not a copy, so with-calls made after build still change it.
     */
    public AssetsCollectRedPacketsRequestJson build() {
        return assetsCollectRedPacketsRequestJson;
    }
}
