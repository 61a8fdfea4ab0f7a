/*
 * Base skin loader strategy whose resource lookups all return null, leaving subclasses to override
 * what they serve. Loading asks the subclass for the skin file path and asks SkinManager for that
 * package's name and Resources. It then passes them, with the skin name and this loader, to
 * SkinEngine. The skin name is returned on success, and null when the file is missing or either
 * lookup fails.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public abstract class AbstractSkinLoader implements SkinManager.SkinLoaderStrategy {

    @Override
    public Drawable getDrawable(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getColor(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public String getTargetResourceEntryName(Context context, String skinName, int resId) {
        return null;
    }


    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        // An empty or null skin name is returned unchanged, without any file check or engine
        // setup.
        if (TextUtils.isEmpty(skinName)) {
            return skinName;
        }
        String skinPkgPath = getSkinPath(context, skinName);
        if (SkinFileUtils.isFileExists(skinPkgPath)) {
            String pkgName = SkinManager.getInstance().getSkinPackageName(skinPkgPath);
            Resources skinResource = SkinManager.getInstance().getSkinResources(skinPkgPath);
            if (skinResource != null && !TextUtils.isEmpty(pkgName)) {
                SkinEngine.getInstance().setupSkin(skinResource, pkgName, skinName, this);
                return skinName;
            }
        }
        return null;
    }

    public abstract String getSkinPath(Context context, String skinName);

    @Override
    public abstract int getType();
}
