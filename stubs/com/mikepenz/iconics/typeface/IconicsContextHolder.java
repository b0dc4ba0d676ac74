// Stand-in for Iconics' IconicsContextHolder (older Iconics; the served 5.3.0 has IconicsHolder
// instead): the application context that Iconics was initialised with.
package com.mikepenz.iconics.typeface;

import android.content.Context;

public class IconicsContextHolder {

    public static Context getApplicationContext() {
        return IconicsHolder.getApplicationContext();
    }

}
