#!/usr/bin/env python3
"""Unpacks the AARs (target/aars.txt) into target/classes and compiles the resources with Debian's
aapt v1 into target/resources.ap_, keeping the ids of the checked-in R classes.
Usage, from the project root: res.py <android-all.jar>"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

T, FW = 'target', '/usr/share/android-framework-res/framework-res.apk'
RJ = ['src/main/java/bd/edu/seu/qms/student/R.java', 'src/main/java/androidx/navigation/common/R.java']
GEN = T + '/generated-sources/aapt'


def rd(p):
    with open(p, encoding='utf-8') as f:
        return f.read()


def wr(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'w', encoding='utf-8') as f:
        f.write(s)


def sw(v):  # aapt v1 needs attr as type 0x01; the checked-in R has anim 0x01, attr 0x03
    return v ^ 0x20000 if v >> 16 in (0x7f01, 0x7f03) else v


def unpack():
    res, pkgs = [], {}
    shutil.rmtree(T + '/classes', True)
    for a in rd(T + '/aars.txt').strip().split(os.pathsep):
        d = T + '/aar/' + os.path.basename(a)[:-4]
        shutil.rmtree(d, True)
        zipfile.ZipFile(a).extractall(d)
        for j in glob.glob(d + '/classes.jar') + glob.glob(d + '/libs/*.jar'):
            zipfile.ZipFile(j).extractall(T + '/classes')
        if glob.glob(d + '/res/*/*'):
            res.append(d + '/res')
        if os.path.exists(d + '/R.txt'):
            p = re.search(r'package="([^"]+)"', rd(d + '/AndroidManifest.xml')).group(1)
            pkgs.setdefault(p, set()).update(tuple(l.split()[1:3]) for l in rd(d + '/R.txt').splitlines())
    return res, pkgs


def fix(res):
    """Rewrites library res that aapt v1 can't read; returns the ids they use."""
    files = [f for d in res for f in glob.glob(d + '/*/*.xml')]
    macro = dict(m for f in files for m in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', rd(f)))
    ids = set()
    for f in files:
        s = o = rd(f)
        s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'@macro/([\w.]+)', lambda m: macro[m.group(1)], s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', s)
        s = re.sub(r'<declare-styleable.*?</declare-styleable>', lambda m: re.sub(
            r'<attr [^>]*"android:[^>]*>', lambda a: re.sub(r'\sformat="[^"]*"', '', a.group(0)), m.group(0)), s, flags=re.S)
        ids.update(re.findall(r'"@id/(\w+)"', s))
        if s != o:
            wr(f, s)
    return ids


def fw_patch(alljar):
    """A package-0x01 apk with the framework resources newer than framework-res.apk, ids from android-all."""
    dump = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
    have = set(re.findall(r'spec resource 0x\w+ android:(\w+/[\w.]+):', dump))
    form = {'attr': '<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
            'style': '<style name="%s" parent=""/>', 'color': '<color name="%s">#0000</color>',
            'dimen': '<dimen name="%s">0dp</dimen>', 'string': '<string name="%s"/>', 'id': '<item type="id" name="%s"/>',
            'integer': '<integer name="%s">0</integer>', 'bool': '<bool name="%s">false</bool>'}
    out = subprocess.run(['javap', '-constants', '-cp', alljar] + ['android.R$' + t for t in form],
                         capture_output=True, text=True, check=True).stdout
    xml, t = [], None
    for line in out.splitlines():
        c = re.match(r'.*class android\.R\$(\w+)', line)
        t = c.group(1) if c else t
        m = re.match(r'\s+public static final int (\w+) = (-?\d+);', line)
        n = m and (m.group(1).replace('_', '.') if t == 'style' else m.group(1))
        if m and t + '/' + n not in have:
            xml += [form[t] % n, '<public type="%s" name="%s" id="0x%08x"/>' % (t, n, int(m.group(2)))]
    d = T + '/fwpatch/'
    wr(d + 'res/values/values.xml', '<resources>\n%s\n</resources>\n' % '\n'.join(xml))
    wr(d + 'AndroidManifest.xml', '<manifest package="android"/>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', d + 'AndroidManifest.xml', '-S', d + 'res', '-F', d + 'fw.apk'],
                   check=True)
    return d + 'fw.apk'


def defined(dirs):
    """(type, name) of every resource the res folders define."""
    have = set()
    for f in (f for d in dirs for f in glob.glob(d + '/*/*')):
        t = os.path.basename(os.path.dirname(f)).split('-')[0]
        if t != 'values':
            have.add((t, os.path.basename(f).split('.')[0]))
            continue
        for tag, attrs in re.findall(r'<([\w-]+)\s([^>]*\bname="[^"]+"[^>]*)>', rd(f)):
            ty = re.findall(r'\btype="(\w+)"', attrs)
            tag = ty[0] if tag == 'item' and ty else 'array' if tag.endswith('-array') else tag
            have.add((tag, re.search(r'\bname="([^"]+)"', attrs).group(1).replace('.', '_')))
    return have


