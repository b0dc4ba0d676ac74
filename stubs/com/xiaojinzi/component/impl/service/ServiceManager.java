// Stand-in for the xiaojinzi Component router (not served by the registry): the service registry.
// Module classes register a Callable per interface (optionally under a name); get() hands the
// object it supplies to callers, null when nothing is registered for the key.
package com.xiaojinzi.component.impl.service;

import com.xiaojinzi.component.support.Callable;

import java.util.HashMap;
import java.util.Map;

public class ServiceManager {

    private static final String DEFAULT_NAME = "";

    private static final Map<Class<?>, Map<String, Callable<?>>> SERVICES = new HashMap<>();

    private ServiceManager() {
    }

    public static <T> void register(Class<T> tClass, Callable<? extends T> callable) {
        register(tClass, DEFAULT_NAME, callable);
    }

    public static synchronized <T> void register(Class<T> tClass, String name, Callable<? extends T> callable) {
        Map<String, Callable<?>> named = SERVICES.get(tClass);
        if (named == null) {
            named = new HashMap<>();
            SERVICES.put(tClass, named);
        }
        named.put(name == null ? DEFAULT_NAME : name, callable);
    }

    public static void unregister(Class<?> tClass) {
        unregister(tClass, DEFAULT_NAME);
    }

    public static synchronized void unregister(Class<?> tClass, String name) {
        Map<String, Callable<?>> named = SERVICES.get(tClass);
        if (named == null) {
            return;
        }
        named.remove(name == null ? DEFAULT_NAME : name);
        if (named.isEmpty()) {
            SERVICES.remove(tClass);
        }
    }

    public static <T> T get(Class<T> tClass) {
        return get(tClass, DEFAULT_NAME);
    }

    public static <T> T get(Class<T> tClass, String name) {
        Callable<?> callable;
        synchronized (ServiceManager.class) {
            Map<String, Callable<?>> named = SERVICES.get(tClass);
            callable = named == null ? null : named.get(name == null ? DEFAULT_NAME : name);
        }
        if (callable == null) {
            return null;
        }
        return tClass.cast(callable.get());
    }
}
