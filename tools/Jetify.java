/*
 * Copies every .class entry of a jar into an output directory, rewriting only each class's
 * constant pool so mapped support-library names become their new names. main must load MAP from
 * the map file before any rewrite runs, because rename reads that shared static list. rewrite
 * walks the pool entry by entry, sends each UTF-8 entry through rename and copies everything else
 * byte for byte.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Run by tools/aapt.sh: unpacks the classes of an AAR's classes.jar that was built against the
 * support library into the class directory, with the support types renamed to their AndroidX
 * names (tools/jetify.map), as the Android build's Jetifier does. Only the class files' constant
 * pools change: each type name, descriptor, signature and string naming a mapped type (or one of
 * its nested types) is rewritten.
 * Usage: java tools/Jetify.java tools/jetify.map classes.jar classesDir
 */
public class Jetify {
    /**
     * Old/new name pairs, applied in file order; each pair works on the text the previous pair
     * produced.
     */
    private static final List<String[]> MAP = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            String[] pair = line.trim().split("\\s+");
            // A line is used only if it splits into exactly two fields and does not start with #.
            if (pair.length == 2 && !line.startsWith("#")) {
                MAP.add(pair);
                // A dotted copy of each pair also matches names written with dots, such as a/b/C
                // stored as a.b.C.
                MAP.add(new String[]{pair[0].replace('/', '.'), pair[1].replace('/', '.')});
            }
        }
        Path out = Paths.get(args[2]);
        try (ZipInputStream jar = new ZipInputStream(Files.newInputStream(Paths.get(args[1])))) {
            for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
                // Resources and other non-class entries are not written to the output at all.
                if (entry.isDirectory() || !entry.getName().endsWith(".class")) {
                    continue;
                }
                Path target = out.resolve(entry.getName());
                Files.createDirectories(target.getParent());
                // readAllBytes reads only the current entry, because ZipInputStream reports end of
                // stream at each entry's end.
                Files.write(target, rewrite(jar.readAllBytes()));
            }
        }
    }

    static byte[] rewrite(byte[] classFile) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(classFile));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(classFile.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        // Magic number, then minor and major version, are copied unchanged; the pool count
        // follows.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool slots are numbered from 1, and count is one more than the last slot.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // readUTF and writeUTF use the class file's modified UTF-8 with a two-byte
                    // length prefix, so a longer new name simply gets a larger length.
                    out.writeUTF(rename(in.readUTF()));
                    break;
                // These tags carry one two-byte index.
                case 7: case 8: case 16: case 19: case 20:
                    copy(in, out, 2);
                    break;
                // A one-byte kind plus a two-byte index.
                case 15:
                    copy(in, out, 3);
                    break;
                // Four-byte entries: int and float values, member references, name-and-type and
                // the dynamic forms.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    copy(in, out, 4);
                    break;
                // Long and double take eight bytes and two slots, so the index skips one.
                case 5: case 6:
                    copy(in, out, 8);
                    i++;
                    break;
                default:
                    // The entry's length is unknown, so the rest of the pool cannot be read.
                    throw new IOException("unknown constant pool tag " + tag);
            }
        }
        // Everything after the pool refers to it by index only, so it is copied verbatim.
        in.transferTo(out);
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * Renames each whole mapped type name in the text; a name only counts when no identifier
     * character follows it, so a nested type ($...) is renamed with its outer type.
     */
    static String rename(String text) {
        // Text without either prefix cannot match any pair, so the map is not scanned.
        if (!text.contains("android/support/") && !text.contains("android.support.")) {
            return text;
        }
        for (String[] pair : MAP) {
            StringBuilder result = new StringBuilder();
            int from = 0;
            // Scanning resumes after the old name, so matches never overlap and inserted new names
            // are not rescanned by this pair.
            for (int at; (at = text.indexOf(pair[0], from)) >= 0; from = at + pair[0].length()) {
                int end = at + pair[0].length();
                // With a/b/C mapped to x/C, "La/b/C;" and "a/b/C$D" are renamed, but "a/b/CD" is
                // kept, since D is an identifier character.
                boolean whole = end == text.length() || !Character.isJavaIdentifierPart(text.charAt(end))
                        || text.charAt(end) == '$';
                result.append(text, from, at).append(whole ? pair[1] : pair[0]);
            }
            // Appends the text after the last match.
            text = result.append(text.substring(from)).toString();
        }
        return text;
    }

    private static void copy(DataInputStream in, DataOutputStream out, int length) throws IOException {
        // readFully throws EOFException if the class ends before length bytes.
        byte[] buffer = new byte[length];
        in.readFully(buffer);
        out.write(buffer);
    }
}
