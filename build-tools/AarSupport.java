/*
 * Build helper run by the pom (maven-antrun-plugin, as a single-file Java program). It does what
 * the Android Gradle plugin would do for AAR libraries, for a plain Maven build with Debian's aapt 1:
 *
 *   unpack AAR_FILES_DIR AAR_DIR CLASSES_DIR
 *       unzips each AAR into AAR_DIR/NAME/, copies the classes of its classes.jar and libs/*.jar
 *       into CLASSES_DIR (javac and surefire read that folder), and rewrites three aapt2-only
 *       constructs in its res/ that aapt 1 rejects: <id name="x"/> in values becomes
 *       <item type="id" name="x"/>; a format= on an android: attr inside a declare-styleable is
 *       dropped; "@id/ in other XML becomes "@+id/.
 *
 *   library-r AAR_DIR AAPT_R_DIR R_DIR APP_PACKAGE
 *       copies the app's R.java (made by aapt under AAPT_R_DIR) to R_DIR with its nested classes
 *       made non-final, and writes for every AAR package an R whose nested classes extend the
 *       app's, so library code that reads e.g. androidx.appcompat.R$styleable finds the ids.
 */

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Each mode is picked by the first argument and the exact argument count together. Any other
 * combination prints the usage line and exits with status 2.
 */
public class AarSupport {

    /** Packages whose R the project holds itself or that must get none. */
    private static final String[] SKIPPED_PACKAGES = {"androidx.navigation.common"};

