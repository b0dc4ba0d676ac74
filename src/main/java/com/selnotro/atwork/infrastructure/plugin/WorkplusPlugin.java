package com.selnotro.atwork.infrastructure.plugin;

/**
 * Marks an optional feature module that is found at run time (by class name) instead of being
 * linked directly; see WorkplusPluginCore.
 */
public interface WorkplusPlugin {
}
