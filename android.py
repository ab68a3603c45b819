#!/usr/bin/env python3
"""The Android build steps Maven has no plugin for here, run at generate-sources (see pom.xml):
unpacks each AAR (classes into target/classes, res for aapt), compiles the app's and the libraries'
resources with Debian's aapt v1 into target/resources.ap_, writes each library's R class, checks the
hand-written R.java against the built table and points Robolectric at the apk.

aapt v1 wants attr as type 0x01 while R.java has anim at 0x7f01 and attr at 0x7f03, so aapt builds
with the two swapped and the outputs are swapped back."""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

PKG = 'com.teltavik.freereading'
FW = '/usr/share/android-framework-res/framework-res.apk'
T = 'target'
W = T + '/android'
android_all = sys.argv[1]


def sub_files(root, fn):
    for f in glob.glob(root + '/**/*.xml', recursive=True):
        s = open(f, encoding='utf-8').read()
        n = fn(f, s)
        if n != s:
            open(f, 'w', encoding='utf-8').write(n)


def unpack():
    libs = []
    for aar in sorted(glob.glob(T + '/aars/*.aar')):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for j in [n for n in names if n == 'classes.jar' or re.match(r'libs/.*\.jar$', n)]:
                z.extract(j, W + '/jar')
                with zipfile.ZipFile(W + '/jar/' + j) as jz:
                    jz.extractall(T + '/classes', [n for n in jz.namelist()
                                                   if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
            pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
            res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            if res:
                z.extractall(W + '/lib/' + name, res)
        libs.append((name, pkg, W + '/lib/' + name + '/res' if res else None, rtxt))
    return libs


def fix_library_res(libs):
    """Rewrites what aapt v1 rejects in newer libraries' resources."""
    macros = {}
    dirs = [d for _, _, d, _ in libs if d]
    for d in dirs:
        for f in glob.glob(d + '/values*/*.xml'):
            for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[k] = v

    def styleable(m):
        seen, out = set(), []
        for a in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)|.', m.group(1), re.S):
            t = a.group(0)
            n = re.match(r'<attr\b[^>]*name="([^"]+)"', t)
            if n:
                if n.group(1) in seen:
                    continue
                seen.add(n.group(1))
                if n.group(1).startswith('android:'):
                    t = re.sub(r'\s+format="[^"]*"', '', t)
            out.append(t)
        return m.group(0).replace(m.group(1), ''.join(out))

    def fix(f, s):
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
        if '/values' in f:
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
            return re.sub(r'<declare-styleable[^>]*>(.*?)</declare-styleable>', styleable, s, flags=re.S)
        return s.replace('"@id/', '"@+id/')

    for d in dirs:
        sub_files(d, fix)


def framework_additions(libs):
    """An apk of package android holding the API 31+ framework resources that the libraries name and
    that framework-res 29 lacks, with the ids of android-all's android.R."""
    used = set()
    for _, _, d, _ in libs:
        if d:
            for f in glob.glob(d + '/**/*.xml', recursive=True):
                s = open(f, encoding='utf-8').read()
                used.update(('color', c) for c in re.findall(r'@android:color/(system_\w+)', s))
                if 'android:lStar' in s:
                    used.add(('attr', 'lStar'))
    ids = {}
    for t in ('attr', 'color'):
        out = subprocess.run(['javap', '-cp', android_all, '-constants', 'android.R$' + t],
                             capture_output=True, text=True, check=True).stdout
        ids.update(((t, n), int(v)) for n, v in re.findall(r'int (\w+) = (-?\d+);', out))
    d = W + '/fw'
    os.makedirs(d + '/res/values', exist_ok=True)
    body = ''.join(('<attr name="%s" format="float"/>' if t == 'attr' else '<color name="%s">#ff808080</color>') % n
                   + '<public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, ids[(t, n)]) for t, n in sorted(used))
    open(d + '/res/values/values.xml', 'w').write('<resources>\n%s</resources>\n' % body)
    open(d + '/AndroidManifest.xml', 'w').write('<manifest package="android"/>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', d + '/AndroidManifest.xml', '-S', d + '/res',
                    '-F', d + '/fw.apk'], check=True, stdout=subprocess.DEVNULL)
    return d + '/fw.apk'


def swap(v):
    return v ^ 0x20000 if v >> 16 in (0x7f01, 0x7f03) else v


def swap_value(b, off):
    if b[off + 3] in (1, 2, 7, 8):
        struct.pack_into('<I', b, off + 4, swap(struct.unpack_from('<I', b, off + 4)[0]))


def swap_arsc(b):
    p = struct.unpack_from('<H', b, 2)[0]
    while p < len(b):
        t, hs, sz = struct.unpack_from('<HHI', b, p)
        if t == 0x0200 and struct.unpack_from('<I', b, p + 8)[0] == 0x7f:
            pool = p + struct.unpack_from('<I', b, p + 268)[0]
            offs = pool + struct.unpack_from('<H', b, pool + 2)[0]
            a, c = struct.unpack_from('<I', b, offs)[0], struct.unpack_from('<I', b, offs + 8)[0]
            struct.pack_into('<I', b, offs, c)
            struct.pack_into('<I', b, offs + 8, a)
            q = p + hs
            while q < p + sz:
                ct, chs, csz = struct.unpack_from('<HHI', b, q)
                if ct in (0x0201, 0x0202) and b[q + 8] in (1, 3):
                    b[q + 8] ^= 2
                if ct == 0x0201:
                    count, start = struct.unpack_from('<II', b, q + 12)
                    for i in range(count):
                        eo = struct.unpack_from('<I', b, q + chs + 4 * i)[0]
                        if eo == 0xFFFFFFFF:
                            continue
                        e = q + start + eo
                        esz, flags = struct.unpack_from('<HH', b, e)
                        if flags & 1:
                            parent, n = struct.unpack_from('<II', b, e + 8)
                            struct.pack_into('<I', b, e + 8, swap(parent))
                            for m in range(e + esz, e + esz + 12 * n, 12):
                                struct.pack_into('<I', b, m, swap(struct.unpack_from('<I', b, m)[0]))
                                swap_value(b, m + 4)
                        else:
                            swap_value(b, e + esz)
                q += csz
        p += sz


def swap_xml(b):
    p = struct.unpack_from('<H', b, 2)[0]
    while p < len(b):
        t, hs, sz = struct.unpack_from('<HHI', b, p)
        if t == 0x0180:
            for q in range(p + hs, p + sz, 4):
                struct.pack_into('<I', b, q, swap(struct.unpack_from('<I', b, q)[0]))
        elif t == 0x0102:
            start, size, count = struct.unpack_from('<HHH', b, p + hs + 8)
            for k in range(count):
                swap_value(b, p + hs + start + k * size + 12)
        elif t == 0x0104:
            swap_value(b, p + hs + 4)
        p += sz


def swap_apk(path):
    with zipfile.ZipFile(path) as z:
        entries = [(i, bytearray(z.read(i))) for i in z.infolist()]
    with zipfile.ZipFile(path, 'w') as z:
        for info, b in entries:
            if info.filename == 'resources.arsc':
                swap_arsc(b)
            elif info.filename.endswith('.xml') and b[:2] == b'\x03\x00':
                swap_xml(b)
            z.writestr(info, bytes(b))


def app_res():
    d = W + '/app/res'
    shutil.copytree('src/main/res', d)
    if os.path.isdir(d + '/navigation'):
        shutil.copytree(d + '/navigation', d + '/xml', dirs_exist_ok=True)
        shutil.rmtree(d + '/navigation')

    def fix(f, s):
        s = s.replace('@navigation/', '@xml/')
        if f.endswith('/public.xml'):
            s = s.replace('type="navigation"', 'type="xml"')
            s = re.sub(r'0x7f0([13])', lambda m: '0x7f0' + ('3' if m.group(1) == '1' else '1'), s)
        return s

    sub_files(d, fix)
    return d


def symbols(rtxt):
    return {(t, n): v for t, n, v in re.findall(r'^int(?:\[\])? (\w+) (\w+) (.*)$', rtxt, re.M)}


def write_library_r(libs, syms):
    for _, pkg, _, rtxt in libs:
        if not rtxt.strip() or pkg == PKG:
            continue
        types = {}
        for arr, t, n in re.findall(r'^int(\[\])? (\w+) (\w+) ', rtxt, re.M):
            types.setdefault(t, []).append('public static %s %s = %s;' % (
                'final int[]' if arr else 'int', n, syms.get((t, n), '{}' if arr else '0')))
        src = 'package %s;\npublic final class R {\n%s}\n' % (pkg, ''.join(
            'public static final class %s {\n%s\n}\n' % (t, '\n'.join(f)) for t, f in types.items()))
        f = T + '/generated-sources/r/' + pkg.replace('.', '/') + '/R.java'
        os.makedirs(os.path.dirname(f), exist_ok=True)
        open(f, 'w').write(src)


def check_app_r(syms):
    """Each resource the app defines keeps the number that the hand-written R.java gives it."""
    bad, t = [], None
    num = lambda v: [int(x, 0) for x in re.findall(r'0x[0-9a-fA-F]+|\d+', v)]
    for line in open('src/main/java/' + PKG.replace('.', '/') + '/R.java', encoding='utf-8'):
        m = re.search(r'class (\w+) \{', line)
        if m:
            t = {'navigation': 'xml'}.get(m.group(1), m.group(1))
        m = re.search(r'public static int(?:\[\])? (\w+) = (.*);', line)
        if m and (t, m.group(1)) in syms and num(syms[(t, m.group(1))]) != num(m.group(2)):
            bad.append('%s.%s: R.java %s, built %s' % (t, m.group(1), m.group(2), syms[(t, m.group(1))]))
    if bad:
        sys.exit('R.java does not match the built resources (pin them in res/values/public.xml):\n' + '\n'.join(bad))


def main():
    shutil.rmtree(W, ignore_errors=True)
    shutil.rmtree(T + '/generated-sources/r', ignore_errors=True)
    os.makedirs(W + '/gen')
    libs = unpack()
    fix_library_res(libs)
    fw = framework_additions(libs)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-I', FW, '-I', fw, '-S', app_res()]
    for _, _, d, _ in libs:
        if d:
            cmd += ['-S', d]
    cmd += ['-F', T + '/resources.ap_', '-J', W + '/gen', '--output-text-symbols', W]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit(r.stdout + r.stderr)
    swap_apk(T + '/resources.ap_')
    rtxt = re.sub(r'0x7f0([13])', lambda m: '0x7f0' + ('3' if m.group(1) == '1' else '1'), open(W + '/R.txt').read())
    open(W + '/R.txt', 'w').write(rtxt)
    syms = symbols(rtxt)
    write_library_r(libs, syms)
    check_app_r(syms)
    props = T + '/classes/com/android/tools/test_config.properties'
    os.makedirs(os.path.dirname(props), exist_ok=True)
    open(props, 'w').write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
        os.path.abspath('src/main/AndroidManifest.xml'), os.path.abspath(T + '/resources.ap_'), PKG))


main()
