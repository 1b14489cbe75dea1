#!/usr/bin/env python3
"""Post-process Maven Central jars whose OSGi metadata differs from the Orbit bundles Eclipse 4.20 expects.
Writes fixed copies to target/extra; launch.sh skips the originals (listed in target/extra/replaced.txt)."""
import zipfile, re, sys, os, glob
P = sys.argv[1] if len(sys.argv) > 1 else 'target/platform'
OUT = sys.argv[2] if len(sys.argv) > 2 else 'target/extra'
os.makedirs(OUT, exist_ok=True)
def read_mf(text):
    text = text.replace('\r\n', '\n').replace('\n ', '')
    hdrs = []
    for line in text.split('\n\n')[0].split('\n'):
        if ':' in line:
            k, v = line.split(':', 1); hdrs.append([k.strip(), v.strip()])
    return hdrs
def write_mf(hdrs):
    out = []
    for k, v in hdrs:
        line = (k + ': ' + v).encode()
        out.append(line[:70])
        line = line[70:]
        while line:
            out.append(b' ' + line[:69]); line = line[69:]
    return b'\r\n'.join(out) + b'\r\n\r\n'
def split_clauses(v):
    return re.findall(r'(?:[^,"]|"[^"]*")+', v)
def fix(jar, edit, newname):
    src = glob.glob(os.path.join(P, jar))[0]
    dst = os.path.join(OUT, newname)
    with zipfile.ZipFile(src) as zi, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zo:
        for it in zi.infolist():
            if re.match(r'META-INF/[^/]+\.(SF|RSA|DSA|EC)$', it.filename):   # drop signatures
                continue
            data = zi.read(it.filename)
            if it.filename == 'META-INF/MANIFEST.MF':
                h = read_mf(data.decode('utf-8'))
                edit(h)
                data = write_mf(h)
            zo.writestr(it, data)
    with open(os.path.join(OUT, 'replaced.txt'), 'a') as f: f.write(os.path.basename(src) + '\n')
    print('fixed', os.path.basename(src), '->', dst)
def set_hdr(h, k, v):
    for e in h:
        if e[0] == k: e[1] = v; return
    h.append([k, v])
def get_hdr(h, k):
    return next((e[1] for e in h if e[0] == k), None)
open(os.path.join(OUT, 'replaced.txt'), 'w').close()
# 1. e4.core.di etc.: Require-Bundle: javax.annotation [1.3.5,2) -- Central's jakarta.annotation-api 1.3.5 calls itself jakarta.annotation-api
fix('jakarta.annotation-api-1.3.5.jar', lambda h: set_hdr(h, 'Bundle-SymbolicName', 'javax.annotation'), 'javax.annotation-1.3.5.jar')
# 2. commons-jxpath 1.3 imports servlet/jsp/jdom/beanutils mandatorily; Orbit's copy had them optional
def jx(h):
    cl = split_clauses(get_hdr(h, 'Import-Package'))
    cl = [c + ';resolution:=optional' if re.match(r'(javax\.servlet|org\.jdom|org\.apache\.commons\.beanutils)', c) else c for c in cl]
    set_hdr(h, 'Import-Package', ','.join(cl))
fix('commons-jxpath-1.3.jar', jx, 'org.apache.commons.jxpath-1.3.0.jar')
# 3. jars with no OSGi headers on Central that bundles need under their Orbit names: jdt.apt.core does
#    Require-Bundle: org.apache.ant; the parts import javax.wsdl and, for WLST, Jython's org.python.*
def wrap(pattern, bsn, out, require=None):
    src = glob.glob(os.path.join(P, pattern))[0]
    pkgs = sorted({n.rsplit('/', 1)[0].replace('/', '.') for n in zipfile.ZipFile(src).namelist()
                   if n.endswith('.class') and '/' in n})
    version = re.search(r'-([\d.]+)\.jar', src).group(1)
    def edit(h):
        for k, v in [('Bundle-ManifestVersion', '2'), ('Bundle-SymbolicName', bsn), ('Bundle-Version', version),
                     ('Export-Package', ','.join(p + ';version="' + version + '"' for p in pkgs)),
                     ('DynamicImport-Package', '*')] + ([('Require-Bundle', require)] if require else []):
            set_hdr(h, k, v)
    fix(os.path.basename(src), edit, out)
# the Ant runtime (org.eclipse.ant.core) runs Ant from the jars that org.apache.ant names in its Bundle-ClassPath, so
# Ant and its launcher go into that bundle's lib/ as Orbit lays them out
def ant(out):
    jars = [glob.glob(os.path.join(P, p))[0] for p in ('ant-1.*.jar', 'ant-launcher-1.*.jar')]
    version = re.search(r'-([\d.]+)\.jar', jars[0]).group(1)
    pkgs = sorted({n.rsplit('/', 1)[0].replace('/', '.') for j in jars for n in zipfile.ZipFile(j).namelist()
                   if n.endswith('.class') and '/' in n})
    h = [['Manifest-Version', '1.0'], ['Bundle-ManifestVersion', '2'], ['Bundle-SymbolicName', 'org.apache.ant'],
         ['Bundle-Version', version], ['Bundle-ClassPath', 'lib/ant.jar,lib/ant-launcher.jar'],
         ['Export-Package', ','.join(p + ';version="' + version + '"' for p in pkgs)], ['DynamicImport-Package', '*']]
    with zipfile.ZipFile(os.path.join(OUT, out), 'w', zipfile.ZIP_DEFLATED) as zo:
        zo.writestr('META-INF/MANIFEST.MF', write_mf(h))
        for j, name in zip(jars, ('lib/ant.jar', 'lib/ant-launcher.jar')):
            zo.write(j, name)
    with open(os.path.join(OUT, 'replaced.txt'), 'a') as f: f.write(''.join(os.path.basename(j) + '\n' for j in jars))
ant('org.apache.ant.jar')
wrap('wsdl4j-*.jar', 'javax.wsdl', 'javax.wsdl.jar')
wrap('jython-standalone-*.jar', 'org.python.jython', 'org.python.jython.jar')
# the JDT JUnit runtime that the Ant UI pulls in requires org.junit (JUnit 4, with Hamcrest beside it)
wrap('junit-4.*.jar', 'org.junit', 'org.junit.jar')
wrap('hamcrest-core-*.jar', 'org.hamcrest.core', 'org.hamcrest.core.jar')
# help.base does Require-Bundle: org.apache.lucene.core, .analyzers-common, .analyzers-smartcn [8.4.1,9) (Orbit
# names); the analyzers share packages with the core, which they require so that its part of them is found first
wrap('lucene-core-*.jar', 'org.apache.lucene.core', 'org.apache.lucene.core.jar')
wrap('lucene-analyzers-common-*.jar', 'org.apache.lucene.analyzers-common', 'org.apache.lucene.analyzers-common.jar', 'org.apache.lucene.core')
wrap('lucene-analyzers-smartcn-*.jar', 'org.apache.lucene.analyzers-smartcn', 'org.apache.lucene.analyzers-smartcn.jar',
     'org.apache.lucene.core,org.apache.lucene.analyzers-common')
# the Jetty Orbit copy of Jasper (help.webapp's JSPs) leaves the JDK's XML packages to boot delegation, which this start
# does not use: it imports them when it needs them
fix('org.apache.jasper.glassfish-*.jar', lambda h: set_hdr(h, 'DynamicImport-Package', '*'), 'org.apache.jasper.glassfish.jar')
