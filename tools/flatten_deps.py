#!/usr/bin/env python3
"""Flatten Android (AAR) dependencies into a static Maven <dependencies> list.

Why: Google's POMs name AAR dependencies without <type>aar</type>, so Maven asks for
a .jar that does not exist. We resolve the graph ourselves (highest version wins, like
Gradle), then emit every AAR-world artifact explicitly with its real type and an
exclusion of all its transitive dependencies. Plain jars outside the AAR world
(kotlin, coroutines, guava...) are emitted without exclusions and resolved by Maven.

usage: tools/flatten_deps.py roots.txt > deps.xml
roots.txt: one g:a:v per line; a line 'force g:a:v' pins a version.
Downloads missing POMs through Maven itself (one mvn call per graph level).
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser('~/.m2/repository')
TRAVERSE_GROUPS = ('androidx.', 'com.google.android.', 'com.github.bumptech.', 'com.airbnb.', 'com.google.firebase', 'com.android.billingclient', 'com.hbb20', 'io.michaelrocks', 'jp.wasabeef', 'com.soundcloud.android', 'io.reactivex.rxjava2')
SKIP = {'org.jetbrains.kotlin:kotlin-stdlib', 'org.jetbrains.kotlin:kotlin-stdlib-jdk7',
        'org.jetbrains.kotlin:kotlin-stdlib-jdk8', 'org.jetbrains.kotlin:kotlin-stdlib-common'}


def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')


def fetch(coords):
    coords = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not coords:
        return
    deps = ''.join(
        f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
        f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
        f'</exclusion></exclusions></dependency>' for g, a, v in coords)
    d = tempfile.mkdtemp()
    with open(os.path.join(d, 'pom.xml'), 'w') as f:
        f.write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId>'
                f'<version>1</version><dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def strip_ns(root):
    for el in root.iter():
        if '}' in el.tag:
            el.tag = el.tag.split('}', 1)[1]
    return root


POMS = {}
MISSING = set()


def read_pom(g, a, v):
    key = (g, a, v)
    if key in POMS:
        return POMS[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        MISSING.add(key)
        return ('missing', [])
    root = strip_ns(ET.parse(p).getroot())
    packaging = (root.findtext('packaging') or 'jar').strip()
    deps = []
    for d in root.findall('./dependencies/dependency'):
        scope = (d.findtext('scope') or 'compile').strip()
        if scope not in ('compile', 'runtime') or (d.findtext('optional') or '').strip() == 'true':
            continue
        dv = (d.findtext('version') or '').strip()
        m = re.fullmatch(r'\[([^,\]]+)\]', dv)  # Gradle strict [x]
        if m:
            dv = m.group(1)
        if '$' in dv or not dv:
            continue
        deps.append((d.findtext('groupId').strip(), d.findtext('artifactId').strip(), dv))
    POMS[key] = (packaging, deps)
    return POMS[key]


def vkey(v):
    parts = re.split(r'[.-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            m = re.match(r'(alpha|beta|rc)(\d*)', p)
            if m:
                out.append((1, ['alpha', 'beta', 'rc'].index(m.group(1)), m.group(2)))
            else:
                out.append((0, 0, p))
    out.append((1.5, 0, ''))  # release sorts after its qualifiers
    return out


def traverse(g):
    return g.startswith(TRAVERSE_GROUPS)


def main():
    roots, force = [], {}
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if not line:
            continue
        if line.startswith('force '):
            g, a, v = line.split()[1].split(':')
            force[(g, a)] = v
        else:
            roots.append(tuple(line.split(':')))
    selected = {}
    while True:
        # walk graph from roots with current selection
        requested = {}
        seen = set()
        frontier = [tuple(r) for r in roots]
        while frontier:
            fetch([c for c in frontier if traverse(c[0])])
            nxt = []
            for g, a, v in frontier:
                ga = (g, a)
                v = force.get(ga, selected.get(ga, v))
                if (g, a, v) in seen:
                    continue
                seen.add((g, a, v))
                requested.setdefault(ga, set()).add(v)
                if not traverse(g):
                    continue
                fetch([(g, a, v)])
                for dep in read_pom(g, a, v)[1]:
                    dga = (dep[0], dep[1])
                    requested.setdefault(dga, set()).add(dep[2])
                    nxt.append(dep)
            frontier = nxt
        new = {ga: force.get(ga, max(vs, key=vkey)) for ga, vs in requested.items()}
        if new == selected:
            break
        selected = new
    bad = [f'{g}:{a}:{v}' for (g, a), v in selected.items() if (g, a, v) in MISSING]
    if bad:
        raise SystemExit('selected versions not served: ' + ' '.join(bad))
    out = []
    for (g, a), v in sorted(selected.items()):
        if f'{g}:{a}' in SKIP:
            continue
        if traverse(g):
            packaging = read_pom(g, a, v)[0]
            typ = 'aar' if packaging == 'aar' else 'jar'
            if packaging == 'pom':  # KMP umbrella: keep Maven resolution for it
                out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>')
                continue
            t = '<type>aar</type>' if typ == 'aar' else ''
            out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}'
                       f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
        else:
            out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>')
    print('\n'.join(out))


main()
