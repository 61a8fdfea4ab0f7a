/*
 * Reads files bundled in the app's assets through the Context's AssetManager. One method streams
 * an asset into a file at a given path. Another loads a whole asset into a byte array. close()
 * closes any Closeable without letting an IOException escape.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetFileUtils {

    /**
     * A null argument is ignored, and an IOException from close() is printed rather than rethrown.
     */
    public static void close(Closeable c) {
        try {
            if (c != null)
                c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the whole asset was copied and both streams closed. On any exception
     * it closes whichever streams were opened and returns false. The output file is created before
     * copying starts, so a failure part-way leaves a partly written file at destFilepath.
     */
    public static boolean copyAssetsToFilesystem(Context context, String assetsFilepath, String destFilepath) {

        InputStream istream = null;
        OutputStream ostream = null;

        try {
            istream = context.getAssets().open(assetsFilepath);
            ostream = new FileOutputStream(destFilepath);
            // Copies in 1 KiB chunks: a 2500-byte asset is written as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int length;

            while ((length = istream.read(buffer)) > 0) {
                ostream.write(buffer, 0, length);
            }
            istream.close();
            ostream.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (istream != null)
                    istream.close();
                if (ostream != null)
                    ostream.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return false;
        }

        return true;
    }

    /**
     * Returns the asset's bytes, or null if opening or reading fails. The array is sized from
     * available() and filled by a single read call.
     */
    public static byte[] getAssertsFile(Context mContext, String file) {
        BufferedInputStream bis = null;
        InputStream assetsFile = null;
        byte[] bytes = null;

        try {
            AssetManager assetManager = mContext.getAssets();
            assetsFile = assetManager.open(file);
            if (assetsFile == null) {
                return null;
            }

            bis = new BufferedInputStream(assetsFile);

            int len = bis.available();
            bytes = new byte[len];
            bis.read(bytes);

        } catch (IOException e) {
            // only a failure to open the asset is reported; a failed read just yields null
            if (bis == null) {
                e.printStackTrace();
            }
            // Any IOException discards whatever was read, so callers see null rather than a
            // partial array.
            bytes = null;
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception ex) {
                }
            }
        }

        return bytes;
    }
}
