// Stand-in for the xiaojinzi Component router (not served by the registry): withApi() turns an
// interface annotated with the router annotations (@HostAnno, @PathAnno or @HostAndPathAnno on the
// methods, @ParameterAnno on the arguments) into navigations. A method's Context, Activity or
// Fragment argument is where the navigation starts, a BiCallback argument waits for the result;
// a method returning Navigator leaves navigate() to the caller, any other navigates at once.
package com.xiaojinzi.component.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.anno.router.HostAndPathAnno;
import com.xiaojinzi.component.anno.router.HostAnno;
import com.xiaojinzi.component.anno.router.ParameterAnno;
import com.xiaojinzi.component.anno.router.PathAnno;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

public class Router {

    private Router() {
    }

    /**
     * This stub builds a dynamic proxy that reads the annotations at call time. The Component
     * library instead loads a class that its annotation processor generates for the interface.
     */
    @SuppressWarnings("unchecked")
    public static <T> T withApi(Class<T> apiClass) {
        return (T) Proxy.newProxyInstance(apiClass.getClassLoader(), new Class<?>[]{apiClass},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return apiClass.getName() + "@router";
                        }
                    }
                    Navigator navigator = toNavigator(apiClass, method, args == null ? new Object[0] : args);
                    if (Navigator.class.isAssignableFrom(method.getReturnType())) {
                        return navigator;
                    }
                    navigator.navigate();
                    return null;
                });
    }

    @SuppressWarnings("unchecked")
    private static Navigator toNavigator(Class<?> apiClass, Method method, Object[] args) {
        String host = null;
        String path = null;
        HostAndPathAnno hostAndPath = method.getAnnotation(HostAndPathAnno.class);
        if (hostAndPath != null) {
            String value = hostAndPath.value();
            int slash = value.indexOf('/');
            host = slash < 0 ? null : value.substring(0, slash);
            path = value.substring(slash + 1);
        } else {
            HostAnno methodHost = method.getAnnotation(HostAnno.class);
            HostAnno classHost = apiClass.getAnnotation(HostAnno.class);
            host = methodHost != null ? methodHost.value() : (classHost != null ? classHost.value() : null);
            PathAnno pathAnno = method.getAnnotation(PathAnno.class);
            path = pathAnno != null ? pathAnno.value() : method.getName();
        }
        Context context = null;
        Fragment fragment = null;
        BiCallback<Intent> callback = null;
        Bundle bundle = new Bundle();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String key = null;
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof ParameterAnno) {
                    key = ((ParameterAnno) annotation).value();
                }
            }
            if (key != null) {
                put(bundle, key, arg);
            } else if (arg instanceof Context && context == null) {
                context = (Context) arg;
            } else if (arg instanceof Fragment && fragment == null) {
                fragment = (Fragment) arg;
            } else if (arg instanceof BiCallback) {
                callback = (BiCallback<Intent>) arg;
            }
        }
        return new Navigator(context, fragment, host, path, bundle, callback);
    }

    @SuppressWarnings("unchecked")
    private static void put(Bundle bundle, String key, Object value) {
        if (value == null) {
            bundle.putString(key, null);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof ArrayList && isParcelableList((ArrayList<?>) value)) {
            bundle.putParcelableArrayList(key, (ArrayList<Parcelable>) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            bundle.putString(key, value.toString());
        }
    }

    private static boolean isParcelableList(ArrayList<?> list) {
        for (Object item : list) {
            if (!(item instanceof Parcelable)) {
                return false;
            }
        }
        return true;
    }
}
