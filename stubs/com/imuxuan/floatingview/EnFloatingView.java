// Stand-in for EnFloatingView (com.imuxuan:floatingview, not served by the registry): the floating
// magnet view holding one icon; the icon carries the app's id "icon", as the library's layout does.
package com.imuxuan.floatingview;

import android.content.Context;
import android.widget.ImageView;

public class EnFloatingView extends FloatingMagnetView {

    public EnFloatingView(Context context) {
        super(context, null);
        ImageView icon = new ImageView(context);
        int id = context.getResources().getIdentifier("icon", "id", context.getPackageName());
        icon.setId(id != 0 ? id : android.R.id.icon);
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));
    }
}
