/*
 * Turns a Maven project's pom, manifest, resources and AAR dependencies into the generated R
 * sources, the resources.apk and the Robolectric configuration that aapt v1 can produce. main
 * parses key=value arguments into the shared arg map, which stageSources also reads, and then runs
 * the steps in a fixed order. Each later step consumes files that an earlier one wrote: the
 * unpacked AAR trees, the stub apk and the aapt symbol table. Two checks let repeated builds do
 * little work: a stamp file guards AAR unpacking, and a modification-time comparison guards the
 * aapt run. External tools are started through run, which turns a non-zero exit into an exception
 * carrying the head of the tool's log.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Android resource step of the Maven build (run by exec-maven-plugin as a single-file program:
 * {@code java tools/AndroidPrep.java key=value ...}). What the Android Gradle plugin would do, for
 * Debian's aapt v1 and Robolectric:
 *
 * <ol>
 *   <li>unzip every AAR dependency of the pom (in declaration order = resource priority) into
 *       target/aars/NAME, rewrite aapt2-only syntax in its res/ so aapt v1 accepts it, and put its
 *       classes.jar (and libs/*.jar) into target/classes (test scope: target/test-classes);
 *   <li>build a stub "android" package with the public framework resources that API 29's
 *       framework-res.apk lacks (android:lStar, @android:color/system_*, ...), ids taken from
 *       android-all, so newer AndroidX resources link;
 *   <li>run aapt: R.java for the app, resources.apk for Robolectric's binary resource mode, and an
 *       R class for each library package from its R.txt (ids from the app's R.txt);
 *   <li>write com/android/tools/test_config.properties for Robolectric;
 *   <li>stage the sources to compile into target/src-main: src/main/java and stubs/libs, less the files
 *       that left-out.txt names (files that do not compile yet).
 * </ol>
 */
