#!/bin/bash
# Unpacks the AARs that Maven copied, puts their classes on the class path, compiles the resources
# with Debian's aapt and writes R (and ButterKnife's R2 copies) for every package whose R the code imports.
set -e
cd "$(dirname "$0")/.."
out=$(realpath -m "${1:-target}")
args=() pkgs=()
for f in $out/aar-files/*.aar; do
  d=$out/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$f" -d "$d" classes.jar AndroidManifest.xml 'res/*' 'libs/*' 2>/dev/null || true
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out/classes -x "META-INF/*" 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out/classes -x "META-INF/*" 2>/dev/null || true; done
  fi
  # an AAR built against the support library's widgets (Tangram and its kin) or app classes (ARouter)
  # gets their AndroidX names
  if [ -f "$d/classes.jar" ] && [ ! -f "$d/.jetified" ] && ! grep -q 'package="android\.support' "$d/AndroidManifest.xml" \
      && unzip -p "$d/classes.jar" | grep -aq 'android/support/v[47]/\(app\|widget\|view\|util\)/'; then
    java tools/Jetify.java tools/jetify.map "$d/classes.jar" $out/classes && touch "$d/.jetified"
  fi
  [ -d "$d/res" ] && args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# the project's own R packages, as the sources import them (one merged R, copied under each name)
pkgs+=(butterknife com.quavador.xtsmart.login com.quavador.xtsmart.base com.quavador.dca com.jaltalor.platform
  com.quavador.companionapp.module.home com.quavador.companionapp.module.commonui com.tuya.api com.tuya.ota
  com.tuya.smart.config.mesh com.tuya.smart.scene.ext com.tuya.smart.map com.tuya.smart.scene com.tuya.smart.deviceconfig
  com.tuya.smart.personal com.tuya.smart.panel com.tuya.smart.download com.tuya.smart.bluemesh
  com.tuya.smart.bizbundle.device_activator com.tuya.smart.activator.bluescan.ui com.tuyasmart.stencil
  com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager com.tuya.netdiagnosis)
r2=(com.quavador.xtsmart.login com.quavador.companionapp.module.home)
mkdir -p $out/generated-sources/r $out/test-classes/com/android/tools
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk -J $out/generated-sources/r -F $out/resources.ap_ --extra-packages "$extra"
for p in "${r2[@]}"; do
  d=$out/generated-sources/r/${p//.//}
  sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
cat > $out/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.quavador.xtsmart
P
