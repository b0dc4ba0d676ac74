/*
 * Declares no members, so its instances carry no state.
 */
package com.ut.mini.plugin;

public class UTPluginContext {
}
