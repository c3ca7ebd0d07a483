/*
 * Rewrites, in place, every .class file under the folder named by the first argument, so that the
 * type names inside them point to AndroidX. main first gathers the paths. For each file it then
 * reads the bytes with ASM and passes them through a ClassRemapper, which asks the anonymous
 * Remapper for every internal class name. The result is written back over the same file.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step (run by build/android.sh): SmartRefreshLayout's served AARs are built on the old
 * android.support libraries, and Maven has no Jetifier. This rewrites their class files under the
 * given folder to the AndroidX names of the same classes.
 */
public class Jetify {
    /**
     * Entries are checked top to bottom and the first prefix that matches wins, so whole-class
     * entries such as ViewPager must stay above the broader android/support/v4/view/ entry.
     */
    private static final String[][] MAP = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/", "androidx/core/widget/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] pair : MAP) {
                    // The rest of the name after the prefix is kept, so
                    // android/support/v4/content/ContextCompat becomes
                    // androidx/core/content/ContextCompat.
                    if (name.startsWith(pair[0])) return pair[1] + name.substring(pair[0].length());
                }
                return name;
            }
        };
        List<Path> classes;
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(Files.readAllBytes(file)).accept(new ClassRemapper(writer, remapper), 0);
            // No new name starts with android/support/, so a second run leaves the files as they
            // are.
            Files.write(file, writer.toByteArray());
        }
    }
}
