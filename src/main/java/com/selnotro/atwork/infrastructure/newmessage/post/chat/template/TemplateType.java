/*
 * Lists the template kinds and maps a string to one of them, falling back to DEFAULT when
 * EnumLookupUtil finds no match.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.template;

import com.selnotro.atwork.infrastructure.utils.EnumLookupUtil;

public enum  TemplateType {

    DEFAULT, WORKPLUS_MEET, MEETING;


    public static TemplateType parse(String templateType) {
        TemplateType lookup = EnumLookupUtil.lookup(TemplateType.class, templateType);
        return null == lookup ? DEFAULT : lookup;
    }
}
