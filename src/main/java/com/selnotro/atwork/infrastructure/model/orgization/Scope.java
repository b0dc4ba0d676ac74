package com.selnotro.atwork.infrastructure.model.orgization;

import com.selnotro.atwork.infrastructure.model.ShowListItem;

/**
 * A range picked in the organisation picker: a whole organisation node (isOrg, organization) or
 * one employee, with the node path it stands for.
 */
public class Scope {

    public String id;

    public boolean isOrg;

    public ShowListItem organization;

    public ShowListItem employee;

    /**
     * Node ids from the top, separated by "/".
     */
    public String path;
}
