#!/usr/bin/env python3
"""Android part of the build: unpacks the AARs that Maven copied into <build>/aars (their classes
into <build>/classes, their res/ into the aapt run), runs Debian's aapt over the manifest, the
app's res/ and assets/ (R.java for the app and each library package, and the binary resources),
and writes Robolectric's test_config.properties. Usage: android.py <build dir>"""
import os, re, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
build = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(root, "target"))
classes = os.path.join(build, "classes")
gen = os.path.join(build, "generated-sources", "r")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
res_dirs, packages = [os.path.join(root, "src", "main", "res")], []

for name in sorted(os.listdir(os.path.join(build, "aars"))):
    aar = zipfile.ZipFile(os.path.join(build, "aars", name))
    out = os.path.join(build, "aar", name[:-4])
    if "classes.jar" in aar.namelist():
        aar.extract("classes.jar", out)
        with zipfile.ZipFile(os.path.join(out, "classes.jar")) as jar:
            jar.extractall(classes, [n for n in jar.namelist() if n.endswith(".class")])
    res = [n for n in aar.namelist() if n.startswith("res/") and not n.endswith("/")]
    if res:
        aar.extractall(out, res)
        res_dirs.append(os.path.join(out, "res"))
        packages.append(re.search(rb'package="([^"]+)"', aar.read("AndroidManifest.xml")).group(1).decode())

os.makedirs(gen, exist_ok=True)
apk = os.path.join(build, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen, "-M", manifest,
       "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk,
       "--extra-packages", ":".join(packages)]
if os.path.isdir(os.path.join(root, "src", "main", "assets")):
    cmd += ["-A", os.path.join(root, "src", "main", "assets")]
for d in res_dirs:
    cmd += ["-S", d]
subprocess.run(cmd, check=True)

config = os.path.join(build, "generated-test-resources", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
            % (apk, manifest, "com.example.healthycampus"))
