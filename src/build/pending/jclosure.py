#!/usr/bin/env python3
"""jclosure.py ROOT... : compiles Kotlin as check.py does, then javac only the ROOT files (repo-relative package paths such as
com/dalrimex/smokinglog/Application.java) with -sourcepath over main+pending+stubs, so javac reports errors only in the Java
files that the roots really pull in; prints per-file error counts and the first errors. Kotlin failures are listed at the end."""
import os, re, subprocess, sys, shutil
root='/work/main'; os.chdir(root)
kcp=open('/tmp/kcp.txt').read().strip().strip(':')
cp=open('/tmp/cp.txt').read().strip()+':'+root+'/target/classes'
def files(ext):
    out=[]
    for d in ['src/main/java','src/pending/java','stubs']:
        for dp,_,fs in os.walk(d): out+=[os.path.join(dp,f) for f in fs if f.endswith(ext)]
    return out
rfiles=[os.path.join(dp,f) for dp,_,fs in os.walk('target/generated-sources/r') for f in fs if f.endswith('.java')]
K='/tmp/part/jkout'
kts=files('.kt'); javas=files('.java')+rfiles; kerr={}
if '--reuse' not in sys.argv or not os.path.isdir(K):
  for rnd in range(15):
    shutil.rmtree(K,ignore_errors=True)
    r=subprocess.run(['java','-Xmx3g','-cp',kcp,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-no-reflect','-jvm-target','17','-cp',cp,'-d',K]+kts+javas,capture_output=True,text=True)
    out=r.stdout+r.stderr; bad=set()
    for m in re.finditer(r'^(?:e: file://)?(\S+?\.kt):(\d+):\d+: error: (.*)$',out,re.M):
        p=os.path.relpath(m.group(1),root); bad.add(p); kerr.setdefault(p,[]).append(m.group(0))
    if r.returncode==0 or not bad: break
    kts=[k for k in kts if os.path.relpath(k,root) not in bad]
  open('/tmp/part/kerr.txt','w').write('\n'.join(e for v in kerr.values() for e in v[:5]))
roots=[a for a in sys.argv[1:] if not a.startswith('--')]
rp=[]
for a in roots:
    for d in ['src/main/java','src/pending/java']:
        if os.path.exists(os.path.join(d,a)): rp.append(os.path.join(d,a))
shutil.rmtree('/tmp/part/jc',ignore_errors=True)
r=subprocess.run(['javac','-J-Xmx3g','-nowarn','-proc:none','-implicit:none','-Xmaxerrs','100000','-encoding','UTF-8','--release','17','-cp',cp+':'+K,
  '-sourcepath','src/main/java:src/pending/java:stubs:target/generated-sources/r','-d','/tmp/part/jc']+rp,capture_output=True,text=True)
out=r.stdout+r.stderr
open('/tmp/part/jclosure.txt','w').write(out)
cnt={}
for m in re.finditer(r'^(\S+?\.java):\d+: error: (.*)$',out,re.M): cnt.setdefault(m.group(1),[]).append(m.group(2))
for f,e in sorted(cnt.items(),key=lambda x:-len(x[1])): print(len(e),f,'|',e[0][:90])
print('== %d files with errors (full output /tmp/part/jclosure.txt; kotlin failures /tmp/part/kerr.txt)'%len(cnt))
