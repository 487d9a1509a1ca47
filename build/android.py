#!/usr/bin/env python3
"""Android build steps Maven has no plugin for, run in generate-sources.

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars/{main,test}: its classes.jar
   and libs/*.jar go into target/classes (test AARs into target/test-classes), its res/ into
   target/aar-res/<name>, with the three fixes Debian's aapt v1 needs.
2. Runs aapt over src/main/res and the AARs' res against Debian's framework-res.apk: R.java into
   target/generated-sources/r, the resource apk into target/resources.ap_.
3. Gives each AAR package an R whose inner classes extend the app's (made non-final), so the
   libraries' compiled R references resolve to the app's ids.
4. Writes Robolectric's com/android/tools/test_config.properties onto the test class path.
"""
import os, re, shutil, subprocess, sys, zipfile

APP = "com.tb.m29.user"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages whose R the code names besides the AARs': library modules of the app's own
# (push, net) and androidx.media, whose ids the app's layouts hold.
EXTRA_R = ["com.tb.zxd.jpush", "com.tbdata.net", "androidx.media"]

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
res_root = os.path.join(target, "aar-res")
r_src = os.path.join(target, "generated-sources", "r")


def unpack_jar(data, into):
    from io import BytesIO
    with zipfile.ZipFile(BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.startswith("META-INF/"):
                continue
            out = os.path.join(into, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(name))


def fix_res(folder):
    """The AAR res copies as aapt v1 reads them."""
    for root, _, files in os.walk(folder):
        values = os.path.basename(root).startswith("values")
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(root, name)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<attr format="[^"]*"\s+(name="android:)', r"<attr \1", new)
            if not values:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def unpack_aars(kind, into):
    packages = []
    folder = os.path.join(target, "aars", kind)
    if not os.path.isdir(folder):
        return packages
    os.makedirs(into, exist_ok=True)
    for aar in sorted(os.listdir(folder)):
        if not aar.endswith(".aar"):
            continue
        with zipfile.ZipFile(os.path.join(folder, aar)) as z:
            names = z.namelist()
            for name in names:
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    unpack_jar(z.read(name), into)
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if kind == "main" and res:
                dest = os.path.join(res_root, aar[:-4])
                shutil.rmtree(dest, ignore_errors=True)
                for n in res:
                    out = os.path.join(dest, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, "wb") as f:
                        f.write(z.read(n))
                fix_res(os.path.join(dest, "res"))
                packages.append((package, os.path.join(dest, "res")))
            elif kind == "main":
                packages.append((package, None))
    return packages


def aapt(packages):
    shutil.rmtree(r_src, ignore_errors=True)
    os.makedirs(r_src)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(base, "src/main/res")]
    for _, res in packages:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", r_src, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)


def library_r(packages):
    app_r = os.path.join(r_src, *APP.split("."), "R.java")
    text = open(app_r, encoding="utf-8").read()
    text = text.replace("public static final class", "public static class")
    open(app_r, "w", encoding="utf-8").write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    for package in sorted({p for p, _ in packages} | set(EXTRA_R)):
        if package == APP:
            continue
        body = "".join(f"    public static final class {k} extends {APP}.R.{k} {{}}\n" for k in kinds)
        out = os.path.join(r_src, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, "w", encoding="utf-8").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def robolectric_config():
    folder = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={base}/src/main/AndroidManifest.xml\n")
        f.write(f"android_merged_assets={base}/src/main/assets\n")
        f.write(f"android_resource_apk={target}/resources.ap_\n")
        f.write(f"android_custom_package={APP}\n")


packages = unpack_aars("main", classes)
unpack_aars("test", test_classes)
aapt(packages)
library_r(packages)
robolectric_config()
