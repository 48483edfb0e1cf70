import re,sys,os,glob
logs={}
for f in glob.glob(os.environ.get('LOGDIR','/tmp/part')+'/[jk]*.log'):
    m=re.search(r'/([jk])(\d+)\.log',f); logs[(int(m.group(2)), m.group(1)=='j')]=open(f).read()
order=sorted(logs)
root='/tmp/trial/src/pending/java/'  # not used
def first(f):
    for k in order:
        t=logs[k]
        if 'src/main/java/'+f+':' in t:
            errs=re.findall(r'src/main/java/'+re.escape(f)+r':\d+(?::\d+)?: error: (.*)\n(.*)',t)
            return k[0],errs
    return None,[]
def resolve(name):
    # name like a.b.C or simple; find file
    cands=glob.glob('/work/main/src/pending/java/'+name.replace('.','/')+'.*')
    return [c.split('/src/pending/java/')[1] for c in cands]
seen=set()
def walk(f,depth=0):
    if f in seen or depth>12: return
    seen.add(f)
    r,errs=first(f)
    print('  '*depth+f,'round',r, (errs[0][0][:80] if errs else ''))
    if not errs: return
    nxt=[]
    for e,line in errs[:40]:
        m=re.search(r'import ([\w.]+);',line) or re.search(r'^import ([\w.]+)$',line.strip())
        if m: nxt+=resolve(m.group(1))
    for n in nxt[:3]:
        walk(n,depth+1)
for f in sys.argv[1:]: walk(f)
