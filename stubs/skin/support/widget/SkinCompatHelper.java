// Stand-in for Android-skin-support (not served by the registry): base of the helpers that keep a
// view's resource ids and apply them again through SkinCompatResources on every skin change.
package skin.support.widget;

public abstract class SkinCompatHelper {

    protected static final int INVALID_ID = 0;

    /** Framework resources (package id 0x01) are not skinned: they map to INVALID_ID. */
    public static int checkResourceId(int resId) {
        return (resId >>> 24) == 0x01 ? INVALID_ID : resId;
    }

    public abstract void applySkin();
}
