#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}, puts their classes on the
# class path (target/classes resp. target/test-classes), rewrites AAPT2-only resource syntax for aapt 1,
# runs aapt 1 to produce R.java files + target/resources.ap_, and writes Robolectric's test_config.properties.
# (adapted from the build proof in the project notes)
# usage: aars.sh <basedir> <target dir> <framework-res.apk> <app package>
set -euo pipefail
BASE=$1; T=$2; FW=$3; PKG=$4
MAXAPI=$(aapt dump badging "$FW" 2>/dev/null | sed -n "s/^sdkVersion:'\([0-9]*\)'.*/\1/p")
command -v aapt >/dev/null || { echo "aars.sh: aapt missing (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "aars.sh: $FW missing (apt-get install -y android-framework-res)" >&2; exit 1; }

unz() { local rc=0; unzip -qq -o "$@" 2>/dev/null || rc=$?; [ $rc -le 1 ] || [ $rc -eq 11 ]; }  # 1: warnings (an empty jar), 11: nothing to exclude

fix_res() {   # rewrite constructs that AAPT2 accepts and aapt 1 rejects
  local r=$1 d v
  find "$r" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+)</dimen>#<item name="\1" type="dimen" format="float">\2</item>#g' {} +
  find "$r" -type f -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
  for d in "$r"/*-v[0-9]*; do   # drop folders qualified for an API newer than the framework we link against
    [ -d "$d" ] || continue
    v=$(basename "$d" | grep -oE -- '-v[0-9]+' | tail -1 | tr -dc 0-9)
    [ "$v" -gt "$MAXAPI" ] && rm -rf "$d"
  done
  return 0
}

explode() {   # explode <aar dir> <classes out dir> <unpack dir> ; prints nothing
  local src=$1 out=$2 un=$3
  mkdir -p "$out" "$un"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    local n; n=$(basename "$aar" .aar)
    local d="$un/$n"
    local mark="$d/.done-$(basename "$out")"
    if [ ! -f "$mark" ] || [ "$aar" -nt "$mark" ]; then
      rm -rf "$d"; mkdir -p "$d"; unz "$aar" -d "$d"
      [ -d "$d/res" ] && fix_res "$d/res"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unz "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 'META-INF/versions/*'
      done
      touch "$mark"
    fi
  done
}

explode "$T/aar/main" "$T/aar-classes" "$T/aar/exploded-main"
# target/classes starts each build from the AARs' classes alone: a class compiled by an earlier
# build from a file now on the left-out list must not stand in for it
rm -rf "$T/classes"; mkdir -p "$T/classes"; cp -r "$T/aar-classes/." "$T/classes/"
explode "$T/aar/test" "$T/test-classes" "$T/aar/exploded-test"

# aapt 1: app res first (highest priority), then every AAR's res as auto-added overlays
S=(); P=()
for d in "$T"/aar/exploded-main/*/; do
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && P+=("$p")
done
# the project's own packages whose R the code imports, or whose first-commit R pieces stand in src/main/java
for p in $(grep -rhoE "^import +[a-z][A-Za-z0-9_.]*\.R;?$" "$BASE/src/main/java" "$BASE/stubs" 2>/dev/null | sed -E 's/^import +//; s/\.R;?$//' | sort -u) \
         $(cd "$BASE/src/main/java" && find . -name 'R$*.java' -printf '%h\n' | sed 's#^\./##; s#/#.#g' | sort -u); do
  [ "$p" = "$PKG" ] || [[ " ${P[*]} " == *" $p "* ]] || P+=("$p")
done
EXTRA=$(IFS=:; echo "${P[*]}")
# up to date? (same AAR set, nothing newer than the last resources.ap_)
SIG="$EXTRA $(ls "$T"/aar/main)"
if [ -f "$T/resources.ap_" ] && [ "$(cat "$T/aapt.sig" 2>/dev/null)" = "$SIG" ] && \
   [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/assets" "$BASE/src/main/AndroidManifest.xml" "$0" "$T/aar/main" -newer "$T/resources.ap_" -print -quit)" ]; then
  echo "aars.sh: resources up to date"; exit 0
fi
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${S[@]}" -A "$BASE/src/main/assets" \
  --extra-packages "$EXTRA" -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# Library R classes: thin subclasses of the app's R (fields are inherited; the JVM resolves
# getstatic androidx/appcompat/R$attr.x through the superclass), so javac compiles one big R, not one per AAR.
APP_R="$T/generated-sources/r/${PKG//.//}/R.java"
sed -i -E 's/^(  *)public static final class ([a-z_]+) \{/\1public static class \2 {/' "$APP_R"
CLASSES=$(grep -oE '^    public static class [a-z_]+' "$APP_R" | awk '{print $4}')
for p in "${P[@]}"; do
  [ "$p" = "$PKG" ] && continue
  f="$T/generated-sources/r/${p//.//}/R.java"
  { echo "package $p;"; echo "public final class R {"; for c in $CLASSES; do echo "  public static final class $c extends $PKG.R.$c {}"; done; echo "}"; } > "$f"
done

# Robolectric "build system API": binary resources from our resources.ap_
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=$PKG
PROPS
echo "$SIG" > "$T/aapt.sig"
echo "aars.sh: ${#P[@]} AARs with manifests, $(ls "$T"/aar/exploded-test | wc -l) test AARs, linked against API $MAXAPI"
