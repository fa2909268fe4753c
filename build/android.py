#!/usr/bin/env python3
"""Android side of the Maven build (run by exec-maven-plugin in generate-sources).

- unpacks each AAR in target/aars: its classes.jar (and libs/*.jar) into target/classes,
  its res/ into target/aar-res/<name> (aapt v1 fixes applied);
- links src/main/res with every AAR's res/ through Debian's aapt against its framework-res.apk,
  writing R for the app, the modules and every library with resources, R2 beside each module's R,
  and the resource package that Robolectric loads (test_config.properties).
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Packages whose code imports an R (R2 too, for ButterKnife).
MODULES = ['com.elmelio.base_library', 'com.elmelio.common_library', 'com.elmelio.network_library',
           'com.elmelio.home_module', 'com.elmelio.contacts_module', 'com.elmelio.message_module',
           'com.elmelio.location_module', 'com.elmelio.lc_library', 'com.elmelio.main_module',
           'com.baidu.ocr.ui']


def unpack_aars():
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    aars = os.path.join(T, 'aars')
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith('.aar'):
            continue
        base = name[:-4]
        out = os.path.join(T, 'aar-res', base)
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            for j in jars:
                tmp = os.path.join(T, 'aar-jars', base + '-' + os.path.basename(j))
                os.makedirs(os.path.dirname(tmp), exist_ok=True)
                with open(tmp, 'wb') as f:
                    f.write(z.read(j))
                with zipfile.ZipFile(tmp) as cj:
                    for n in cj.namelist():
                        if n.startswith('META-INF/') and not n.startswith('META-INF/services'):
                            continue
                        cj.extract(n, classes)
                        if n.endswith('.class'):
                            jetify(os.path.join(classes, n))
            res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
            if res:
                if os.path.isdir(out):
                    shutil.rmtree(out)
                for n in res:
                    z.extract(n, out)
                fix_res(os.path.join(out, 'res'))
                res_dirs.append(os.path.join(out, 'res'))
                packages.append(package)
    return res_dirs, packages


# Support-library names that a library built before AndroidX still calls, and their AndroidX
# classes (what Jetifier does when an Android build takes such a library).
JETIFY = [(re.compile(rb'android/support/v4/app/(ActivityCompat|ActivityOptionsCompat)(?=[;$]|$)'), rb'androidx/core/app/\1'),
          (re.compile(rb'android/support/v4/app/Fragment(?=[;$]|$)'), rb'androidx/fragment/app/Fragment')]


def jetify(path):
    data = open(path, 'rb').read()
    if b'android/support/' not in data:
        return
    # rewrite the class file's UTF8 constants (tag 1: u2 length, bytes)
    count = int.from_bytes(data[8:10], 'big')
    out, i, k = bytearray(data[:10]), 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while k < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + n]
            for rx, repl in JETIFY:
                text = rx.sub(repl, text)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            i += 3 + n
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        k += 2 if tag in (5, 6) else 1
    out += data[i:]
    open(path, 'wb').write(bytes(out))


def fix_res(res):
    # aapt (v1) refuses <id name="..."/> in values files
    for d in os.listdir(res):
        if not d.startswith('values'):
            continue
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            s = open(p, encoding='utf-8').read()
            t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)


def excluded_patterns():
    """The compiler's <excludes> in the pom, as regular expressions (ant style)."""
    pom = open(os.path.join(ROOT, 'pom.xml'), encoding='utf-8').read()
    block = re.search(r'<excludes>(.*?)</excludes>', pom.split('maven-compiler-plugin', 1)[1], re.S).group(1)
    out = []
    for pat in re.findall(r'<exclude>([^<]+)</exclude>', block):
        rx = re.escape(pat).replace(r'\*\*/', '(.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*')
        out.append(re.compile(rx + '$'))
    return out


def compile_kotlin(gen):
    """kotlinc on the Kotlin files that the pom's excludes don't name, before javac: it reads the
    Java sources (mirrored into target/kotlin-src) and writes its classes into target/classes."""
    src = os.path.join(ROOT, 'src', 'main', 'java')
    mirror = os.path.join(T, 'kotlin-src')
    if os.path.isdir(mirror):
        shutil.rmtree(mirror)
    patterns = excluded_patterns()
    kotlin = 0
    for dp, dn, fn in os.walk(src):
        for f in fn:
            rel = os.path.relpath(os.path.join(dp, f), src)
            if f.endswith('.kt') and any(p.match(rel) for p in patterns):
                continue
            if f.endswith(('.java', '.kt')):
                kotlin += f.endswith('.kt')
                os.makedirs(os.path.join(mirror, os.path.dirname(rel)), exist_ok=True)
                os.symlink(os.path.join(dp, f), os.path.join(mirror, rel))
    if not kotlin:
        return
    kotlinc = os.path.join(T, 'kotlinc')
    cp = open(os.path.join(T, 'compile-classpath.txt')).read().strip()
    cmd = ['java', '-cp', os.path.join(kotlinc, '*'), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
           '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-d', os.path.join(T, 'classes'),
           '-classpath', cp + os.pathsep + os.path.join(T, 'classes'),
           mirror, gen, os.path.join(ROOT, 'stubs', 'java')]
    if subprocess.run(cmd).returncode:
        sys.exit('kotlinc failed')


def main():
    res_dirs, lib_packages = unpack_aars()
    gen = os.path.join(T, 'generated-sources', 'r')
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(T, 'resources.ap_')
    extra = [p for p in MODULES + lib_packages]
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', apk,
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['--extra-packages', ':'.join(sorted(set(extra)))]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit(r.returncode)
    for m in MODULES:
        d = os.path.join(gen, *m.split('.'))
        src = open(os.path.join(d, 'R.java'), encoding='utf-8').read()
        src = re.sub(r'\bpublic final class R\b', 'public final class R2', src, count=1)
        open(os.path.join(d, 'R2.java'), 'w', encoding='utf-8').write(src)
    compile_kotlin(gen)
    # The app's server name on a loopback address of this checkout's own, so that test runs of
    # several checkouts on one machine don't meet on one port.
    digest = hashlib.md5(ROOT.encode()).digest()
    with open(os.path.join(T, 'hosts'), 'w') as f:
        f.write('127.%d.%d.%d server.example\n' % (digest[0], digest[1], 1 + digest[2] % 254))
    props = os.path.join(T, 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, package))


if __name__ == '__main__':
    main()
