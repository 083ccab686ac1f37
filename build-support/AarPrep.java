/*
 * Turns the AAR dependency lists into plain classpath content and aapt output in one straight pass
 * of main. Each AAR is unpacked into a numbered folder, and its jars are merged into the compile
 * or test output. The compile AARs' res folders and packages are gathered for a single aapt run.
 * Failures either throw out of main or go through fail.
 */
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Android step of the Maven build, run in generate-sources by exec-maven-plugin through the JDK's
 * single-file launcher:
 * {@code java AarPrep.java <target> <classes> <testClasses> <src/main> <framework-res.apk>}.
 *
 * <p>Reads the AAR lists that maven-dependency-plugin wrote (target/aars-compile.txt and
 * target/aars-all.txt), copies each AAR's classes.jar and libs/*.jar into target/classes (test-only
 * AARs into target/test-classes), then runs aapt over the app's res/ and the libraries' res/: R
 * sources for the app and every library package under target/generated-sources/r, and the
 * resource apk target/app.ap_ that Robolectric loads.
 */
public class AarPrep {

    /**
     * Takes the package attribute of the first <manifest> tag; [^>]*? keeps the match inside that
     * tag, so <manifest package="a.b"> yields a.b.
     */
    private static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path classes = Paths.get(args[1]);
        Path testClasses = Paths.get(args[2]);
        Path main = Paths.get(args[3]);
        String frameworkRes = args[4];
        // Checked first, so a missing framework apk stops the run before anything is deleted.
        if (!new File(frameworkRes).isFile()) {
            fail(frameworkRes + " is missing: apt-get install -y aapt android-framework-res");
        }
        List<String> compileAars = readList(target.resolve("aars-compile.txt"));

        Path unpacked = target.resolve("aar");
        deleteTree(unpacked);
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        int n = 0;
        for (String aar : readList(target.resolve("aars-all.txt"))) {
            // The index keeps folders apart when two AARs share a file name, as in 0_core.aar and
            // 1_core.aar.
            Path dir = unpacked.resolve(n++ + "_" + Paths.get(aar).getFileName());
            unzip(Paths.get(aar), dir);
            boolean compile = compileAars.contains(aar);
            List<Path> jars = new ArrayList<>();
            jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                    libs.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                if (Files.isRegularFile(jar)) {
                    unzip(jar, compile ? classes : testClasses);
                }
            }
            Path res = dir.resolve("res");
            Path symbols = dir.resolve("R.txt");
            boolean hasRes = Files.isDirectory(res) && Files.list(res).findAny().isPresent();
            // Test-only AARs contribute classes but no res folders or R packages; an empty res
            // folder counts as none.
            if (compile && hasRes) {
                resDirs.add(res.toString());
            }
            if (compile && (hasRes || Files.isRegularFile(symbols) && Files.size(symbols) > 0)) {
                // library bytecode reads <its package>.R
                packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
            }
        }
        // Each unpacked jar wrote its META-INF/MANIFEST.MF over the previous one; the leftover
        // copy is removed.
        Files.deleteIfExists(classes.resolve("META-INF/MANIFEST.MF"));

        Path manifest = main.resolve("AndroidManifest.xml");
        // The app's R already comes from the -M manifest, so its package is dropped from the extra
        // list.
        packages.remove(manifestPackage(manifest));
        Path rDir = target.resolve("generated-sources/r");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // aapt lets the leftmost -S folder win on a clash, so the app's res overrides the
        // libraries; --auto-add-overlay lets library folders add resources the app lacks.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", frameworkRes, "-S", main.resolve("res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        cmd.addAll(Arrays.asList("--extra-packages", String.join(":", packages),
                "-J", rDir.toString(), "-F", target.resolve("app.ap_").toString()));
        // Output is read to the end before waitFor so aapt can't stall on a full pipe, and the
        // failure message shows all of it.
        Process aapt = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (aapt.waitFor() != 0) {
            fail("aapt failed:\n" + String.join(" ", cmd) + "\n" + out);
        }
    }

    /**
     * Exits with status 1 so the calling build fails with this message.
     */
    private static void fail(String message) {
        System.err.println("[AarPrep] " + message);
        System.exit(1);
    }

    private static List<String> readList(Path file) throws IOException {
        List<String> aars = new ArrayList<>();
        // Entries are split on the platform path separator after trimming the newline, and non-AAR
        // entries are dropped.
        for (String entry : new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim().split(File.pathSeparator)) {
            if (entry.endsWith(".aar")) {
                aars.add(entry);
            }
        }
        return aars;
    }

    /**
     * A manifest without a package throws IOException, which ends main.
     */
    private static String manifestPackage(Path manifest) throws IOException {
        Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        if (!m.find()) {
            throw new IOException("no package in " + manifest);
        }
        return m.group(1);
    }

    private static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalized path leaves dest, such as ../x, are skipped;
                // directories are created per file instead.
                Path out = dest.resolve(e.getName()).normalize();
                if (e.isDirectory() || !out.startsWith(dest.normalize())) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                // Reverse order deletes children before their parents.
                for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) {
                    Files.delete(p);
                }
            }
        }
    }
}
