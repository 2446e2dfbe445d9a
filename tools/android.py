#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run by the poms.

  unpack AARS_DIR OUT_DIR CLASSES_DIR
      Unzips each AAR into OUT_DIR/aar/<name>, merges its classes.jar and libs/*.jar into
      CLASSES_DIR, and copies its res/ into OUT_DIR/res/<name> in a form Debian's aapt reads.
  link MANIFEST APP_RES ASSETS LIBS_OUT GEN_DIR TARGET_DIR
      Runs aapt over the app's res and every library's res: R.java for the app and each
      library package into GEN_DIR, the linked resources into TARGET_DIR/resources.ap_, and
      Robolectric's test_config.properties into TARGET_DIR/test-classes.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages whose R classes the app's own code names besides the manifest's package.
APP_EXTRA_PACKAGES = ["co.solvaza.library", "unnamed"]


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+): flags=0x4", out))


def dedupe_attrs(m):
    seen = set()
    def once(a):
        name = re.search(r'name="([\w:]+)"', a.group(0)).group(1)
        if name in seen:
            return ""
        seen.add(name)
        return a.group(0)
    return re.sub(r"<attr\b[^>]*/>", once, m.group(0))


def fix_xml(text, is_values, attrs):
    """Rewrites what this aapt can't read: attrs newer than its framework, <id/>, formats."""
    def known(m):
        return m.group(1) in attrs
    if is_values:
        text = re.sub(r'<attr\s+format="[^"]*"\s+name="android:', '<attr name="android:', text)
        text = re.sub(r'(<attr\s+name="android:\w+")\s+format="[^"]*"', r"\1", text)
        text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe_attrs, text, flags=re.S)
        for name, value in re.findall(r'<dimen name="(\w+)">([\d.]+%)</dimen>', text):
            text = text.replace("@dimen/" + name + "<", value + "<")
            text = text.replace('<dimen name="%s">%s</dimen>' % (name, value), '<dimen name="%s">0dp</dimen>' % name)
        text = re.sub(r'<attr\s+name="android:(\w+)"[^>]*/>',
                      lambda m: m.group(0) if known(m) else "", text)
        text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>',
                      lambda m: m.group(0) if known(m) else "", text, flags=re.S)
        text = re.sub(r'<item\s+name="android:(\w+)"[^>]*/>',
                      lambda m: m.group(0) if known(m) else "", text)
        text = re.sub(r'<id\s+name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if known(m) else "", text)
    return text


def unpack(aars_dir, out_dir, classes_dir):
    attrs = framework_attrs()
    for name in sorted(os.listdir(aars_dir)):
        if not name.endswith(".aar"):
            continue
        base = name[:-4]
        dest = os.path.join(out_dir, "aar", base)
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aars_dir, name)) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    meta_kept = entry.startswith("META-INF/services/") or entry.endswith(".kotlin_module")
                    if entry.endswith("/") or entry.startswith("META-INF/") and not meta_kept \
                            or entry.endswith("module-info.class"):
                        continue
                    target = os.path.join(classes_dir, entry)
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    with open(target, "wb") as fh:
                        fh.write(z.read(entry))
        res = os.path.join(dest, "res")
        fixed = os.path.join(out_dir, "res", base)
        shutil.rmtree(fixed, ignore_errors=True)
        if os.path.isdir(res):
            for root, _, files in os.walk(res):
                api = re.search(r"-v(\d+)$", os.path.basename(root))
                if api and int(api.group(1)) > 29:
                    continue  # the framework this aapt links against is API 29
                for f in files:
                    src = os.path.join(root, f)
                    dst = os.path.join(fixed, os.path.relpath(src, res))
                    os.makedirs(os.path.dirname(dst), exist_ok=True)
                    if f.endswith(".xml"):
                        with open(src, encoding="utf-8") as fh:
                            text = fh.read()
                        is_values = os.path.basename(root).startswith("values")
                        with open(dst, "w", encoding="utf-8") as fh:
                            fh.write(fix_xml(text, is_values, attrs))
                    else:
                        shutil.copyfile(src, dst)


