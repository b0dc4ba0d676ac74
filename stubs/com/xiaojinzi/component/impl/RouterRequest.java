// Stand-in for the xiaojinzi Component router (not served by the registry): one navigation:
// where it starts, the route it asks for and the extras it passes.
package com.xiaojinzi.component.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class RouterRequest {

    public final Context context;
    public final Uri uri;
    public final Bundle bundle;

    public RouterRequest(Context context, Uri uri, Bundle bundle) {
        this.context = context;
        this.uri = uri;
        this.bundle = bundle;
    }
}
