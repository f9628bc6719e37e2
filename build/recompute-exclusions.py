#!/usr/bin/env python3
"""Recomputes build/excluded-sources.txt for a work tree: starts from an empty list (or, with
--keep, from the current one), compiles, adds every file with a compile error, repeats until the
build compiles. Writes the list grouped by directory with the unresolved names as the reason.
Usage: python3 build/recompute-exclusions.py . [--keep]  (writes target/exclusion-errors.json too)"""
import re, subprocess, sys, collections, os
root = os.path.abspath(sys.argv[1]); os.chdir(root)
EXC = 'build/excluded-sources.txt'
excl = {}
if '--keep' in sys.argv:
    for l in open(EXC):
        l = l.strip()
        if l and not l.startswith('#'): excl[l] = []
pat = re.compile(r'^\[ERROR\] ' + re.escape(root) + r'/target/staged-src/(\S+?)(?::|:\[)\s*\(?(\d+)[,:]\s*(\d+)\)?\]?\s*(.*)$')
def write():
    groups = collections.defaultdict(list)
    for f in excl:
        p = f.split('/')
        key = '/'.join(p[:5]) if p[0] == 'fr' else ('/'.join(p[:2]) if p[0] in ('app', 'com', 'io') else p[0])
        groups[key].append(f)
    out = []
    for key in sorted(groups):
        names = collections.Counter(); other = collections.Counter()
        for f in groups[key]:
            for m in excl[f]:
                mm = re.search(r"Unresolved reference '([^']+)'|package (\S+) does not exist|symbol:\s+\w+ (\S+)", m)
                if mm: names[next(g for g in mm.groups() if g)] += 1
                else: other[m[:70]] += 1
        top = [n for n, _ in names.most_common(6)]
        reason = ("does not compile yet; unresolved: " + ", ".join(top)) if top else ("does not compile yet: " + "; ".join(o for o, _ in other.most_common(2)))
        out.append(f"# {key}: {reason}")
        out += sorted(groups[key])
    open(EXC, 'w').write("\n".join(out) + "\n")
    import json; os.makedirs('target', exist_ok=True); json.dump(excl, open('target/exclusion-errors.json', 'w'), indent=0)
write()
for it in range(40):
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
    open('target/last-compile.log', 'w').write(r.stdout)
    errs = collections.defaultdict(list)
    for line in r.stdout.splitlines():
        m = pat.match(line)
        if m: errs[m.group(1)].append(m.group(4))
    # javac prints "symbol:" on the following line; keep it with the file
    lines = r.stdout.splitlines()
    for i, line in enumerate(lines):
        m = pat.match(line)
        if m and i + 1 < len(lines) and 'symbol' in lines[i + 1]:
            errs[m.group(1)].append(lines[i + 1].strip())
    if not errs:
        print('compiles; rc', r.returncode, '; excluded', len(excl)); break
    print('round', it, ':', len(errs), 'files with errors', flush=True)
    for f, ms in errs.items(): excl.setdefault(f, []).extend(ms[:60])
    write()
if r.returncode != 0:
    print('BUILD STILL FAILS for another reason: see target/last-compile.log')