    public static void main(String[] args) throws IOException {
        if (args.length == 4 && args[0].equals("unpack")) {
            unpack(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]));
        } else if (args.length == 5 && args[0].equals("library-r")) {
            libraryR(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]), args[4]);
        } else {
            System.err.println("usage: unpack AAR_FILES_DIR AAR_DIR CLASSES_DIR"
                    + " | library-r AAR_DIR AAPT_R_DIR R_DIR APP_PACKAGE");
            System.exit(2);
        }
    }

    /**
     * AARs are handled in sorted name order. All of their classes go into one shared folder with
     * REPLACE_EXISTING, so when two jars hold the same class path, the jar copied later wins.
     * Example: "appcompat.aar" unpacks to AAR_DIR/appcompat.
     */
    private static void unpack(Path aarFiles, Path aarDir, Path classesDir) throws IOException {
        Files.createDirectories(classesDir);
        for (Path aar : list(aarFiles, ".aar")) {
            // The anchored regex removes only a trailing ".aar" and leaves any other dots in the
            // name.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path target = aarDir.resolve(name);
            // The folder is cleared first so files from an earlier unpack of the same AAR, missing
            // from the new one, do not remain.
            deleteTree(target);
            unzip(Files.newInputStream(aar), target, entry -> true);
            List<Path> jars = new ArrayList<>();
            // classes.jar is optional. The libs folder may also be absent, in which case list
            // returns an empty list.
            if (Files.exists(target.resolve("classes.jar"))) jars.add(target.resolve("classes.jar"));
            jars.addAll(list(target.resolve("libs"), ".jar"));
            for (Path jar : jars) {
                // Only ".class" entries are copied, so manifests and other jar resources stay out
                // of CLASSES_DIR.
                unzip(Files.newInputStream(jar), classesDir, entry -> entry.endsWith(".class"));
            }
            Path res = target.resolve("res");
            if (Files.isDirectory(res)) {
                try (Stream<Path> files = Files.walk(res)) {
                    // The walk is collected into a list before any file is rewritten, so the walk
                    // is finished before writing starts.
                    for (Path xml : files.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                        rewriteForAapt1(xml);
                    }
                }
            }
        }
    }

    /**
     * This matches only an id tag whose sole attribute is name and that closes itself. Example:
     * <id name="foo"/> is matched, but <id name="foo" tools:x="y"/> is not.
     */
    private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    private static final Pattern ID_TAG_OPEN = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
    /**
     * DOTALL with a lazy .*? makes each declare-styleable block one match, even across lines,
     * instead of one match spanning several blocks.
     */
    private static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable\\b.*?</declare-styleable>");
    /**
     * [^>]* keeps each match inside a single attr start tag whose name begins with "android:".
     */
    private static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>");
    private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    /**
     * The parent folder name decides the rewrite: values, values-v21 and values-night all take the
     * values branch.
     */
    private static void rewriteForAapt1(Path xml) throws IOException {
        String text = new String(Files.readAllBytes(xml), StandardCharsets.UTF_8);
        String out;
        if (xml.getParent().getFileName().toString().startsWith("values")) {
            out = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
            out = ID_TAG_OPEN.matcher(out).replaceAll("<item type=\"id\" name=\"$1\"/>");
            Matcher m = STYLEABLE.matcher(out);
            StringBuffer sb = new StringBuffer();
            // Inside each styleable block, the android: attr tags lose their format. Example:
            // <attr name="android:textSize" format="dimension"/> becomes <attr
            // name="android:textSize"/>, while a non-android attr keeps its format.
            while (m.find()) {
                Matcher a = ANDROID_ATTR.matcher(m.group());
                StringBuffer block = new StringBuffer();
                while (a.find()) {
                    // quoteReplacement is needed because the replaced text may contain $ or \,
                    // which appendReplacement would otherwise read as group references.
                    a.appendReplacement(block, Matcher.quoteReplacement(FORMAT.matcher(a.group()).replaceAll("")));
                }
                a.appendTail(block);
                m.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
            }
            m.appendTail(sb);
            out = sb.toString();
        } else {
            // Only a double quote directly followed by @id/ changes. "@+id/x" and "@android:id/x"
            // do not match.
            out = text.replace("\"@id/", "\"@+id/");
        }
        // A file is written only when its text changed, so untouched resources keep their
        // modification time.
        if (!out.equals(text)) Files.write(xml, out.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Example: APP_PACKAGE "a.b" reads AAPT_R_DIR/a/b/R.java and writes R_DIR/a/b/R.java. The
     * nested-class scan must run after the final-removal replace, because its pattern looks for
     * "public static class".
     */
    private static void libraryR(Path aarDir, Path aaptR, Path rDir, String appPackage) throws IOException {
        Path appR = aaptR.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String r = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8);
        r = r.replace("public static final class", "public static class");
        Path appOut = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
        Files.createDirectories(appOut.getParent());
        Files.write(appOut, r.getBytes(StandardCharsets.UTF_8));

        TreeSet<String> nested = new TreeSet<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) nested.add(m.group(1));

        TreeSet<String> packages = new TreeSet<>();
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        // The empty suffix lists every entry. Entries without an AndroidManifest.xml, including
        // plain files, are skipped. Only the first package= value of each manifest counts.
        for (Path dir : list(aarDir, "")) {
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(manifest)) continue;
            Matcher pm = pkg.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
            if (pm.find()) packages.add(pm.group(1));
        }
        // The TreeSet merges AARs that share a package. The app's own package is removed so its
        // copied R is not overwritten.
        packages.remove(appPackage);
        for (String skipped : SKIPPED_PACKAGES) packages.remove(skipped);

        for (String p : packages) {
            // Example output: package androidx.appcompat; public final class R { public static
            // class styleable extends a.b.R.styleable {} }. The empty subclasses expose the app's
            // static fields under the library name.
            StringBuilder sb = new StringBuilder("package ").append(p).append(";\n\npublic final class R {\n");
            for (String n : nested) {
                sb.append("    public static class ").append(n).append(" extends ")
                        .append(appPackage).append(".R.").append(n).append(" {}\n");
            }
            sb.append("}\n");
            Path out = rDir.resolve(p.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private interface EntryFilter {
        boolean accept(String name);
    }

    /**
     * Directory entries are skipped because createDirectories makes the parents. An entry whose
     * normalized path leaves target, such as "../x.class", is dropped. Files.copy reads only the
     * current entry from the zip stream.
     */
    private static void unzip(InputStream in, Path target, EntryFilter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory() || !filter.accept(entry.getName())) continue;
                Path out = target.resolve(entry.getName()).normalize();
                if (!out.startsWith(target)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * A missing path or a non-directory gives an empty list. Sorting makes the processing order
     * the same on every run.
     */
    private static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.getFileName().toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /**
     * The reverse path order puts every child before its parent, so each directory is already
     * empty when it is deleted.
     */
    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
