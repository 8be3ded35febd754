#!/bin/bash
# Run by maven-antrun-plugin in generate-sources:  bash src/build/sources.sh <build dir>
# Links each .java and .kt file of src/main/java and stubs/ into <build dir>/src, the project's
# source root, except the files that src/build/excluded.txt names: the ones that do not compile
# yet. That list only shrinks; everything not on it is built.
set -euo pipefail
T=${1:-target}
rm -rf "$T/src"; mkdir -p "$T/src"
root=$(pwd)
find src/main/java $(ls -d stubs 2>/dev/null) -name '*.java' -o -name '*.kt' 2>/dev/null | sort \
  | { grep -vxF -f <(sed -e 's/#.*//' -e '/^[[:space:]]*$/d' src/build/excluded.txt) || true; } \
  | while read -r f; do
      rel=${f#src/main/java/}; rel=${rel#stubs/}
      mkdir -p "$T/src/$(dirname "$rel")"
      ln -s "$root/$f" "$T/src/$rel"
    done
