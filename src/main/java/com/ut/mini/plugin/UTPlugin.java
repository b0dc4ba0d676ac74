/*
 * Abstract base class holding a private UTPluginContext reference that starts as null.
 */
package com.ut.mini.plugin;

public abstract class UTPlugin {
    private UTPluginContext pluginContext = null;
}
