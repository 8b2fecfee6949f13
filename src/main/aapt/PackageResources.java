import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step (generate-sources): packages the app's resources with Debian's aapt, together with
 * the resources of the AAR libraries that the pom's aar block lists, and writes the R classes.
 *
 * <p>aapt gives one R with every resource of the table to each package it is told of; here it
 * writes a single full R into a scratch folder, and this step writes each package's R from it:
 * the app's R packages (the ones the code imports) get the app's own resources, each library
 * package gets the symbols of its R.txt, all with the ids of the one packaged table.
 *
 * <p>Run as {@code java PackageResources.java BASEDIR BUILD_DIR LOCAL_REPO APP_R_PACKAGES}, where
 * APP_R_PACKAGES is a colon-separated list; the R packages that the sources import or name in full
 * join it.
 */
public class PackageResources {
    private static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    private static final String SCRATCH_PACKAGE = "resources.all";
    /** the libraries' style names by their field name in R (dots become underscores there) */
    private static final Map<String, String> STYLE_NAMES = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path build = Path.of(args[1]);
        Path repo = Path.of(args[2]);
        List<String> appPackages = List.of(args[3].split(":"));

        Path out = build.resolve("generated-sources/r");
        Path libRes = build.resolve("aar-res");
        Path scratch = build.resolve("aapt-scratch");
        deleteTree(libRes);
        deleteTree(scratch);

