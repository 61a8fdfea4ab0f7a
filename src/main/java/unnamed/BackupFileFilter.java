/*
 * Accepts any path whose name ends with ".bup" (case-sensitive); the constructor keeps nothing
 * from its argument.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public class BackupFileFilter implements FileFilter {

    public BackupFileFilter(ProxyConfig proxyConfig) {

    }

    @Override
    public boolean accept(File pathname) {
        return pathname.getName().endsWith(".bup");
    }
}
