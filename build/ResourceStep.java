/*
 * Gets Android library and app resources ready for aapt and writes the R classes the sources
 * compile against. main takes the project base directory, the build directory, the app package and
 * any extra packages. It unpacks each AAR found in the build directory's aar-files into the shared
 * classes directory and a folder of its own. It then rewrites the libraries' resource XML in two
 * passes that share one macro map, and runs aapt once over everything. The R.java that aapt writes
 * for the app is then used as the template for every other package's R.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * The resource step of the build (run by maven-antrun in generate-sources):
 * unpacks the AARs (classes onto the class path, res/ rewritten for Debian's aapt v1),
 * runs aapt over the app's and the libraries' resources, writes R for the app, for every
 * library package and for the project's extra R packages, and Robolectric's test_config.properties.
 *
 * Usage: java build/ResourceStep.java basedir builddir appPackage [extraPackage ...]
 */
public class ResourceStep {
    /**
     * Passed to aapt with -I, so the app and library resources link against these framework
     * resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = Paths.get(args[1]).toAbsolutePath();
        String appPackage = args[2];
        // Arguments after the third are extra packages; fewer than three arguments fail on
        // args[2].
        List<String> extra = new ArrayList<>(Arrays.asList(args).subList(3, args.length));

        Path aarFiles = target.resolve("aar-files");
        Path aarRes = target.resolve("aar");
        Path classes = target.resolve("classes");
        // Every AAR's jars extract into this one directory, so a later file with the same path
        // replaces an earlier one.
        Files.createDirectories(classes);

        Map<String, Path> resDirs = new TreeMap<>();
        Set<String> libPackages = new TreeSet<>();
        List<Path> aars = new ArrayList<>();
        if (Files.isDirectory(aarFiles)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarFiles, "*.aar")) {
                for (Path p : ds) aars.add(p);
            }
        }
        // Sorting by path keeps the library order, and which jar wins a class clash, the same on
        // every run.
        Collections.sort(aars);
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = aarRes.resolve(name);
            Path stamp = out.resolve(".done");
            // An AAR is unpacked again only when its stamp is missing or older than the AAR, e.g.
            // an AAR replaced since the last run; otherwise its earlier output is only read.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(out);
                Files.createDirectories(out);
                unpackAar(aar, out, classes);
                // The stamp is written last, so an unpack that throws leaves no stamp and is
                // redone on the next run.
                Files.writeString(stamp, "");
            }
            Path pkgFile = out.resolve("package.txt");
            // Only libraries with both a res directory and a package name taken from their
            // manifest take part in compilation and get an R class.
            if (Files.isDirectory(out.resolve("res")) && Files.exists(pkgFile)) {
                resDirs.put(name, out.resolve("res"));
                libPackages.add(Files.readString(pkgFile).trim());
            }
        }

        Map<String, String> macros = new HashMap<>();
        // Macros from all libraries go into one map before any file is rewritten, because
        // rewriteRes strips the definitions; when two libraries define the same name, the one
        // later in AAR name order wins.
        for (Path res : resDirs.values()) collectMacros(res, macros);
        for (Path res : resDirs.values()) rewriteRes(res, macros);

        Path stubApk = buildLStarStub(target);

        // -m writes R.java into package directories under -J, and --auto-add-overlay lets the
        // later -S directories add resources the first does not have.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", "29",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-I", stubApk.toString(),
                "-J", target.resolve("generated-sources/r").toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        List<String> order = new ArrayList<>(resDirs.keySet());
        // Stable sort on a group key: material-* first, then appcompat-* except
        // appcompat-resources*, then everything else in name order; e.g. appcompat-a, core-a,
        // material-a becomes material-a, appcompat-a, core-a.
        order.sort(Comparator.comparingInt(n -> n.startsWith("material-") ? 0 : n.startsWith("appcompat-") && !n.startsWith("appcompat-resources") ? 1 : 2));
        for (String n : order) {
            cmd.add("-S");
            cmd.add(resDirs.get(n).toString());
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        Path genR = target.resolve("generated-sources/r");
        // Cleared before aapt runs, so R files of packages that are gone do not linger.
        deleteTree(genR);
        Files.createDirectories(genR);
        run(cmd, base);

        // Throws NoSuchFileException when no R.java was written under appPackage's directory.
        Path appR = genR.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR);
        // Nested resource-type classes lose final so the generated library R classes can extend
        // them; the top-level class line does not contain this text.
        r = r.replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        List<String> types = new ArrayList<>();
        // Collects the nested type names, such as attr, id and string, in file order.
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        while (m.find()) types.add(m.group(1));

        Set<String> packages = new TreeSet<>(libPackages);
        packages.addAll(extra);
        // The app package already has its R from aapt, so it is dropped even when it is listed as
        // an extra or library package.
        packages.remove(appPackage);
        for (String pkg : packages) {
            Path javaDir = base.resolve("src/main/java").resolve(pkg.replace('.', '/'));
            // A hand-written R.java in the sources takes precedence, and no R is generated for
            // that package.
            if (Files.exists(javaDir.resolve("R.java"))) continue;
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String t : types) {
                // Each nested class extends the app's, so a library's R.string.x resolves to the
                // static field inherited from appPackage.R.string.
                sb.append("    public static final class ").append(t).append(" extends ")
                        .append(appPackage).append(".R.").append(t).append(" {}\n");
            }
            sb.append("}\n");
            Path f = genR.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }

        // Written under test-classes at the classpath location Robolectric reads; the values point
        // at the manifest, the aapt output and the app package.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg,
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                        + "android_custom_package=" + appPackage + "\n");
    }

    static void unpackAar(Path aar, Path out, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) {
                        unpackJar(in, classes);
                    }
                } else if (n.startsWith("res/")) {
                    Path f = out.resolve(n);
                    Files.createDirectories(f.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                    }
                } else if (n.equals("AndroidManifest.xml")) {
                    String manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    // The package is found with a regex over the manifest text, so a manifest
                    // without a package attribute yields no package.txt, and main then leaves the
                    // library out of resources.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    if (m.find()) Files.writeString(out.resolve("package.txt"), m.group(1));
                }
            }
        }
    }

    /**
     * Reads a nested jar as a stream and keeps class files outside META-INF plus .kotlin_module
     * files anywhere; e.g. META-INF/a/B.class is skipped while META-INF/x.kotlin_module is kept.
     */
    static void unpackJar(InputStream jar, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        ZipEntry e;
        while ((e = zin.getNextEntry()) != null) {
            String n = e.getName();
            if (e.isDirectory() || !(n.endsWith(".class") && !n.startsWith("META-INF/") || n.endsWith(".kotlin_module"))) continue;
            Path f = classes.resolve(n);
            Files.createDirectories(f.getParent());
            // Copies only the current entry, since the stream stops at the entry's end.
            Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Matches only a macro whose value has no markup; a value containing < does not match and is
     * left alone.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : xmlFiles(res)) {
            // Only files directly inside a values* folder, such as values or values-v21, are
            // searched.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static void rewriteRes(Path res, Map<String, String> macros) throws IOException {
        for (Path f : xmlFiles(res)) {
            String s = Files.readString(f);
            String o = s;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // E.g. <id name="a"/> becomes <item type="id" name="a"/>; the next line handles
                // the open-and-close form.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Macro definitions are removed here, after collectMacros has already read them.
                s = MACRO.matcher(s).replaceAll("");
                // The format is dropped from attributes in the android: namespace, whether it
                // follows the name (this line) or precedes it (the next line).
                s = s.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]+\"", "$1");
                s = s.replaceAll("<attr format=\"[^\"]+\" (name=\"android:[^\"]+\")", "<attr $1");
                // A percentage dimen such as <dimen name="w">50%</dimen> becomes an item of type
                // dimen with fraction format.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            } else {
                // E.g. @id/title becomes @+id/title, so an id that a file only references is also
                // created.
                s = s.replace("\"@id/", "\"@+id/");
            }
            if (s.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    // An unknown macro name keeps its reference text unchanged; quoteReplacement
                    // stops a $ or \ in a value from being read as a group reference.
                    String v = macros.getOrDefault(m.group(1), m.group(0));
                    m.appendReplacement(sb, Matcher.quoteReplacement(v));
                }
                m.appendTail(sb);
                s = sb.toString();
            }
            // Files that need no rewriting are not written back.
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    /**
     * Builds, once per build directory, a small resource package named android that declares the
     * lStar attribute with a fixed public id, so references to android:lStar can link alongside
     * FRAMEWORK; an existing lstar.apk is reused.
     */
    static Path buildLStarStub(Path target) throws IOException, InterruptedException {
        Path dir = target.resolve("lstar-stub");
        Path apk = dir.resolve("lstar.apk");
        if (Files.exists(apk)) return apk;
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/attrs.xml"),
                "<resources>\n  <attr name=\"lStar\" format=\"float\"/>\n"
                        + "  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), dir);
        return apk;
    }

    /**
     * Returns all .xml paths under root; throws if root does not exist.
     */
    static List<Path> xmlFiles(Path root) throws IOException {
        List<Path> out = new ArrayList<>();
        try (var s = Files.walk(root)) {
            s.filter(p -> p.toString().endsWith(".xml")).forEach(out::add);
        }
        return out;
    }

    static void run(List<String> cmd, Path dir) throws IOException, InterruptedException {
        // aapt output goes straight to this process's console, with dir as the working directory.
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).inheritIO().start();
        int rc = p.waitFor();
        // The message names only the first two words of the command, e.g. aapt package.
        if (rc != 0) throw new IOException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, 2)));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            // Reverse path order puts children before their parents, so each directory is empty by
            // the time it is deleted.
            s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
