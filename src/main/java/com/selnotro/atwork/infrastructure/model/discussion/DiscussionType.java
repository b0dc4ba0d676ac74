package com.selnotro.atwork.infrastructure.model.discussion;

/**
 * Kinds of discussion: a plain group, an organisation's internal group, a system group, or one
 * created from a template.
 */
public enum DiscussionType {
    NORMAL,
    INTERNAL_ORG,
    SYSTEM,
    TEMPLATE;

    /**
     * The type named by value (case-insensitive); NORMAL for null or anything else.
     */
    public static DiscussionType toType(String value) {
        if (null != value) {
            for (DiscussionType type : values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
        }
        return NORMAL;
    }
}
