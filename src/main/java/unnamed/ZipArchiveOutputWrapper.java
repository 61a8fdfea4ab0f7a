/*
 * Wraps an archive output stream so that the first entry written gets a padding extra field placed
 * ahead of its other extra fields.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

public class ZipArchiveOutputWrapper extends ArchiveOutputWrapper {

    public boolean firstEntryWritten = false;

    public ZipArchiveOutputWrapper(OutputStream os) {
        super(os);
    }

    public ZipArchiveOutputWrapper(OutputStream archiveOutputStream, String encoding) {
        super(archiveOutputStream);
        setEncoding(encoding);
    }

    @Override
    public void putArchiveEntry(ArchiveEntry entry) throws IOException {
        // The flag is never reset, so later entries pass through unchanged, and the first entry
        // must be a ZipArchiveEntry for the cast to succeed.
        if (!firstEntryWritten) {
            ((ZipArchiveEntry) entry).addAsFirstExtraField(PaddingExtraField.getInstance());
            firstEntryWritten = true;
        }
        super.putArchiveEntry(entry);
    }
}
