#!/bin/bash
# Called by the build (pom.xml, generate-sources): unpacks the support libraries' AARs into
# target/libs, makes R and target/resources.ap_ with aapt, and writes Robolectric's test config.
set -e
top=$(cd "$(dirname "$0")" && pwd)
cd "$top/target"
rm -rf aar-x libs generated-sources/r
mkdir -p aar-x libs generated-sources/r
res=''
pk=''
for a in aar/*.aar; do
  n=$(basename "$a" .aar)
  d=aar-x/$n
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then cp "$d/classes.jar" "libs/$n.jar"; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then cp "$j" "libs/$n-$(basename "$j")"; fi; done
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay --no-crunch -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" $res -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_ --extra-packages "${pk#:}"
t=test-classes/com/android/tools
mkdir -p $t
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=co.in.caldalix.vogeltrading\n' \
  "$top/src/main/AndroidManifest.xml" "$top/target/resources.ap_" > $t/test_config.properties
