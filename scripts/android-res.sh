#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after
# dependency:copy-dependencies has copied every AAR to target/aar/<groupId>.<artifactId>.aar.
#  0. unzips each AAR into target/aars/<groupId>.<artifactId>/;
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes,
#     so it is on the compile and test class path;
#  2. runs aapt once over src/main/res + every AAR's res/ to generate R.java
#     (app package + one R per AAR package, all final constants) and the
#     binary resource apk that Robolectric loads.
set -euo pipefail
shopt -s nullglob
BASEDIR=${1:?basedir}
TARGET=${2:?build directory}
AAPT=${AAPT:-/usr/bin/aapt}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

cd "$BASEDIR"
AARS="$TARGET/aars"
CLASSES="$TARGET/classes"
GEN="$TARGET/generated-sources/r"
rm -rf "$AARS" "$GEN"
mkdir -p "$CLASSES" "$GEN"

for aar in "$TARGET"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "$AARS/$name"
  unzip -qo "$aar" -d "$AARS/$name"
done

res_args=(-S src/main/res)
pkgs=()
for dir in "$AARS"/*/; do
  dir=${dir%/}
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -qo "$jar" -d "$CLASSES"
  done
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
# The PictureSelector stand-in (stubs/lib) reads its colours from the app's resources
pkgs+=(com.luck.picture.lib)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$TARGET/resources.ap_"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R.java for app + $(echo "$extra" | tr : '\n' | wc -l) AAR packages -> $TARGET/resources.ap_"
