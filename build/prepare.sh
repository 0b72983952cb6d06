#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): Jetifier for the Support-Library AARs, each AAR's
# classes into target/classes, R and the binary resources from Debian's aapt, Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-jet $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

# 1. Support-Library AARs -> AndroidX
if [ ! -f $T/aar-jet/.done ]; then
  mvn -q -f build/jetifier.xml dependency:copy-dependencies -DoutputDirectory="$PWD/$T/jetifier"
  args=()
  for f in $T/aar-support/*.aar; do args+=("$f" "$T/aar-jet/$(basename "$f")"); done
  java -cp "$T/jetifier/*" build/Jetify.java "${args[@]}" >/dev/null
  touch $T/aar-jet/.done
fi

# 2. unpack each AAR; its classes.jar and libs/*.jar go on the class path through target/classes
pkgs=(); resargs=()
for f in $T/aar/*.aar $T/aar-jet/*.aar; do
  n=$(basename "$f" .aar); x=$T/aar-x/$n
  if [ ! -f "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"; unzip -qo "$f" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x "META-INF/*" 2>/dev/null || true; done
    touch "$x/.done"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  [ -d "$x/res" ] && resargs+=(-S "$x/res")
done
# R classes of stand-ins for libraries the registry does not serve (stubs/res)
pkgs+=(io.rong.imkit io.rong.sight com.chad.library com.daasuu.ei)

# 3. R and resources
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.dt.kinfelive$' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res -S stubs/res "${resargs[@]}" -A src/main/assets -I $FRAMEWORK \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_

# the project keeps its own com.dt.kinfelive.Manifest
rm -f $T/generated-sources/r/com/dt/kinfelive/Manifest.java

# 4. Robolectric reads the manifest and the binary resources from here
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dt.kinfelive
P
mkdir -p $T/classes/com/android/tools && cp $T/test-classes/com/android/tools/test_config.properties $T/classes/com/android/tools/
