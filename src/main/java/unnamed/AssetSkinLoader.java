/*
 * Supplies skin files from the app's bundled assets. getSkinPath copies the asset of the same name
 * under the skins folder into the skin directory and returns the copy's absolute path. No resource
 * entry name is mapped (null), and the type code is 0.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetSkinLoader extends AbstractSkinLoader {

    @Override
    public String getTargetResourceEntryName(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getSkinPath(Context context, String skinName) {
        // 从assets复制皮肤文件
        String targetPath = copySkinFromAssets(context, skinName);
        return targetPath;
    }

    public final String copySkinFromAssets(Context context, String skinName) {
        String path = SkinFileUtils.getSkinDir(context);
        File target = new File(path, skinName);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            String realPath = "skins" + File.separator + skinName;
            is = context.getAssets().open(realPath);
            fos = new FileOutputStream(target.getAbsolutePath());
            // Copies in 1024-byte chunks until read returns -1. Writing only len bytes keeps a
            // short last chunk from being padded.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            is.close();
        } catch (IOException e) {
            // The IOException is only printed, and the same target path is returned whether or not
            // the copy finished.
            e.printStackTrace();
        }
        return target.getAbsolutePath();
    }
}
