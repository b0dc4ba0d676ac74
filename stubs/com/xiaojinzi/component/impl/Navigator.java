// Stand-in for the xiaojinzi Component router (not served by the registry): a prepared navigation
// (what a RouterApi method returns); navigate() starts the target activity through an intent.
// With a BiCallback the target is started for a result: RESULT_OK reports onSuccess with the
// result intent, anything else onCancel; a route that no activity carries reports onError.
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.xiaojinzi.component.Component;

public class Navigator {

    private final Context context;
    private final Fragment fragment;
    private final String host;
    private final String path;
    private final Bundle bundle;
    private final BiCallback<Intent> callback;

    Navigator(Context context, Fragment fragment, String host, String path, Bundle bundle,
              BiCallback<Intent> callback) {
        this.context = context;
        this.fragment = fragment;
        this.host = host;
        this.path = path;
        this.bundle = bundle;
        this.callback = callback;
    }

    /**
     * This stub starts the target directly once the route class is found. The Component library
     * first passes each navigation through its interceptor chain.
     */
    public void navigate() {
        Context start = context != null ? context : (fragment != null ? fragment.requireContext() : null);
        String scheme = Component.getConfig() == null ? "router" : Component.getConfig().getDefaultScheme();
        Uri uri = new Uri.Builder().scheme(scheme).authority(host == null ? "" : host).path(path).build();
        RouterRequest request = new RouterRequest(start, uri, bundle);
        Class<? extends Activity> target = Component.findRoute(host, path);
        if (start == null || target == null) {
            fail(request, new IllegalStateException("no route for " + uri));
            return;
        }
        Intent intent = new Intent(start, target);
        intent.putExtras(bundle);
        if (callback == null) {
            if (findActivity(start) == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            start.startActivity(intent);
            return;
        }
        FragmentManager manager = fragment != null ? fragment.getChildFragmentManager() : null;
        if (manager == null) {
            Activity activity = findActivity(start);
            if (activity instanceof FragmentActivity) {
                manager = ((FragmentActivity) activity).getSupportFragmentManager();
            }
        }
        if (manager == null) {
            fail(request, new IllegalStateException("a result needs a FragmentActivity or Fragment: " + uri));
            return;
        }
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.start(manager, intent, request, callback);
    }

    private void fail(RouterRequest request, Throwable error) {
        if (callback != null) {
            callback.onError(new RouterErrorResult(request, error));
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that starts the target for a result and reports it once. */
    public static class ResultFragment extends Fragment {

        private static final int REQUEST_CODE = 0x7a11;
        private Intent intent;
        private RouterRequest request;
        private BiCallback<Intent> callback;

        void start(FragmentManager manager, Intent intent, RouterRequest request, BiCallback<Intent> callback) {
            this.intent = intent;
            this.request = request;
            this.callback = callback;
            manager.beginTransaction().add(this, "router-result-" + System.identityHashCode(this)).commitNow();
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            BiCallback<Intent> done = callback;
            callback = null;
            if (resultCode == Activity.RESULT_OK) {
                done.onSuccess(new RouterResult(request), data == null ? new Intent() : data);
            } else {
                done.onCancel(request);
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isAdded()) {
                    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                }
            });
        }
    }
}
