#!/bin/bash
# trial2.sh TAG : trial partition of the current tree in /tmp/trial-TAG (logs in /tmp/trial-TAG/logs); prints how many files would compile
T=/tmp/trial-${1:-x}; rm -rf $T; mkdir -p $T/src/main/java $T/src/pending/java $T/target/generated-sources $T/logs
cd /work/main
cp -r src/main/java/. $T/src/main/java/; cp -r src/pending/java/. $T/src/main/java/
[ -d stubs ] && cp -r stubs $T/stubs
cp -r target/generated-sources/r $T/target/generated-sources/
cd $T && LOGDIR=$T/logs ROOT=$T NOGIT=1 python3 /work/main/src/build/pending/partition.py > $T/partition.log 2>&1
tail -1 $T/partition.log; echo "files that would compile: $(find $T/src/main/java -type f | wc -l)"
