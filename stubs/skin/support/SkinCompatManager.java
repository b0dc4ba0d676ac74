// Stand-in for Android-skin-support (not served by the registry). withoutActivity() installs a
// view factory on every activity (before AppCompat's): the added inflaters are asked in order for
// each layout tag, AppCompat's inflater builds the rest, and every created view that implements
// SkinCompatSupportable is followed. loadSkin() runs the chosen strategy (which sets up
// SkinCompatResources); each activity's window background is resolved through the skin as it is created,
// and notifyUpdateSkin() sets each open activity's window background again and
// calls applySkin() on the followed views and skinnable activities, so a skin change re-resolves
// their colours and drawables.
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * One manager is kept per Application. Its strategy and inflater lists are shared by every
 * SkinFactory, and factories maps each activity, held weakly and under its own lock, to the
 * factory installed for it. loadSkin uses the last added strategy whose type matches and calls
 * notifyUpdateSkin only when that strategy returns a non-null result.
 */
public class SkinCompatManager {

    private static final String TAG = "SkinCompatManager";
    private static volatile SkinCompatManager instance;

    private final Application application;
    private final List<SkinLoaderStrategy> strategies = new ArrayList<>();
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final Map<Activity, SkinFactory> factories = new WeakHashMap<>();

    public interface SkinLoaderListener {

        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    public interface SkinLoaderStrategy {

        String loadSkinInBackground(Context context, String skinName);

        String getTargetResourceEntryName(Context context, String skinName, int resId);

        ColorStateList getColor(Context context, String skinName, int resId);

        ColorStateList getColorStateList(Context context, String skinName, int resId);

        Drawable getDrawable(Context context, String skinName, int resId);

        int getType();
    }

    private SkinCompatManager(Application application) {
        this.application = application;
    }

    public static SkinCompatManager init(Context context) {
        Application application = (Application) context.getApplicationContext();
        synchronized (SkinCompatManager.class) {
            // one manager per Application (a new one, e.g. in the next Robolectric test, starts afresh)
            if (instance == null || instance.application != application) {
                instance = new SkinCompatManager(application);
            }
        }
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public static SkinCompatManager withoutActivity(Application application) {
        SkinCompatManager manager = init(application);
        manager.registerActivityLifecycle();
        return manager;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        strategies.add(strategy);
        return this;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return inflaters;
    }

    /**
     * This stub runs the strategy and all listener callbacks on the calling thread before
     * returning. The library instead loads the skin on a background task and returns that task.
     */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategyType) {
        if (listener != null) {
            listener.onStart();
        }
        SkinLoaderStrategy strategy = null;
        for (SkinLoaderStrategy candidate : strategies) {
            if (candidate.getType() == strategyType) {
                strategy = candidate;
            }
        }
        if (strategy == null) {
            if (listener != null) {
                listener.onFailed("no skin strategy of type " + strategyType);
            }
            return;
        }
        String loaded;
        try {
            loaded = strategy.loadSkinInBackground(application, skinName);
        } catch (RuntimeException e) {
            Log.w(TAG, "loadSkin failed", e);
            loaded = null;
        }
        if (loaded == null) {
            if (listener != null) {
                listener.onFailed("skin resources not loaded");
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess();
        }
        notifyUpdateSkin();
    }

    public void notifyUpdateSkin() {
        List<Map.Entry<Activity, SkinFactory>> entries;
        synchronized (factories) {
            entries = new ArrayList<>(factories.entrySet());
        }
        for (Map.Entry<Activity, SkinFactory> entry : entries) {
            Activity activity = entry.getKey();
            if (activity == null) {
                continue;
            }
            updateWindowBackground(activity);
            if (activity instanceof SkinCompatSupportable) {
                ((SkinCompatSupportable) activity).applySkin();
            }
            entry.getValue().applySkin();
        }
    }

    // the open screen's window background is its theme's android:windowBackground, resolved again through the skin
    private static void updateWindowBackground(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int resId = SkinCompatHelper.checkResourceId(a.getResourceId(0, 0));
        a.recycle();
        if (resId == 0) {
            return;
        }
        Drawable background = SkinCompatResources.getDrawable(activity, resId);
        if (background != null) {
            activity.getWindow().setBackgroundDrawable(background);
        }
    }

    private void registerActivityLifecycle() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                installFactory(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                installFactory(activity);
                // a screen opens with the skin in force: its page takes the skin's colour as it is made
                updateWindowBackground(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (factories) {
                    factories.remove(activity);
                }
            }
        });
    }

    private void installFactory(Activity activity) {
        synchronized (factories) {
            if (factories.containsKey(activity)) {
                return;
            }
        }
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        if (layoutInflater.getFactory() != null) {
            // another factory came first (e.g. a pre-API-29 host calls back only after AppCompat's)
            return;
        }
        SkinFactory factory = new SkinFactory(activity);
        layoutInflater.setFactory2(factory);
        synchronized (factories) {
            factories.put(activity, factory);
        }
    }

    private final class SkinFactory implements LayoutInflater.Factory2 {

        private final WeakReference<Activity> activity;
        private final List<WeakReference<SkinCompatSupportable>> views = new ArrayList<>();

        SkinFactory(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = null;
            for (SkinLayoutInflater inflater : inflaters) {
                view = inflater.createView(context, name, attrs);
                if (view != null) {
                    break;
                }
            }
            if (view == null) {
                Activity host = activity.get();
                if (host instanceof AppCompatActivity) {
                    view = ((AppCompatActivity) host).getDelegate().createView(parent, name, context, attrs);
                }
            }
            if (view instanceof SkinCompatSupportable) {
                synchronized (views) {
                    views.add(new WeakReference<>((SkinCompatSupportable) view));
                }
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }

        void applySkin() {
            List<SkinCompatSupportable> live = new ArrayList<>();
            synchronized (views) {
                Iterator<WeakReference<SkinCompatSupportable>> iterator = views.iterator();
                while (iterator.hasNext()) {
                    SkinCompatSupportable view = iterator.next().get();
                    if (view == null) {
                        iterator.remove();
                    } else {
                        live.add(view);
                    }
                }
            }
            for (SkinCompatSupportable view : live) {
                view.applySkin();
            }
        }
    }
}
