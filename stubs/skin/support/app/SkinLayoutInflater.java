// Stand-in for Android-skin-support (not served by the registry): one step of the skin view
// factory; returns a skin-aware view for a layout tag, or null to let the next step decide.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {

    View createView(Context context, String name, AttributeSet attrs);
}
