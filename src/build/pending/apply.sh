#!/bin/bash
# apply.sh TAG: move into src/main/java every pending file that compiled in trial TAG, and out every main file that didn't
T=/tmp/trial-$1; cd /work/main; git add -A src stubs
(cd $T/src/main/java && find . -type f | sed 's|^\./||' | sort) > /tmp/part/ok.txt
(cd src/pending/java && find . -type f | sed 's|^\./||' | sort) > /tmp/part/pend.txt
(cd src/main/java && find . -type f | sed 's|^\./||' | sort) > /tmp/part/main.txt
comm -12 /tmp/part/ok.txt /tmp/part/pend.txt > /tmp/part/in.txt
comm -23 /tmp/part/main.txt /tmp/part/ok.txt > /tmp/part/out.txt
echo "in: $(wc -l < /tmp/part/in.txt) out: $(wc -l < /tmp/part/out.txt)"
while read f; do mkdir -p "$(dirname "src/main/java/$f")"; git mv "src/pending/java/$f" "src/main/java/$f"; done < /tmp/part/in.txt
while read f; do mkdir -p "$(dirname "src/pending/java/$f")"; git mv "src/main/java/$f" "src/pending/java/$f"; done < /tmp/part/out.txt
find src/pending/java -type d -empty -delete
