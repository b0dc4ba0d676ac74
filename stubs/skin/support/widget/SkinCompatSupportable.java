// Stand-in for Android-skin-support (not served by the registry): a view (or other object) that
// re-reads its skinned resources when SkinCompatManager.notifyUpdateSkin() runs.
package skin.support.widget;

public interface SkinCompatSupportable {

    void applySkin();
}
