#!/usr/bin/env bash
# Runs after maven-dependency-plugin has copied every AAR (all scopes) to <build dir>/aar/.
# 1. unzips each AAR, and its classes.jar (and libs/*.jar) into <build dir>/classes, where kotlinc,
#    javac and Surefire find them;
# 2. links src/main/res plus every AAR's res/ against Debian's API-29 framework-res.apk with aapt v1:
#    <build dir>/generated-sources/r/**/R.java for the app package and each library package whose
#    R.txt is not empty, and <build dir>/resources.ap_ for Robolectric's binary resource mode.
# usage: aapt.sh <app package> <project basedir> <build directory>
set -euo pipefail
PKG=$1; BASE=$2; OUT=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT/classes" "$OUT/generated-sources/r"
dirs=("$BASE/src/main/res")   # first -S wins on conflicts: the app, then libraries
pkgs=()
for aar in "$OUT"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$OUT/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # AGP writes values forms aapt v1 rejects: <id name=".."/>, and a format on an android: attr
    # inside declare-styleable. Rewrite them to the equivalent aapt v1 forms.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    dirs+=("$d/res")
  fi
  # a library's classes reference its own R class when its R.txt lists anything
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
rm -f "$OUT/classes/META-INF/MANIFEST.MF"
# aapt v1 cannot resolve a forward reference "@id/x" met before the "@+id/x" that declares it
# (aapt2 can). Declare every id named in any XML file up front, in a lowest-priority values file.
mkdir -p "$OUT/aapt-ids/values"
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' --include='*.xml' "${dirs[@]}" | sed 's#.*/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$OUT/aapt-ids/values/ids.xml"
dirs+=("$OUT/aapt-ids")
res=(); for d in "${dirs[@]}"; do res+=(-S "$d"); done

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$FRAMEWORK" \
  -J "$OUT/generated-sources/r" \
  --custom-package "$PKG" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$OUT/resources.ap_"
