#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class paths,
# and runs Debian's aapt over the app's res and theirs to make the R classes and resources.ap_.
set -euo pipefail
fw="$1"
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/unpacked
res=(-S src/main/res)
pkgs=(com.pridelor.appbase com.pridelor.libbase com.pridelor.login com.pridelor.voicechanger com.pridelor.paylibrary
      com.pridelor.adlibrary com.pridelor.data com.pridelor.libsound com.qingot androidx.databinding.library)
for kind in main test; do
  out=$t/classes; [ $kind = test ] && out=$t/test-classes
  for aar in $t/aar/$kind/*/*.aar; do
    d=$t/unpacked/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      unzip -q -o "$aar" -d "$d"
      for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $out -x 'META-INF/*'; done
      if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -exec perl -0pi -e \
          's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]*)"\s*\/>/<attr name="$1"\/>/g' {} +
        find "$d/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/="\@id\//="\@+id\//g' {} +
      fi
    fi
    if [ $kind = main ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      p=$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")
      [ -n "$p" ] && pkgs+=("$p")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$fw" "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_custom_package=org.melnodex.audio.changer\n' "$PWD/$t/resources.ap_" \
  > $t/test-classes/com/android/tools/test_config.properties
