/*
 * Prepares Android resources for a plain JVM build before compilation. main unpacks each AAR under
 * aars/main and aars/test and copies its jars' classes into classes or test-classes. For main AARs
 * it also collects the res and assets directories and the manifest package. It then runs aapt once
 * over the app and those directories, keeps only the generated R.java files, and writes the
 * manifest, resource apk and app package into a properties file on the test class path. unzip and
 * deleteTree are the file helpers for these steps.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by maven-antrun-plugin before compiling: unpacks every AAR's classes onto the class
 * paths, runs aapt over the app's res, stubs/res and every AAR's res (making R for the app and each
 * library package, and the resource apk with the assets), and writes Robolectric's test_config.properties.
 * Arguments: project root, build directory, framework-res.apk.
 */
public class AndroidResources {
    /**
     * Package of the app's own R; a library manifest naming it is left out of --extra-packages,
     * and Robolectric is told to use it.
     */
    static final String APP_PACKAGE = "com.jaltevel.constructure";

    public static void main(String[] args) throws Exception {
        Path root = Paths.get(args[0]).toAbsolutePath(), target = Paths.get(args[1]).toAbsolutePath();
        String framework = args[2];
        Path unpacked = target.resolve("aars/unpacked");
        List<Path> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Set<String> mainAars = new HashSet<>();
        for (String scope : new String[]{"main", "test"}) {
            Path dir = target.resolve("aars/" + scope);
            if (!Files.isDirectory(dir)) continue;
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            List<Path> aars;
            // Sorting fixes the unpack order; a later jar's class at the same path replaces an
            // earlier one, since unzip copies with REPLACE_EXISTING.
            try (Stream<Path> s = Files.list(dir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
            for (Path aar : aars) {
                String name = aar.getFileName().toString();
                // Because main is processed first, an AAR present in both scopes is unpacked only
                // once, for main.
                if (scope.equals("test") && mainAars.contains(name)) continue;
                if (scope.equals("main")) mainAars.add(name);
                // Drops the four-character ".aar" suffix, e.g. "lib-1.0.aar" unpacks to
                // aars/unpacked/lib-1.0.
                Path out = unpacked.resolve(name.substring(0, name.length() - 4));
                unzip(aar, out);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
                if (Files.isDirectory(out.resolve("libs")))
                    try (Stream<Path> s = Files.list(out.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
                for (Path jar : jars) unzip(jar, classes);
                // Test AARs contribute classes only, not resources, assets or packages.
                if (!scope.equals("main")) continue;
                if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
                if (Files.isDirectory(out.resolve("assets"))) assetDirs.add(out.resolve("assets"));
                Path manifest = out.resolve("AndroidManifest.xml");
                if (Files.exists(manifest)) {
                    // Takes the first package attribute in the manifest text; a manifest without
                    // one adds nothing.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
                    if (m.find() && !m.group(1).equals(APP_PACKAGE)) packages.add(m.group(1));
                }
            }
        }

        Path gen = target.resolve("generated-sources/r");
        Path aaptOut = target.resolve("aapt-java");
        // Clearing old output keeps R files from an earlier run, made with other libraries, from
        // being copied below.
        deleteTree(aaptOut);
        Files.createDirectories(aaptOut);
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", root.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework));
        // aapt gives precedence to the first -S directory that defines a resource, so app
        // resources override stubs, which override library resources; --auto-add-overlay lets
        // later directories add new resources.
        for (Path res : Arrays.asList(root.resolve("src/main/res"), root.resolve("stubs/res")))
            if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        if (Files.isDirectory(root.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(root.resolve("src/main/assets").toString()); }
        for (Path a : assetDirs) { cmd.add("-A"); cmd.add(a.toString()); }
        // One R class is generated per listed package, joined with colons, e.g. "a:b"; the TreeSet
        // keeps them sorted and unique.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.addAll(Arrays.asList("-J", aaptOut.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        // only the R classes: the project ships its own Manifest class
        deleteTree(gen);
        try (Stream<Path> s = Files.walk(aaptOut)) {
            for (Path f : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                // Relativizing keeps the package path, e.g. aapt-java/com/x/R.java becomes
                // generated-sources/r/com/x/R.java.
                Path dest = gen.resolve(aaptOut.relativize(f));
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }

        // Placed under test-classes so the file sits on the test class path at com/android/tools.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", root.resolve("src/main/AndroidManifest.xml").toString());
        props.setProperty("android_resource_apk", apk.toString());
        props.setProperty("android_custom_package", APP_PACKAGE);
        try (OutputStream o = Files.newOutputStream(config)) { props.store(o, null); }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // An entry whose normalized path lands outside dest, e.g. "../x", is skipped.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // module-info.class entries are not copied, so no module descriptor lands in the
                // flat classes directories.
                if (out.getFileName().toString().equals("module-info.class")) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each child before its parent, e.g. a/b/c.txt, then a/b, then a,
            // so every directory is empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
