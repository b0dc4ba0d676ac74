/*
 * Marker interface that ties the V2TAliPlugin plugin type to V2TBasePlugin.
 */
package com.selnotro.atwork.infrastructure.plugin.v2t;

    public interface V2TAliPlugin$IV2TAli extends V2TBasePlugin {

    }
