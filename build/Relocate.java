/*
 * Copies a jar entry by entry and renames, in every class file, each type reference that starts
 * with the SHADED prefix by dropping the leading org/jetbrains/kotlin/. Class bytes go through an
 * ASM ClassReader, a ClassRemapper holding the anonymous Remapper, and a ClassWriter. All other
 * entries are copied byte for byte.
 */
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Build tool: kotlin-android-extensions is built for the shaded compiler, which keeps IntelliJ's
 * classes under org.jetbrains.kotlin.com.intellij; kotlin-maven-plugin runs the unshaded one. This
 * copies the plugin jar with those class references moved back to com.intellij.
 * Usage: java -cp asm.jar:asm-commons.jar Relocate.java IN.jar OUT.jar
 */
public class Relocate {
    static final String SHADED = "org/jetbrains/kotlin/com/intellij/";

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Example: org/jetbrains/kotlin/com/intellij/a/B becomes com/intellij/a/B. A name
                // without the full prefix, such as org/jetbrains/kotlin/psi/X, is returned
                // unchanged.
                return name.startsWith(SHADED) ? name.substring("org/jetbrains/kotlin/".length()) : name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    // Flag 0, here and in accept, keeps the input's frames and max sizes. Renaming
                    // types leaves them valid, so nothing is recomputed.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // The new entry carries only the name, so the size and CRC are computed for the
                // rewritten bytes.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
