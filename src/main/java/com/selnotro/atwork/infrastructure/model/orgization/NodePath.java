package com.selnotro.atwork.infrastructure.model.orgization;

/**
 * One step of the path shown above the organisation tree: node id and its name.
 */
public class NodePath {

    public String mNodePathId;

    public String mNodePathName;
}
