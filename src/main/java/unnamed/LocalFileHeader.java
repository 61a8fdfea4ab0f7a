/*
 * Value holder for one local file entry's header, with value equality, a hash and a readable dump.
 * Numeric fields are ints except the two sizes and the CRC, which are longs; name and comment are
 * strings and extendedHeaders is an array of byte arrays. The class has no reading logic of its
 * own, so whatever fills the public fields decides their values.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public class LocalFileHeader {

    /**
     * All numeric fields stay 0 until whatever reads the header sets them.
     */
    public int archiverVersionNumber;
    public int minVersionToExtract;
    public int hostOS;
    public int arjFlags;
    public int method;
    public int fileType;
    public int reserved;
    public int dateTimeModified;
    public long compressedSize;
    public long originalSize;
    public long originalCrc32;
    public int fileSpecPosition;
    public int fileAccessMode;
    public int firstChapter;
    public int lastChapter;
    public int extendedFilePosition;
    public int dateTimeAccessed;
    public int dateTimeCreated;
    public int originalSizeEvenForVolumes;

    /**
     * The name of the local file entry.
     */
    public String name;
    /**
     * The comment associated with the local file entry.
     */
    public String comment;

    /**
     * Null until set; equals compares it by content with Arrays.deepEquals, so two null arrays
     * match.
     */
    public byte extendedHeaders[][] = null;

    @Override
    public boolean equals(Object obj) {
        // Equal only to an object of exactly this class, not a subclass, whose every field
        // matches: primitives with !=, name and comment null-safely through Objects.equals, and
        // nested byte arrays element by element.
        return obj == this
               || obj != null && obj.getClass() == getClass()
               && !(((LocalFileHeader) obj).archiverVersionNumber != this.archiverVersionNumber
                   || ((LocalFileHeader) obj).minVersionToExtract != this.minVersionToExtract
                   || ((LocalFileHeader) obj).hostOS != this.hostOS
                   || ((LocalFileHeader) obj).arjFlags != this.arjFlags
                   || ((LocalFileHeader) obj).method != this.method
                   || ((LocalFileHeader) obj).fileType != this.fileType
                   || ((LocalFileHeader) obj).reserved != this.reserved
                   || ((LocalFileHeader) obj).dateTimeModified != this.dateTimeModified
                   || ((LocalFileHeader) obj).compressedSize != this.compressedSize
                   || ((LocalFileHeader) obj).originalSize != this.originalSize
                   || ((LocalFileHeader) obj).originalCrc32 != this.originalCrc32
                   || ((LocalFileHeader) obj).fileSpecPosition != this.fileSpecPosition
                   || ((LocalFileHeader) obj).fileAccessMode != this.fileAccessMode
                   || ((LocalFileHeader) obj).firstChapter != this.firstChapter
                   || ((LocalFileHeader) obj).lastChapter != this.lastChapter
                   || ((LocalFileHeader) obj).extendedFilePosition != this.extendedFilePosition
                   || ((LocalFileHeader) obj).dateTimeAccessed != this.dateTimeAccessed
                   || ((LocalFileHeader) obj).dateTimeCreated != this.dateTimeCreated
                   || ((LocalFileHeader) obj).originalSizeEvenForVolumes != this.originalSizeEvenForVolumes
                   || !Objects.equals(((LocalFileHeader) obj).name, this.name)
                   || !Objects.equals(((LocalFileHeader) obj).comment, this.comment)
                   || !Arrays.deepEquals(((LocalFileHeader) obj).extendedHeaders, this.extendedHeaders));
    }

    @Override
    public int hashCode() {
        // Hashes the name alone, which stays consistent with equals because equal headers share a
        // name; headers with the same name but different fields collide, and a null name hashes to
        // 0.
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; Arrays.toString prints only the outer array, so
        // each inner byte array appears as its default object string.
        return "LocalFileHeader [archiverVersionNumber=" + archiverVersionNumber
                + ", minVersionToExtract=" + minVersionToExtract
                + ", hostOS=" + hostOS
                + ", arjFlags=" + arjFlags
                + ", method=" + method
                + ", fileType=" + fileType
                + ", reserved=" + reserved
                + ", dateTimeModified=" + dateTimeModified
                + ", compressedSize=" + compressedSize
                + ", originalSize=" + originalSize
                + ", originalCrc32=" + originalCrc32
                + ", fileSpecPosition=" + fileSpecPosition
                + ", fileAccessMode=" + fileAccessMode
                + ", firstChapter=" + firstChapter
                + ", lastChapter=" + lastChapter
                + ", extendedFilePosition=" + extendedFilePosition
                + ", dateTimeAccessed=" + dateTimeAccessed
                + ", dateTimeCreated=" + dateTimeCreated
                + ", originalSizeEvenForVolumes=" + originalSizeEvenForVolumes
                + ", name=" + name
                + ", comment=" + comment
                + ", extendedHeaders=" + Arrays.toString(extendedHeaders) + "]";
    }
}
