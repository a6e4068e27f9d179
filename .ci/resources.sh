#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar, runs aapt over the app's and
# the AARs' resources (R classes and target/resources.ap_), and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=${1:-$base/target}
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools" "$t/aar-x"
res=(); pkgs=com.belnorex.frame
for aar in "$t"/aar/*.aar; do
  n=$(basename "$aar" .aar); d=$t/aar-x/$n
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
    touch "$d"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$pkgs" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.belnorex.meng
P
