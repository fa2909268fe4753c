#!/usr/bin/env python3
"""Android side of the Maven build (run by exec-maven-plugin in generate-sources).

- unpacks each AAR in target/aars: its classes.jar (and libs/*.jar) into target/classes,
  its res/ into target/aar-res/<name> (aapt v1 fixes applied);
- links src/main/res with every AAR's res/ through Debian's aapt against its framework-res.apk,
  writing R for the app, the modules and every library with resources, R2 beside each module's R,
  and the resource package that Robolectric loads (test_config.properties).
"""
import os, re, shutil, subprocess, sys, zipfile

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
    props = os.path.join(T, 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, package))


if __name__ == '__main__':
    main()
