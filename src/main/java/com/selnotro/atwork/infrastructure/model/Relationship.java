package com.selnotro.atwork.infrastructure.model;

/**
 * A relation of the logged-in user to another user of a domain, by type (2: starred contact).
 */
public class Relationship {

    public String mUserId;

    public String mDomainId;

    public int mType;
}
