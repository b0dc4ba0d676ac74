#!/usr/bin/env bash
# Lays out target/included-sources: a fresh copy (new times, so that javac recompiles all against
# the R of this build, whose constants it inlines) of every file in src/main/java except the
# paths on the left-out list (between LEFT-OUT-LIST and END-LEFT-OUT-LIST at the end of pom.xml).
# usage: sources.sh <basedir> <target dir>
set -euo pipefail
BASE=$1; T=$2; OUT="$T/included-sources"
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
sed -n '/^LEFT-OUT-LIST$/,/^END-LEFT-OUT-LIST$/p' "$BASE/pom.xml" | grep '^src/main/java/' | \
  sed 's#^src/main/java/##' | (cd "$OUT" && xargs -r -d '\n' rm -f --)
echo "sources.sh: $(find "$OUT" -type f | wc -l) source files in the build"
