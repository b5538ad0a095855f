/*
 * Prepares an Android build for plain Maven and Robolectric by working only through files under
 * the target folder. Each unpack call yields Lib records, and only libraries whose manifest names
 * a package and whose res folder is non-empty get one. The aapt step copies each library's res
 * through copyPatched into target/aar-res and adds it as an extra -S folder. It joins the library
 * packages for --extra-packages so every library gets an R class with the app's ids. checkAppR
 * then sets aside aapt's app R.java and compares ids, and aliasLStar edits the remaining generated
 * R files. writeTestConfig must follow aapt because it points Robolectric at app.ap_.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by the pom (exec-maven-plugin, phase generate-sources), as
 *   java tools/AndroidPrepare.java <basedir> <target-dir>
 * 1. unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}: classes.jar (+ libs/*.jar)
 *    go into target/classes resp. target/test-classes (so they are on the compile / test class path);
 *    res/ dirs and manifest packages are collected.
 * 2. runs Debian's aapt (v1) once over app + library resources -> target/app.ap_ (resource APK for Robolectric)
 *    and target/generated-sources/aapt (R.java for every library package, ids consistent with app.ap_).
 * 3. checks that the hand-written app R.java has exactly the ids aapt assigned (public.xml pins them).
 * 4. writes com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidPrepare {
    /**
     * aapt receives this file through -I, so it must exist at exactly this path.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    record Lib(String name, String pkg, Path res) {}

    public static void main(String[] a) throws Exception {
        // Expects two arguments, basedir then target folder, and fails with an index error when
        // either is missing.
        Path base = Paths.get(a[0]).toAbsolutePath(), target = Paths.get(a[1]).toAbsolutePath();
        List<Lib> libs = new ArrayList<>();
        // Main-scope libraries are listed first, so their res folders come before test-scope ones
        // on the aapt command line.
        libs.addAll(unpack(target.resolve("aar/main"), target.resolve("aar-x/main"), target.resolve("classes")));
        libs.addAll(unpack(target.resolve("aar/test"), target.resolve("aar-x/test"), target.resolve("test-classes")));
        aapt(base, target, libs);
        writeTestConfig(base, target);
    }

    // ---------------------------------------------------------------- 1. AARs
    static List<Lib> unpack(Path aarDir, Path xDir, Path classesOut) throws IOException {
        List<Lib> libs = new ArrayList<>();
        // A missing scope folder yields no libraries, so a build with no test AARs still runs.
        if (!Files.isDirectory(aarDir)) return libs;
        List<Path> aars;
        // Sorting fixes the extraction order. When two jars hold the same class file path, the
        // later one replaces the earlier.
        try (Stream<Path> s = Files.walk(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
        for (Path aar : aars) {
            // Takes the path two folders above the file. For org/foo/bar/v/bar.aar this gives
            // org.foo.bar. Each AAR must lie at least two folders below aarDir, or getParent
            // returns null.
            String name = aarDir.relativize(aar).getParent().getParent().toString().replace(File.separatorChar, '.'); // group.artifact
            Path dir = xDir.resolve(name);
            Path stamp = dir.resolve(".stamp");
            // Extraction is redone when the stamp is absent or older than the AAR. The stamp is
            // written last, so an interrupted extraction is repeated on the next run.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(dir);
                unzip(Files.newInputStream(aar), dir, null);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs")))
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
                // Class jars get the library name as prefix, so unzip renames their Kotlin module
                // files per library.
                for (Path j : jars) unzip(Files.newInputStream(j), classesOut, name);
                Files.writeString(stamp, "");
            }
            // This runs even when extraction was skipped. An AAR without AndroidManifest.xml makes
            // readString throw.
            String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
            Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(manifest);
            String pkg = m.find() ? m.group(1) : null;
            Path res = dir.resolve("res");
            // A library without a package or with an empty res folder still has its classes copied
            // but gets no R class.
            boolean hasRes = Files.isDirectory(res) && Files.list(res).findAny().isPresent();
            if (pkg != null && hasRes) libs.add(new Lib(name, pkg, res));
        }
        return libs;
    }

    /** Unzips; with a non-null prefix (class jars) skips META-INF/MANIFEST.MF and renames
     *  META-INF/x.kotlin_module to META-INF/<prefix>.x.kotlin_module so merged jars don't clobber each other. */
    static void unzip(InputStream in, Path out, String prefix) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                if (prefix != null) {
                    if (n.equals("META-INF/MANIFEST.MF")) continue;
                    // The slash test limits renaming to files directly in META-INF, since
                    // "META-INF/" is nine characters. With prefix org.foo.bar,
                    // META-INF/core.kotlin_module becomes META-INF/org.foo.bar.core.kotlin_module.
                    if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module") && n.indexOf('/', 9) < 0)
                        n = "META-INF/" + prefix + "." + n.substring(9);
                }
                Path p = out.resolve(n).normalize();
                // An entry whose normalized path leaves out, for example through "..", stops the
                // unzip with an IOException.
                if (!p.startsWith(out)) throw new IOException("bad entry " + n);
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                // ZipInputStream stops reading at the end of the current entry, so only that
                // entry's bytes are copied.
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- 2. aapt
    static void aapt(Path base, Path target, List<Lib> libs) throws Exception {
        // Both folders are cleared on every run, so R files of libraries that were removed do not
        // remain.
        Path gen = target.resolve("generated-sources/aapt"), rcheck = target.resolve("aapt-app-r");
        deleteTree(gen); deleteTree(rcheck);
        Files.createDirectories(gen);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // -m creates package folders under -J. --auto-add-overlay lets later -S folders add
        // resources absent from earlier ones. aapt v1 takes the first match among -S folders, so
        // the app's own res wins a name clash.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(), "-F", target.resolve("app.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        Path patched = target.resolve("aar-res");
        deleteTree(patched);
        LinkedHashSet<String> pkgs = new LinkedHashSet<>();
        for (Lib l : libs) {
            Path dst = patched.resolve(l.name());
            copyPatched(l.res(), dst);
            cmd.add("-S"); cmd.add(dst.toString());
            pkgs.add(l.pkg());
        }
        // The set drops duplicate library packages, and removing the app's package keeps it out of
        // --extra-packages.
        pkgs.remove(appPackage(manifest));
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        // The exact command is saved so a failing aapt run can be repeated by hand.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed, command in " + target.resolve("aapt-command.txt"));
        // checkAppR moves the app's generated R.java out of gen first, so aliasLStar only edits
        // library R files.
        checkAppR(base, gen, rcheck, appPackage(manifest));
        aliasLStar(gen);
    }

    /** android:lStar was stripped (framework-res.apk is API 29), so R.styleable.ColorStateListItem_android_lStar,
     *  which androidx.core's ColorStateListInflaterCompat reads, is missing. Alias it to the app-namespace lStar index
     *  so that code path gets app:lStar instead of a NoSuchFieldError. */
    static void aliasLStar(Path gen) throws IOException {
        // Group 1 keeps the whole original line and group 2 the index. The replacement appends a
        // second field with the same value, so "ColorStateListItem_lStar = 3;" is followed by
        // "ColorStateListItem_android_lStar=3;".
        Pattern p = Pattern.compile("(\\s*public static final int ColorStateListItem_lStar\\s*=\\s*(\\d+);)");
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path f : s.filter(x -> x.getFileName().toString().equals("R.java")).toList()) {
                String j = Files.readString(f);
                // Files that already declare the field are skipped, since a second declaration
                // would not compile.
                if (j.contains("ColorStateListItem_android_lStar")) continue;
                Matcher m = p.matcher(j);
                if (m.find()) Files.writeString(f, m.replaceFirst("$1\n        public static final int ColorStateListItem_android_lStar=$2;"));
            }
        }
    }

    /** Copies a library res dir, dropping what framework-res.apk (API 29) cannot resolve: android:lStar (API 31). */
    static void copyPatched(Path src, Path dst) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.toList()) {
                Path d = dst.resolve(src.relativize(f).toString());
                if (Files.isDirectory(f)) { Files.createDirectories(d); continue; }
                if (f.toString().endsWith(".xml")) {
                    // The pattern only rewrites self-closing id tags whose sole attribute is name.
                    String y = Files.readString(f)
                            // aapt v1 only knows <item type="id" name="x"/>, not the aapt2 shorthand <id name="x"/>
                            .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    // Setting NO_LSTAR_PATCH to any value keeps the lStar declarations and
                    // attributes unchanged.
                    if (System.getenv("NO_LSTAR_PATCH") == null)
                        y = y.replaceAll("<attr name=\"android:lStar\"\\s*/>", "")
                             .replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                    Files.writeString(d, y);
                } else Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Uses the first package attribute in the manifest. Each call rereads the file, and a manifest
     * without one stops the build.
     */
    static String appPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    // ---------------------------------------------------------------- 3. app R ids
    static void checkAppR(Path base, Path gen, Path rcheck, String pkg) throws IOException {
        String rel = pkg.replace('.', '/') + "/R.java";
        Path generated = gen.resolve(rel);
        // Both sides are parsed into "class.field" keys with decimal values, so 0x7f010000 in one
        // file and 2130771968 in the other count as equal.
        Map<String, String> want = ids(Files.readString(base.resolve("src/main/java").resolve(rel)));
        Map<String, String> got = ids(Files.readString(generated));
        Files.createDirectories(rcheck.resolve(rel).getParent());
        // The move happens before the comparison, so it takes place even on a mismatch. Afterwards
        // the hand-written file is the only app R class, and gen no longer holds one.
        Files.move(generated, rcheck.resolve(rel)); // the hand-written R.java is the one compiled
        List<String> bad = new ArrayList<>();
        // Only ids in the hand-written file are checked, and extra ids from aapt pass unreported.
        // The "missing" default never equals a decimal value, while the report prints null for it.
        for (var e : want.entrySet())
            if (!e.getValue().equals(got.getOrDefault(e.getKey(), "missing")))
                bad.add(e.getKey() + ": R.java=" + e.getValue() + " aapt=" + got.get(e.getKey()));
        if (!bad.isEmpty()) throw new RuntimeException("hand-written R.java disagrees with aapt:\n  " + String.join("\n  ", bad));
        System.out.println("[android-prepare] app R.java matches aapt (" + want.size() + " ids)");
    }

    static Map<String, String> ids(String java) {
        Map<String, String> m = new TreeMap<>();
        String cls = null;
        for (String line : java.split("\n")) {
            // cls follows the most recently opened nested class. The outer "public final class R"
            // does not match, so fields before the first nested class are dropped.
            Matcher c = Pattern.compile("static final class (\\w+)|static class (\\w+)").matcher(line);
            if (c.find()) cls = c.group(1) != null ? c.group(1) : c.group(2);
            // Styleable arrays declared as int[] do not match, so only single int fields are
            // compared.
            Matcher f = Pattern.compile("static (?:final )?int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)").matcher(line);
            if (f.find() && cls != null) m.put(cls + "." + f.group(1), String.valueOf(Long.decode(f.group(2))));
        }
        return m;
    }

    // ---------------------------------------------------------------- 4. Robolectric
    static void writeTestConfig(Path base, Path target) throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        // Robolectric reads this file from the test class path. The manifest given is the app's
        // own source manifest, with no library manifests merged in.
        Files.writeString(f, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("app.ap_") + "\n"
                + "android_custom_package=" + appPackage(base.resolve("src/main/AndroidManifest.xml")) + "\n");
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse natural order puts every path after its children, so each folder is already
        // empty when it is deleted.
        try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x); }
    }
}
