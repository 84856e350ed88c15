#!/usr/bin/env bash
# Run by Maven (generate-sources) after dependency:copy-dependencies put every AAR in target/aars/.
#  1. unzips each AAR; its classes.jar + libs/*.jar go into target/classes (on the compile and test classpaths)
#  2. aapt: app res + every AAR's res -> R.java for the app package, its extra packages and every AAR's package,
#     and target/resources.ap_ (binary resources for Robolectric)
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where all that is.
# Usage: aar-res.sh <app package> [extra R packages, colon-separated]; env: JAVA_BIN, ANDROID_ALL (the android-all jar)
set -euo pipefail
APP_PKG=$1 EXTRA_PKGS=${2:-}
B=$PWD/target GEN=$PWD/target/generated-sources/r ASSETS=$PWD/target/merged-assets EXT=$PWD/target/android-ext
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # API 29, from Debian's android-framework-res
unz() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JAVA_BIN/jar" xf "$1"); fi; }
rm -rf "$GEN" "$ASSETS"; mkdir -p "$GEN" "$ASSETS" "$B/classes" "$B/test-classes/com/android/tools" "$EXT/res/values"
[ -d src/main/assets ] && cp -r src/main/assets/. "$ASSETS"/

res=(-S src/main/res) pkgs=$EXTRA_PKGS
for f in "$B"/aars/*.aar; do
  aar=${f%.aar}/
  if [ ! "$aar" -nt "$f" ]; then
    rm -rf "$aar"; unz "$f" "$aar"
    # aapt2-only syntax -> aapt1: <id name=x/> => <item type="id" name=x/>; no format= on android: attrs
    find "$aar" -path '*/res/values*' -name '*.xml' -exec sed -i -e 's|<id name=|<item type="id" name=|g' -e 's|</id>|</item>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g' {} +
    # aapt2 lets a layout name an id defined further down with @id/; aapt1 wants @+id/
    find "$aar" -path '*/res/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  fi
  for j in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$j" ] && unz "$j" "$B/classes" && rm -f "$B/classes/META-INF/MANIFEST.MF"
  done
  [ -d "$aar"assets ] && cp -r "$aar"assets/. "$ASSETS"/
  [ -n "$(ls -A "$aar"res 2>/dev/null)" ] && res+=(-S "${aar}res")
  pkgs+=:$(grep -o 'package="[^"]*"' "$aar"AndroidManifest.xml | head -1 | cut -d'"' -f2 || true)
done
pkgs=$(tr ':' '\n' <<<"$pkgs" | grep -vx -e "$APP_PKG" -e '' | sort -u | paste -sd: - || true)

# Framework attrs/colors/dimens newer than API 29 (e.g. android:lStar, used by androidx.core >= 1.7): declare them with their
# real ids (from android-all's android.R) in a stub "android" package that aapt includes after framework-res.apk.
if [ ! -f "$EXT/android-ext.apk" ]; then
  aapt d resources "$FRAMEWORK" | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_]*\):.*/\1/p' >"$EXT/have"
  for t in attr color dimen; do "$JAVA_BIN/javap" -constants -cp "$ANDROID_ALL" "android.R\$$t" |
    sed -n "s/.* int \([A-Za-z0-9_]*\) = \([0-9]*\);/$t \1 \2/p"; done |
  awk -v have="$EXT/have" 'BEGIN { while ((getline l < have) > 0) h[l] = 1; print "<resources>" } END { print "</resources>" }
    !h[$1 "/" $2] { if ($1 == "attr") printf "<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>", $2
                    else if ($1 == "color") printf "<color name=\"%s\">#0000</color>", $2; else printf "<dimen name=\"%s\">0dp</dimen>", $2
                    printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2, $3 }' >"$EXT/res/values/values.xml"
  echo '<manifest package="android"/>' >"$EXT/AndroidManifest.xml"
  aapt package -f -x -M "$EXT/AndroidManifest.xml" -S "$EXT/res" -F "$EXT/android-ext.apk"
fi

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A "$ASSETS" \
  -I "$FRAMEWORK" -I "$EXT/android-ext.apk" -J "$GEN" ${pkgs:+--extra-packages "$pkgs"} -F "$B/resources.ap_" \
  2> >(grep -v 'entry count inconsistent\|is beyond type entryCount\|libpng warning' >&2)

cat >"$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=$APP_PKG
EOF
