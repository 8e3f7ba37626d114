#!/usr/bin/env python3
"""Finds the Java files that do not compile yet and writes them into pom.xml's <excludes>.

Run from the project's root after `mvn compile` has run at least once (so that target/classes
holds the AARs' classes and the Kotlin classes, and target/generated-sources/r holds R). It
compiles every Java file of src/main/java and stubs/ with javac, drops the files that have
errors, and repeats until the rest compiles; then it rewrites the list between the markers.
`--check` only prints the files it would exclude.
"""
import os, re, subprocess, sys, tempfile

ROOTS = ['src/main/java', 'stubs']
POM = 'pom.xml'


def classpath():
    out = 'target/compile-classpath.txt'
    subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                    '-Dmdep.outputFile=' + out], check=True)
    entries = [e for e in open(out).read().strip().split(':') if e and not e.endswith('.aar')]
    return ':'.join(entries + ['target/classes'])


def sources():
    found = {}
    for root in ROOTS + ['target/generated-sources/r']:
        for d, _, files in os.walk(root):
            for f in files:
                if f.endswith('.java'):
                    path = os.path.join(d, f)
                    found[path] = os.path.relpath(path, root)
    return found


def failing(files, cp):
    with tempfile.TemporaryDirectory() as out:
        args = os.path.join(out, 'files.txt')
        open(args, 'w').write('\n'.join(files))
        r = subprocess.run(['javac', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                            '-d', out, '-cp', cp, '@' + args], capture_output=True, text=True)
    bad = set()
    for line in r.stderr.splitlines():
        m = re.match(r'^(\S+\.java):\d+: error:', line)
        if m:
            bad.add(m.group(1))
    if r.returncode != 0 and not bad:
        sys.exit(r.stderr)
    return bad


def main():
    cp = classpath()
    src = sources()
    keep = sorted(src)
    excluded = set()
    while True:
        bad = failing(keep, cp)
        if not bad:
            break
        if any(p.startswith('target/') for p in bad):
            sys.exit('generated R does not compile: ' + ', '.join(sorted(bad)))
        excluded |= bad
        keep = [p for p in keep if p not in bad]
        print(f'{len(bad)} more files excluded, {len(keep)} remain', file=sys.stderr)
    names = sorted({src[p] for p in excluded})
    if '--check' in sys.argv:
        print('\n'.join(names))
        return
    pom = open(POM).read()
    # Maven reads "$$" as an escaped "$", so each "$" of a generated file's name is matched by "?".
    block = ''.join(f'            <exclude>{n.replace("$", "?")}</exclude>\n' for n in names)
    pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + block + m.group(2).lstrip('\n'),
                 pom, count=1, flags=re.S)
    open(POM, 'w').write(pom)
    print(f'{len(names)} files excluded', file=sys.stderr)


if __name__ == '__main__':
    main()