def library_packages(libs_out):
    packages = []
    aar_root = os.path.join(libs_out, "aar")
    for base in sorted(os.listdir(aar_root)):
        rtxt = os.path.join(aar_root, base, "R.txt")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        with open(os.path.join(aar_root, base, "AndroidManifest.xml"), encoding="utf-8") as fh:
            m = re.search(r'package="([\w.]+)"', fh.read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
    return packages


def declare_ids(res_dirs, ids_dir):
    """Declares every @id/x that a layout names without @+id, as newer aapt does by itself."""
    ids = set()
    for d in res_dirs:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith(".xml"):
                    with open(os.path.join(root, f), encoding="utf-8") as fh:
                        ids.update(re.findall(r'@\+?id/(\w+)', fh.read()))
    os.makedirs(os.path.join(ids_dir, "values"), exist_ok=True)
    with open(os.path.join(ids_dir, "values", "ids.xml"), "w", encoding="utf-8") as fh:
        fh.write("<resources>\n")
        for i in sorted(ids):
            fh.write('    <item type="id" name="%s"/>\n' % i)
        fh.write("</resources>\n")


def restore_framework_styleables(libs_out, gen_dir):
    """Adds back to the generated R classes the android: attrs of library styleables that the
    API 29 framework aapt links with does not know (androidx.core's ColorStateListItem_android_lStar):
    the library code reads those index fields, so they must exist; the attr is kept at its real id."""
    want = {}  # styleable -> {field suffix: attr id}
    aar_root = os.path.join(libs_out, "aar")
    for base in os.listdir(aar_root):
        rtxt = os.path.join(aar_root, base, "R.txt")
        if not os.path.exists(rtxt):
            continue
        arrays, idx = {}, {}
        for line in open(rtxt, encoding="utf-8"):
            m = re.match(r"int\[\] styleable (\w+) \{ ([^}]*) \}", line)
            if m:
                arrays[m.group(1)] = [int(x, 16) for x in m.group(2).replace(",", " ").split()]
            m = re.match(r"int styleable (\w+)_android_(\w+) (\d+)", line)
            if m:
                idx[(m.group(1), m.group(2))] = int(m.group(3))
        for (sty, attr), i in idx.items():
            if sty in arrays and i < len(arrays[sty]) and arrays[sty][i]:
                want.setdefault(sty, {})["android_" + attr] = arrays[sty][i]
    for root, _, files in os.walk(gen_dir):
        if "R.java" not in files:
            continue
        path = os.path.join(root, "R.java")
        text = open(path, encoding="utf-8").read()
        changed = False
        for sty, extra in want.items():
            m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % sty, text)
            if not m:
                continue
            ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
            fields = dict((n, int(v)) for n, v in re.findall(r"public static final int %s_(\w+) = (\d+);" % sty, text))
            missing = {n: v for n, v in extra.items() if n not in fields}
            if not missing:
                continue
            byname = {n: ids[i] for n, i in fields.items()}
            byname.update(missing)
            order = sorted(set(byname.values()))
            text = text[:m.start()] + m.group(1) + "\n            " + ", ".join("0x%08x" % v for v in order) + "\n        " + m.group(3) + text[m.end():]
            for n, v in byname.items():
                decl = "public static final int %s_%s = " % (sty, n)
                if n in fields:
                    text = re.sub(re.escape(decl) + r"\d+;", decl + "%d;" % order.index(v), text)
                else:
                    text = text.replace(m.group(1), "%s%d;\n        %s" % (decl, order.index(v), m.group(1)), 1)
            changed = True
        if changed:
            open(path, "w", encoding="utf-8").write(text)


def link(manifest, app_res, assets, libs_out, gen_dir, target_dir):
    lib_res = [os.path.join(libs_out, "res", d) for d in sorted(os.listdir(os.path.join(libs_out, "res")))]
    ids_dir = os.path.join(target_dir, "generated-res-ids")
    declare_ids([app_res] + lib_res, ids_dir)
    shutil.rmtree(gen_dir, ignore_errors=True)
    os.makedirs(gen_dir)
    ap = os.path.join(target_dir, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-S", app_res, "-S", ids_dir]
    for d in lib_res:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(APP_EXTRA_PACKAGES + library_packages(libs_out)),
            "-J", gen_dir, "-F", ap]
    result = subprocess.run(cmd, capture_output=True, text=True)
    sys.stderr.write(result.stderr)
    if result.returncode != 0:
        sys.exit(result.returncode)
    restore_framework_styleables(libs_out, gen_dir)
    with open(manifest, encoding="utf-8") as fh:
        package = re.search(r'package="([\w.]+)"', fh.read()).group(1)
    config = os.path.join(target_dir, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as fh:
        fh.write("android_resource_apk=%s\n" % os.path.abspath(ap))
        fh.write("android_merged_manifest=%s\n" % os.path.abspath(manifest))
        fh.write("android_custom_package=%s\n" % package)


if __name__ == "__main__":
    if sys.argv[1] == "unpack":
        unpack(*sys.argv[2:5])
    elif sys.argv[1] == "link":
        link(*sys.argv[2:8])
    else:
        sys.exit(__doc__)
