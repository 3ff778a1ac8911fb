#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that Maven copied to target/aar (their classes
# go to target/classes, Robolectric's test AAR's to target/test-classes), then has Debian's aapt make
# R and the resource package from the app's manifest and res/ and the AARs' res/, and writes the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
PKG=com.evrelio.shiva.bhajans.bhandari.ringtone.lordshivringtone
rm -rf "$T/aar-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for aar in "$T"/aar/*/*.aar "$T"/aar-test/*/*.aar; do
    d=$T/aar-unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    case $aar in
        "$T"/aar-test/*) out=$T/test-classes ;;
        *) out=$T/classes
           if [ -d "$d/res" ]; then
               # aapt v1 knows an id only as <item type="id">, not as the newer <id> tag.
               sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|' "$d"/res/values*/*.xml
               res+=(-S "$d/res")
           fi
           pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)") ;;
    esac
    [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d "$out"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" "$PKG" \
    > "$T/test-classes/com/android/tools/test_config.properties"
