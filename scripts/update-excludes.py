#!/usr/bin/env python3
"""Recomputes which source files compile and rewrites the compiler's <excludes> in pom.xml and the
README's list of files left out of the build.

Run after `mvn -B generate-sources` (it needs target/classes with the AAR classes and the R
sources) and `mvn -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt`. It compiles every
file under src/main/java and stubs with javac (no source path), drops the files with errors, and
repeats until the rest compiles."""
import collections, os, re, subprocess

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
cp = open('target/cp.txt').read().strip() + ':target/classes'
find = lambda *dirs: subprocess.check_output(['find', *dirs, '-name', '*.java'], text=True).split()
files = {f for f in find('src/main/java', 'stubs') if not f.endswith('R$drawable.java') and not f.startswith(('stubs/server/', 'stubs/shadows/'))}
r_sources = find('target/generated-sources/r')


def javac(paths):
    open('target/fixpoint.txt', 'w').write('\n'.join(sorted(paths) + r_sources))
    out = subprocess.run(['javac', '-J-Xmx4g', '-encoding', 'UTF-8', '--release', '17', '-proc:none', '-nowarn',
                          '-Xmaxerrs', '100000', '-implicit:none', '-d', 'target/fixpoint', '-cp', cp,
                          '@target/fixpoint.txt'], capture_output=True, text=True).stderr
    return out, {os.path.relpath(m.group(1)) for m in re.finditer(r'^(\S+\.java):\d+: error', out, re.M)}


first, bad = javac(files)
included = set(files)
while bad:
    included -= bad
    _, bad = javac(included)
print(len(included), 'files compile')

# Why each left-out file fails, from the first round (every file together).
why = collections.defaultdict(collections.Counter)
for block in re.split(r'\n(?=\S+\.java:\d+: error)', first):
    m = re.match(r'(\S+\.java):\d+: error: (.*)', block)
    if not m:
        continue
    msg, sym = m.group(2), re.search(r'symbol:\s+(class|variable|method)\s+(\S+)', block)
    if 'package' in msg and 'does not exist' in msg:
        key = '`' + msg.split()[1] + '`'
    elif sym and sym.group(1) == 'class':
        key = '`' + sym.group(2) + '`'
    elif sym:
        key = 'members'
    elif 'does not override' in msg:
        key = 'overrides'
    else:
        key = 'other'
    why[os.path.relpath(m.group(1))][key] += 1

excluded = sorted(f for f in files - included if f.startswith('src/main/java/'))
pom = open('pom.xml').read()
start = pom.index('            <!-- First-commit files that do not compile yet')
end = pom.index('          </excludes>')
pom = pom[:start] + ('            <!-- First-commit files that do not compile yet; README lists why. '
                     'scripts/update-excludes.py rewrites this list. -->\n') + ''.join(
    '            <exclude>%s</exclude>\n' % f[len('src/main/java/'):] for f in excluded) + pom[end:]
open('pom.xml', 'w').write(pom)

groups = collections.OrderedDict()
for f in excluded:
    groups.setdefault(os.path.dirname(f[len('src/main/java/'):]), []).append(f)
lines = []
for folder, fs in groups.items():
    missing, other = collections.Counter(), collections.Counter()
    for f in fs:
        for k, v in why[f].items():
            (missing if k.startswith('`') else other)[k] += v
    reasons = []
    if missing:
        reasons.append('uses missing ' + ', '.join(k for k, _ in missing.most_common(4)))
    if other['members']:
        reasons.append('reads members no class declares')
    if other['overrides']:
        reasons.append('overrides methods its parent lacks')
    lines.append('- `%s/` (%d): %s. Why: %s.' % (folder, len(fs), ', '.join(os.path.basename(f)[:-5] for f in fs),
                                                '; '.join(reasons) or 'builds on other files of this list'))
readme = open('README.md').read()
mark = 'src/main/java`, with what they use that is missing:\n\n'
readme = readme[:readme.index(mark) + len(mark)] + '\n'.join(lines) + '\n'
open('README.md', 'w').write(readme)
print(len(excluded), 'files left out, in', len(groups), 'folders')