        // the AAR libraries: res/ (in the forms aapt 1 reads), their package and their R.txt
        Map<String, Set<String>> libSymbols = new LinkedHashMap<>();
        List<String> resDirs = new ArrayList<>();
        for (String[] gav : aarsOfPom(base.resolve("pom.xml"))) {
            Path aar = repo.resolve(gav[0].replace('.', '/')).resolve(gav[1]).resolve(gav[2])
                    .resolve(gav[1] + "-" + gav[2] + ".aar");
            if (!Files.exists(aar)) {
                System.out.println("[aapt] missing " + aar + ": its resources are left out");
                continue;
            }
            Path dir = libRes.resolve(gav[1]);
            String pkg = null;
            String rtxt = "";
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String name = entry.getName();
                    if (entry.isDirectory()) {
                        continue;
                    }
                    if (name.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, entry));
                        pkg = m.find() ? m.group(1) : null;
                    } else if (name.equals("R.txt")) {
                        rtxt = read(zip, entry);
                    } else if (name.startsWith("res/")) {
                        Path to = dir.resolve(name);
                        Files.createDirectories(to.getParent());
                        if (name.matches("res/values[^/]*/[^/]+\\.xml")) {
                            String xml = olderForms(read(zip, entry));
                            Matcher sm = Pattern.compile("<style name=\"([^\"]+)\"").matcher(xml);
                            while (sm.find()) {
                                STYLE_NAMES.put(sm.group(1).replace('.', '_'), sm.group(1));
                            }
                            Files.writeString(to, xml);
                        } else {
                            try (InputStream in = zip.getInputStream(entry)) {
                                Files.copy(in, to);
                            }
                        }
                        hasRes = true;
                    }
                }
            }
            if (hasRes) {
                resDirs.add(dir.resolve("res").toString());
            }
            if (pkg != null && !rtxt.isBlank()) {
                Set<String> symbols = libSymbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>());
                for (String line : rtxt.split("\n")) {
                    String[] f = line.trim().split("\\s+");
                    if (f.length >= 3) {
                        symbols.add(f[1] + "/" + f[2]);
                    }
                }
            }
        }

        // the full table, then the app's own resources alone (for their names)
        Path full = scratch.resolve("full");
        Path own = scratch.resolve("own");
        Files.createDirectories(full);
        Files.createDirectories(own);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "-J", full.toString(),
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String d : resDirs) {
            cmd.add("-S");
            cmd.add(d);
        }
        // the app's assets go into the resource apk, where Robolectric opens them
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        }
        cmd.addAll(List.of("-I", FRAMEWORK, "--custom-package", SCRATCH_PACKAGE, "--auto-add-overlay",
                "-F", build.resolve("resources.ap_").toString()));
        // (under a bare manifest of the app's package: the manifest may name the libraries' resources)
        Matcher pkgAttr = Pattern.compile("package=\"([^\"]+)\"")
                .matcher(Files.readString(base.resolve("src/main/AndroidManifest.xml")));
        Path ownManifest = scratch.resolve("own-manifest/AndroidManifest.xml");
        Files.createDirectories(ownManifest.getParent());
        Files.writeString(ownManifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                + (pkgAttr.find() ? pkgAttr.group(1) : "") + "\"/>\n");
        run(List.of("aapt", "package", "-f", "-m", "-J", own.toString(),
                "-M", ownManifest.toString(),
                "-S", base.resolve("src/main/res").toString(), "-I", FRAMEWORK,
                "--custom-package", SCRATCH_PACKAGE, "--auto-add-overlay"));
        Map<String, Map<String, String>> ownTable = parseR(own.resolve(SCRATCH_PACKAGE.replace('.', '/') + "/R.java"));
        Set<String> ownSymbols = new LinkedHashSet<>();
        ownTable.forEach((type, fields) -> fields.keySet().forEach(n -> ownSymbols.add(type + "/" + n)));

        // the libraries' resources that the first commit's R classes name keep the ids those hold
        run(cmd);
        Path rFull = full.resolve(SCRATCH_PACKAGE.replace('.', '/') + "/R.java");
        if (writeLibraryPins(base, libRes.resolve("first-commit-ids/res/values/public.xml"), parseR(rFull), ownSymbols)) {
            cmd.addAll(cmd.indexOf("-I"), List.of("-S", libRes.resolve("first-commit-ids/res").toString()));
            run(cmd);
        }
        Map<String, Map<String, String>> table = parseR(rFull);

        // the R sources of the last build stay until aapt has packaged this one
        deleteTree(out);
        Files.createDirectories(out);
        Map<String, Set<String>> packages = new LinkedHashMap<>();
        Set<String> named = new LinkedHashSet<>(appPackages);
        named.addAll(rPackagesOfSources(base.resolve("src/main/java")));
        for (String p : named) {
            if (!p.isBlank()) {
                packages.computeIfAbsent(p, k -> new LinkedHashSet<>()).addAll(ownSymbols);
            }
        }
        libSymbols.forEach((p, s) -> packages.computeIfAbsent(p, k -> new LinkedHashSet<>()).addAll(s));
        for (Map.Entry<String, Set<String>> e : packages.entrySet()) {
            // a package whose R the sources hold (R.java, or R$x pieces) keeps that one copy
            Path src = base.resolve("src/main/java").resolve(e.getKey().replace('.', '/'));
            try (var files = Files.exists(src) ? Files.list(src) : java.util.stream.Stream.<Path>empty()) {
                if (files.anyMatch(f -> f.getFileName().toString().matches("R(\\$\\w+)?\\.java"))) {
                    System.out.println("[aapt] " + e.getKey() + " holds its own R: none written");
                    continue;
                }
            }
            writeR(out, e.getKey(), e.getValue(), table);
        }
        System.out.println("[aapt] " + resDirs.size() + " library res folders; R for " + packages.size() + " packages");
    }

    /**
     * Pins, for the resources that only the libraries define, the ids that the first commit's R
     * classes (R.java and R$x pieces under src/main/java) hold; res/values/public.xml pins the app's own.
     */
    static boolean writeLibraryPins(Path base, Path file, Map<String, Map<String, String>> table, Set<String> own)
            throws IOException {
        Map<String, Map<Long, Integer>> seen = new TreeMap<>();
        Pattern cls = Pattern.compile("class (\\w+)");
        Pattern field = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        try (var walk = Files.walk(base.resolve("src/main/java"))) {
            for (Path p : walk.filter(q -> q.getFileName().toString().matches("R(\\$\\w+)?\\.java")).toList()) {
                String name = p.getFileName().toString();
                String type = name.startsWith("R$") ? name.substring(2, name.length() - 5) : null;
                for (String line : Files.readAllLines(p)) {
                    Matcher c = cls.matcher(line);
                    if (name.equals("R.java") && c.find() && !c.group(1).equals("R")) {
                        type = c.group(1);
                    }
                    Matcher f = field.matcher(line);
                    if (type != null && f.find()) {
                        long v = Long.decode(f.group(2));
                        seen.computeIfAbsent(type + "/" + f.group(1), k -> new TreeMap<>()).merge(v, 1, Integer::sum);
                    }
                }
            }
        }
        Set<Long> taken = new LinkedHashSet<>();
        Matcher m = Pattern.compile("id=\"(0x[0-9a-fA-F]+)\"")
                .matcher(Files.readString(base.resolve("src/main/res/values/public.xml")));
        while (m.find()) {
            taken.add(Long.decode(m.group(1)));
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        int n = 0;
        for (Map.Entry<String, Map<Long, Integer>> e : seen.entrySet()) {
            String type = e.getKey().substring(0, e.getKey().indexOf('/'));
            String name = e.getKey().substring(e.getKey().indexOf('/') + 1);
            String now = table.getOrDefault(type, Map.of()).get(name);
            if (now == null || now.startsWith("[]") || own.contains(e.getKey())
                    || type.equals("style") && !STYLE_NAMES.containsKey(name)) {
                continue;
            }
            long cur = Long.decode(now);
            for (long v : e.getValue().keySet()) {
                // same package and type bytes as the table gives that type, and no other name's id
                if ((v >> 16) == (cur >> 16) && taken.add(v)) {
                    String res = type.equals("style") ? STYLE_NAMES.get(name) : name;
                    sb.append("    <public type=\"").append(type).append("\" name=\"").append(res)
                            .append("\" id=\"0x").append(Long.toHexString(v)).append("\" />\n");
                    n++;
                    break;
                }
            }
        }
        if (n == 0) {
            return false;
        }
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.append("</resources>\n").toString());
        return true;
    }

    /** the R packages that the sources import or name in full (besides android's own) */
    static Set<String> rPackagesOfSources(Path src) throws IOException {
        Pattern imp = Pattern.compile("(?m)^import\\s+([\\w.]+)\\.R(?:\\$\\w+)?\\s*;");
        Pattern full = Pattern.compile("(?<![\\w.])((?:[a-z_]\\w*\\.)+)R\\.(?:anim|animator|array|attr|bool|color|dimen|drawable"
                + "|font|id|integer|interpolator|layout|menu|mipmap|plurals|raw|string|style|styleable|xml)\\.");
        Set<String> res = new LinkedHashSet<>();
        try (var walk = Files.walk(src)) {
            for (Path p : walk.filter(q -> q.toString().endsWith(".java") || q.toString().endsWith(".kt")).toList()) {
                String s = Files.readString(p, StandardCharsets.UTF_8);
                if (!s.contains("R.") && !s.contains("R$")) {
                    continue;
                }
                for (Matcher m = imp.matcher(s); m.find(); ) {
                    res.add(m.group(1));
                }
                for (Matcher m = full.matcher(s); m.find(); ) {
                    res.add(m.group(1).substring(0, m.group(1).length() - 1));
                }
            }
        }
        res.remove("android");
        return res;
    }

    /** groupId, artifactId, version of each AAR that the pom's aar block copies. */
    static List<String[]> aarsOfPom(Path pom) throws IOException {
        String s = Files.readString(pom);
        int b = s.indexOf("<!-- aar:begin -->");
        int e = s.indexOf("<!-- aar:end -->");
        List<String[]> res = new ArrayList<>();
        if (b < 0 || e < b) {
            return res;
        }
        Set<String> seen = new LinkedHashSet<>();
        Matcher m = Pattern.compile("<artifactItem>\\s*<groupId>([^<]+)</groupId>\\s*<artifactId>([^<]+)</artifactId>"
                + "\\s*<version>([^<]+)</version>\\s*<type>aar</type>").matcher(s.substring(b, e));
        while (m.find()) {
            if (seen.add(m.group(1) + ":" + m.group(2))) {
                res.add(new String[] {m.group(1), m.group(2), m.group(3)});
            }
        }
        return res;
    }

    /** aapt 1 reads {@code <item type="id">}, no format on android: attributes, no attributes newer than its framework. */
    static String olderForms(String xml) {
        return xml.replaceAll("<id name=", "<item type=\"id\" name=")
                .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                .replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");
    }

    /** type -> name -> Java initialiser (an int literal, or an int[] initialiser) */
    static Map<String, Map<String, String>> parseR(Path r) throws IOException {
        Map<String, Map<String, String>> t = new TreeMap<>();
        String type = null;
        Pattern cls = Pattern.compile("public static final class (\\w+) \\{");
        Pattern field = Pattern.compile("public static final int(\\[\\])? (\\w+)\\s*=\\s*([^;]+);", Pattern.DOTALL);
        String s = Files.readString(r);
        Matcher c = cls.matcher(s);
        List<int[]> spans = new ArrayList<>();
        List<String> types = new ArrayList<>();
        while (c.find()) {
            spans.add(new int[] {c.end()});
            types.add(c.group(1));
        }
        for (int i = 0; i < spans.size(); i++) {
            int from = spans.get(i)[0];
            int to = i + 1 < spans.size() ? spans.get(i + 1)[0] : s.length();
            type = types.get(i);
            Matcher f = field.matcher(s.substring(from, to));
            Map<String, String> fields = t.computeIfAbsent(type, k -> new TreeMap<>());
            while (f.find()) {
                String value = f.group(3).replaceAll("\\s+", " ").trim();
                fields.put(f.group(2), f.group(1) != null ? "[]" + value : value);
            }
        }
        return t;
    }

    static void writeR(Path out, String pkg, Set<String> symbols, Map<String, Map<String, String>> table) throws IOException {
        Map<String, Map<String, String>> byType = new TreeMap<>();
        for (String sym : symbols) {
            String type = sym.substring(0, sym.indexOf('/'));
            String name = sym.substring(sym.indexOf('/') + 1);
            Map<String, String> fields = table.getOrDefault(type, Map.of());
            String v = fields.get(name);
            if (v == null && type.equals("styleable")) {
                // an index of an attribute that aapt 1 does not know (X_android_foo): the app attribute foo stands in
                v = fields.get(name.replace("_android_", "_"));
            }
            if (v != null) {
                byType.computeIfAbsent(type, k -> new TreeMap<>()).put(name, v);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("/* Generated by src/main/aapt/PackageResources.java from the packaged resource table. */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
            sb.append("    public static final class ").append(t.getKey()).append(" {\n");
            for (Map.Entry<String, String> f : t.getValue().entrySet()) {
                String v = f.getValue();
                if (v.startsWith("[]")) {
                    sb.append("        public static final int[] ").append(f.getKey()).append(" = ").append(v.substring(2)).append(";\n");
                } else {
                    sb.append("        public static final int ").append(f.getKey()).append(" = ").append(v).append(";\n");
                }
            }
            sb.append("    }\n");
        }
        sb.append("}\n");
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }

    static String read(ZipFile zip, ZipEntry entry) throws IOException {
        try (InputStream in = zip.getInputStream(entry)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) {
            return;
        }
        try (var walk = Files.walk(p)) {
            for (Path q : walk.sorted((a, b) -> b.getNameCount() - a.getNameCount()).toList()) {
                Files.delete(q);
            }
        }
    }
}
