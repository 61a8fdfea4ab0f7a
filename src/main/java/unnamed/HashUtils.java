/*
 * Computes a file's MD5 digest as lowercase hex: getFileMD5 maps the whole file read-only, feeds
 * the mapping to MessageDigest and passes the raw digest to bytes2Hex.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 类描述: md5相关
 */
public class HashUtils {
    public static String bytes2Hex(byte[] bytes) {
        // Two characters per byte, so a 16-byte MD5 digest becomes 32 characters.
        char[] hexChars = new char[(bytes.length << 1)];
        char[] toDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        int pos = 0;
        for (int index = 0; index < bytes.length; index++) {
            int next = pos + 1;
            // High nibble first, so byte 0xA3 gives 'a' then '3'; the mask with 15 discards sign
            // bits that the shift carries in for negative bytes.
            hexChars[pos] = toDigits[(bytes[index] >>> 4) & 15];
            pos = next + 1;
            hexChars[next] = toDigits[bytes[index] & 15];
        }
        return new String(hexChars);
    }

    public static String getFileMD5(File file) {
        // A missing file yields the empty string, the same result as a failed read.
        if (!file.exists()) {
            return "";
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            MappedByteBuffer byteBuffer = inputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(byteBuffer);
            return bytes2Hex(instance.digest());
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused) {
                }
            }
        }
        // Reached only after a caught exception, so callers cannot tell a failure from a missing
        // file.
        return "";
    }


}
