/*
 * PKWARE ZIP extra field type identified by header ID 0x0014, passed to the parent constructor.
 */
package unnamed;

import org.apache.commons.compress.archivers.zip.PKWareExtraHeader;
import org.apache.commons.compress.archivers.zip.ZipShort;

public class PkwareExtraHeader20 extends PKWareExtraHeader {
    public PkwareExtraHeader20() {
        super(new ZipShort(0x0014));
    }
}
