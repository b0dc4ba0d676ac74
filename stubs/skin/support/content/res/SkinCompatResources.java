// Stand-in for Android-skin-support (not served by the registry): resolves colours and drawables
// for the current skin: the loaded strategy's value first, the app's own resource otherwise.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import skin.support.SkinCompatManager;

/**
 * One shared instance holds the skin set by setupSkin. Each lookup asks that strategy, passing the
 * stored skin name, and falls back to the app's own resource for the same id when the strategy
 * gives null or none is set.
 */
public class SkinCompatResources {

    private static final SkinCompatResources INSTANCE = new SkinCompatResources();

    private Resources resources;
    private String skinPkgName = "";
    private String skinName = "";
    private SkinCompatManager.SkinLoaderStrategy strategy;

    private SkinCompatResources() {
    }

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    public void setupSkin(Resources resources, String pkgName, String skinName,
                          SkinCompatManager.SkinLoaderStrategy strategy) {
        this.resources = resources;
        this.skinPkgName = pkgName == null ? "" : pkgName;
        this.skinName = skinName == null ? "" : skinName;
        this.strategy = strategy;
    }

    public SkinCompatManager.SkinLoaderStrategy getStrategy() {
        return strategy;
    }

    public String getSkinPkgName() {
        return skinPkgName;
    }

    public Resources getSkinResources() {
        return resources;
    }

    public static int getColor(Context context, int resId) {
        return INSTANCE.getSkinColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return INSTANCE.getSkinColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return INSTANCE.getSkinDrawable(context, resId);
    }

    /**
     * Only the strategy and the app are consulted: this stub never reads the skin Resources or
     * package name kept by setupSkin, unlike the library, which also looks the entry up in the
     * loaded skin package.
     */
    private int getSkinColor(Context context, int resId) {
        SkinCompatManager.SkinLoaderStrategy current = strategy;
        if (current != null) {
            ColorStateList color = current.getColor(context, skinName, resId);
            if (color != null) {
                return color.getDefaultColor();
            }
        }
        return ContextCompat.getColor(context, resId);
    }

    private ColorStateList getSkinColorStateList(Context context, int resId) {
        SkinCompatManager.SkinLoaderStrategy current = strategy;
        if (current != null) {
            ColorStateList color = current.getColorStateList(context, skinName, resId);
            if (color != null) {
                return color;
            }
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    private Drawable getSkinDrawable(Context context, int resId) {
        SkinCompatManager.SkinLoaderStrategy current = strategy;
        if (current != null) {
            Drawable drawable = current.getDrawable(context, skinName, resId);
            if (drawable != null) {
                return drawable;
            }
        }
        return AppCompatResources.getDrawable(context, resId);
    }
}