def pins(have, ids):
    """public.xml from the checked-in R classes: names that exist, and every id."""
    pub = []
    for f in RJ:
        for cls, body in re.findall(r'static final class (\w+) \{(.*?)\n  \}', rd(f), re.S):
            for n, v in re.findall(r'int (\w+) = (0x\w+);', body) if cls != 'styleable' else []:
                if cls == 'id':
                    ids.add(n)
                if cls == 'id' or (cls, n) in have:
                    pub.append('<public type="%s" name="%s" id="0x%08x"/>' % (
                        cls, n.replace('_', '.') if cls == 'style' else n, sw(int(v, 16))))
    wr(T + '/pins/values/public.xml', '<resources>\n%s\n</resources>\n' % '\n'.join(
        ['<item type="id" name="%s"/>' % i for i in sorted(ids)] + pub))


def value(b, o):  # a Res_value at o: swap references and attribute references
    if b[o + 3] in (1, 2, 7, 8):
        struct.pack_into('<I', b, o + 4, sw(struct.unpack_from('<I', b, o + 4)[0]))


def word(b, o):
    struct.pack_into('<I', b, o, sw(struct.unpack_from('<I', b, o)[0]))


def swap_arsc(b):
    o = struct.unpack_from('<H', b, 2)[0]
    while o < len(b):
        t, hs, size = struct.unpack_from('<HHI', b, o)
        if t == 0x200:  # package: swap the names of types 1 and 3, then walk its chunks
            s = o + struct.unpack_from('<I', b, o + 268)[0]
            s += struct.unpack_from('<H', b, s + 2)[0]
            b[s:s + 4], b[s + 8:s + 12] = b[s + 8:s + 12], b[s:s + 4]
            o += hs
            continue
        if t in (0x201, 0x202) and b[o + 8] in (1, 3):
            b[o + 8] ^= 2
        if t == 0x201:
            n, start = struct.unpack_from('<II', b, o + 12)
            for i in range(n):
                e = struct.unpack_from('<I', b, o + hs + 4 * i)[0]
                if e == 0xffffffff:
                    continue
                e += o + start
                es, fl = struct.unpack_from('<HH', b, e)
                if fl & 1:
                    word(b, e + 8)
                    for k in range(struct.unpack_from('<I', b, e + 12)[0]):
                        word(b, e + es + 12 * k)
                        value(b, e + es + 12 * k + 4)
                else:
                    value(b, e + es)
        o += size


def swap_xml(b):
    o = 8
    while o < len(b):
        t, hs, size = struct.unpack_from('<HHI', b, o)
        if t == 0x180:  # resource map
            for i in range(o + hs, o + size, 4):
                word(b, i)
        elif t == 0x102:  # start element
            start, asz, cnt = struct.unpack_from('<HHH', b, o + hs + 8)
            for k in range(cnt):
                value(b, o + hs + start + asz * k + 12)
        elif t == 0x104:  # cdata
            value(b, o + hs + 4)
        o += size


def main():
    res, pkgs = unpack()
    ids = fix(res)
    patch = fw_patch(sys.argv[1])
    man = rd('src/main/AndroidManifest.xml')
    if 'package=' not in man:
        man = man.replace('<manifest ', '<manifest package="bd.edu.seu.qms.student" ', 1)
    wr(T + '/AndroidManifest.xml', man)
    pins(defined(['src/main/res'] + res), ids)
    shutil.rmtree(T + '/rgen', True)
    os.makedirs(T + '/rgen')
    r = subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '-M', T + '/AndroidManifest.xml',
                        '-S', T + '/pins', '-S', 'src/main/res'] + [a for d in res for a in ('-S', d)] +
                       ['-I', FW, '-I', patch, '-J', T + '/rgen', '--output-text-symbols', T, '-F', T + '/resources.ap_'],
                       capture_output=True, text=True)
    print(''.join(l for l in (r.stdout + r.stderr).splitlines(True) if 'ResourceType W' not in l and 'warning:' not in l),
          end='')
    if r.returncode:
        sys.exit(r.returncode)
    with zipfile.ZipFile(T + '/resources.ap_') as z:
        items = [(i, bytearray(z.read(i))) for i in z.infolist()]
    with zipfile.ZipFile(T + '/resources.ap_', 'w') as z:
        for i, b in items:
            if i.filename == 'resources.arsc':
                swap_arsc(b)
            elif i.filename.endswith('.xml') and b[:4] == b'\x03\x00\x08\x00':
                swap_xml(b)
            z.writestr(i, bytes(b))
    txt = re.sub(r'0x7f\w{6}', lambda m: '0x%08x' % sw(int(m.group(0), 16)), rd(T + '/R.txt'))
    wr(T + '/R.txt', txt)
    full = {tuple(l.split()[1:3]): l.split(' ', 3) for l in txt.splitlines()}
    shutil.rmtree(GEN, True)
    for p, names in pkgs.items():  # each library's R: the symbols of its R.txt, with the app's ids
        if 'src/main/java/%s/R.java' % p.replace('.', '/') in RJ:
            continue
        cls = {}
        for t, n in sorted(names & full.keys()):
            k, _, _, v = full[t, n]
            cls.setdefault(t, []).append('    public static final %s %s = %s;\n' % (k, n, v))
        wr('%s/%s/R.java' % (GEN, p.replace('.', '/')), 'package %s;\n\npublic final class R {\n%s}\n' % (
            p, ''.join('  public static final class %s {\n%s  }\n' % (t, ''.join(f)) for t, f in cls.items())))


main()
