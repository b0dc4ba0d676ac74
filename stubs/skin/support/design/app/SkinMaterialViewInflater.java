// Stand-in for Android-skin-support (not served by the registry): the library's inflater for
// the Material widgets. The library's own skin-aware widget set is not part of this stand-in, so it declines
// every tag (null) and the stock views are inflated; the project's views that implement
// SkinCompatSupportable are still followed by the skin factory.
package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
