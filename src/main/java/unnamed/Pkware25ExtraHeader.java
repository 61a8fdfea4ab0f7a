/*
 * Defines a ZIP extra-field header type with header ID 25, based on the PKWareExtraHeader from
 * Commons Compress.
 */
package unnamed;

import org.apache.commons.compress.archivers.zip.PKWareExtraHeader;
import org.apache.commons.compress.archivers.zip.ZipShort;

public class Pkware25ExtraHeader extends PKWareExtraHeader {
    public Pkware25ExtraHeader() {
        super(new ZipShort(25));
    }
}
