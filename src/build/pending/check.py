#!/usr/bin/env python3
"""check.py [PREFIX ...]  (PREFIX: a repo path such as src/pending/java/app/summary, or a package path such as app/summary)  -- compiles src/main/java + src/pending/java (+ stubs/) together, as far as possible,
and prints the compile errors of the files whose path (relative to /work/main) starts with one of the PREFIXes
(all errors when none given). Kotlin files that fail are dropped (and their errors shown) before javac runs,
so Java errors that mention a Kotlin class may come from such a failing Kotlin file. Nothing in the repo is changed."""
import os, re, subprocess, sys, tempfile, shutil, fcntl
os.makedirs('/tmp/part', exist_ok=True)
root='/work/main'; os.chdir(root)
kcp=open('/tmp/kcp.txt').read().strip().strip(':')
cp=open('/tmp/cp.txt').read().strip()+':'+root+'/target/classes'
pre=[p.rstrip('/') for p in sys.argv[1:]]
def want(p):
    q=re.sub(r'^src/(main|pending)/java/','',p)
    return not pre or any(p.startswith(x) or q.startswith(x) for x in pre)
def files(ext):
    out=[]
    for d in ['src/main/java','src/pending/java','stubs','target/generated-sources/r']:
        for dp,_,fs in os.walk(d): out+=[os.path.join(dp,f) for f in fs if f.endswith(ext)]
    return out
# at most two checks at a time
lk=None
for i in range(2):
    f=open('/tmp/part/lock%d'%i,'w')
    try: fcntl.flock(f,fcntl.LOCK_EX|fcntl.LOCK_NB); lk=f; break
    except OSError: f.close()
if lk is None:
    lk=open('/tmp/part/lock0','w'); fcntl.flock(lk,fcntl.LOCK_EX)
tmp=tempfile.mkdtemp(prefix='chk')
kts=files('.kt'); javas=files('.java')
kerr={}
for rnd in range(15):
    if not kts: break
    shutil.rmtree(tmp+'/k',ignore_errors=True)
    r=subprocess.run(['java','-Xmx3g','-cp',kcp,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-no-reflect','-jvm-target','17','-cp',cp,'-d',tmp+'/k']+kts+javas,capture_output=True,text=True)
    out=r.stdout+r.stderr
    bad=set()
    for m in re.finditer(r'^(?:e: file://)?(\S+?\.kt):(\d+):\d+: error: (.*)$',out,re.M):
        p=os.path.relpath(m.group(1),root); bad.add(p)
        if rnd==0 or p not in kerr: kerr.setdefault(p,[]).append(m.group(0))
    if r.returncode==0: break
    if not bad: print(out[-3000:]); break
    kts=[k for k in kts if os.path.relpath(k,root) not in bad]
r=subprocess.run(['javac','-J-Xmx3g','-nowarn','-proc:none','-Xmaxerrs','100000','-encoding','UTF-8','--release','17','-cp',cp+':'+tmp+'/k','-d',tmp+'/j']+javas,capture_output=True,text=True)
out=r.stdout+r.stderr
shutil.rmtree(tmp,ignore_errors=True)
n=0; shown=set()
for p,errs in sorted(kerr.items()):
    if want(p):
        shown.add(p)
        for e in errs: print(e); n+=1
blocks=re.split(r'(?m)^(?=\S+?\.java:\d+: error)',out)
for b in blocks:
    m=re.match(r'(\S+?\.java):\d+: error',b)
    if m:
        p=os.path.relpath(m.group(1),root)
        if want(p): print(b.rstrip()); n+=1; shown.add(p)
print('== %d errors in %d files (kotlin files failing overall: %d)'%(n,len(shown),len(kerr)))
