#!/usr/bin/env python3
"""Recomputes the compiler's exclude list in pom.xml: the first-commit files that don't compile yet.

Run after `mvn -B generate-sources` (it needs target/aar-classes and the R sources).
It compiles every file under src/main/java (with the R sources and the stand-ins in stubs/), drops
the files that javac reports errors in, and repeats until the rest compiles; then it writes that list between the EXCLUDES markers of pom.xml.
"""
import os
import re
import subprocess
import sys
import tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(root, 'src', 'main', 'java')
os.chdir(root)

cp_file = os.path.join(tempfile.mkdtemp(), 'cp.txt')
subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp_file,
                '-Dmdep.excludeScope=test'], check=True, stdout=subprocess.DEVNULL)
cp = [p for p in open(cp_file).read().strip().split(':') if not p.endswith('.aar')]
cp.append(os.path.join(root, 'target', 'aar-classes'))  # not target/classes: stale project classes would hide errors

sources = []
for d, _, files in os.walk(src):
    sources += [os.path.join(d, f) for f in files if f.endswith('.java')]
generated = []
for top in [os.path.join(root, 'target', 'generated-sources')] + \
        [os.path.join(root, 'stubs', s, 'java') for s in sorted(os.listdir(os.path.join(root, 'stubs')))]:
    for d, _, files in os.walk(top):
        generated += [os.path.join(d, f) for f in files if f.endswith('.java')]

excluded = set()
error_line = re.compile(r'^(/.*?\.java):\d+: error:')
out = tempfile.mkdtemp()
while True:
    files = [f for f in sources if f not in excluded] + generated
    args_file = os.path.join(out, 'args')
    with open(args_file, 'w') as a:
        a.write('\n'.join('"%s"' % f for f in files))
    r = subprocess.run(['javac', '-d', os.path.join(out, 'classes'), '-cp', ':'.join(cp), '-encoding', 'UTF-8',
                        '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-source', '17', '-target', '17',
                        '@' + args_file], capture_output=True, text=True)
    bad = {m.group(1) for m in map(error_line.match, r.stderr.splitlines()) if m}
    bad = {f for f in bad if f.startswith(src)}
    print('%d files, %d with errors' % (len(files), len(bad)), file=sys.stderr)
    if r.returncode == 0:
        break
    if not bad:
        sys.exit(r.stderr[-5000:])
    excluded |= bad

lines = ''.join('                        <exclude>%s</exclude>\n' % os.path.relpath(f, src)
                for f in sorted(excluded))
pom = open('pom.xml').read()
pom = re.sub(r'(<!--EXCLUDES-->\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(3),
             pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('%d of %d files left out' % (len(excluded), len(sources)))
