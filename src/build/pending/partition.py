#!/usr/bin/env python3
# iterative partition: move main files that fail to compile to src/pending/java
import os, re, subprocess, sys, shutil
os.makedirs('/tmp/part', exist_ok=True)
root = os.environ.get('ROOT','/work/main'); os.chdir(root)
M = os.path.expanduser('~/.m2/repository')
kcp = open('/tmp/kcp.txt').read().strip().strip(':')
cp = open('/tmp/cp.txt').read().strip() + ':/work/main/target/classes'
stubs = [p for p in ['stubs'] if os.path.isdir(p)]
def files(ext):
    out=[]
    for d in ['src/main/java'] + stubs:
        for dp,_,fs in os.walk(d):
            out += [os.path.join(dp,f) for f in fs if f.endswith(ext)]
    return out
def rfiles():
    out=[]
    for dp,_,fs in os.walk('target/generated-sources/r'):
        out += [os.path.join(dp,f) for f in fs if f.endswith('.java')]
    return out
def move(paths, why):
    for p in sorted(set(paths)):
        if not p.startswith('src/main/java/'): print('NOT MOVABLE', p); continue
        dst = 'src/pending/java/' + p[len('src/main/java/'):]
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        (subprocess.run(['git','mv',p,dst], check=True) if not os.environ.get('NOGIT') else os.rename(p,dst))
    print(why, len(set(paths)), flush=True)
dry = '--dry' in sys.argv
rnd=0
while True:
    rnd+=1
    kts = files('.kt'); javas = files('.java') + rfiles()
    shutil.rmtree(os.environ.get('LOGDIR','/tmp/part')+'/kout', ignore_errors=True)
    bad=set()
    if kts:
        r = subprocess.run(['java','-Xmx6g','-cp',kcp,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-no-reflect','-jvm-target','17',
            '-cp', cp, '-d',os.environ.get('LOGDIR','/tmp/part')+'/kout'] + kts + javas, capture_output=True, text=True)
        open(os.environ.get('LOGDIR','/tmp/part')+'/k%d.log'%rnd,'w').write(r.stdout+r.stderr)
        for m in re.finditer(r'^(?:e: file://)?(\S+?\.kt):\d+:\d+: error', r.stdout+r.stderr, re.M):
            bad.add(os.path.relpath(m.group(1), root))
        if r.returncode!=0 and not bad:
            print('kotlin failed without file errors'); print((r.stdout+r.stderr)[-3000:]); sys.exit(1)
        if bad:
            if dry: print('\n'.join(sorted(bad))); sys.exit(0)
            move(bad,'round %d kotlin moved'%rnd); continue
    shutil.rmtree(os.environ.get('LOGDIR','/tmp/part')+'/jout', ignore_errors=True)
    r = subprocess.run(['javac','-J-Xmx6g','-nowarn','-proc:none','-Xmaxerrs','100000','-encoding','UTF-8','--release','17','-cp', cp + ':'+os.environ.get('LOGDIR','/tmp/part')+'/kout', '-d',os.environ.get('LOGDIR','/tmp/part')+'/jout'] + javas, capture_output=True, text=True)
    out=r.stdout+r.stderr
    open(os.environ.get('LOGDIR','/tmp/part')+'/j%d.log'%rnd,'w').write(out)
    for m in re.finditer(r'^(\S+?\.java):\d+: error', out, re.M):
        bad.add(os.path.relpath(m.group(1), root))
    if r.returncode!=0 and not bad:
        print('javac failed without file errors'); print(out[-3000:]); sys.exit(1)
    if not bad: print('clean after round', rnd); break
    if dry: print('\n'.join(sorted(bad))); sys.exit(0)
    move(bad,'round %d java moved'%rnd)
