// Build step for an Android app built by Maven without Gradle or the Android SDK.
// Run as a single-file program (JDK 11+): java tools/AndroidRes.java key=value ...
//
//  1. unpacks every AAR that Maven copied (mainAars=DIR, testAars=DIR) into work=DIR/{main,test}/<file name>/
//  2. extracts their classes.jar and libs/*.jar into classes=DIR (main) and testClasses=DIR (test),
//     since Maven puts no AAR on a class path
//  3. copies res of the app and the AARs and rewrites there what Debian's aapt (v1, with the API 29
//     framework-res.apk) rejects but aapt2 accepted (see fixRes)
//  4. runs aapt: the app's R.java (rDir=DIR) and resources apk (apk=FILE), then an R.java for each AAR
//     package with the symbols of that AAR's R.txt and the app's values (as AGP does)
//  5. writes Robolectric's com/android/tools/test_config.properties (testConfig=FILE)
// Other keys: manifest=FILE res=DIR [assets=DIR] framework=framework-res.apk [aapt=aapt]
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * All state is static and shared between steps, so main's order matters. frameworkAttrs must be
 * loaded before fixRes asks newFrameworkAttr. definedAttrs and macros must be collected from every
 * res dir before fixRes rewrites any of them, because a styleable or macro reference may point
 * into another AAR. dedupeAttrs runs last, in res dir order, because attrOwner keeps whichever dir
 * it reaches first.
 */
public class AndroidRes {
    /**
     * Filled from the command line by main; a key given twice keeps its last value.
     */
    static final Map<String, String> opt = new HashMap<>();
    /** Attributes that framework-res.apk (API 29) has; newer ones (android:lStar...) make aapt fail. */
    static final Set<String> frameworkAttrs = new HashSet<>();
    /** Attributes that the app or an AAR defines (no namespace). */
    static final Set<String> definedAttrs = new HashSet<>();
    /** aapt2 {@code <macro name="m">value</macro>}s, which aapt (v1) does not know: inlined. */
    static final Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Every argument must contain '='; the key ends at the first one, so x=a=b gives key x
            // with value a=b.
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        String aapt = opt.getOrDefault("aapt", "aapt");
        Path work = path("work");
        // Both lists come back in AAR file-name order; only the main AARs' res, assets and
        // manifests go to aapt below, while the test AARs contribute only jars.
        List<Path> main = unpackAll(path("mainAars"), work.resolve("main"));
        List<Path> test = unpackAll(path("testAars"), work.resolve("test"));
        for (Path aar : main) extractJars(aar, path("classes"));
        for (Path aar : test) extractJars(aar, path("testClasses"));

        // res dirs for aapt, the app's first (the first -S wins); the app's res is fixed in a copy
        Path appRes = work.resolve("app-res");
        // Cleared first so files left by an earlier run do not survive into the copy that fixRes
        // rewrites; the sources under res stay untouched.
        deleteTree(appRes);
        copyTree(path("res"), appRes);
        List<Path> resDirs = new ArrayList<>(List.of(appRes));
        List<String> assets = new ArrayList<>();
        // The assets key is optional: it is checked before path() would throw on its absence, and
        // a missing directory is skipped.
        if (opt.containsKey("assets") && Files.isDirectory(path("assets"))) assets.add(opt.get("assets"));
        for (Path aar : main) {
            if (Files.isDirectory(aar.resolve("res"))) resDirs.add(aar.resolve("res"));
            if (Files.isDirectory(aar.resolve("assets"))) assets.add(aar.resolve("assets").toString());
        }
        // the support library (com.android.support, android.arch) after AndroidX: where both define one
        // attr, the AndroidX definition is kept (dedupeAttrs)
        resDirs.sort(Comparator.comparing((Path d) -> d != appRes && isSupportLibrary(d)));
        loadFrameworkAttrs(aapt, opt.get("framework"));
        int api = frameworkApi(aapt, opt.get("framework"));
        // Folders are dropped before collecting, so attrs and macros that only newer-API folders
        // define are never collected or inlined.
        for (Path res : resDirs) dropNewerApiDirs(res, api);
        for (Path res : resDirs) collectDefinedAttrs(res);
        for (Path res : resDirs) fixRes(res);
        for (Path res : resDirs) dedupeAttrs(res);

