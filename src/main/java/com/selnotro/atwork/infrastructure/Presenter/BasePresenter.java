package com.selnotro.atwork.infrastructure.Presenter;

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

import java.util.Map;

/**
 * A feature module's presenter, created by class name (WorkplusPluginCore.registerPresenterPlugin);
 * it names the plugin interfaces it serves.
 */
public abstract class BasePresenter {

    /** The plugin interfaces this presenter implements, each to this instance. */
    public abstract Map<Class<? extends WorkplusPlugin>, WorkplusPlugin> getWorkplusPlugin();
}
