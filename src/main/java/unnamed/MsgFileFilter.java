/*
 * Accepts any file whose name ends in ".msg", case-sensitively, whatever its directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public class MsgFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".msg");
    }
}