        // -m writes R.java under package folders of -J, -f overwrites an existing apk, and
        // --auto-add-overlay lets a later -S add resources that earlier ones lack instead of
        // failing.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", opt.get("manifest"), "-I", opt.get("framework")));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        for (String a : assets) {
            cmd.add("-A");
            cmd.add(a);
        }
        // Each AAR's R class holds only the symbols of its R.txt, with the app's values;
        // only an AAR with res but no R.txt gets a full copy of the app's R from aapt --extra-packages.
        String appPackage = packageOf(path("manifest"));
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        Set<String> extraPackages = new LinkedHashSet<>();
        for (Path aar : main) {
            String pkg = packageOf(aar.resolve("AndroidManifest.xml"));
            // An AAR without a readable package, or with the app's own, gets no extra R class; the
            // app's R already comes from aapt.
            if (pkg == null || pkg.equals(appPackage)) continue;
            Path rTxt = aar.resolve("R.txt");
            if (Files.exists(rTxt)) {
                List<String> lines = Files.readAllLines(rTxt);
                // An empty R.txt adds nothing, and two AARs of one package share one symbol set.
                if (!lines.isEmpty()) libSymbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>()).addAll(lines);
            } else if (Files.isDirectory(aar.resolve("res"))) {
                extraPackages.add(pkg);
            }
        }
        if (!extraPackages.isEmpty()) {
            cmd.add("--extra-packages");
            // aapt takes the extra packages as one colon-separated argument.
            cmd.add(String.join(":", extraPackages));
        }
        Path rDir = path("rDir");
        // Emptied so that no R.java survives from an earlier run.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Files.createDirectories(path("apk").toAbsolutePath().getParent());
        // --output-text-symbols makes aapt write R.txt into work, which is read back below as the
        // table of the app's resource values.
        cmd.addAll(List.of("-J", rDir.toString(), "-F", opt.get("apk"), "--output-text-symbols", work.toString()));
        // inheritIO sends aapt's output and errors straight to this program's console, so its
        // messages show in the build output.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failing aapt ends the program with status 1, so no library R classes or test config
        // are written after it.
        if (p.waitFor() != 0) {
            System.err.println("aapt failed: " + String.join(" ", cmd));
            System.exit(1);
        }
        // the app's Manifest.java (permission names) stands in src/main/java: drop aapt's copy of it
        Files.deleteIfExists(rDir.resolve(appPackage.replace('.', '/')).resolve("Manifest.java"));
        Map<String, String> appValues = new HashMap<>();
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] f = line.split(" ", 4); // int|int[] type name value
            // The limit of 4 keeps a styleable array's whole value, spaces and braces included, in
            // f[3]: int[] styleable Foo { 0x1, 0x2 } is stored under "styleable Foo" as "{ 0x1,
            // 0x2 }", which writeR later pastes as an array initializer.
            if (f.length == 4) appValues.put(f[1] + " " + f[2], f[3]);
        }
        for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) {
            // TreeMap order: R classes are written by package name.
            writeR(rDir, e.getKey(), e.getValue(), appValues);
        }

        Path cfg = path("testConfig");
        Files.createDirectories(cfg.getParent());
        // Absolute paths, so the tests find the manifest and apk whatever their working directory.
        Files.writeString(cfg, "android_merged_manifest=" + path("manifest").toAbsolutePath() + "\n"
                + "android_resource_apk=" + path("apk").toAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n");
        System.out.println("[AndroidRes] " + main.size() + " main AARs, " + test.size() + " test AARs, R for "
                + (1 + libSymbols.size() + extraPackages.size()) + " packages, " + opt.get("apk"));
    }

    static Path path(String key) {
        String v = opt.get(key);
        // Every key read through here is required; a missing one stops the build with its name.
        if (v == null) throw new IllegalArgumentException("missing " + key + "=...");
        return Path.of(v);
    }

    // ---------------------------------------------------------------- AARs

    /** Unzips each *.aar of {@code from} into {@code to/<name without .aar>}, afresh; sorted by name. */
    static List<Path> unpackAll(Path from, Path to) throws IOException {
        // The target is cleared even when from does not exist, so a run without AARs leaves no
        // stale unpacked ones.
        deleteTree(to);
        Files.createDirectories(to);
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(from)) return out;
        List<Path> aars;
        try (Stream<Path> s = Files.list(from)) {
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString();
            // The last 4 characters are the .aar suffix, so lib-1.0.aar unpacks to lib-1.0.
            Path dir = to.resolve(name.substring(0, name.length() - 4));
            try (InputStream in = Files.newInputStream(aar)) {
                unzip(in, dir, n -> true);
            }
            out.add(dir);
        }
        return out;
    }

    static void extractJars(Path aar, Path dest) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        if (Files.isDirectory(aar.resolve("libs"))) {
            try (Stream<Path> s = Files.list(aar.resolve("libs"))) {
                s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            try (InputStream in = Files.newInputStream(jar)) {
                // Skipped entries are module-info.class, multi-release versions under
                // META-INF/versions, and manifest and signature files directly in META-INF, so no
                // single jar's descriptor, manifest or signature lands in a folder that merges
                // many jars.
                unzip(in, dest, n -> !n.equals("module-info.class") && !n.startsWith("META-INF/versions/")
                        && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC|MF)"));
            }
        }
    }

    static void unzip(InputStream in, Path dest, Predicate<String> filter) throws IOException {
        // Entries resolve against the absolute, normalized dest; an entry whose normalized path
        // leaves it, such as ../x, aborts with IOException before anything is written for it.
        Path root = dest.toAbsolutePath().normalize();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (!filter.test(e.getName())) continue;
                Path target = root.resolve(e.getName()).normalize();
                if (!target.startsWith(root)) throw new IOException("bad zip entry " + e.getName());
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    // Parent folders are made per file because a zip need not list directory
                    // entries, or list them before their files.
                    Files.createDirectories(target.getParent());
                    // Copies only the current entry, since ZipInputStream reports end of stream at
                    // the entry's end.
                    Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static String packageOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // The whitespace before package keeps a longer attribute name ending in package from
        // matching; the first package= in the manifest start tag wins, and null means no file or
        // no such attribute.
        Matcher m = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- R classes of the AARs

    /** R.java of a library package: the symbols its R.txt names, with the values the app's R.txt gives. */
    static void writeR(Path rDir, String pkg, Set<String> symbols, Map<String, String> appValues) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        Set<String> done = new HashSet<>();
        for (String line : symbols) {
            String[] f = line.split(" ", 4);
            // A line with fewer than three fields is skipped, and a type and name seen before is
            // written once, from its first line.
            if (f.length < 3 || !done.add(f[1] + " " + f[2])) continue;
            String value = appValues.get(f[1] + " " + f[2]);
            if (value == null && f[1].equals("styleable") && f[2].contains("_android_")) {
                // fixRes replaced a framework attr newer than API 29 by the library's own attr of that name
                value = appValues.get("styleable " + f[2].replace("_android_", "_"));
            }
            if (value == null) continue; // not in the app's table: nothing can resolve it
            // Fields are grouped by resource type into nested classes, in type-name order from the
            // TreeMap; within a type they keep R.txt order. An int[] value in braces from the
            // app's table is valid as an array initializer.
            byType.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static ").append(f[0]).append(' ').append(f[2]).append(" = ")
                    .append(value).append(";\n");
        }
        StringBuilder java = new StringBuilder("/* Generated by tools/AndroidRes.java from R.txt. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : byType.entrySet()) {
            java.append("  public static final class ").append(t.getKey()).append(" {\n")
                    .append(t.getValue()).append("  }\n");
        }
        java.append("}\n");
        Path file = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java);
    }

    // ---------------------------------------------------------------- aapt (v1) compatibility

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Lazy and DOTALL, so each declare-styleable block matches alone, across lines.
     */
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);
    /**
     * Matches any attr start tag; group 2 is /> for a self-closing reference and > for a tag that
     * opens a body.
     */
    static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>)");
    /**
     * Matches a definition outside the android namespace: <attr name="x" format="color"/> counts,
     * while a bare <attr name="x"/> does not.
     */
    static final Pattern ATTR_DEF = Pattern.compile("<attr\\b[^>]*?\\bname=\"([^\":]+)\"[^>]*?(\\bformat=|[^/]>)");
    /**
     * Matches a style item naming an android: attr, with or without a body; group 1 is the name
     * without the prefix.
     */
    static final Pattern ANDROID_ITEM = Pattern.compile(
            "<item\\s+name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
    /**
     * The match takes the whitespace before the attribute along, so removing it leaves no doubled
     * space.
     */
    static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\"");
    static final Pattern ID_REF = Pattern.compile("\"@id/");
    /**
     * Trailing whitespace is part of the match, so removing a macro leaves no blank line.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/(\\w+)");
    /**
     * Matches a bare number with an optional % or %p suffix, such as 30% or -0.5%p; fixRes turns
     * it into a dimen item holding the same text.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-\\d.]+%p?)\\s*</dimen>");

    static void loadFrameworkAttrs(String aapt, String framework) throws Exception {
        // stderr is merged into stdout so the single reader drains both and aapt cannot block on a
        // full error pipe.
        Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
        Matcher m = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+):").matcher("");
        try (var r = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (m.reset(line).find()) frameworkAttrs.add(m.group(1));
            }
        }
        // An empty set is fatal: newFrameworkAttr would then treat every android: attr as new, and
        // fixRes would strip them all.
        if (p.waitFor() != 0 || frameworkAttrs.isEmpty()) throw new IOException("aapt dump resources " + framework);
    }

    static int frameworkApi(String aapt, String framework) throws Exception {
        // The apk's versionCode is read as the framework's API level, the number that
        // dropNewerApiDirs compares against.
        Process p = new ProcessBuilder(aapt, "dump", "badging", framework).redirectErrorStream(true).start();
        // Output is read to its end before waitFor, so aapt never waits on a full pipe; the exit
        // status is not checked, and only a missing versionCode fails.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        Matcher m = Pattern.compile("versionCode='(\\d+)'").matcher(out);
        if (!m.find()) throw new IOException("aapt dump badging " + framework);
        return Integer.parseInt(m.group(1));
    }

    /**
     * Drops res folders for a newer API than the framework's (values-v31, color-v31, ...): they name
     * framework resources that API 29's framework-res.apk lacks. The unqualified ones remain, and
     * Robolectric, on SDK 35, uses them instead.
     */
    static void dropNewerApiDirs(Path res, int api) throws IOException {
        Pattern v = Pattern.compile(".*-v(\\d+)");
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.collect(Collectors.toList())) {
                Matcher m = v.matcher(d.getFileName().toString());
                // Only folders directly under res whose whole name ends in -v and a number count:
                // with API 29, values-v31 goes and values-v21 stays.
                if (Files.isDirectory(d) && m.matches() && Integer.parseInt(m.group(1)) > api) deleteTree(d);
            }
        }
    }

    static void collectDefinedAttrs(Path res) throws IOException {
        for (Path f : xmlFiles(res)) {
            // Only values folders are read, in sorted file order; a macro name met twice keeps the
            // later file's value.
            if (!isValues(f)) continue;
            String xml = Files.readString(f, StandardCharsets.UTF_8);
            Matcher m = ATTR_DEF.matcher(xml);
            while (m.find()) definedAttrs.add(m.group(1));
            m = MACRO.matcher(xml);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static boolean newFrameworkAttr(String name) {
        // Any name missing from the API 29 table counts as newer, including names the framework
        // never had.
        return !frameworkAttrs.contains(name);
    }

    /**
     * Rewrites what aapt2 accepted and aapt (v1) with the API 29 framework rejects.
     * Everywhere: {@code @macro/m} (inlined; the {@code <macro>} dropped).
     * In values: {@code <id name=..>} tags; {@code <dimen>30%</dimen>} (made an item); an attr named twice in one declare-styleable; a format on an
     * android: attr in a styleable; a framework attr newer than API 29 (android:lStar...) in a styleable
     * (replaced by the library's own attr of that name, else dropped) or as a style item (dropped).
     * Elsewhere (layouts, drawables, colors...): {@code @id/x} before its {@code @+id/x} (made
     * {@code @+id/x}); an android: XML attribute newer than API 29 (dropped).
     */
    static void fixRes(Path res) throws IOException {
        for (Path f : xmlFiles(res)) {
            String xml = Files.readString(f, StandardCharsets.UTF_8);
            String fixed = xml;
            // Up to three passes: if macro a's value is @macro/b, pass one writes @macro/b and
            // pass two writes b's value. An unknown name, or a chain longer than that, stays as
            // written.
            for (int i = 0; i < 3 && fixed.contains("@macro/"); i++) { // a macro may name another
                fixed = replace(MACRO_REF, fixed, m -> macros.getOrDefault(m.group(1), m.group()));
            }
            if (isValues(f)) {
                // Definitions are removed only after inlining, and only from values files, where
                // they were collected.
                fixed = MACRO.matcher(fixed).replaceAll("");
                fixed = ID_TAG.matcher(fixed).replaceAll("<item type=\"id\" name=\"$1\"/>");
                fixed = FRACTION_DIMEN.matcher(fixed).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
                fixed = fixStyleables(fixed);
                // Style items of framework attrs newer than API 29 are removed whole, body
                // included.
                fixed = replace(ANDROID_ITEM, fixed, m -> newFrameworkAttr(m.group(1)) ? "" : m.group());
            } else {
                fixed = ID_REF.matcher(fixed).replaceAll("\"@+id/");
                fixed = replace(ANDROID_XML_ATTR, fixed, m -> newFrameworkAttr(m.group(1)) ? "" : m.group());
            }
            // Unchanged files are not rewritten; every file here is in the app copy or an unpacked
            // AAR.
            if (!fixed.equals(xml)) Files.writeString(f, fixed, StandardCharsets.UTF_8);
        }
    }

    /**
     * Works block by block with a fresh seen set, so duplicates are judged only within one
     * declare-styleable.
     */
    static String fixStyleables(String xml) {
        return replace(STYLEABLE, xml, block -> {
            Set<String> seen = new HashSet<>();
            return replace(ATTR, block.group(), attr -> {
                String name = attr.group(1);
                boolean selfClosing = attr.group(2).equals("/>");
                String tag = attr.group();
                if (name.startsWith("android:")) {
                    // only referenced here: aapt takes a format on it for a redefinition
                    tag = tag.replaceAll("\\sformat=\"[^\"]*\"", "");
                    String bare = name.substring("android:".length());
                    // Only a self-closing android: reference to an attr newer than API 29 is
                    // replaced: by the bare name if any res dir defines it, or else dropped. For
                    // example, <attr name="android:lStar"/> becomes <attr name="lStar"/> when
                    // lStar is defined somewhere.
                    if (selfClosing && newFrameworkAttr(bare)) {
                        if (!definedAttrs.contains(bare)) return "";
                        name = bare;
                        tag = tag.replace("\"android:" + bare + "\"", "\"" + bare + "\"");
                    }
                }
                // seen.add always runs, so even a tag with a body records its name; a later
                // self-closing tag of the same name, after any renaming, is dropped, while a
                // second tag with a body is kept.
                return !seen.add(name) && selfClosing ? "" : tag;
            });
        });
    }

    static boolean isSupportLibrary(Path aar) {
        // res is an AAR's res folder, so its parent is the unpacked AAR, named after the AAR file.
        String n = aar.getParent().getFileName().toString();
        return n.startsWith("com.android.support") || n.startsWith("android.arch");
    }

    /**
     * Scanning left to right, the first branch takes a declare-styleable block whole, so its attrs
     * are never seen as top-level ones; names containing ':' are left out.
     */
    static final Pattern STYLEABLE_OR_ATTR = Pattern.compile(
            "(<declare-styleable\\b.*?</declare-styleable>)|<attr\\b[^>]*?\\bname=\"([^\":]+)\"[^>]*?(/>|>.*?</attr>)",
            Pattern.DOTALL);
    static final Pattern ATTR_FULL = Pattern.compile(
            "<attr\\b[^>]*?\\bname=\"([^\":]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    /**
     * Maps an attr name to the res dir that first defined it; it is kept across dedupeAttrs calls,
     * so main's res dir order decides the owner.
     */
    static final Map<String, Path> attrOwner = new HashMap<>();

    /**
     * An attr that two libraries define (the support library and AndroidX both carry design, compat and
     * coordinatorlayout attrs) is defined once: the first res dir's definition stays, a later one becomes
     * a reference in a styleable and goes at top level ("already defined with incompatible format").
     */
    static void dedupeAttrs(Path res) throws IOException {
        for (Path f : xmlFiles(res)) {
            if (!isValues(f)) continue;
            String xml = Files.readString(f, StandardCharsets.UTF_8);
            String fixed = replace(STYLEABLE_OR_ATTR, xml, m -> {
                if (m.group(1) != null) {
                    // Inside a styleable, a definition already owned by another dir is cut to a
                    // bare reference, losing its format and body.
                    return replace(ATTR_FULL, m.group(1), a -> redefined(a.group(), a.group(1), res)
                            ? "<attr name=\"" + a.group(1) + "\"/>" : a.group());
                }
                return redefined(null, m.group(2), res) ? "" : m.group(); // a bare one at top level counts too
            });
            if (!fixed.equals(xml)) Files.writeString(f, fixed, StandardCharsets.UTF_8);
        }
    }

    /**
     * A null tag is a top-level attr and always counts as a definition; in a styleable, only a tag
     * with a format or a body counts, so a bare reference never claims ownership. For example, if
     * dir A defines x first, B's definition gives true, while A's own second definition gives
     * false.
     */
    static boolean redefined(String tag, String name, Path res) {
        boolean definition = tag == null || tag.contains("format=") || !tag.endsWith("/>");
        if (!definition) return false;
        Path owner = attrOwner.putIfAbsent(name, res);
        return owner != null && !owner.equals(res);
    }

    /**
     * Works like Matcher.replaceAll with a function, but each result is quoted, so a $ or \ in
     * inlined text is kept literally instead of being read as a group reference.
     */
    static String replace(Pattern p, String s, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(out);
        return out.toString();
    }

    static boolean isValues(Path f) {
        // Judged by the immediate folder name: values, values-v21 and values-night all count.
        return f.getParent().getFileName().toString().startsWith("values");
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorted, so files are handled in the same order every run; that order decides which
            // macro value wins in collectDefinedAttrs.
            return s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                // Files.walk lists a directory before its contents, so each folder exists before
                // its files are copied.
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts a/b before a, so contents are deleted before their folder; a
            // missing dir is a no-op.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
