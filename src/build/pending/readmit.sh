#!/bin/bash
# move every pending file back to src/main/java and run the partition there
set -e
cd /work/main
git add -A src/pending/java
for f in $(cd src/pending/java && find . -type f | sed 's|^\./||'); do mkdir -p "src/main/java/$(dirname "$f")"; git mv "src/pending/java/$f" "src/main/java/$f"; done
python3 src/build/pending/partition.py