public class AndroidPrep {
    /**
     * Filled once by main and read by main and stageSources; keys are the text before the first
     * '=' of each argument, and a repeated key keeps its last value.
     */
    static Map<String, String> arg = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Each argument must contain '='. Without it, indexOf returns -1 and substring(0, -1)
            // throws.
            int i = a.indexOf('=');
            arg.put(a.substring(0, i), a.substring(i + 1));
        }
        Path base = Path.of(arg.get("basedir"));
        Path target = Path.of(arg.get("target"));
        Path aarFiles = target.resolve("aar-files");
        Path aarDir = target.resolve("aars");
        String appPackage = arg.get("package");
        Path manifest = base.resolve(arg.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(arg.getOrDefault("res", "src/main/res"));
        Path appAssets = base.resolve(arg.getOrDefault("assets", "src/main/assets"));
        Path framework = Path.of(arg.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
        Path rDir = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.apk");

        // Staging runs before any resource work, so the sources are refreshed even when a later
        // step fails.
        stageSources(base, target.resolve("src-main"));

        // 1. AARs, in the pom's declaration order
        List<String[]> aars = aarDependencies(base.resolve("pom.xml"));
        // re-unpack everything when the set of AAR files changed (sanitizing needs all of them at once)
        StringBuilder stamp = new StringBuilder("kotlin_module kept\n");
        // Every AAR must already be copied to target/aar-files as artifactId.aar. One stamp line
        // per AAR is built from artifactId, scope, file size and modification millis, so
        // replacing, adding, removing or reordering an AAR changes the stamp.
        for (String[] d : aars) {
            Path aar = aarFiles.resolve(d[0] + ".aar");
            if (!Files.exists(aar)) throw new IllegalStateException("missing " + aar + " (dependency:copy-dependencies)");
            stamp.append(d[0]).append(' ').append(d[1]).append(' ').append(Files.size(aar)).append(' ')
                    .append(Files.getLastModifiedTime(aar).toMillis()).append('\n');
        }
        Path stampFile = aarDir.resolve("unpacked.txt");
        // The whole stamp text, including its fixed first line, is compared. Editing that first
        // line therefore forces one full re-unpack.
        boolean changed = !Files.exists(stampFile) || !Files.readString(stampFile).equals(stamp.toString());
        List<Path> resDirs = new ArrayList<>();
        for (String[] d : aars) {
            String name = d[0];
            Path out = aarDir.resolve(name);
            // The out tree is deleted before unzipping, so files from a previous version of the
            // AAR cannot linger.
            if (changed) {
                deleteTree(out);
                unzip(aarFiles.resolve(name + ".aar"), out, e -> true);
                // Only scope "test" goes to test-classes; compile, runtime, provided or a missing
                // scope all land in target/classes.
                Path classes = target.resolve("test".equals(d[1]) ? "test-classes" : "classes");
                List<Path> jars = new ArrayList<>();
                if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
                if (Files.isDirectory(out.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(out.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                // All AARs unzip into the same classes directory in declaration order with
                // REPLACE_EXISTING, so a later AAR overwrites an earlier one's same-named class.
                // META-INF is dropped except for .kotlin_module files.
                for (Path j : jars) unzip(j, classes, e -> !e.startsWith("META-INF/") || e.endsWith(".kotlin_module"));
            }
            // resDirs is collected even when nothing was unpacked, because aapt needs the -S list
            // on every run.
            if (hasFiles(out.resolve("res"))) resDirs.add(out.resolve("res"));
        }
        if (changed) {
            // Sanitizing runs over all AAR res trees together because macros defined in one file
            // are inlined into any other. The stamp is written only after sanitizing succeeds, so
            // a failure makes the next run start over.
            sanitize(resDirs);
            Files.createDirectories(aarDir);
            Files.writeString(stampFile, stamp.toString());
        }

        // 2. stub framework package (API 30+ public resources), cached
        List<Path> includes = new ArrayList<>(List.of(framework));
        if (arg.containsKey("androidAll")) {
            Path stub = aarDir.resolve("framework-stub.apk");
            // The stub is built once; an existing framework-stub.apk is reused whatever the
            // androidAll argument now points to.
            if (!Files.exists(stub)) buildStub(Path.of(arg.get("androidAll")), framework, aarDir.resolve("framework-stub"), stub);
            includes.add(stub);
        }

        // 3. aapt, unless nothing changed since resources.apk was written
        List<Path> inputs = new ArrayList<>(List.of(manifest, base.resolve("pom.xml")));
        inputs.add(appRes);
        if (Files.isDirectory(appAssets)) inputs.add(appAssets);
        // newest walks every input, directories included, and returns the latest modification
        // time. The pom is an input, so a dependency edit also reruns aapt. A changed AAR set
        // always reruns aapt, even when the old apk looks newer.
        if (!changed && Files.exists(apk) && newest(inputs) < Files.getLastModifiedTime(apk).toMillis()) {
            // resources.apk is newer than every input: keep it and the R sources (javac stays incremental)
        } else {
            // rDir is emptied first, so R classes of packages no longer present do not survive.
            deleteTree(rDir);
            Files.createDirectories(rDir);
            Path symbols = target.resolve("aapt-symbols");
            Files.createDirectories(symbols);
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                    "-M", manifest.toString(), "-S", appRes.toString()));
            // App resources come first, then AAR res trees in declaration order;
            // --auto-add-overlay lets later trees add resources that earlier ones lack.
            for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
            // packages of code in the tree that reads the app's resources through its own R (the payment SDK)
            if (arg.containsKey("extraPackages")) { cmd.add("--extra-packages"); cmd.add(arg.get("extraPackages")); }
            for (Path i : includes) { cmd.add("-I"); cmd.add(i.toString()); }
            if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
            // --output-text-symbols writes symbols/R.txt, which libraryRClasses reads next for the
            // final app ids.
            cmd.addAll(List.of("-J", rDir.toString(), "--output-text-symbols", symbols.toString(), "-F", apk.toString()));
            run(cmd, target.resolve("aapt.log"));
            libraryRClasses(aars, aarDir, symbols.resolve("R.txt"), rDir);
        }

        // 4. Robolectric's build-system API
        Path cfg = target.resolve("generated-test-resources/config/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Paths are written as given on the command line, so relative basedir or target values
        // stay relative in the properties file.
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    /** Mirrors src/main/java and stubs/libs into dest, less the files left-out.txt names (first word of a line). */
    static void stageSources(Path base, Path dest) throws IOException {
        // Lines are compared by their first whitespace-separated word against base-relative paths.
        // For example, "src/main/java/a/B.java needs X" leaves out src/main/java/a/B.java; blank
        // lines and lines starting with '#' are ignored.
        Set<String> leftOut = new HashSet<>();
        Path list = base.resolve(arg.getOrDefault("leftout", "left-out.txt"));
        if (Files.exists(list)) {
            for (String l : Files.readAllLines(list)) {
                String t = l.strip();
                if (!t.isEmpty() && !t.startsWith("#")) leftOut.add(t.split("\\s+")[0]);
            }
        }
        Set<Path> keep = new HashSet<>();
        for (String root : List.of("src/main/java", "stubs/libs")) {
            Path r = base.resolve(root);
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    String rel = base.relativize(f).toString();
                    // Only .java and .kt files are staged; resources and other files under the
                    // roots are ignored.
                    if (leftOut.contains(rel) || !(rel.endsWith(".java") || rel.endsWith(".kt"))) continue;
                    // Both roots map into the same dest tree, so a file at the same relative path
                    // under stubs/libs overwrites the one from src/main/java.
                    Path out = dest.resolve(r.relativize(f).toString());
                    keep.add(out);
                    // A copy is skipped when size and modification time match. COPY_ATTRIBUTES
                    // keeps the source time on the copy, so an unchanged file stays untouched on
                    // the next run and incremental javac sees no change.
                    if (Files.exists(out) && Files.size(out) == Files.size(f)
                            && Files.getLastModifiedTime(out).equals(Files.getLastModifiedTime(f))) continue;
                    Files.createDirectories(out.getParent());
                    Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        if (!Files.isDirectory(dest)) return;
        try (Stream<Path> s = Files.walk(dest)) {
            // Any staged file not produced in this run is deleted, which removes newly left-out or
            // deleted sources; emptied directories remain.
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) if (!keep.contains(f)) Files.delete(f);
        }
    }

    /** [artifactId, scope] of every {@code <type>aar</type>} dependency, in declaration order. */
    static List<String[]> aarDependencies(Path pom) throws Exception {
        // Only direct children of the root are read, so dependencies under dependencyManagement or
        // profiles are not considered. The pom must have a top-level dependencies element, or deps
        // is null.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pom.toFile());
        List<String[]> out = new ArrayList<>();
        Element deps = child(doc.getDocumentElement(), "dependencies");
        for (Node n = deps.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element) || !n.getNodeName().equals("dependency")) continue;
            Element e = (Element) n;
            if (!"aar".equals(text(e, "type"))) continue;
            // A dependency without a scope element is recorded as "compile".
            out.add(new String[] {text(e, "artifactId"), Objects.requireNonNullElse(text(e, "scope"), "compile")});
        }
        return out;
    }

    static Element child(Element e, String name) {
        // Only direct element children are searched, and the first match wins.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && n.getNodeName().equals(name)) return (Element) n;
        return null;
    }

    static String text(Element e, String name) {
        Element c = child(e, name);
        // Returns null when the child is absent, which callers treat as "not set".
        return c == null ? null : c.getTextContent().trim();
    }

    /** Rewrites the aapt2-only syntax that AARs built by AGP 7+ contain, so that aapt v1 accepts it. */
    static void sanitize(List<Path> resDirs) throws IOException {
        List<Path> files = new ArrayList<>();
        // Only .xml files under the AAR res trees are rewritten; the app's own res is not touched.
        for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) {
            s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
        }
        // <macro name="m">value</macro>, referenced as @macro/m: inline the values
        Pattern macroDef = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
        Map<String, String> macros = new HashMap<>();
        // All files are read first so that every macro is known before any reference is replaced.
        // Insertion order keeps the write-back in walk order.
        Map<Path, String> text = new LinkedHashMap<>();
        for (Path f : files) {
            String s = Files.readString(f, StandardCharsets.UTF_8);
            if (s.contains("<macro")) {
                Matcher m = macroDef.matcher(s);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
                s = macroDef.matcher(s).replaceAll("");
            }
            text.put(f, s);
        }
        Pattern macroRef = Pattern.compile("@(?:[\\w.]+:)?macro/(\\w+)");
        for (Map.Entry<Path, String> en : text.entrySet()) {
            String s = en.getValue(), o = s;
            // Up to five passes resolve macros whose values refer to other macros. A reference to
            // an unknown name is replaced by itself, so the loop simply stops after five passes.
            // quoteReplacement keeps '$' or '\' in a value literal.
            for (int i = 0; i < 5 && s.contains("macro/"); i++) {
                s = macroRef.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            }
            // The parent directory name decides the rules, so values, values-v21 and values-night
            // all count as values files.
            boolean values = en.getKey().getParent().getFileName().toString().startsWith("values");
            if (values) {
                // <id name="x"/> -> <item type="id" name="x"/>
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // a framework attr re-declared in a styleable must not carry a format
                s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                // fraction-valued <dimen>: aapt v1 wants an item of format fraction
                s = s.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            } else {
                // aapt v1 does not resolve forward @id references: declare them
                s = s.replace("\"@id/", "\"@+id/");
            }
            // Files are rewritten only when their text changed or they held macro definitions.
            if (!s.equals(o) || o.contains("<macro")) Files.writeString(en.getKey(), s, StandardCharsets.UTF_8);
        }
    }

    /** Public resources of android-all that framework-res.apk (API 29) lacks, as an aapt "-x" package. */
    static void buildStub(Path androidAll, Path framework, Path dir, Path stubApk) throws Exception {
        Set<String> have = new HashSet<>();
        Path dump = dir.resolve("framework-dump.txt");
        Files.createDirectories(dir);
        run(List.of("aapt", "dump", "resources", framework.toString()), dump);
        // Each "spec resource" line of the dump yields "type/name", for example "attr/foo", which
        // is compared with the android-all names below.
        Pattern p = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/(\\S+?):");
        try (Stream<String> lines = Files.lines(dump)) {
            lines.forEach(l -> { Matcher m = p.matcher(l); if (m.find()) have.add(m.group(1) + "/" + m.group(2)); });
        }
        StringBuilder pub = new StringBuilder(), defs = new StringBuilder();
        // A null parent loader means android.R is loaded only from the android-all jar, not from
        // this program's classpath.
        try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "id", "style", "string", "dimen", "color", "array", "drawable", "integer", "bool")) {
                Class<?> c;
                // forName is called without initializing the class; getInt(null) then reads the
                // static constant values. Types that android-all lacks are skipped.
                try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
                List<Field> fs = new ArrayList<>();
                for (Field f : c.getFields()) if (f.getType() == int.class) fs.add(f);
                // Sorting by id makes the first field's type byte the one kept for the whole type.
                // A field whose value cannot be read sorts as 0.
                fs.sort(Comparator.comparingInt(f -> { try { return f.getInt(null); } catch (Exception e) { return 0; } }));
                int typeId = -1;
                for (Field f : fs) {
                    int id = f.getInt(null);
                    // The type id is the second byte of the id, for example (0x7f020001 >> 16) &
                    // 0xff = 0x02.
                    int tid = (id >> 16) & 0xff;
                    if (typeId < 0) typeId = tid;
                    if (tid != typeId) continue; // API 34+ "staged" ids (e.g. 0x01b7....): aapt v1 allows one type id per type
                    // Style field names use '_' where resource names use '.', so Theme_Material is
                    // looked up as Theme.Material.
                    String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
                    // Resources already in framework-res.apk are skipped, so the stub only adds
                    // missing ones and keeps their android-all ids through public.xml.
                    if (have.contains(type + "/" + name)) continue;
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                    switch (type) {
                        // Each public entry also needs a definition; the values are placeholders,
                        // and attrs get a broad format so any use of them links.
                        case "attr" -> defs.append("  <attr name=\"" + name + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
                        case "id" -> defs.append("  <item type=\"id\" name=\"" + name + "\"/>\n");
                        case "style" -> defs.append("  <style name=\"" + name + "\"/>\n");
                        case "string" -> defs.append("  <string name=\"" + name + "\">" + name + "</string>\n");
                        case "dimen" -> defs.append("  <dimen name=\"" + name + "\">0dp</dimen>\n");
                        case "color" -> defs.append("  <color name=\"" + name + "\">#ff808080</color>\n");
                        case "array" -> defs.append("  <array name=\"" + name + "\"/>\n");
                        case "drawable" -> defs.append("  <drawable name=\"" + name + "\">#00000000</drawable>\n");
                        case "integer" -> defs.append("  <integer name=\"" + name + "\">0</integer>\n");
                        case "bool" -> defs.append("  <bool name=\"" + name + "\">false</bool>\n");
                    }
                }
            }
        }
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), "<resources>\n" + pub + defs + "</resources>\n");
        // The manifest names the package "android", so the app can reference these resources with
        // the android: prefix alongside framework-res.apk.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", stubApk.toString()), dir.resolve("aapt.log"));
    }

    /** R.java for each library package: the symbols of its R.txt, with the app's ids. */
    static void libraryRClasses(List<String[]> aars, Path aarDir, Path appRTxt, Path rDir) throws IOException {
        Map<String, String> appSymbols = new HashMap<>(); // "type name" -> full R.txt line
        for (String l : Files.readAllLines(appRTxt)) {
            // R.txt lines look like "int attr foo 0x7f010001". With a limit of 4, an int[] line
            // keeps its whole "{ ... }" list as the fourth part, and the key is "type name", for
            // example "attr foo".
            String[] t = l.split(" ", 4);
            if (t.length == 4) appSymbols.put(t[1] + " " + t[2], l);
        }
        Map<String, TreeMap<String, TreeSet<String>>> byPackage = new TreeMap<>(); // package -> type -> lines
        for (String[] d : aars) {
            Path dir = aarDir.resolve(d[0]);
            Path rtxt = dir.resolve("R.txt");
            // AARs with no R.txt or an empty one get no R class.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            TreeMap<String, TreeSet<String>> types = byPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String l : Files.readAllLines(rtxt)) {
                String[] t = l.split(" ", 4);
                if (t.length < 3) continue;
                // Each library symbol takes the app's full line and therefore the final id.
                // Symbols the app's R.txt lacks are dropped.
                String line = appSymbols.get(t[1] + " " + t[2]);
                // Sorted maps and sets give stable output, and AARs that share a package merge
                // into one R class without duplicate lines.
                if (line != null) types.computeIfAbsent(t[1], k -> new TreeSet<>()).add(line);
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> e : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrep.java */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> t : e.getValue().entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n");
                for (String l : t.getValue()) {
                    String[] p = l.split(" ", 4);
                    // The fourth part is copied verbatim as the initializer, so an int[] brace
                    // list or a hex int becomes valid Java directly.
                    if (p[0].equals("int[]")) sb.append("        public static final int[] ").append(p[2]).append(" = ").append(p[3]).append(";\n");
                    else sb.append("        public static final int ").append(p[2]).append(" = ").append(p[3]).append(";\n");
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            // The file goes to rDir/package/path/R.java, for example com.example.lib becomes
            // com/example/lib/R.java.
            Path f = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." in the raw manifest text; a manifest without one stops the
        // build.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void run(List<String> cmd, Path log) throws Exception {
        Files.createDirectories(log.getParent());
        // stdout and stderr both go to the log file, which each run overwrites.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        int rc = p.waitFor();
        if (rc != 0) {
            // ResourceType W lines are filtered out and at most 40 remaining lines go into the
            // message. The first two command words, for example "aapt package", name the failed
            // step, so cmd needs at least two elements.
            List<String> lines = Files.readAllLines(log).stream().filter(l -> !l.startsWith("ResourceType W")).limit(40).collect(Collectors.toList());
            throw new IllegalStateException(String.join(" ", cmd.subList(0, 2)) + " failed (" + rc + "), see " + log + ":\n" + String.join("\n", lines));
        }
    }

    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> include) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!include.test(e.getName())) continue;
                // Each entry path is normalized against dest, and one that resolves outside dest
                // stops the unzip with an IOException.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Copying from the ZipInputStream reads only the current entry; existing files are
                // overwritten.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        // Empty directories do not count, so an AAR whose res holds only empty folders adds no -S.
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static long newest(List<Path> paths) throws IOException {
        // Returns 0 when no path exists, so any existing apk then counts as newer.
        long t = 0;
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : (Iterable<Path>) s::iterator) t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return t;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
