/*
 * As a Robolectric shadow, it makes every DexFile, whether built directly or through loadDex, an
 * empty shell whose entries() returns the class names found under the class-path directories. That
 * list is built once and shared. Construction and close do nothing, so no file is opened.
 */
package com.quavador.xtsmart.start;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of dalvik.system.DexFile on the JVM, where the app has no dex files: a "dex
 * file" lists the classes of the class path's directories. ARouter finds its route tables this way,
 * as it does on a device by scanning the APK's dex files.
 */
@Implements(DexFile.class)
public class ClassPathDexFile {
    /**
     * Filled on first use and shared by all instances; later changes to the class path are not
     * seen.
     */
    private static List<String> classNames;

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        // The path is ignored: the shadowed constructor stores nothing, so every returned DexFile
        // lists the same class-path classes.
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {
    }

    /**
     * Synchronized so concurrent first calls walk the class path only once.
     */
    private static synchronized List<String> classNames() {
        if (classNames == null) {
            List<String> names = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                Path root = Paths.get(entry);
                // Jar entries are skipped; only classes compiled into directories are listed.
                if (!Files.isDirectory(root)) {
                    continue;
                }
                try (Stream<Path> files = Files.walk(root)) {
                    // A relative path such as "com/x/Y$Z.class" becomes "com.x.Y$Z": the six
                    // characters of ".class" are cut and path separators turned into dots.
                    files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                            .forEach(name -> names.add(name.substring(0, name.length() - 6).replace(File.separatorChar, '.')));
                } catch (IOException e) {
                    // An unreadable directory stops the listing with an unchecked exception rather
                    // than leaving a partial list.
                    throw new IllegalStateException(e);
                }
            }
            classNames = names;
        }
        return classNames;
    }
}
