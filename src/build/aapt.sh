#!/bin/bash
# Run by maven-antrun-plugin in generate-sources:  bash src/build/aapt.sh <build dir>
# 1. unzip each AAR named in <build dir>/aars.txt (written by dependency:build-classpath) into
#    <build dir>/aar/<name>/, and its classes.jar (+ libs/*.jar) into <build dir>/classes, which is
#    on the compile and the test classpath;
# 2. aapt v1: compile src/main/res (first, so it wins) + each AAR's res/ against the API-29
#    framework into <build dir>/resources.ap_, which Robolectric loads, with src/main/assets and each
#    AAR's assets/, and org.alsanix.app.R;
# 3. for each library package, an R whose nested classes extend the app's, so that the library's
#    own R.id.x etc. resolve (through the superclass) to the ids of the one merged table.
set -euo pipefail
T=${1:-target}
R=$T/generated-sources/r
# nothing to do when the AARs, the manifest, res/ and assets/ are as at the last run
stamp=$( { cat "$T/aars.txt"; find src/main/AndroidManifest.xml src/main/res src/main/assets -type f -exec md5sum {} + 2>/dev/null || true; } | md5sum)
[ -f "$T/resources.ap_" ] && [ "$(cat "$T/aapt.stamp" 2>/dev/null)" = "$stamp" ] && exit 0
rm -rf "$T/aar" "$R"; mkdir -p "$T/aar" "$T/classes" "$R"
res_args=() libs=() aar_assets=()
IFS=: read -ra aars <<< "$(cat "$T/aars.txt")"
for f in "${aars[@]}"; do
  d="$T/aar/$(basename "$f" .aar)"
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then
    # What AAPT2 accepts and aapt v1 rejects: <id name=.../>, a format= on an android: attr,
    # and a layout naming an @id/ before the @+id/ that declares it
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id ([^>]*)/>#<item type="id" \1/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && libs+=("$d")   # R.txt lists what the library's own R class must hold
  [ -d "$d/assets" ] && aar_assets+=(-A "$d/assets")   # merged after the app's, as an Android build does
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" "${assets[@]}" "${aar_assets[@]}" \
  -J "$R" -F "$T/resources.ap_"
app=$R/org/alsanix/app/R.java
sed -i 's/public static final class/public static class/' "$app"
for d in "${libs[@]}"; do
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ "$pkg" = org.alsanix.app ] && continue
  out=$R/${pkg//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $(awk '{print $2}' "$d/R.txt" | sort -u); do
      grep -q "public static class $t {" "$app" && echo "  public static final class $t extends org.alsanix.app.R.$t {}"
    done
    echo "}"; } > "$out"
done
echo "$stamp" > "$T/aapt.stamp"
