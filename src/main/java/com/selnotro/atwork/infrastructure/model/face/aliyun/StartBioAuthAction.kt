/*
 * Builds a face biometric token request. By default the domain is the configured id, the user is
 * read from the login state each time one is constructed, and the ticket is null.
 */
package com.selnotro.atwork.infrastructure.model.face.aliyun

import com.selnotro.atwork.infrastructure.model.face.aliyun.request.GetAliyunFaceBioTokenRequest
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.w6s.ctxApp

class StartBioAuthAction constructor(

    domainId: String = AtworkConfig.DOMAIN_ID,

    userId: String? = LoginUserInfo.getInstance().getLoginUserId(ctxApp),

    ticketId: String? = null
) : GetAliyunFaceBioTokenRequest(domainId, userId, ticketId) {


}
