#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied the AARs into target/aar/{main,test}/*.aar.
# 0. each x.aar is unzipped to target/aar/{main,test}/x/ (done once per file), and its values XML is made
#    readable by aapt v1: <id name="x"/> -> <item type="id" name="x"/>, no format= on android: attrs, and
#    "@id/x" -> "@+id/x" in layouts etc. (aapt v1 rejects a reference to an id declared further down the file).
# 1. classes.jar (+ libs/*.jar) of each AAR -> target/classes (main) or target/test-classes (test-only AARs),
#    so kotlinc, javac and surefire all see them (the output dir is on every Maven class path).
# 2. aapt (v1, Debian) merges app res + every AAR's res, writes the app's R.java, and the compiled
#    resources + manifest as target/robolectric/resources.ap_; each library package gets an R that
#    subclasses the app's R. All R classes are compiled straight into target/classes.
# 3. com/android/tools/test_config.properties tells Robolectric where the resources apk and manifest are.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

for aar in $T/aar/*/*.aar; do
  d=${aar%.aar}; [ -d "$d" ] && continue
  rm -rf "$d.tmp"; unzip -qo "$aar" -d "$d.tmp"
  for x in "$d.tmp"/res/values*/*.xml; do
    sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
              -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' "$x"
  done
  [ -d "$d.tmp/res" ] && find "$d.tmp/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  mv "$d.tmp" "$d"
done

# The sources compiled: src/main/java less the files (paths under it, globs allowed) in build-exclude.txt.
rm -rf $T/build-src && cp -r src/main/java $T/build-src
if [ -f build-exclude.txt ]; then (cd $T/build-src && { grep -v "^#" ../../build-exclude.txt || true; } | while read -r x; do if [ -n "$x" ]; then rm -rf $x; fi; done); fi

mkdir -p $T/classes $T/test-classes $T/robolectric
for jar in $T/aar/main/*/classes.jar $T/aar/main/*/libs/*.jar; do unzip -qo "$jar" -d $T/classes; done
for jar in $T/aar/test/*/classes.jar $T/aar/test/*/libs/*.jar; do unzip -qo "$jar" -d $T/test-classes; done

res=(-S src/main/res)   # first -S wins on a name clash
pkgs=()
for d in $T/aar/main/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
APP=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
R=$T/generated-sources/r

rm -rf $R && mkdir -p $R
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I "$FW" \
  -J $R -F $T/robolectric/resources.ap_
# Library R classes: instead of aapt --extra-packages (one 2 MB copy of R.java per library), each library's
# R.<type> extends the app's R.<type>; library bytecode's getstatic finds the field in the superclass.
appR=$R/${APP//.//}/R.java
sed -i 's/public static final class /public static class /' "$appR"
types=$(grep -o 'public static class [a-z_]*' "$appR" | cut -d' ' -f4)
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$APP" ] && continue
  mkdir -p "$R/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP.R.$t {}"; done
    echo "}"; } > "$R/${p//.//}/R.java"
done
javac -nowarn -encoding UTF-8 -d $T/classes $(find $R -name R.java)

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/robolectric/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP
PROPS
