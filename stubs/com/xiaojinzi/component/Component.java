// Stand-in for the xiaojinzi Component router (not served by the registry). init() registers the
// modules: with autoRegisterModule it finds the generated module classes (annotated
// @ComponentGeneratedAnno) in com.xiaojinzi.component.impl.application/.service on the class path,
// creates the application modules by priority and then the service modules, whose onCreate fills
// ServiceManager. It also reads @RouterAnno from the activities the manifest declares, so that
// Router.withApi can route to them. Class-path scanning works on the JVM (Robolectric), not on a
// device, where the real library lists the modules at build time.
package com.xiaojinzi.component;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.impl.application.ModuleApplicationImpl;
import com.xiaojinzi.component.impl.service.ModuleServiceImpl;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class Component {

    private static final String TAG = "Component";
    private static final String APPLICATION_PACKAGE = "com.xiaojinzi.component.impl.application";
    private static final String SERVICE_PACKAGE = "com.xiaojinzi.component.impl.service";

    private static Config config;
    private static boolean debug;
    private static final List<ModuleApplicationImpl> APPLICATION_MODULES = new ArrayList<>();
    private static final List<ModuleServiceImpl> SERVICE_MODULES = new ArrayList<>();
    // "host/path" and "path" to the activity class that carries @RouterAnno
    private static final Map<String, Class<? extends Activity>> ROUTES = new HashMap<>();

    private Component() {
    }

    public static synchronized void init(boolean isDebug, Config config) {
        if (Component.config != null) {
            if (Component.config.getApplication() == config.getApplication()) {
                return;
            }
            // a new Application (e.g. the next Robolectric test): drop the old one's modules and routes
            destroyModules();
        }
        Component.debug = isDebug;
        Component.config = config;
        Application application = config.getApplication();
        if (config.isAutoRegisterModule()) {
            registerModules(application);
        }
        registerRoutes(application);
    }

    public static Config getConfig() {
        return config;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * The activity registered for a route, or null. Looks up "host/path" first, then the path alone.
     */
    public static synchronized Class<? extends Activity> findRoute(String host, String path) {
        Class<? extends Activity> target = null;
        if (!TextUtils.isEmpty(host)) {
            target = ROUTES.get(host + "/" + path);
        }
        if (target == null) {
            target = ROUTES.get(path);
        }
        return target;
    }

    private static void destroyModules() {
        for (ModuleServiceImpl module : SERVICE_MODULES) {
            module.onDestroy();
        }
        for (ModuleApplicationImpl module : APPLICATION_MODULES) {
            module.onDestroy();
        }
        SERVICE_MODULES.clear();
        APPLICATION_MODULES.clear();
        ROUTES.clear();
    }

    private static void registerModules(Application application) {
        List<ModuleApplicationImpl> applications = new ArrayList<>();
        for (String name : findGeneratedClasses(APPLICATION_PACKAGE)) {
            Object module = newModule(name);
            if (module instanceof ModuleApplicationImpl) {
                applications.add((ModuleApplicationImpl) module);
            }
        }
        // higher priority first, as the real module manager orders them
        Collections.sort(applications, (a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        for (ModuleApplicationImpl module : applications) {
            module.onCreate(application);
            APPLICATION_MODULES.add(module);
        }
        for (String name : findGeneratedClasses(SERVICE_PACKAGE)) {
            Object module = newModule(name);
            if (module instanceof ModuleServiceImpl) {
                ((ModuleServiceImpl) module).onCreate(application);
                SERVICE_MODULES.add((ModuleServiceImpl) module);
            }
        }
    }

    private static Object newModule(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            if (!clazz.isAnnotationPresent(ComponentGeneratedAnno.class)) {
                return null;
            }
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            // a module whose classes are not in this build is skipped, like a module not included
            Log.w(TAG, "module " + className + " not registered: " + e);
            return null;
        }
    }

    /** Top-level class names in a package, from every class-path directory or jar that holds it. */
    private static TreeSet<String> findGeneratedClasses(String packageName) {
        TreeSet<String> names = new TreeSet<>();
        String dir = packageName.replace('.', '/');
        try {
            ClassLoader loader = Component.class.getClassLoader();
            Enumeration<URL> urls = loader.getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                    if (files == null) {
                        continue;
                    }
                    for (File file : files) {
                        addClassName(names, packageName, file.getName());
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        int slash = entry.lastIndexOf('/');
                        if (slash > 0 && entry.substring(0, slash).equals(dir)) {
                            addClassName(names, packageName, entry.substring(slash + 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot list " + packageName + ": " + e);
        }
        return names;
    }

    private static void addClassName(TreeSet<String> names, String packageName, String fileName) {
        if (fileName.endsWith(".class") && fileName.indexOf('$') < 0) {
            String simple = fileName.substring(0, fileName.length() - ".class".length());
            if (simple.endsWith("ModuleAppGeneratedDefault") || simple.endsWith("ServiceGenerated")) {
                names.add(packageName + "." + simple);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void registerRoutes(Application application) {
        ActivityInfo[] activities = null;
        try {
            PackageInfo info = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
            activities = info.activities;
        } catch (Exception e) {
            Log.w(TAG, "cannot read the activities: " + e);
        }
        if (activities == null) {
            return;
        }
        for (ActivityInfo activity : activities) {
            try {
                Class<?> clazz = Class.forName(activity.name, false, Component.class.getClassLoader());
                RouterAnno anno = clazz.getAnnotation(RouterAnno.class);
                if (anno == null || !Activity.class.isAssignableFrom(clazz)) {
                    continue;
                }
                Class<? extends Activity> target = (Class<? extends Activity>) clazz;
                synchronized (Component.class) {
                    if (!TextUtils.isEmpty(anno.hostAndPath())) {
                        ROUTES.put(anno.hostAndPath(), target);
                        String hostAndPath = anno.hostAndPath();
                        ROUTES.put(hostAndPath.substring(hostAndPath.indexOf('/') + 1), target);
                    }
                    if (!TextUtils.isEmpty(anno.path())) {
                        ROUTES.put(anno.path(), target);
                        if (!TextUtils.isEmpty(anno.host())) {
                            ROUTES.put(anno.host() + "/" + anno.path(), target);
                        }
                    }
                }
            } catch (Throwable ignored) {
                // activities of modules not in this build
            }
        }
    }
}
