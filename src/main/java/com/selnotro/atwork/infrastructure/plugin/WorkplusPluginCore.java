package com.selnotro.atwork.infrastructure.plugin;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of optional feature modules. A module's presenter is registered by class name (so the
 * module may be absent from a build); callers then ask for the interface they need.
 */
public class WorkplusPluginCore {

    private static final List<Object> sPlugins = new ArrayList<>();

    /**
     * Creates the presenter named className (a no-argument class) and registers it. Throws when the
     * class is missing or cannot be created, so callers can tell the module is absent.
     */
    public static void registerPresenterPlugin(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        synchronized (sPlugins) {
            for (Object plugin : sPlugins) {
                if (plugin.getClass().getName().equals(className)) {
                    return;
                }
            }
            Class<?> clazz = Class.forName(className);
            try {
                sPlugins.add(clazz.getDeclaredConstructor().newInstance());
            } catch (NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
                InstantiationException exception = new InstantiationException(className);
                exception.initCause(e);
                throw exception;
            }
        }
    }

    public static void registerPlugin(Object plugin) {
        synchronized (sPlugins) {
            if (!sPlugins.contains(plugin)) {
                sPlugins.add(plugin);
            }
        }
    }

    /**
     * The registered plugin implementing pluginClass, or null.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> T getPlugin(Class<T> pluginClass) {
        synchronized (sPlugins) {
            for (Object plugin : sPlugins) {
                if (pluginClass.isInstance(plugin)) {
                    return (T) plugin;
                }
            }
        }
        return null;
    }

    /**
     * The plugin implementing pluginClass, registering className first when none is registered;
     * null when the module is not in this build.
     */
    @Nullable
    public static <T> T getPluginAndCheckRegisterInstance(Class<T> pluginClass, String className) {
        T plugin = getPlugin(pluginClass);
        if (null != plugin) {
            return plugin;
        }
        try {
            registerPresenterPlugin(className);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            return null;
        }
        return getPlugin(pluginClass);
    }
}
