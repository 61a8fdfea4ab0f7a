/*
 * Plain holder of archive index arrays that map folders, files and packed streams to each other.
 */
package unnamed;

public class StreamMap {
    public int[] folderIndices;		// 每个文件夹的索引
    public int[] firstFileIndices;		// 每个文件夹中第一个文件的序号
    public long[] packedStreamOffsets;		// 每个包流的偏移
    public int[] fileFolderIndices;	// 每个文件所属的文件夹序号

    @Override
    public String toString() {
        // Needs all four arrays set; any null one makes this throw NullPointerException.
        return "StreamMap with indices of "+folderIndices.length+" folders, offsets of "+packedStreamOffsets.length+" packed streams, first files of "+firstFileIndices.length+" folders and folder indices for "+fileFolderIndices.length+" files";
    }

}
